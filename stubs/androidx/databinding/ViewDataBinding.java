/*
 * Stand-in for androidx.databinding's ViewDataBinding (data binding's runtime is not served).
 * A binding holds its layout's root view; the app's binding classes hold the views of the layout.
 */
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {
    private final View mRoot;

    /**
     * androidx's constructor also takes component, field count.
     */
    protected ViewDataBinding(View root) {
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }
}
