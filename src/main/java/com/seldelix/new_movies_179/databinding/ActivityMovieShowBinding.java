/*
 * Holds the movie-detail screen's views: a scroll view, the cover image, one text view per detail,
 * and the title bar wrapped as include6.
 */
package com.seldelix.new_movies_179.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.seldelix.new_movies_179.widget.view.ChangeColorScrollview;
import com.seldelix.new_movies_179.widget.view.FullScreenImageView;
import com.whyt.xfysbfq.R;

public class ActivityMovieShowBinding extends ViewDataBinding {
    /**
     * MovieShowActivity listens to this view's scrolling to fade in the title bar's background.
     */
    public final ChangeColorScrollview scroll;
    /**
     * Its height is the scroll distance over which the title bar becomes fully opaque.
     */
    public final FullScreenImageView cover;
    public final TextView title;
    public final TextView score;
    public final TextView type;
    public final TextView director;
    public final TextView protagonist;
    public final TextView synopsis;
    public final TextView movieAnalysis;
    public final IncludeTitleBarBinding include6;

    public ActivityMovieShowBinding(View root) {
        super(root);
        scroll = root.findViewById(R.id.scroll);
        cover = root.findViewById(R.id.cover);
        title = root.findViewById(R.id.title);
        score = root.findViewById(R.id.score);
        type = root.findViewById(R.id.type);
        director = root.findViewById(R.id.director);
        protagonist = root.findViewById(R.id.protagonist);
        synopsis = root.findViewById(R.id.synopsis);
        movieAnalysis = root.findViewById(R.id.movie_analysis);
        include6 = new IncludeTitleBarBinding(root.findViewById(R.id.include6));
    }

    /**
     * Only the back arrow is wired; the other title controls get no listener.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        include6.ivTitleBack.setOnClickListener(listener);
    }
}
