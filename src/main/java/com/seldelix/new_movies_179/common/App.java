/*
 * Application subclass that sets up a utility library and caches two resource strings in static
 * fields when the process starts, and lazily builds one shared video caching proxy.
 */
package com.seldelix.new_movies_179.common;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.danikula.videocache.HttpProxyCacheServer;
import com.whyt.xfysbfq.R;

public class App extends Application {
    /** The store the app is handed out through, shown on the privacy page. */
    public static String channelType = "official";
    public static String appPrivacy;
    public static String appTerms;
    private static HttpProxyCacheServer proxy;

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before any activity starts, so helpers such as ResourceUtils, which DatabaseManager
        // uses, already have the application.
        Utils.init(this);
        appPrivacy = getString(R.string.app_privacy);
        appTerms = getString(R.string.app_terms);
    }

    /** The one caching proxy that plays links. */
    public static synchronized HttpProxyCacheServer getProxy(Context context) {
        // Built from the application context so the proxy never holds on to the caller's activity.
        // The synchronized method keeps two threads from building two proxies.
        if (proxy == null) {
            proxy = new HttpProxyCacheServer(context.getApplicationContext());
        }
        return proxy;
    }
}
