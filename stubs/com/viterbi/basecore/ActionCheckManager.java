/* Stand-in for the maker's ad service (com.viterbi.basecore): shows no ad, always lets actions through. */
package com.viterbi.basecore;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

public class ActionCheckManager {
    private static final ActionCheckManager INSTANCE = new ActionCheckManager();

    public static ActionCheckManager getInstance() {
        return INSTANCE;
    }

    public void attachToContainer(Activity activity, ViewGroup container) {
    }

    public void showInContainer(Activity activity, ViewGroup container) {
    }

    public void showBanner(Activity activity, ViewGroup container) {
    }

    public void onActivityShown(Activity activity) {
    }

    public void checkAction(Activity activity, String key) {
    }

    public void checkAction(Activity activity, ActionCheckCallback callback) {
        callback.onActionAllowed();
    }

    public boolean isPersonalized(Context context) {
        return context.getSharedPreferences("action_check", Context.MODE_PRIVATE).getBoolean("personalized", true);
    }

    public void setPersonalized(Context context, boolean personalized) {
        context.getSharedPreferences("action_check", Context.MODE_PRIVATE).edit().putBoolean("personalized", personalized).apply();
    }

    public interface ActionCheckCallback {
        void onActionAllowed();
    }
}
