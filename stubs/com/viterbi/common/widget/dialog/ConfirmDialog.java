/* Stand-in for the maker's widgets (com.viterbi.common): confirm dialog callbacks. */
package com.viterbi.common.widget.dialog;

public class ConfirmDialog {
    public interface OnDialogClickListener {
        void confirm();
        void cancel();
    }
}
