/*
 * Lazily builds one HttpProxyCacheServer on the first getProxy call and reuses it after that; any
 * Context works because the lookup goes through its application context, cast to MyApplication.
 */
package com.zenrotor.mall;

import android.app.Application;
import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

public class MyApplication extends Application {

    public static boolean showPresaleDialog;

    private HttpProxyCacheServer proxy;

    public static HttpProxyCacheServer getProxy(Context context) {
        MyApplication app = (MyApplication) context.getApplicationContext();
        if (app.proxy == null) {
            app.proxy = new HttpProxyCacheServer(app);
        }
        return app.proxy;
    }
}
