/*
 * Converts dp to whole pixels by the screen density, rounding to nearest: 3 dp at density 1.5
 * gives 4.5 + 0.5, cast to 5.
 */
package com.seldelix.new_movies_179.utils;

import android.content.Context;

public class DimenUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
