/*
 * Covers the mine tab: the favourites count and its shortcut, the personalisation switch, and the
 * rows that open the privacy text, the terms, feedback, about and the app's system settings page.
 * setUp resets the shared database and opens a fresh main screen on the mine tab. Each test then
 * clicks views and checks the texts shown and the intents started.
 */
package com.seldelix.new_movies_179;

import static com.seldelix.new_movies_179.TestUtil.settle;
import static com.seldelix.new_movies_179.TestUtil.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.seldelix.new_movies_179.common.App;
import com.seldelix.new_movies_179.dao.DatabaseManager;
import com.seldelix.new_movies_179.dao.MoviesEntityDao;
import com.seldelix.new_movies_179.entitys.MoviesEntity;
import com.seldelix.new_movies_179.ui.mime.main.MainActivity;
import com.seldelix.new_movies_179.ui.mime.main.my.MoviesScActivity;
import com.viterbi.common.baseUi.AboutActivity;
import com.viterbi.common.baseUi.FeedbackActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.whyt.xfysbfq.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestUtil.freshApp();
        activity = mineTab();
    }

    /**
     * A new activity on each call lets a test check what a fresh start of the screen reads back.
     */
    private static MainActivity mineTab() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.tab_four).performClick();
        settle();
        return main;
    }

    @Test
    public void countsFavouritesAndOpensThem() {
        assertEquals("0", ((TextView) activity.findViewById(R.id.num)).getText().toString());
        MoviesEntityDao dao = DatabaseManager.getInstance(activity).getMoviesEntityDao();
        // The third seeded movie is marked a favourite straight in the database, without the UI.
        MoviesEntity movie = dao.queryAll().get(2);
        movie.setSelect(true);
        dao.update(movie);
        // Leaving the tab and returning is what makes the mine screen show the new count.
        activity.findViewById(R.id.tab_one).performClick();
        activity.findViewById(R.id.tab_four).performClick();
        assertEquals("1", ((TextView) activity.findViewById(R.id.num)).getText().toString());
        activity.findViewById(R.id.ic_sc).performClick();
        started(activity, MoviesScActivity.class);
    }

    @Test
    public void personalisationSwitchIsKeptAcrossStarts() {
        CompoundButton personalised = activity.findViewById(R.id.st_gxh);
        assertTrue(personalised.isChecked());
        // The click turns the switch off; the second main screen must read back the stored off
        // state, not the default on.
        personalised.performClick();
        assertFalse(((CompoundButton) mineTab().findViewById(R.id.st_gxh)).isChecked());
    }

    @Test
    public void rowsOpenTheirPagesAndSettingsRowIsHidden() {
        activity.findViewById(R.id.ll_mine_yinsi).performClick();
        Intent privacy = started(activity, UserPrivacyOrAgreementActivity.class);
        assertEquals(UserPrivacyOrAgreementActivity.PRIVACY.privacy.name(), privacy.getStringExtra("type"));
        assertEquals("下饭影视", privacy.getStringExtra("replayAppName"));
        assertEquals(App.appPrivacy, privacy.getStringExtra("app_privacy"));
        // Each agreement screen gets only its own text: the privacy intent has app_privacy but no
        // app_terms, and the terms intent the reverse.
        assertFalse(privacy.hasExtra("app_terms"));
        activity.findViewById(R.id.ll_mine_tiaokuan).performClick();
        Intent terms = started(activity, UserPrivacyOrAgreementActivity.class);
        assertEquals(UserPrivacyOrAgreementActivity.PRIVACY.agreement.name(), terms.getStringExtra("type"));
        assertEquals(App.appTerms, terms.getStringExtra("app_terms"));
        assertFalse(terms.hasExtra("app_privacy"));
        activity.findViewById(R.id.ll_mine_message).performClick();
        started(activity, FeedbackActivity.class);
        activity.findViewById(R.id.ll_mine_about_us).performClick();
        started(activity, AboutActivity.class);
        View settingsRow = activity.findViewById(R.id.ll_yinsi_setting);
        // The row is gone from view, yet performClick still runs its listener, which opens the
        // system details page for the app's package.
        assertEquals(View.GONE, settingsRow.getVisibility());
        settingsRow.performClick();
        // This intent targets system settings rather than an app class, so its action and data are
        // checked instead of the component.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.whyt.xfysbfq", settings.getDataString());
    }
}
