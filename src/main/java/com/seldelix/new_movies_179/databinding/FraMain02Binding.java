/*
 * Holds the second tab page's views: a RecyclerView named for a calendar, four radio buttons, a
 * second RecyclerView and a frame container.
 */
package com.seldelix.new_movies_179.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.whyt.xfysbfq.R;

public class FraMain02Binding extends ViewDataBinding {
    public final RecyclerView calendarRecycler;
    /**
     * setOnClickListener leaves these four buttons unwired, so whoever holds the binding must set
     * up any reaction to them.
     */
    public final RadioButton rbOne;
    public final RadioButton rbTwo;
    public final RadioButton rbThree;
    public final RadioButton rbFour;
    public final RecyclerView dataRec;
    public final FrameLayout container;

    public FraMain02Binding(View root) {
        super(root);
        calendarRecycler = root.findViewById(R.id.calendar_recycler);
        rbOne = root.findViewById(R.id.rb_one);
        rbTwo = root.findViewById(R.id.rb_two);
        rbThree = root.findViewById(R.id.rb_three);
        rbFour = root.findViewById(R.id.rb_four);
        dataRec = root.findViewById(R.id.data_rec);
        container = root.findViewById(R.id.container);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        // The layout binds no click on any view.
    }
}
