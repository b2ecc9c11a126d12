package backend;

import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * upload/image and upload/video: the upload addresses web pages give the app's bridge
 * (_uploadImage, _uploadVideo). Keeps the multipart part "file" under files/ and answers its id,
 * imageUrl (with the size in pixels) or videoUrl, and its size in bytes.
 */
class UploadModule implements Module {
    private int lastId;

    @Override
    public Reply handle(Call call, Store store) {
        if (call.a.equals("video")) {
            return video(call, store);
        }
        if (!call.a.equals("image")) {
            return null;
        }
        byte[] bytes = ChatModule.part(call, "file");
        BufferedImage image = null;
        try {
            image = bytes == null ? null : ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            // not an image: refused below
        }
        if (image == null) {
            return Reply.fail("请上传图片");
        }
        String id = String.valueOf(++lastId);
        store.files.put("upload" + id + ".jpg", bytes);
        JSONObject data = new JSONObject(true);
        data.put("id", id);
        data.put("imageUrl", store.selfUrl + "files/upload" + id + ".jpg");
        data.put("imageWidth", String.valueOf(image.getWidth()));
        data.put("imageHeight", String.valueOf(image.getHeight()));
        data.put("imageFileSize", String.valueOf(bytes.length));
        return Reply.success(data);
    }

    /** The recorded video in the part "file", kept under files/. */
    private Reply video(Call call, Store store) {
        byte[] bytes = ChatModule.part(call, "file");
        if (bytes == null || bytes.length == 0) {
            return Reply.fail("请上传视频");
        }
        String id = String.valueOf(++lastId);
        store.files.put("upload" + id + ".mp4", bytes);
        JSONObject data = new JSONObject(true);
        data.put("id", id);
        data.put("videoUrl", store.selfUrl + "files/upload" + id + ".mp4");
        data.put("videoFileSize", String.valueOf(bytes.length));
        return Reply.success(data);
    }
}
