/*
 * Starts the main screen under Robolectric with native graphics, checks that both home rows hold
 * four movies, then clicks through the tabs and confirms which fragment fills the content area
 * after each click. show records each tab it reaches by printing its visible texts and saving a
 * PNG of the whole window, with collectTexts walking the view tree for those texts. Home is saved
 * as tab 1 and the other tabs as 2 to 4.
 */
package com.seldelix.new_movies_179;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldelix.new_movies_179.ui.mime.main.MainActivity;
import com.seldelix.new_movies_179.ui.mime.main.fra.MyMainFragment;
import com.seldelix.new_movies_179.ui.mime.main.fra.OneMainFragment;
import com.seldelix.new_movies_179.ui.mime.main.fra.ThreeMainFragment;
import com.seldelix.new_movies_179.ui.mime.main.fra.TwoMainFragment;
import com.whyt.xfysbfq.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Starts the app as a user does, and also serves as its start command: prints each tab and draws it to target/tab-N.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    @Test
    public void startsOnHomeAndSwitchesTabs() throws Exception {
        // The database singleton is reset before the activity is made, so it opens this test's
        // application.
        TestUtil.freshApp();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The home rows are filled off the main thread; settle waits for them before the counts
        // are read.
        TestUtil.settle();
        RecyclerView row1 = activity.findViewById(R.id.data_rec1);
        RecyclerView row2 = activity.findViewById(R.id.data_rec2);
        assertEquals(4, row1.getAdapter().getItemCount());
        assertEquals(4, row2.getAdapter().getItemCount());
        show(activity, 1);
        // Paired by index with shown: clicking tabs[i] must leave a fragment of class shown[i] in
        // fl_content, and the last pair returns to home.
        int[] tabs = {R.id.tab_two, R.id.tab_three, R.id.tab_four, R.id.tab_one};
        Class<?>[] shown = {TwoMainFragment.class, ThreeMainFragment.class, MyMainFragment.class, OneMainFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            TestUtil.settle();
            assertTrue(shown[i].isInstance(activity.getSupportFragmentManager().findFragmentById(R.id.fl_content)));
            // Home was already saved as tab 1, so only the first three clicks are saved, as tabs 2
            // to 4.
            if (i < 3) {
                show(activity, i + 2);
            }
        }
    }

    private static void show(MainActivity activity, int tab) throws Exception {
        View screen = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(activity.findViewById(R.id.fl_content), texts);
        System.out.println("Tab " + tab + ": " + String.join(" | ", texts));
        // The bitmap takes the decor view's laid-out size; a zero width would make createBitmap
        // throw.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory, and target must already exist for the
        // stream to open.
        try (FileOutputStream out = new FileOutputStream("target/tab-" + tab + ".png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        // Only TextViews that are shown and non-empty count; any other ViewGroup is searched
        // depth-first in child order.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
