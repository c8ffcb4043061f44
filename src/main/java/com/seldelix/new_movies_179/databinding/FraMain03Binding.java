/*
 * Holds the third tab page's views: a RecyclerView, a frame container, a text view zwtit and four
 * text views that take clicks.
 */
package com.seldelix.new_movies_179.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.whyt.xfysbfq.R;

public class FraMain03Binding extends ViewDataBinding {
    public final RecyclerView dataRec;
    public final FrameLayout container;
    public final TextView zwtit;
    public final TextView icBdbf;
    public final TextView icSpbj;
    public final TextView icSpcj;
    public final TextView icLjbf;

    public FraMain03Binding(View root) {
        super(root);
        dataRec = root.findViewById(R.id.data_rec);
        container = root.findViewById(R.id.container);
        zwtit = root.findViewById(R.id.zwtit);
        icBdbf = root.findViewById(R.id.ic_bdbf);
        icSpbj = root.findViewById(R.id.ic_spbj);
        icSpcj = root.findViewById(R.id.ic_spcj);
        icLjbf = root.findViewById(R.id.ic_ljbf);
    }

    /**
     * The four views share one listener, which must tell them apart by view id; dataRec, container
     * and zwtit are not wired.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        icBdbf.setOnClickListener(listener);
        icSpbj.setOnClickListener(listener);
        icSpcj.setOnClickListener(listener);
        icLjbf.setOnClickListener(listener);
    }
}
