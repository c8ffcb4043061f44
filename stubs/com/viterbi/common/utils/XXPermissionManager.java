/* Stand-in for the maker's utils (com.viterbi.common): asks for permissions after a confirm prompt. */
package com.viterbi.common.utils;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.viterbi.common.widget.dialog.DialogUtil;

public class XXPermissionManager {

    public static void requestPersmissionsOnConfirmPopupPrompt(Fragment fragment, boolean b1, boolean b2, String title,
            String message, boolean b3, String prompt, PermissionListener listener, String... permissions) {
        boolean granted = true;
        for (String p : permissions) {
            granted &= ContextCompat.checkSelfPermission(fragment.requireContext(), p) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            listener.requestResult(true);
            return;
        }
        String text = prompt == null || prompt.isEmpty() ? message : message + "\n" + prompt;
        DialogUtil.showConfirmRreceiptDialog(fragment.requireContext(), title, text, new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void confirm() {
                RequestFragment helper = new RequestFragment();
                helper.listener = listener;
                fragment.getChildFragmentManager().beginTransaction().add(helper, "permission_request").commitNow();
                helper.requestPermissions(permissions, 1);
            }

            @Override
            public void cancel() {
                listener.requestResult(false);
            }
        });
    }

    public static class RequestFragment extends Fragment {
        PermissionListener listener;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int r : grantResults) {
                granted &= r == PackageManager.PERMISSION_GRANTED;
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (listener != null) listener.requestResult(granted);
        }
    }

    public interface PermissionListener {
        void requestResult(boolean granted);
    }
}
