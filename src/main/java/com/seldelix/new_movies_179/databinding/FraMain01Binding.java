/*
 * Holds the first tab page's views: two RecyclerViews, a frame container and two text views that
 * take clicks.
 */
package com.seldelix.new_movies_179.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.whyt.xfysbfq.R;

public class FraMain01Binding extends ViewDataBinding {
    public final RecyclerView dataRec1;
    public final RecyclerView dataRec2;
    public final FrameLayout container5;
    public final TextView icTj1;
    public final TextView icTj2;

    public FraMain01Binding(View root) {
        super(root);
        dataRec1 = root.findViewById(R.id.data_rec1);
        dataRec2 = root.findViewById(R.id.data_rec2);
        container5 = root.findViewById(R.id.container5);
        icTj1 = root.findViewById(R.id.ic_tj1);
        icTj2 = root.findViewById(R.id.ic_tj2);
    }

    /**
     * Only icTj1 and icTj2 take clicks; the lists and the container are left to the caller.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        icTj1.setOnClickListener(listener);
        icTj2.setOnClickListener(listener);
    }
}
