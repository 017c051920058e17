// Replacement for OkGo (not served): a form POST goes to OkHttp, the reply is
// converted through the callback, which is called back on the main thread.
package com.lzy.okgo;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.*;

/**
 * Posts the form through OkHttp, calling back on the main thread; every failure gives onError a
 * null body with no exception, unlike OkGo, whose Response carries the Throwable.
 */
public class OkGo {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public static class PostRequest<T> {

        private final String url;
        private final FormBody.Builder form = new FormBody.Builder();

        PostRequest(String url) {
            this.url = url;
        }

        public PostRequest<T> params(String key, String value) {
            if (value != null) {
                form.add(key, value);
            }
            return this;
        }

        public void execute(AbsCallback<T> callback) {
            Handler main = new Handler(Looper.getMainLooper());
            CLIENT.newCall(new Request.Builder().url(url).post(form.build()).build()).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, okhttp3.Response reply) {
                    try (reply) {
                        if (!reply.isSuccessful()) {
                            throw new IOException("HTTP " + reply.code());
                        }
                        T body = callback.convertResponse(reply);
                        main.post(() -> callback.onSuccess(new Response<>(body)));
                    } catch (Throwable e) {
                        onFailure(call, null);
                    }
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    main.post(() -> callback.onError(new Response<>(null)));
                }
            });
        }
    }
}
