/*
 * Turns an inflated layout's resource id into the binding object for that layout. It passes the
 * root view to the matching binding constructor, which then looks up its own child views by id.
 * The mapper keeps no state, so every call builds a fresh binding, and two calls for one view give
 * two distinct objects.
 */
package androidx.databinding;

import android.view.View;

import com.seldelix.new_movies_179.databinding.*;
import com.whyt.xfysbfq.R;

/** Maps each layout to its binding class, as data binding's generated mapper would. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(View view, int layoutId) {
        // Case labels must be constant expressions, so this switch compiles only while the
        // R.layout fields are final constants.
        switch (layoutId) {
            case R.layout.include_title_bar:
                return new IncludeTitleBarBinding(view);
            case R.layout.fra_main_01:
                return new FraMain01Binding(view);
            case R.layout.fra_main_02:
                return new FraMain02Binding(view);
            case R.layout.fra_main_03:
                return new FraMain03Binding(view);
            case R.layout.fra_main_my:
                return new FraMainMyBinding(view);
            case R.layout.activity_movies_sc:
                return new ActivityMoviesScBinding(view);
            case R.layout.activity_video_show:
                return new ActivityVideoShowBinding(view);
            case R.layout.activity_link:
                return new ActivityLinkBinding(view);
            case R.layout.activity_emoji:
                return new ActivityEmojiBinding(view);
            case R.layout.video_progress:
                return new VideoProgressBinding(view);
            case R.layout.activity_main:
                return new ActivityMainBinding(view);
            case R.layout.activity_movie_show:
                return new ActivityMovieShowBinding(view);
            case R.layout.activity_movies_list:
                return new ActivityMoviesListBinding(view);
            case R.layout.activity_crop_duration:
                return new ActivityCropDurationBinding(view);
            // An id not listed here yields null, so every caller must handle a layout that has no
            // binding.
            default:
                return null;
        }
    }
}
