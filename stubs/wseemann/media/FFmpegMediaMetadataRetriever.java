// Stand-in for FFmpegMediaMetadataRetriever: reads a file's video size with ffprobe.
package wseemann.media;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class FFmpegMediaMetadataRetriever {
    private final Map<String, String> values = new HashMap<>();

    public void setDataSource(String path) {
        values.clear();
        try {
            Process p = new ProcessBuilder("/usr/bin/ffprobe", "-v", "error", "-select_streams", "v:0",
                    "-show_entries", "stream=width,height",
                    "-of", "default=noprint_wrappers=1", path).redirectErrorStream(true).start();
            try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
                for (String line; (line = r.readLine()) != null; ) {
                    int eq = line.indexOf('=');
                    if (eq > 0) {
                        values.put(line.substring(0, eq), line.substring(eq + 1));
                    }
                }
            }
            p.waitFor();
        } catch (Exception ignored) {
        }
    }

    public void release() {
        values.clear();
    }

    /**
     * Only the video_width and video_height keys are answered here, and any other key, such as
     * duration, gives null, unlike the library, which reads many file tags.
     */
    public String extractMetadata(String key) {
        switch (key) {
            case "video_width":
                return values.get("width");
            case "video_height":
                return values.get("height");
            default:
                return null;
        }
    }
}
