// Stand-in for JVerification sign-in (not served): logs what it is asked.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.util.Log;

public class JVerificationInterface {

    public static void setDebugMode(boolean debug) {
        Log.i("JVerification", "setDebugMode " + debug);
    }

    public static void init(Context context) {
        Log.i("JVerification", "init");
    }

    public static boolean checkVerifyEnable(Context context) {
        return true;
    }

    /**
     * Never calls the listener; JVerification itself reports results through onResult.
     */
    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        Log.i("JVerification", "preLogin " + timeout);
    }
}
