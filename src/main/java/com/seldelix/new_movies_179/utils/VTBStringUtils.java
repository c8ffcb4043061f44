/*
 * Helpers for the video tools: choosing a picked file's path, scaling bitmaps, building ffmpeg
 * argument arrays, naming and registering saved output, and formatting durations. The methods
 * share no state; each works only from its arguments or makes one platform call.
 */
package com.seldelix.new_movies_179.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;
import com.whyt.xfysbfq.R;

import java.util.Locale;

public class VTBStringUtils {

    /** What the storage permission is asked for. */
    public static String getPersmissionsPrompt(Context context) {
        return context.getString(R.string.permission_prompt);
    }

    /** A file path of the picked media, which the player and ffmpeg can open. */
    public static String getPictureSelectorPath(Context context, LocalMedia media) {
        // A non-empty real path always wins; a null or empty one falls back to getPath. The
        // context is unused.
        return TextUtils.isEmpty(media.getRealPath()) ? media.getPath() : media.getRealPath();
    }

    /** Scales the bitmap by widthScale across and heightScale down. */
    public static Bitmap small(Bitmap bitmap, float heightScale, float widthScale) {
        Matrix matrix = new Matrix();
        matrix.postScale(widthScale, heightScale);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** The start of a saved file's name: the tool's name and a separator. */
    public static String getSaveFileName(String name) {
        return name + "_";
    }

    /** The ffmpeg arguments: each word of format, each %s replaced by the next argument (which may hold spaces). */
    public static String[] getFFmpegCmd(String format, String... args) {
        // Splitting comes before substitution, so each argument stays one element even with
        // spaces: "-i %s -vf %s" with "/a b.mp4" and "scale=2" gives [-i, /a b.mp4, -vf, scale=2].
        String[] cmd = format.split(" ");
        int next = 0;
        for (int i = 0; i < cmd.length; i++) {
            if (cmd[i].equals("%s")) {
                // Placeholders take args in order; more %s than args throws
                // ArrayIndexOutOfBoundsException, and surplus args are ignored.
                cmd[i] = args[next++];
            }
        }
        return cmd;
    }

    /** Makes a saved video known to the media library. */
    public static void insert(Context context, String path) {
        // The MIME type is always video/mp4, and with no callback the caller isn't told when the
        // scan ends.
        MediaScannerConnection.scanFile(context, new String[]{path}, new String[]{"video/mp4"}, null);
    }

    /** "mm:ss", or "h:mm:ss" from an hour on. */
    public static String getFileDurationStr(int ms) {
        // Integer division drops the milliseconds: 65999 ms gives "01:05", and 3725000 ms gives
        // 3725 s, at least an hour, so "1:02:05".
        int seconds = ms / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
