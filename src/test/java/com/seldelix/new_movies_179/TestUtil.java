/*
 * Shared steps for the Robolectric tests: resetting static state between tests, waiting for
 * background work, tapping list rows and dialog buttons, checking started activities, faking a
 * video pick, and running ffmpeg and other commands on the host. Tests call freshApp first and
 * settle after anything that loads data, then check results through started and shows.
 */
package com.seldelix.new_movies_179;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.seldelix.new_movies_179.dao.DatabaseManager;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers the app's tests share. */
public class TestUtil {

    /**
     * Static state outlives a test: each test gets the database of its own application, and the
     * picture library's double-tap guard forgets the last test's clock.
     */
    public static void freshApp() throws Exception {
        // With the singleton cleared, the next getInstance builds a database for the current
        // application.
        java.lang.reflect.Field instance = DatabaseManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        java.lang.reflect.Field lastClick = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        // Half of Long.MIN_VALUE is far in the past, yet the current time minus it, about 4.6e18
        // plus now, still fits in a long; Long.MIN_VALUE itself would overflow to a negative
        // difference.
        lastClick.set(null, Long.MIN_VALUE / 2);
    }

    /** Lets the work that the screens hand to Rx's io thread come back to the main thread. */
    public static void settle() {
        // Fifteen 20 ms sleeps give background work about 300 ms in all; after each one, whatever
        // it posted to the main looper runs.
        for (int i = 0; i < 15; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper();
        }
    }

    /** Lays the list out and taps its row. */
    public static void tapRow(RecyclerView list, int position) {
        list.measure(0, 0);
        // Rows below 3000 pixels get no holder, so the lookup can return null and the click
        // throws.
        list.layout(0, 0, 1000, 3000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    public static void confirmDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The next activity that from started, checked for its class. */
    public static Intent started(Activity from, Class<?> expected) {
        // Each call takes the next intent off the queue, so repeated calls check starts in order;
        // with none left, intent is null and the test throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Does what the picture library does when the user picks this video. */
    public static void pick(File video) {
        LocalMedia media = new LocalMedia();
        media.setPath(video.getPath());
        // Both paths point at the file, so getPictureSelectorPath yields it either way.
        media.setRealPath(video.getPath());
        media.setFileName(video.getName());
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(media);
        // Calls the selector's result listener directly, so a screen must already have opened the
        // picker and set that listener.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
    }

    /** A short video made with ffmpeg: two seconds of a blue 320x240 picture. */
    public static File makeVideo(File dir) throws Exception {
        File video = new File(dir, "clip.mp4");
        // Needs ffmpeg on the PATH; -y overwrites an older clip, and the colour source gives 2 s
        // at 25 fps, 50 frames.
        Process p = new ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "color=c=blue:s=320x240:d=2:r=25",
                "-pix_fmt", "yuv420p", video.getPath()).inheritIO().start();
        assertEquals(0, p.waitFor());
        return video;
    }

    public static String run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // Reading output to its end before waitFor keeps a full pipe from blocking the process;
        // the exit code isn't checked.
        String out = new String(p.getInputStream().readAllBytes()).trim();
        p.waitFor();
        return out;
    }

    /** Whether a view of the screen shows text that contains this. */
    public static boolean shows(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the string, ignoring case.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup takes the activity through create, start, resume and visible before it is
        // returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
