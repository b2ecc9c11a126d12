/*
 * Drives the first résumé step and plays the camera, album and crop screens by hand. The test
 * reads each outgoing intent, writes an 8x8 PNG to the URI that intent names, and hands the
 * activity the result. The first test grants the camera permission after the request, crops the
 * photo, and stores the name, dates and gender, all checked after a fresh login. The second sends
 * album content that is no image, expects the refusal toast, and checks the avatar the server
 * keeps.
 */
package com.e0575.job.activity.resume;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import com.e0575.job.R;
import com.e0575.job.bean.user.UserData;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The first résumé step, avatar included, as the server keeps it. */
public class CreateResumeActivityTest extends ResumeScreenTest {

    @Test
    public void aCroppedPhotoAndTheBasicsAreStored() throws Exception {
        register("13800000010", "secret1");
        CreateResumeActivity activity = Robolectric.buildActivity(CreateResumeActivity.class).setup().get();
        ShadowActivity screen = shadowOf(activity);

        // Android refuses the camera to an app that declares the permission and lacks it: it is asked first.
        tap(activity, R.id.iv_icon);
        // The first try starts the permission request rather than the camera, as the action and
        // permission name below show.
        tapText("拍照");
        Intent asked = screen.getNextStartedActivityForResult().intent;
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, asked.getAction());
        assertEquals(Manifest.permission.CAMERA, asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")[0]);
        // Once the shadow application grants the permission, the second tap goes straight to the
        // camera.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(activity, R.id.iv_icon);
        tapText("拍照");
        Intent camera = screen.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the camera writes where the FileProvider's "files" path points (the app's files folder)
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The URI path is "/files/" plus a relative name, so the prefix is cut and the rest is
        // placed under getFilesDir. For example, "/files/a.jpg" becomes getFilesDir()/a.jpg.
        writePicture(new FileOutputStream(new File(activity.getFilesDir(), photo.getPath().substring("/files/".length()))));
        // The camera result carries no data. The activity reads the photo from the output file it
        // chose, then starts the crop screen.
        screen.receiveResult(camera, Activity.RESULT_OK, null);
        waitFor(() -> screen.peekNextStartedActivityForResult() != null);
        Intent crop = screen.getNextStartedActivityForResult().intent;
        // The crop intent must resolve to an activity declared in the manifest, or it could not be
        // launched.
        assertNotNull(activity.getPackageManager().resolveActivity(crop, 0));
        Uri cropped = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        writePicture(new FileOutputStream(new File(cropped.getPath())));
        // The result passes the output URI back in UCrop.EXTRA_OUTPUT_URI.
        screen.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        // Waits until the latest dialog has closed, which marks the end of the avatar handling.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        ((EditText) activity.findViewById(R.id.et_name)).setText("王芳");
        tap(activity, R.id.ll_bir);
        tapText("确定");
        tap(activity, R.id.ll_job_date);
        tapText("确定");
        // Name and both dates are set, yet Next stays disabled until a gender is chosen.
        assertFalse(activity.findViewById(R.id.tv_next).isEnabled());
        tap(activity, R.id.ll_girl);
        tap(activity, R.id.tv_next);
        waitFor(() -> screen.peekNextStartedActivityForResult() != null);
        nextStepDone(activity, EducationExperienceActivity.class);

        UserData user = login("13800000010", "secret1");
        assertEquals("王芳", user.getUserName());
        // The gender tapped above is stored as 2.
        assertEquals(2, user.getUserSex());
        assertEquals(backend.url() + "files/head1.png", user.getUserHeadPortraitUrl());
        // Confirming the wheels without turning them stores their defaults, read back as 2008-1
        // and -1.
        assertEquals("2008-1", user.getResume().getBirthDate());
        assertEquals("-1", user.getResume().getWorkStartDate());
    }

    @Test
    public void anAlbumPickThatIsNoPictureIsRefusedAndTheDefaultOfTheGenderIsSent() throws Exception {
        register("13800000011", "secret1");
        CreateResumeActivity activity = Robolectric.buildActivity(CreateResumeActivity.class).setup().get();
        ShadowActivity screen = shadowOf(activity);
        // The gender is chosen before the avatar, so the default avatar checked at the end follows
        // it.
        tap(activity, R.id.ll_girl);
        tap(activity, R.id.iv_icon);
        tapText("从相册中选");
        Intent album = screen.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        Uri picked = Uri.parse("content://com.android.gallery/picture/7");
        // The content URI serves plain text bytes, so the picked item is no picture.
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream("text".getBytes()));
        screen.receiveResult(album, Activity.RESULT_OK, new Intent().setData(picked));
        waitFor(() -> "请上传图片".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) activity.findViewById(R.id.et_name)).setText("李娜");
        tap(activity, R.id.ll_bir);
        tapText("确定");
        tap(activity, R.id.ll_job_date);
        tapText("确定");
        tap(activity, R.id.tv_next);
        waitFor(() -> screen.peekNextStartedActivityForResult() != null);
        // No photo was accepted, so the stored avatar is the default the server gives for the
        // chosen gender.
        assertEquals(backend.url() + "files/avatar2.png", login("13800000011", "secret1").getUserHeadPortraitUrl());
    }

    /**
     * Compresses a small bitmap to PNG and closes the stream, so the file is complete before the
     * activity reads it.
     */
    private static void writePicture(OutputStream out) throws Exception {
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }
}
