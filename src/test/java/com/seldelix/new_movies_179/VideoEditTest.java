/*
 * Robolectric tests, with native graphics, of the sticker tool (EmojiActivity) and the crop tool
 * (CropDurationActivity), each run on a real clip made with the machine's ffmpeg. setUp makes the
 * clip and registers its 2000 ms length and 320×240 size with ShadowMediaPlayer. openTool picks
 * the clip from the tools tab and starts the tool's screen, prepare hands the player a surface,
 * and saveAndWait saves and checks where the output lands. Each save test first forces a failed
 * save by moving the clip away, then makes a good save and reads the output back with ffmpeg or
 * ffprobe to check its pixels or length.
 */
package com.seldelix.new_movies_179;

import static com.seldelix.new_movies_179.TestUtil.settle;
import static com.seldelix.new_movies_179.TestUtil.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Environment;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldelix.new_movies_179.ui.mime.main.MainActivity;
import com.seldelix.new_movies_179.ui.mime.main.two.CropDurationActivity;
import com.seldelix.new_movies_179.ui.mime.main.two.EmojiActivity;
import com.seldelix.new_movies_179.widget.view.StickerLayout;
import com.seldelix.new_movies_179.widget.view.VideoTextureView;
import com.viterbi.common.utils.VtbFileUtil;
import com.whyt.xfysbfq.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

