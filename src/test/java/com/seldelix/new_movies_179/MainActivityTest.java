package com.seldelix.new_movies_179;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnHomeAndSwitchesTabs() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        TestUtil.settle();
        RecyclerView row1 = activity.findViewById(R.id.data_rec1);
        RecyclerView row2 = activity.findViewById(R.id.data_rec2);
        assertEquals(4, row1.getAdapter().getItemCount());
        assertEquals(4, row2.getAdapter().getItemCount());
        int[] tabs = {R.id.tab_two, R.id.tab_three, R.id.tab_four, R.id.tab_one};
        Class<?>[] shown = {TwoMainFragment.class, ThreeMainFragment.class, MyMainFragment.class, OneMainFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            TestUtil.settle();
            assertTrue(shown[i].isInstance(activity.getSupportFragmentManager().findFragmentById(R.id.fl_content)));
        }
    }
}
