/*
 * Shares a WeChat mini program card to a chat. Without a thumbnail, it first loads imageUrl with
 * Glide at 200×160 and then calls itself again with the bitmap, so the send happens on that second
 * pass. The result of the send is logged under the ShareUtils tag.
 */
package com.zenrotor.mall.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class ShareUtils {

    public static void shareWechatForApplet(Activity activity, String title, String description, String imageUrl,
                                            String webpageUrl, String path, Bitmap thumb) {
        if (thumb == null) {
            // If the image never loads, onResourceReady is not called and nothing is sent.
            Glide.with(activity).asBitmap().load(imageUrl).override(200, 160).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    shareWechatForApplet(activity, title, description, imageUrl, webpageUrl, path, resource);
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }
            });
            return;
        }
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = webpageUrl;
        miniProgram.userName = "YOUR_MINI_PROGRAM_ID";
        miniProgram.path = path;
        WXMediaMessage message = new WXMediaMessage(miniProgram);
        message.title = title;
        message.description = description;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The thumbnail is sent as JPEG bytes at quality 80.
        thumb.compress(Bitmap.CompressFormat.JPEG, 80, out);
        message.thumbData = out.toByteArray();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = message;
        // WXSceneSession sends the card to a chat conversation.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        // sendReq only reports whether the request was handed to WeChat, not whether the user
        // finished sharing.
        boolean sent = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID").sendReq(req);
        Log.i("ShareUtils", "mini program " + path + " sent: " + sent);
    }
}
