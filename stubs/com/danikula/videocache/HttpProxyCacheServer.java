// Stand-in for AndroidVideoCache's HttpProxyCacheServer: a loopback proxy that plays a remote video
// while keeping a copy, and hands out the kept file once the whole video has been received.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class HttpProxyCacheServer {
    private final File dir;
    private ServerSocket server;

    public HttpProxyCacheServer(Context context) {
        dir = new File(context.getCacheDir(), "video-cache");
    }

    public String getProxyUrl(String url) {
        File kept = keptFile(url);
        if (kept.exists()) {
            return kept.getAbsolutePath();
        }
        return "http://127.0.0.1:" + start() + "/" + Uri.encode(url);
    }

    /**
     * Starts the server on first need, whereas the library starts it in its constructor.
     */
    private synchronized int start() {
        if (server == null) {
            try {
                ServerSocket s = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
                Thread t = new Thread(() -> {
                    try {
                        while (true) {
                            Socket socket = s.accept();
                            new Thread(() -> serve(socket)).start();
                        }
                    } catch (Exception ignored) {
                    }
                }, "video-cache");
                t.setDaemon(true);
                t.start();
                server = s;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return server.getLocalPort();
    }

    private File keptFile(String url) {
        String path = url.replaceAll("[?#].*", "");
        int dot = path.lastIndexOf('.');
        String ext = dot > path.lastIndexOf('/') ? path.substring(dot) : "";
        try {
            StringBuilder name = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8))) {
                name.append(String.format("%02x", b));
            }
            return new File(dir, name + ext);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private void serve(Socket socket) {
        File tmp = null;
        try (Socket s = socket) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
            String target = in.readLine().split(" ")[1];
            // Range headers are ignored, so each request gets the whole body with status 200,
            // whereas the library answers ranges with 206.
            while (!in.readLine().isEmpty()) {
                // skip the request headers
            }
            String url = Uri.decode(target.substring(1));
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            InputStream body = conn.getInputStream();
            long length = conn.getContentLengthLong();
            String type = conn.getContentType();
            OutputStream out = s.getOutputStream();
            out.write(("HTTP/1.1 200 OK\r\n"
                    + (type != null ? "Content-Type: " + type + "\r\n" : "")
                    + (length >= 0 ? "Content-Length: " + length + "\r\n" : "")
                    + "Connection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            dir.mkdirs();
            tmp = File.createTempFile("part", ".tmp", dir);
            long received = 0;
            try (InputStream b = body; FileOutputStream file = new FileOutputStream(tmp)) {
                byte[] buf = new byte[64 * 1024];
                for (int n; (n = b.read(buf)) != -1; received += n) {
                    file.write(buf, 0, n);
                    out.write(buf, 0, n);
                }
            }
            out.flush();
            if ((length < 0 || received == length) && tmp.renameTo(keptFile(url))) {
                tmp = null;
            }
        } catch (Exception ignored) {
        } finally {
            // A partial download is discarded here, whereas the library keeps it to resume.
            if (tmp != null) {
                tmp.delete();
            }
        }
    }
}
