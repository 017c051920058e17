// Stand-in for JCollectionAuth (not served): logs what it is asked.
package cn.jiguang.api.utils;

import android.content.Context;
import android.util.Log;

public class JCollectionAuth {

    public static void setAuth(Context context, boolean auth) {
        Log.i("JCollectionAuth", "setAuth " + auth);
    }
}
