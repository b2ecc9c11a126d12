/*
 * Runs one QR scan per activity instance. On the first resume it asks ImageLoader for a camera
 * photo, decodes it in an Observable composed with RxSchedulers.applySchedulers, and then either
 * starts the intent RouteUtil builds for the text or shows the text in a dialog. An empty pick, a
 * failed decode, a started intent and a dismissed dialog each finish the activity. The started
 * flag keeps later resumes from opening another capture.
 */
package com.e0575.job.thirdparty.zxing.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.e0575.job.base.BaseActivity;
import com.e0575.job.net.RxSchedulers;
import com.e0575.job.util.ImageLoader;
import com.e0575.job.util.ImagePickCallback;
import com.e0575.job.util.RouteUtil;
import com.e0575.job.util.ToastUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * Scans a QR code: the device's camera app takes a picture of it and ZXing reads it. A link the
 * app can open (RouteUtil) is opened; any other text is shown.
 */
public class QRCodeActivity extends BaseActivity {
    private boolean started;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity counts as started, so it does not open the camera a second time.
        started = savedInstanceState != null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs again when a screen opened on top of this one closes; without this guard,
        // each return would start a new capture.
        if (started)
            return;
        started = true;
        ImageLoader.takePhoto(this, new ImagePickCallback() {
            @Override
            public void onPicked(List<String> paths) {
                // An empty list means nothing was picked, so the activity closes.
                if (paths.isEmpty())
                    finish();
                else
                    scan(paths.get(0));
            }
        });
    }

    private void scan(final String path) {
        Observable.fromCallable(() -> decode(path))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::showResult, e -> {
                    ToastUtil.show("未识别到二维码");
                    finish();
                });
    }

    private void showResult(String text) {
        // A null intent means the text is not a link the app can open; the text is then shown as
        // plain text.
        Intent intent = RouteUtil.getIntent(this, text);
        if (intent != null) {
            startActivity(intent);
            finish();
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle("扫描结果")
                .setMessage(text)
                .setPositiveButton("确定", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                })
                .show();
    }

    /**
     * The text of the QR code in the picture; throws when there is none.
     */
    public static String decode(String path) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image bounds, with no pixels, so a sample size can be
        // chosen.
        options.inJustDecodeBounds = true;
        try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inSampleSize = 1;
        // The size is halved until the long side would fall below 1200: for a 4000x3000 photo,
        // 4000/2=2000 passes and 4000/4=1000 stops, so inSampleSize is 2, which decodes to about
        // 2000x1500.
        while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= 1200)
            options.inSampleSize *= 2;
        options.inJustDecodeBounds = false;
        Bitmap bitmap;
        // The file is opened again because the first pass consumed the earlier stream.
        try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        // decodeStream returns null for data it cannot read as an image.
        if (bitmap == null)
            throw new IllegalArgumentException("not a picture: " + path);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        // ZXing throws NotFoundException, ChecksumException or FormatException when no code can be
        // read, and the exception reaches the subscriber's error handler.
        return new QRCodeReader().decode(binary, hints).getText();
    }
}
