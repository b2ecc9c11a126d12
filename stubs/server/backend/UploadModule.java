package backend;

import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * upload/image: the upload address web pages give the app's bridge (_uploadImage). Keeps the
 * multipart part "file" under files/ and answers its id, imageUrl, size in pixels and bytes.
 */
class UploadModule implements Module {
    private int lastId;

    @Override
    public Reply handle(Call call, Store store) {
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
}
