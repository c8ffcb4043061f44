/*
 * Drives the movie screens over the twelve seeded movies: the random home rows, opening details,
 * toggling favourites, daily picks by weekday and genre, the detail page, the full list and
 * clearing favourites. setUp gives each test a fresh database. shown reads what a list holds by
 * copying its adapter's items in order. Random draws are checked by repeating them and requiring
 * more than one distinct result.
 */
package com.seldelix.new_movies_179;

import static com.seldelix.new_movies_179.TestUtil.settle;
import static com.seldelix.new_movies_179.TestUtil.started;
import static com.seldelix.new_movies_179.TestUtil.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldelix.new_movies_179.dao.DatabaseManager;
import com.seldelix.new_movies_179.dao.MoviesEntityDao;
import com.seldelix.new_movies_179.entitys.MoviesEntity;
import com.seldelix.new_movies_179.ui.adapter.MoviesAdapter;
import com.seldelix.new_movies_179.ui.mime.main.MainActivity;
import com.seldelix.new_movies_179.ui.mime.main.my.MoviesScActivity;
import com.seldelix.new_movies_179.ui.mime.main.one.MovieShowActivity;
import com.seldelix.new_movies_179.ui.mime.main.one.MoviesListActivity;
import com.whyt.xfysbfq.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MoviesTest {
    private MoviesEntityDao dao;

    @Before
    public void setUp() throws Exception {
        TestUtil.freshApp();
        // The DAO is fetched after the reset, so it belongs to this test's database.
        dao = DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).getMoviesEntityDao();
    }

    /**
     * Reads the adapter, not the laid-out children, so rows not yet laid out still count.
     */
    private static List<MoviesEntity> shown(RecyclerView list) {
        MoviesAdapter adapter = (MoviesAdapter) list.getAdapter();
        List<MoviesEntity> movies = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            movies.add(adapter.getItem(i));
        }
        return movies;
    }

    @Test
    public void homeDrawsFourDistinctMoviesAtRandomOnEachResume() {
        assertEquals(12, dao.queryAll().size());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Set<String> draws = new HashSet<>();
        for (int i = 0; i < 6; i++) {
            settle();
            RecyclerView row = controller.get().findViewById(R.id.data_rec2);
            Set<Integer> ids = new HashSet<>();
            // A set of ids drops duplicates, so a size of four proves the four rows are distinct
            // movies.
            shown(row).forEach(m -> ids.add(m.getId()));
            assertEquals(4, ids.size());
            draws.add(ids.toString());
            // Pausing and resuming the same activity triggers the next draw, which the settle at
            // the top of the loop waits for.
            controller.pause().resume();
        }
        assertTrue(draws.size() > 1);
    }

    @Test
    public void homeOpensDetailsAndTheList() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        settle();
        RecyclerView row = activity.findViewById(R.id.data_rec1);
        tapRow(row, 1);
        // The started intent carries the tapped movie as the serializable extra "data", matched to
        // the second row by title.
        MoviesEntity movie = (MoviesEntity) started(activity, MovieShowActivity.class).getSerializableExtra("data");
        assertEquals(shown(row).get(1).getTitle(), movie.getTitle());
        activity.findViewById(R.id.ic_tj2).performClick();
        started(activity, MoviesListActivity.class);
    }

    @Test
    public void favouriteToggleStoresShowsAndTells() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        settle();
        RecyclerView row = activity.findViewById(R.id.data_rec1);
        // tapRow lays the list out, giving position 0 the view holder the star is read from.
        tapRow(row, 0);
        int id = shown(row).get(0).getId();
        ImageView star = row.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ic_sc);
        star.performClick();
        // The first click stores the movie as the only favourite, shows the saved toast and sets
        // the star to aa_sy_ic5; the second click undoes all three, back to aa_sy_ic4.
        assertEquals(id, dao.querySelected().get(0).getId());
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.aa_sy_ic5, shadowOf(star.getDrawable()).getCreatedFromResId());
        star.performClick();
        assertTrue(dao.querySelected().isEmpty());
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.aa_sy_ic4, shadowOf(star.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void dailyPicksShowTheWeekAndFilterByGenre() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.tab_two).performClick();
        settle();
        RecyclerView days = activity.findViewById(R.id.calendar_recycler);
        // Measuring with unspecified specs and laying out at 1000x200 makes all seven day cells
        // children that can be read by index.
        days.measure(0, 0);
        days.layout(0, 0, 1000, 200);
        assertEquals(7, days.getAdapter().getItemCount());
        assertEquals("周一", ((TextView) days.getChildAt(0).findViewById(R.id.tv_week)).getText());
        // Maps Calendar's weekday, Sunday 1 to Saturday 7, to an index starting at Monday: Monday
        // 2 gives 0, Saturday 7 gives 5, Sunday 1 gives 6.
        int today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
        for (int i = 0; i < 7; i++) {
            View day = days.getChildAt(i).findViewById(R.id.container);
            assertEquals(i == today ? R.mipmap.bg_selected : R.mipmap.bg_normal, shadowOf(day.getBackground()).getCreatedFromResId());
        }
        RecyclerView grid = activity.findViewById(R.id.data_rec);
        // The first genre shows four movies, each of whose type contains that genre's text.
        assertEquals(4, shown(grid).size());
        shown(grid).forEach(m -> assertTrue(m.getType().contains("喜剧")));

        activity.findViewById(R.id.rb_two).performClick();
        settle();
        // The second genre button shows six distinct movies of its own genre.
        assertEquals(6, new HashSet<>(shown(grid)).size());
        shown(grid).forEach(m -> assertTrue(m.getType().contains("剧情")));

        Set<String> draws = new HashSet<>();
        for (int i = 0; i < 5; i++) {
            // i % 2 alternates between the day after today and the one after that, so each click
            // picks a different day from the last; at least two different grids in five clicks
            // show the picks are redrawn.
            days.getChildAt((today + 1 + i % 2) % 7).performClick();
            settle();
            Set<Integer> ids = new HashSet<>();
            shown(grid).forEach(m -> ids.add(m.getId()));
            draws.add(ids.toString());
        }
        assertTrue(draws.size() > 1);
        tapRow(grid, 0);
        started(activity, MovieShowActivity.class);
    }

    @Test
    public void detailsShowTheMovieAndBackCloses() {
        MoviesEntity movie = dao.queryAll().get(3);
        MovieShowActivity activity = TestUtil.start(MovieShowActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MovieShowActivity.class).putExtra("data", movie));
        for (String text : new String[]{movie.getTitle(), "评分：" + movie.getScore(), "类型：" + movie.getType(), "导演：" + movie.getDirector(),
                "主演：" + movie.getProtagonist(), movie.getSynopsis(), movie.getMovieAnalysis()}) {
            // Every field must appear with its label; passing text as the message names the
            // missing field on failure.
            assertTrue(text, TestUtil.shows(activity, text));
        }
        settle();
        ImageView cover = activity.findViewById(R.id.cover);
        // Once settled, the cover is sized exactly to its image's intrinsic width and height.
        assertEquals(cover.getWidth(), cover.getDrawable().getIntrinsicWidth());
        assertEquals(cover.getHeight(), cover.getDrawable().getIntrinsicHeight());
        activity.findViewById(R.id.iv_title_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void listShowsEveryMovieAndOpensDetails() {
        MoviesListActivity activity = Robolectric.setupActivity(MoviesListActivity.class);
        RecyclerView list = activity.findViewById(R.id.data_rec);
        // All twelve movies are listed in database order, which the tap on row five checks by
        // title.
        assertEquals(12, list.getAdapter().getItemCount());
        tapRow(list, 5);
        assertEquals(dao.queryAll().get(5).getTitle(),
                ((MoviesEntity) started(activity, MovieShowActivity.class).getSerializableExtra("data")).getTitle());
    }

    @Test
    public void favouritesShowEmptyViewAndClearAllAfterConfirm() {
        // A screen opened before any favourite exists shows the empty view.
        MoviesScActivity empty = Robolectric.setupActivity(MoviesScActivity.class);
        settle();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.zwtit).getVisibility());
        for (MoviesEntity movie : dao.queryAll().subList(0, 2)) {
            movie.setSelect(true);
            dao.update(movie);
        }
        // A second screen is opened so that the two new favourites are read when it is created.
        MoviesScActivity activity = Robolectric.setupActivity(MoviesScActivity.class);
        settle();
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.data_rec)).getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.zwtit).getVisibility());
        activity.findViewById(R.id.iv_title_right).performClick();
        TestUtil.confirmDialog();
        settle();
        // Clearing only unmarks favourites: none stay selected, all twelve movies remain, and the
        // empty view returns.
        assertTrue(dao.querySelected().isEmpty());
        assertEquals(12, dao.queryAll().size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.zwtit).getVisibility());
    }
}
