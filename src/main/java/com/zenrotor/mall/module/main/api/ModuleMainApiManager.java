/*
 * Posts form requests to the mall server with OkGo and hands the parsed replies to a JsonCallback.
 * Each URL is built from the mutable baseUrl at call time, so changing baseUrl affects every later
 * request.
 */
package com.zenrotor.mall.module.main.api;

import com.lzy.okgo.OkGo;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.main.entity.AdvInfoBean;
import com.zenrotor.mall.module.main.entity.LiveShareInfoBean;
import com.zenrotor.mall.net.JsonCallback;

public class ModuleMainApiManager {

    // The mall server; by default the one on this machine.
    public static String baseUrl = "http://localhost:8080/";

    /**
     * firstEnter is sent as its decimal string, so 0 becomes the form body firstEnter=0.
     */
    public static void getAdvInfo(int firstEnter, JsonCallback<BQJResponse<AdvInfoBean>> callback) {
        OkGo.<BQJResponse<AdvInfoBean>>post(baseUrl + "api/advert/splash")
                .params("firstEnter", String.valueOf(firstEnter))
                .execute(callback);
    }

    public static void ploveShareInfo(String memberId, String roomId, JsonCallback<BQJResponse<LiveShareInfoBean>> callback) {
        OkGo.<BQJResponse<LiveShareInfoBean>>post(baseUrl + "api/live/shareInfo")
                .params("memberId", memberId)
                .params("roomId", roomId)
                .execute(callback);
    }
}
