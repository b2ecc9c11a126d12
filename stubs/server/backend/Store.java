package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * The server's memory: the seed file's configuration and lists, files served under files/,
 * users, sent codes. In the seed, ${server} stands for this server's address and ${today} for
 * today's date (yyyy-MM-dd).
 */
class Store {
    final JSONObject seed;
    /** Users by phone; each is the UserData the app receives plus its "password". */
    final Map<String, JSONObject> users = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    String selfUrl;
    private int lastUserId = 1000;

    Store(File seedFile) {
        try {
            seed = JSON.parseObject(new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8),
                    Feature.OrderedField);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + seedFile, e);
        }
        JSONObject seeded = seed.getJSONObject("files");
        for (String name : seeded.keySet()) {
            files.put(name, Base64.getDecoder().decode(seeded.getString(name)));
        }
    }

    /** A part of the seed with its placeholders filled in. */
    JSONObject resolved(String key) {
        String text = JSON.toJSONString(seed.getJSONObject(key))
                .replace("${server}", selfUrl).replace("${today}", LocalDate.now().toString());
        return JSON.parseObject(text, Feature.OrderedField);
    }

    JSONObject setting(String part) {
        return seed.getJSONObject("setting").getJSONObject(part);
    }

    String newUserId() {
        return String.valueOf(++lastUserId);
    }
}
