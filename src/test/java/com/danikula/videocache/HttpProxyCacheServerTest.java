package com.danikula.videocache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpProxyCacheServerTest {
    @Test
    public void proxiesThenKeepsTheVideo() throws Exception {
        byte[] video = new byte[300_000];
        for (int i = 0; i < video.length; i++) {
            video[i] = (byte) (i * 31);
        }
        HttpServer origin = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        origin.createContext("/v.mp4", ex -> {
            ex.getResponseHeaders().set("Content-Type", "video/mp4");
            ex.sendResponseHeaders(200, video.length);
            ex.getResponseBody().write(video);
            ex.close();
        });
        origin.start();
        try {
            String url = "http://127.0.0.1:" + origin.getAddress().getPort() + "/v.mp4";
            HttpProxyCacheServer proxy = new HttpProxyCacheServer(RuntimeEnvironment.getApplication());
            String proxyUrl = proxy.getProxyUrl(url);
            assertTrue(proxyUrl, proxyUrl.startsWith("http://127.0.0.1:"));
            try (InputStream in = new URL(proxyUrl).openStream()) {
                assertArrayEquals(video, in.readAllBytes());
            }
            String kept = null;
            for (int i = 0; i < 50 && (kept == null || kept.startsWith("http")); i++) {
                Thread.sleep(100);
                kept = proxy.getProxyUrl(url);
            }
            assertTrue(kept, kept.endsWith(".mp4"));
            assertArrayEquals(video, Files.readAllBytes(Paths.get(kept)));
        } finally {
            origin.stop(0);
        }
    }
}
