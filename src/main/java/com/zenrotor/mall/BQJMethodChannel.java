/*
 * Holds one process-wide MethodChannel named com.zenrotor.mall/native and uses it to tell the
 * Flutter side that the token is invalid, with no arguments.
 */
package com.zenrotor.mall;

import io.flutter.plugin.common.MethodChannel;

public class BQJMethodChannel {

    private static final BQJMethodChannel INSTANCE = new BQJMethodChannel();

    private final MethodChannel channel = new MethodChannel("com.zenrotor.mall/native");

    public static BQJMethodChannel getInstance() {
        return INSTANCE;
    }

    public void nativeInvokeFlutterInvalidToken() {
        channel.invokeMethod("invalidToken", null);
    }
}
