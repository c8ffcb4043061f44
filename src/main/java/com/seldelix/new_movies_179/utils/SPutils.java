/*
 * Reads and writes boolean preferences in the utility library's default SPUtils store; a missing
 * key yields defValue.
 */
package com.seldelix.new_movies_179.utils;

import com.blankj.utilcode.util.SPUtils;

/** The app's stored preferences. */
public class SPutils {

    public static boolean getBoolean(String key, boolean defValue) {
        return SPUtils.getInstance().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        SPUtils.getInstance().put(key, value);
    }
}
