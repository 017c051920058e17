// Stand-in for JVerification's pre-login listener (not served).
package cn.jiguang.verifysdk.api;

import org.json.JSONObject;

public interface PreLoginListener {
    void onResult(int code, String content, JSONObject jsonObject);
}
