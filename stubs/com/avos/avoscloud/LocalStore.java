// Stand-in for the cloud SDK's server side: the cloud's tables live in this process and are kept as one
// JSON file per class under the app's files dir, so a restart keeps users and posts. Background calls run
// on one worker thread, in order, and answer on the main thread.
package com.avos.avoscloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import fast.library.util.AppUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class LocalStore {
    static final Object LOCK = new Object();
    private static final Map<String, JSONObject> tables = new HashMap<>();
    private static final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "avoscloud");
        t.setDaemon(true);
        return t;
    });
    private static File dir;
    private static long lastTime;

    /** Opens the store of this app; another files dir (another app instance) starts from its own files. */
    static void open(Context context) {
        File d = new File((context != null ? context : AppUtil.getContext()).getFilesDir(), "avoscloud");
        synchronized (LOCK) {
            if (!d.equals(dir)) {
                dir = d;
                dir.mkdirs();
                tables.clear();
                AVUser.forgetCurrentUser();
            }
        }
    }

    static File dir() {
        if (dir == null) {
            open(null);
        }
        return dir;
    }

    /** objectId -> stored record of one class, read from its file on first use. */
    static JSONObject table(String className) {
        synchronized (LOCK) {
            JSONObject table = tables.get(className);
            if (table == null) {
                String text = read(new File(dir(), className + ".json"));
                table = text == null ? new JSONObject(true) : JSON.parseObject(text, Feature.OrderedField);
                tables.put(className, table);
            }
            return table;
        }
    }

    static JSONObject get(String className, String objectId) {
        return objectId == null ? null : table(className).getJSONObject(objectId);
    }

    static void write(String className) throws AVException {
        synchronized (LOCK) {
            File file = new File(dir(), className + ".json");
            File tmp = new File(dir(), className + ".json.tmp");
            try (OutputStream out = new FileOutputStream(tmp)) {
                out.write(table(className).toJSONString().getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new AVException(e);
            }
            if (!tmp.renameTo(file)) {
                throw new AVException(new IOException("cannot write " + file));
            }
        }
    }

    static String read(File file) {
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int n = 0;
            int r;
            while (n < bytes.length && (r = in.read(bytes, n, bytes.length - n)) > 0) {
                n += r;
            }
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /** Strictly increasing times, so rows saved in one millisecond still sort in save order. */
    static long now() {
        synchronized (LOCK) {
            lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
            return lastTime;
        }
    }

    static String newId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 24);
    }

    static void background(Runnable r) {
        worker.execute(r);
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
