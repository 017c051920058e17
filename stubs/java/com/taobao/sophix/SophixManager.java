// Stand-in for Sophix (not served): logs what it is asked.
package com.taobao.sophix;

import android.util.Log;

public class SophixManager {

    private static final SophixManager INSTANCE = new SophixManager();

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public void queryAndLoadNewPatch() {
        Log.i("Sophix", "queryAndLoadNewPatch");
    }
}
