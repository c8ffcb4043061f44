/*
 * Holds the link screen's views: a text field, a go button, a container frame and the title bar
 * under the id include6.
 */
package com.seldelix.new_movies_179.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.whyt.xfysbfq.R;

public class ActivityLinkBinding extends ViewDataBinding {
    public final IncludeTitleBarBinding include6;
    public final FrameLayout container;
    public final EditText linkEdit;
    public final Button goLink;

    public ActivityLinkBinding(View root) {
        super(root);
        include6 = new IncludeTitleBarBinding(root.findViewById(R.id.include6));
        container = root.findViewById(R.id.container);
        linkEdit = root.findViewById(R.id.link_edit);
        goLink = root.findViewById(R.id.goLink);
    }

    /**
     * Only the back arrow and the go button are wired; the title bar's right-hand controls get no
     * listener here.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        include6.ivTitleBack.setOnClickListener(listener);
        goLink.setOnClickListener(listener);
    }
}
