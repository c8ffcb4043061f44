/*
 * Holds a list screen's views: a RecyclerView, a text view zwtit and the title bar under include6.
 */
package com.seldelix.new_movies_179.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.whyt.xfysbfq.R;

public class ActivityMoviesScBinding extends ViewDataBinding {
    public final IncludeTitleBarBinding include6;
    public final RecyclerView dataRec;
    public final TextView zwtit;

    public ActivityMoviesScBinding(View root) {
        super(root);
        include6 = new IncludeTitleBarBinding(root.findViewById(R.id.include6));
        dataRec = root.findViewById(R.id.data_rec);
        zwtit = root.findViewById(R.id.zwtit);
    }

    /**
     * The back arrow and the right-hand image share the listener; the right-hand text is not
     * wired.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        include6.ivTitleBack.setOnClickListener(listener);
        include6.ivTitleRight.setOnClickListener(listener);
    }
}
