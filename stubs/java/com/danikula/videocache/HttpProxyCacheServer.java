// Replacement for AndroidVideoCache (not served): keeps a copy of each video in the cache folder and
// hands out the copy once it is complete, the original URL until then.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class HttpProxyCacheServer {

    private final File dir;

    public HttpProxyCacheServer(Context context) {
        dir = new File(context.getCacheDir(), "video-cache");
        dir.mkdirs();
    }

    public String getProxyUrl(String url) {
        File file = new File(dir, Integer.toHexString(url.hashCode()));
        if (file.exists()) {
            return Uri.fromFile(file).toString();
        }
        new Thread(() -> {
            File part = new File(dir, file.getName() + ".part");
            try (InputStream in = new URL(url).openStream()) {
                Files.copy(in, part.toPath(), StandardCopyOption.REPLACE_EXISTING);
                Files.move(part.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (Exception e) {
                part.delete();
            }
        }).start();
        return url;
    }
}
