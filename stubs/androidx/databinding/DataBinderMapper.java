/*
 * Stand-in for androidx.databinding's DataBinderMapper: the app's generated-style mapper
 * (androidx.databinding.DataBinderMapperImpl, in the app's sources) implements it.
 */
package androidx.databinding;

import android.view.View;

/**
 * Unlike androidx, getDataBinder here takes no DataBindingComponent.
 */
public abstract class DataBinderMapper {
    /** The binding of the layout layoutId whose root is view, or null for a layout it doesn't know. */
    public abstract ViewDataBinding getDataBinder(View view, int layoutId);
}
