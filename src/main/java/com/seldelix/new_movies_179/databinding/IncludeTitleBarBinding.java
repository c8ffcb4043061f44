/*
 * Wraps the shared title bar: a back arrow, a title, and a right-hand image and text, found by id
 * under the view the parent binding passes in.
 */
package com.seldelix.new_movies_179.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.whyt.xfysbfq.R;

public class IncludeTitleBarBinding extends ViewDataBinding {
    public final ImageView ivTitleBack;
    public final TextView tvTitle;
    public final ImageView ivTitleRight;
    public final TextView tvTitleRight;

    public IncludeTitleBarBinding(View root) {
        super(root);
        ivTitleBack = root.findViewById(R.id.iv_title_back);
        tvTitle = root.findViewById(R.id.tv_title);
        ivTitleRight = root.findViewById(R.id.iv_title_right);
        tvTitleRight = root.findViewById(R.id.tv_title_right);
    }

    /**
     * Only the text changes; each screen sets the bar's visibility and background itself.
     */
    public void setTitleStr(String title) {
        tvTitle.setText(title);
    }
}
