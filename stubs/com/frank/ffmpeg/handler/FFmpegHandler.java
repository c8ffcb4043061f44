// Stand-in for the FFmpeg-Android library's FFmpegHandler: runs the machine's ffmpeg binary.
package com.frank.ffmpeg.handler;

import android.os.Handler;

import com.frank.ffmpeg.listener.OnHandleListener;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FFmpegHandler {
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+\\.?\\d*)");

    /**
     * The handler is ignored here, whereas the library keeps it and posts a run's messages to it.
     */
    public FFmpegHandler(Handler handler) {
    }

    // Blocks until ffmpeg ends and reports its exit code to onEnd; a run that can't start is
    // reported as -1 and then thrown.
    public void executeSync(String[] commandLine, OnHandleListener listener) {
        List<String> cmd = new ArrayList<>(Arrays.asList("/usr/bin/ffmpeg", "-nostdin", "-nostats", "-progress", "pipe:1"));
        cmd.addAll(Arrays.asList(commandLine).subList(1, commandLine.length));
        long[] durationUs = {0};
        String[] lastErr = {""};
        listener.onBegin();
        int code;
        try {
            Process p = new ProcessBuilder(cmd).start();
            Thread err = new Thread(() -> {
                try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getErrorStream()))) {
                    for (String line; (line = r.readLine()) != null; ) {
                        Matcher m = DURATION.matcher(line);
                        if (m.find() && durationUs[0] == 0) {
                            durationUs[0] = (long) ((Long.parseLong(m.group(1)) * 3600
                                    + Long.parseLong(m.group(2)) * 60 + Double.parseDouble(m.group(3))) * 1e6);
                        }
                        lastErr[0] = line;
                        listener.onMsg(line);
                    }
                } catch (Exception ignored) {
                }
            });
            err.start();
            try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
                for (String line; (line = r.readLine()) != null; ) {
                    // out_time_ms is in microseconds too (an ffmpeg quirk), like out_time_us.
                    if (line.startsWith("out_time_ms=") && durationUs[0] > 0) {
                        try {
                            long t = Long.parseLong(line.substring(12));
                            listener.onProgress((int) Math.max(0, Math.min(100, t * 100 / durationUs[0])), 100);
                        } catch (NumberFormatException ignored) {
                        }
                    } else if (line.equals("progress=end")) {
                        listener.onProgress(100, 100);
                    }
                }
            }
            code = p.waitFor();
            err.join();
        } catch (Exception e) {
            listener.onEnd(-1, String.valueOf(e));
            throw new RuntimeException(e);
        }
        listener.onEnd(code, lastErr[0]);
    }
}
