package com.seldelix.new_movies_179;

import org.robolectric.shadows.ShadowLooper;

/** Helpers the app's tests share. */
public class TestUtil {

    /** Lets the work that the screens hand to Rx's io thread come back to the main thread. */
    public static void settle() {
        for (int i = 0; i < 20; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper();
        }
    }
}
