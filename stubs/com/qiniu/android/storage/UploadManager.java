// Stand-in for the Qiniu upload service and its CDN: put() stores a file or bytes under its key in a
// local folder, and when given a port the same folder is served over HTTP on 127.0.0.1 (ranged GETs).
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public final class UploadManager {
    private final File dir;

    public UploadManager(File dir, int port) {
        this.dir = dir;
        if (port > 0) {
            serve(port);
        }
    }

    /**
     * This stub's put needs no upload token and returns its ResponseInfo directly on the calling
     * thread after writing the bytes under the key in the local folder. Qiniu's put instead takes
     * a token and an UpCompletionHandler and uploads in the background.
     */
    public ResponseInfo put(File file, String key, UploadOptions options) {
        try {
            return put(new FileInputStream(file), file.length(), key, options);
        } catch (IOException e) {
            return new ResponseInfo(-1, e.toString());
        }
    }

    public ResponseInfo put(byte[] data, String key, UploadOptions options) {
        return put(new ByteArrayInputStream(data), data.length, key, options);
    }

    private ResponseInfo put(InputStream source, long length, String key, UploadOptions options) {
        File target = new File(dir, key);
        target.getParentFile().mkdirs();
        try (InputStream in = source; OutputStream out = new FileOutputStream(target)) {
            byte[] buf = new byte[8192];
            long done = 0;
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
                done += n;
                // The options' cancellation signal is never consulted here, so an upload always
                // runs to the end, unlike Qiniu, which stops an upload once its signal reports it
                // cancelled.
                if (options != null && options.progressHandler != null) {
                    options.progressHandler.progress(key, (double) done / length);
                }
            }
            return new ResponseInfo(200, null);
        } catch (IOException e) {
            target.delete();
            return new ResponseInfo(-1, e.toString());
        }
    }

    private void serve(int port) {
        try {
            ServerSocket server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
            Thread loop = new Thread(() -> {
                while (true) {
                    try {
                        Socket socket = server.accept();
                        Thread answer = new Thread(() -> answer(socket));
                        answer.setDaemon(true);
                        answer.start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }, "cdn:" + port);
            loop.setDaemon(true);
            loop.start();
        } catch (java.net.BindException e) {
            // An earlier uploader in this process (another Robolectric sandbox) already serves the folder.
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Answers one GET with the stored file, from the offset of a "Range: bytes=N-" header if any. */
    private void answer(Socket socket) {
        try (Socket s = socket) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
            String target = reader.readLine().split(" ")[1];
            long from = 0;
            for (String line; (line = reader.readLine()) != null && !line.isEmpty(); ) {
                String header = line.toLowerCase(Locale.ROOT).replace(" ", "");
                if (header.startsWith("range:bytes=")) {
                    from = Long.parseLong(header.substring(12, header.indexOf('-')));
                }
            }
            File file = new File(dir, new URI(target).getPath()).getCanonicalFile();
            OutputStream out = s.getOutputStream();
            if (!file.isFile() || !file.getPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            try (InputStream in = new BufferedInputStream(new FileInputStream(file))) {
                String type = URLConnection.guessContentTypeFromName(file.getName());
                if (type == null) {
                    type = URLConnection.guessContentTypeFromStream(in);
                }
                long length = file.length();
                String head = (from > 0 ? "HTTP/1.1 206 Partial Content\r\nContent-Range: bytes " + from + "-" + (length - 1) + "/" + length
                        : "HTTP/1.1 200 OK") + "\r\nContent-Type: " + (type == null ? "application/octet-stream" : type)
                        + "\r\nContent-Length: " + (length - from) + "\r\nConnection: close\r\n\r\n";
                out.write(head.getBytes(StandardCharsets.ISO_8859_1));
                in.skipNBytes(from);
                in.transferTo(out);
            }
        } catch (Exception e) {
            // The client is gone or sent no request line; nothing to answer.
        }
    }
}
