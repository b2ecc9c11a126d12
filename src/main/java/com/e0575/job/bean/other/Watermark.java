/*
 * Holds media upload and watermark settings. isNextVideo and isNextImage validate those settings
 * by checking fields in order. Each shows the first problem as a message dialog and returns false,
 * or returns true once every check passes. Both also fill some zero fields with defaults as they
 * go, so a call changes the instance and later reads see the filled values. PostData pairs a key
 * and value for the postExtraData list.
 */
package com.e0575.job.bean.other;

import android.content.Context;
import android.text.TextUtils;

import com.e0575.job.util.ColorUtils;
import com.e0575.job.util.DialogUtil;
import com.e0575.job.util.ImageLoader;

import java.util.List;

public class Watermark {
    public String storageType;//存储类型（custom自定义上传）
    public String uploadUrl;//自定义上传地址
    public String watermarkText;//水印文字内容
    public List<PostData> postExtraData;
    public int compressionQuadivty;//压缩质量
    public String watermarkType;//水印类型（none）（text）（image）
    public int watermarkLocation;//水印位置（1~9）
    public String watermarkColor;//字体颜色（十六进制）
    public int watermarkFontSize;//字体大小
    public int videoTimeMinLength;//视频最小时长秒（2）
    public int videoTimeMaxLength;//视频最大时长秒（10）
    public int watermarkMargin;//水印边距
    public float watermarkSourceMinMultiple; //最小倍数
    public int maxWidth;//照片最大宽
    public int maxHeight;//照片最大高
    public String watermarkImageUrl;//水印图片url
    public int albumMaxChooseNum;//照片最大选择数
    /**
     * Checks storageType, then the upload URL only for custom storage, then the video length
     * bounds. A zero minimum becomes 2 and a zero maximum becomes 10 before the two are compared,
     * so min 0 with max 0 passes as 2 and 10, while min 5 with max 5 fails.
     */
    public boolean isNextVideo(Context context) {
        if (TextUtils.isEmpty(storageType)) {
            showDialog(context, "storageType");
            return false;
        }
        if (TextUtils.equals("custom", storageType)) {
            if (TextUtils.isEmpty(uploadUrl)) {
                showDialog(context, "没有设置uploadUrl");
                return false;
            }
            if (!uploadUrl.startsWith("http://") && !uploadUrl.startsWith("https://")) {
                showDialog(context, "uploadUrl必须是URL格式");
                return false;
            }
        }
        // Zero means unset and takes the default; 1 or any negative value is rejected, so 2 is the
        // smallest accepted minimum.
        if (videoTimeMinLength == 0) {
            videoTimeMinLength = 2;
        } else if (videoTimeMinLength < 2) {
            showDialog(context, "videoTimeMinLength必须是大于2的正整数");
            return false;
        }
        if (videoTimeMaxLength == 0) {
            videoTimeMaxLength = 10;
        }
        // Runs after the defaults are filled, so min 12 with max unset becomes 12 against 10 and
        // fails.
        if (videoTimeMinLength >= videoTimeMaxLength) {
            showDialog(context, "videoTimeMaxLength必须大于videoTimeMinLength");
            return false;
        }
        return true;
    }

    /**
     * Unlike isNextVideo, always requires an http or https uploadUrl whatever the storageType,
     * plus a positive albumMaxChooseNum; later checks fill defaults for zero sizes, quality,
     * location and multiple.
     */
    public boolean isNextImage(Context context) {
        if (TextUtils.isEmpty(uploadUrl)) {
            showDialog(context, "没有设置uploadUrl");
            return false;
        } else if (!uploadUrl.startsWith("http://") && !uploadUrl.startsWith("https://")) {
            showDialog(context, "uploadUrl必须是URL格式");
            return false;
        } else if (albumMaxChooseNum == 0) {
            showDialog(context, "没有设置albumMaxChooseNum");
            return false;
        } else if (albumMaxChooseNum < 0) {
            showDialog(context, "albumMaxChooseNum必须是非负整数");
            return false;
        }
        // Zero falls back to the ImageLoader default; only negative values are rejected.
        if (maxWidth == 0) {
            maxWidth = ImageLoader.DEFAULT_MAX_WIDTH;
        } else if (maxWidth < 0) {
            showDialog(context, "maxWidth必须是正整数");
            return false;
        }
        if (maxHeight == 0) {
            maxHeight = ImageLoader.DEFAULT_MAX_HEIGHT;
        } else if (maxHeight < 0) {
            showDialog(context, "maxHeight必须是正整数");
            return false;
        }
        if (compressionQuadivty == 0) {
            compressionQuadivty = ImageLoader.DEFAULT_COMPRESSION_QUALITY;
        } else if (compressionQuadivty < 0) {
            showDialog(context, "提示:compressionQuadivty必须是正整数");
            return false;
        }
        // Zero becomes 9; valid values are 1 to 9, so 10 or -1 is rejected.
        if (watermarkLocation == 0) {
            watermarkLocation = 9;
        } else if (watermarkLocation < 0 || watermarkLocation > 9) {
            showDialog(context, "watermarkLocation只允许是1~9的数字");
            return false;
        }
        if (watermarkMargin != 0 && watermarkMargin < 0) {
            showDialog(context, "watermarkMargin必须是非负整数");
            return false;
        }
        // Float zero becomes 1.0; the else branch then only catches negatives, since zero was
        // already handled.
        if (watermarkSourceMinMultiple == 0) {
            watermarkSourceMinMultiple = 1.0f;
        } else if (watermarkSourceMinMultiple <= 0) {
            showDialog(context, "watermarkSourceMinMultiple必须是正数");
            return false;
        }
        // An empty type becomes none; any value other than none, text or image is rejected, and
        // none needs no further checks.
        if (TextUtils.isEmpty(watermarkType)) {
            watermarkType = "none";
        } else if (!TextUtils.equals("none", watermarkType)
                && !TextUtils.equals("text", watermarkType)
                && !TextUtils.equals("image", watermarkType)) {
            showDialog(context, "watermarkType只允许是none、text和image");
            return false;
        }
        // image needs an http or https watermarkImageUrl; text needs text, a positive font size
        // and a color that ColorUtils.isHexColor accepts.
        if (TextUtils.equals(watermarkType, "image")) {
            if (TextUtils.isEmpty(watermarkImageUrl)) {
                showDialog(context, "没有设置watermarkImageUrl");
                return false;
            } else if (!watermarkImageUrl.startsWith("http://") && !watermarkImageUrl.startsWith("https://")) {
                showDialog(context, "watermarkImageUrl必须是URL格式");
                return false;
            }
        } else if (TextUtils.equals(watermarkType, "text")) {
            if (TextUtils.isEmpty(watermarkText)) {
                showDialog(context, "没有设置watermarkText");
                return false;
            } else if (watermarkFontSize == 0) {
                showDialog(context, "没有设置watermarkFontSize");
                return false;
            } else if (watermarkFontSize < 0) {
                showDialog(context, "watermarkFontSize必须是正整数");
                return false;
            } else if (TextUtils.isEmpty(watermarkColor)) {
                showDialog(context, "没有设置watermarkColor");
                return false;
            } else if (!ColorUtils.isHexColor(watermarkColor)) {
                DialogUtil.showMessage(context, "watermarkColor必须是十六进制颜色值");
                return false;
            }
        }
        return true;
    }

    /**
     * Every validation message goes through here to DialogUtil.showMessage.
     */
    public static void showDialog(Context context, String info) {
        DialogUtil.showMessage(context, info);
    }

    public class PostData {
        public String key;
        public String value;
    }
}
