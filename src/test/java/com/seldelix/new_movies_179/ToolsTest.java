/*
 * Robolectric tests of the tools tab of MainActivity, covering the play-history grid, local
 * playback through the picture selector, and playback of a typed link. Each test starts from
 * TestUtil.freshApp() with storage permissions granted, and keeps the history DAO so it can seed
 * rows and count the rows the player leaves behind. The tests drive screens by clicking views and
 * call settle() to let queued work run. They read the intent each click starts through
 * TestUtil.started, then open VideoShowActivity with that intent to check what the player does.
 */
package com.seldelix.new_movies_179;

import static com.seldelix.new_movies_179.TestUtil.settle;
import static com.seldelix.new_movies_179.TestUtil.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.seldelix.new_movies_179.common.App;
import com.seldelix.new_movies_179.dao.DatabaseManager;
import com.seldelix.new_movies_179.dao.HistoryVideoDao;
import com.seldelix.new_movies_179.entitys.HistoryVideoEntitys;
import com.seldelix.new_movies_179.ui.mime.main.MainActivity;
import com.seldelix.new_movies_179.ui.mime.main.two.LinkActivity;
import com.seldelix.new_movies_179.ui.mime.main.two.VideoShowActivity;
import com.seldelix.new_movies_179.utils.SPutils;
import com.whyt.xfysbfq.R;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    /**
     * Holds the clip made by the local-playback test; JUnit deletes the folder after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * The DAO of the database the app writes to, so a test can insert rows before a screen loads
     * and count the rows left after playback.
     */
    private HistoryVideoDao history;

    @Before
    public void setUp() throws Exception {
        TestUtil.freshApp();
        history = DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).getHistoryVideoDao();
        // Granted on the shadow application, so the app's storage permission checks pass without
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Opens MainActivity on the tools tab; settle() lets the tab switch finish so that tiles such
     * as ic_bdbf can be found and clicked.
     */
    private MainActivity toolsTab() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.tab_three).performClick();
        settle();
        return activity;
    }

    /**
     * Builds a history entity with a fixed time; the tests below show that type 1 is played as a
     * network video and type 2 as a local file.
     */
    private static HistoryVideoEntitys row(String name, String path, int type) {
        HistoryVideoEntitys entity = new HistoryVideoEntitys();
        entity.setName(name);
        entity.setPath(path);
        entity.setTime("2026-12-14 10:00:00");
        entity.setType(type);
        return entity;
    }

    @Test
    public void historyGridShowsRowsOrEmptyViewAndPlaysByType() {
        // A controller is used rather than setupActivity, so the same screen can be paused and
        // resumed after rows are inserted.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.tab_three).performClick();
        settle();
        // With no history rows, the empty view zwtit shows.
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.zwtit).getVisibility());
        history.insert(row("http://127.0.0.1:9/a.mp4", "http://127.0.0.1:9/a.mp4", 1));
        history.insert(row("b.mp4", "/sdcard/b.mp4", 2));
        // Rows inserted after the first load appear only after the screen is paused and resumed,
        // which makes it load the list again.
        controller.pause().resume();
        settle();
        MainActivity activity = controller.get();
        assertEquals(View.GONE, activity.findViewById(R.id.zwtit).getVisibility());
        RecyclerView grid = activity.findViewById(R.id.data_rec);
        // Rows keep insertion order, so row 0 is the type-1 link row.
        TestUtil.tapRow(grid, 0);
        Intent network = started(activity, VideoShowActivity.class);
        // A type-1 row opens the player with index 2 and the fixed name 网络视频 rather than the
        // stored name; the type-2 row below gets index 1 with its own path and name.
        assertEquals(2, network.getIntExtra("index", 0));
        assertEquals("网络视频", network.getStringExtra("name"));
        TestUtil.tapRow(grid, 1);
        Intent local = started(activity, VideoShowActivity.class);
        assertEquals(1, local.getIntExtra("index", 0));
        assertEquals("/sdcard/b.mp4", local.getStringExtra("path"));
        assertEquals("b.mp4", local.getStringExtra("name"));
    }

    @Test
    public void localPlaybackPicksAVideoPlaysItAndKeepsOneHistoryRow() throws Exception {
        // makeVideo writes a short clip into the temporary folder; the history check below expects
        // it to be named clip.mp4.
        File video = TestUtil.makeVideo(tmp.getRoot());
        MainActivity activity = toolsTab();
        activity.findViewById(R.id.ic_bdbf).performClick();
        // The local-play tile opens the picture selector first; TestUtil.pick answers it with the
        // clip.
        started(activity, PictureSelectorSupporterActivity.class);
        TestUtil.pick(video);
        Intent intent = started(activity, VideoShowActivity.class);
        assertEquals(video.getPath(), intent.getStringExtra("path"));
        // The same file is opened twice, yet history must end with a single row, so replaying a
        // path already in history adds none.
        for (int visit = 0; visit < 2; visit++) {
            VideoShowActivity player = TestUtil.start(VideoShowActivity.class, intent);
            JZVideoPlayerStandard jc = player.findViewById(R.id.mJC);
            assertEquals(video.getPath(), jc.getCurrentUrl());
            jc.startButton.performClick();
            // PREPARING shows that the start click began playback of the local path.
            assertEquals(JZVideoPlayer.CURRENT_STATE_PREPARING, jc.currentState);
            player.finish();
        }
        // One row of type 2, named after the file without its directory.
        List<HistoryVideoEntitys> rows = history.queryAll();
        assertEquals(1, rows.size());
        assertEquals(2, rows.get(0).getType());
        assertEquals("clip.mp4", rows.get(0).getName());
    }

    @Test
    public void linkPlaybackShowsNoticeOnceRefusesEmptyAndPlaysThroughTheProxy() {
        // With the flag first stored as false, the first goLink click shows a notice dialog
        // instead of checking the link; once that is confirmed, the next click goes on to the
        // empty-link toast.
        SPutils.putBoolean("first", false);
        LinkActivity activity = Robolectric.setupActivity(LinkActivity.class);
        activity.findViewById(R.id.goLink).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TestUtil.confirmDialog();
        activity.findViewById(R.id.goLink).performClick();
        assertEquals("还没有输入链接", ShadowToast.getTextOfLatestToast());
        String link = "http://127.0.0.1:9/movie.mp4";
        ((EditText) activity.findViewById(R.id.link_edit)).setText(link);
        activity.findViewById(R.id.goLink).performClick();
        Intent intent = started(activity, VideoShowActivity.class);
        // A typed link opens the player as a network video, index 2.
        assertEquals(2, intent.getIntExtra("index", 0));

        VideoShowActivity player = TestUtil.start(VideoShowActivity.class, intent);
        JZVideoPlayerStandard jc = player.findViewById(R.id.mJC);
        // The player is given the proxy's URL for the link, not the link itself; the link is not
        // yet kept in the cache, so the proxy answers with a loopback address, which the prefix
        // check below confirms.
        assertEquals(App.getProxy(player).getProxyUrl(link), jc.getCurrentUrl());
        assertTrue(jc.getCurrentUrl().toString().startsWith("http://127.0.0.1:"));
        // A second player for the same intent is paused and closed with Back and must finish;
        // history still holds one type-1 row whose path is the typed link, not the proxy URL.
        ActivityController<VideoShowActivity> again = Robolectric.buildActivity(VideoShowActivity.class, intent).setup();
        again.pause();
        again.get().onBackPressed();
        assertTrue(again.get().isFinishing());
        List<HistoryVideoEntitys> rows = history.queryAll();
        assertEquals(1, rows.size());
        assertEquals(1, rows.get(0).getType());
        assertEquals(link, rows.get(0).getPath());
    }
}