/** The sticker and crop tools, run from the tools tab on a real video that ffmpeg makes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoEditTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * The clip, made fresh for each test in the temporary folder.
     */
    private File video;

    @Before
    public void setUp() throws Exception {
        TestUtil.freshApp();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        video = TestUtil.makeVideo(tmp.getRoot());
        // MediaInfo(2000, 0) gives the clip a length of 2000 ms and no preparation delay; without
        // a registered entry, ShadowMediaPlayer rejects the data source. The crop test's end bar
        // starts at this 2000.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(2000, 0));
        // Every new shadow player reports the clip as 320×240, the same size prepare gives the
        // surface; the size is written into the shadow's private fields by reflection.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            ReflectionHelpers.setField(shadow, "videoWidth", 320);
            ReflectionHelpers.setField(shadow, "videoHeight", 240);
        });
    }

    /** Picks the video for the tool behind tileId and opens the screen it starts, its player drawing on a surface. */
    private <T extends Activity> T openTool(int tileId, Class<T> screen) {
        // The tools tab must be showing before the tool's tile can be clicked.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.tab_three).performClick();
        settle();
        main.findViewById(tileId).performClick();
        TestUtil.pick(video);
        Intent intent = started(main, screen);
        // Both tools receive the picked file under the videoPath extra.
        assertEquals(video.getPath(), intent.getStringExtra("videoPath"));
        T activity = TestUtil.start(screen, intent);
        return activity;
    }

    private static void prepare(Activity activity, int viewId) {
        VideoTextureView view = activity.findViewById(viewId);
        // The listener is called directly to hand the tool a surface of the clip's size; settle()
        // then runs the work the tool queues in response.
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 240);
        settle();
    }

    /**
     * Saves through the title bar's right button and its confirm dialog, waits for the screen to
     * finish, and returns the one .mp4 written to the app's folder.
     */
    private static File saveAndWait(Activity activity) {
        activity.findViewById(R.id.tv_title_right).performClick();
        TestUtil.confirmDialog();
        // Allows at most 100 settle rounds, so a save that never ends fails the test instead of
        // hanging it.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            settle();
        }
        // If the screen has not finished, the failure message is the latest toast, which tells
        // why.
        assertTrue(ShadowToast.getTextOfLatestToast(), activity.isFinishing());
        File[] saved = new File(VtbFileUtil.getBaseFilePath(activity, activity.getString(R.string.file_name))).listFiles((d, n) -> n.endsWith(".mp4"));
        // Exactly one .mp4 must exist, so the failed save that ran earlier must have left no
        // output behind.
        assertEquals(1, saved.length);
        // A copy with the same name must also be in the public Movies folder, and the toast must
        // name the saved path.
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), saved[0].getName()).isFile());
        assertTrue(ShadowToast.getTextOfLatestToast().contains(saved[0].getPath()));
        return saved[0];
    }

    /** Saving while the picked video is gone makes ffmpeg fail: the retry toast shows, the progress dialog closes, the screen stays. */
    private void saveFailsWhileTheVideoIsGone(Activity activity, String toast) {
        // The clip is renamed away rather than deleted, so it can be put back for the next save.
        File away = new File(video.getPath() + ".away");
        assertTrue(video.renameTo(away));
        activity.findViewById(R.id.tv_title_right).performClick();
        TestUtil.confirmDialog();
        // The loop stops on the expected toast or when the screen finishes; a save that wrongly
        // succeeds is then caught by the assertFalse below rather than by the loop limit.
        for (int i = 0; i < 100 && !toast.equals(ShadowToast.getTextOfLatestToast()) && !activity.isFinishing(); i++) {
            settle();
        }
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The progress dialog must also be closed after a failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Puts the clip back so the following saveAndWait can read it.
        assertTrue(away.renameTo(video));
    }

    /** The red, green and blue of one pixel of the saved video's first second. */
    private static int[] pixel(File saved, int x, int y) throws Exception {
        // Seeks to 0.5 s, takes one frame, crops the 2×2 block whose top-left corner is (x, y),
        // and writes it as raw RGB at three bytes per pixel, so the first three bytes are that
        // top-left pixel.
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-ss", "0.5", "-i", saved.getPath(), "-frames:v", "1",
                "-vf", "crop=2:2:" + x + ":" + y, "-f", "rawvideo", "-pix_fmt", "rgb24", "-").start();
        byte[] rgb = p.getInputStream().readAllBytes();
        assertEquals(0, p.waitFor());
        // & 255 turns Java's signed bytes into 0–255; for example, byte -56 becomes 200.
        return new int[]{rgb[0] & 255, rgb[1] & 255, rgb[2] & 255};
    }

    @Test
    public void stickersAreLaidOverTheSavedVideo() throws Exception {
        EmojiActivity activity = openTool(R.id.ic_spbj, EmojiActivity.class);
        prepare(activity, R.id.glsurfaceview);
        RecyclerView strip = activity.findViewById(R.id.rv);
        // The sticker strip holds 20 stickers; tapping the first puts one sticker view on the
        // layout over the video.
        assertEquals(20, strip.getAdapter().getItemCount());
        TestUtil.tapRow(strip, 0);
        assertEquals(1, ((StickerLayout) activity.findViewById(R.id.stickers_layout)).getChildCount());
        activity.findViewById(R.id.iv_play).performClick();
        assertEquals(R.mipmap.vbv_icon_play_play, shadowOf(((android.widget.ImageView) activity.findViewById(R.id.iv_play)).getDrawable()).getCreatedFromResId());

        // A failed save runs first, then a good one on the same screen, so the tool must recover
        // from the failure.
        saveFailsWhileTheVideoIsGone(activity, "视频贴纸处理失败，请重试");
        File saved = saveAndWait(activity);
        // At 320×240 the centre is (160, 120) and must read strongly red (R over 180, B under
        // 120), while the corner at (5, 5) must read strongly blue (B over 180, R under 80). Both
        // hold only if the sticker was drawn into the saved frames at the centre and not over the
        // whole picture.
        int[] centre = pixel(saved, 160, 120);
        assertTrue(centre[0] > 180 && centre[2] < 120);
        int[] corner = pixel(saved, 5, 5);
        assertTrue(corner[2] > 180 && corner[0] < 80);
    }

    @Test
    public void stickerSaveBeforeThePlayerIsReadyShowsRetry() {
        // Without prepare the player never gets a surface, so saving must end in the retry toast
        // rather than finish the screen.
        EmojiActivity activity = openTool(R.id.ic_spbj, EmojiActivity.class);
        activity.findViewById(R.id.tv_title_right).performClick();
        TestUtil.confirmDialog();
        // Allows up to 20 settle rounds and stops at the first toast.
        for (int i = 0; i < 20 && ShadowToast.getTextOfLatestToast() == null; i++) {
            settle();
        }
        assertEquals("视频贴纸处理失败，请重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fileNameFromPath() {
        // Takes the text after the last slash and drops only the last extension: /a/b/c.mp4 gives
        // c, x.tar.gz gives x.tar, a trailing slash gives an empty name, and a name without a dot
        // stays whole. Empty or null input gives null.
        assertEquals("c", EmojiActivity.getFileNameFromPath("/a/b/c.mp4"));
        assertEquals("x.tar", EmojiActivity.getFileNameFromPath("x.tar.gz"));
        assertEquals("", EmojiActivity.getFileNameFromPath("/a/b/"));
        assertEquals("clip", EmojiActivity.getFileNameFromPath("/a/clip"));
        assertNull(EmojiActivity.getFileNameFromPath(""));
        assertNull(EmojiActivity.getFileNameFromPath(null));
    }

    @Test
    public void cropKeepsTheChosenPart() throws Exception {
        CropDurationActivity activity = openTool(R.id.ic_spcj, CropDurationActivity.class);
        prepare(activity, R.id.video_view);
        SeekBar start = activity.findViewById(R.id.start_bar);
        SeekBar end = activity.findViewById(R.id.end_bar);
        // The end bar starts at the clip's full length of 2000 ms.
        assertEquals(2000, end.getProgress());
        start.setProgress(500);
        end.setProgress(1600);
        // The label shows whole seconds, so 1600 ms reads as 00:01.
        assertEquals("结束 00:01", ((TextView) activity.findViewById(R.id.tv_end)).getText().toString());
        saveFailsWhileTheVideoIsGone(activity, "视频裁剪失败，请重试");
        File saved = saveAndWait(activity);
        // The crop names its output with a clip_ prefix.
        assertTrue(saved.getName().startsWith("clip_"));
        // ffprobe prints only the duration, in seconds; keeping 1600 − 500 = 1100 ms gives about
        // 1.1 s, with 0.15 s of leeway at the cut points.
        double seconds = Double.parseDouble(TestUtil.run("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "default=noprint_wrappers=1:nokey=1", saved.getPath()));
        assertEquals(1.1, seconds, 0.15);
    }
}
