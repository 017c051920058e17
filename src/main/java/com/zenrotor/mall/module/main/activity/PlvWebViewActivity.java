/*
 * Hosts a live-room web page inside the PLV single web view activity and lays a bar with close and
 * share buttons over it. startPlvWebActivity puts the web view config and the room id into the
 * intent. onCreate inflates the bar, places it below the status bar and attaches it beside the
 * parent layout. The share button is shown only to logged-in members; tapping it fetches share
 * data for the member and room, then shares a mini-program page to WeChat.
 */
package com.zenrotor.mall.module.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenrotor.mall.R;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.main.api.ModuleMainApiManager;
import com.zenrotor.mall.module.main.entity.LiveShareInfoBean;
import com.zenrotor.mall.net.JsonCallback;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.EmptyUtils;
import com.zenrotor.mall.utils.ScreenUtils;
import com.zenrotor.mall.utils.ShareUtils;
import com.lzy.okgo.model.Response;

import net.plv.android.webview.PLVWebViewSingleActivity;
import net.plv.android.webview.modules.floatablewebview.web.webviewconfig.config.PLVWebViewConfig;

public class PlvWebViewActivity extends PLVWebViewSingleActivity {

    private ImageView imgClose;
    private ImageView imgShare;

    /**
     * The room id put here is read back by getRoomId for both the share request and the share
     * link.
     */
    public static void startPlvWebActivity(Activity context, PLVWebViewConfig plvWebViewConfig, String roomId) {
        Intent intent = new Intent(context, PlvWebViewActivity.class);
        intent.putExtra("plvWebViewStatusConfig", plvWebViewConfig);
        intent.putExtra("roomId",roomId);
        context.startActivity(intent);
    }

    /**
     * Returns null when the activity was started without the "roomId" extra.
     */
    private String getRoomId() {
        return getIntent().getStringExtra("roomId");
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showNavigationBar();
        View view = LayoutInflater.from(this).inflate(R.layout.view_plvlive_button, null);
        imgClose = view.findViewById(R.id.img_close);
        imgShare = view.findViewById(R.id.img_share);
        // Visibility is decided once here, so logging in while the page is open does not reveal
        // the button.
        imgShare.setVisibility(BQJSPUtils.isLogin(this)?View.VISIBLE:View.GONE);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Adding the status bar height keeps the bar clear of the status bar; the extra 50 is in
        // pixels, since topMargin takes pixels.
        layoutParams.topMargin = ScreenUtils.getStatusHeight(this)+50;
        layoutParams.gravity = Gravity.TOP;
        view.setLayoutParams(layoutParams);
        ((ViewGroup) parentLayout.getParent()).addView(view);
        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getShareInfo();
            }
        });
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeWindow();
                closeNewPage();
                finish();
            }
        });

    }


    /**
     * Nothing is shared unless the response code is 0 and the data is non-empty; a failed request
     * gets no handling here.
     */
    private void getShareInfo(){
        ModuleMainApiManager.ploveShareInfo(BQJSPUtils.getMemberId(this),  getRoomId(),new JsonCallback<BQJResponse<LiveShareInfoBean>>(){
            @Override
            public void onSuccess(Response<BQJResponse<LiveShareInfoBean>> response) {
                if (response.body().getCode() == 0) {
                    if(!EmptyUtils.isEmpty(response.body().getData())){
                        // The path carries the inviter member id, the invite code from the
                        // response as cd, a fixed cn tag and the room id, e.g. member 12, code AB
                        // and room 7 give ?inviter=12&cd=AB&cn=prolive_share&roomId=7. The share
                        // string serves as both title and description.
                        String shareUrl = "/packageC/pages/wishList/prolve/demo"+"?inviter="+BQJSPUtils.getMemberId(PlvWebViewActivity.this)+"&cd="+response.body().getData().getShareInviteCode()+"&cn="+"prolive_share&roomId="+ getRoomId();
                        ShareUtils.shareWechatForApplet(PlvWebViewActivity.this, response.body().getData().getShareStr(), response.body().getData().getShareStr(),
                                response.body().getData().getShareImageUrl(), "http://mall.example/", shareUrl, null);
                    }

                }
            }
        });

    }

    /**
     * 为状态栏设置透明效果
     */
    private void setTransparentStatusBar() {
        // On Lollipop and up, content is laid out under a transparent status bar; KitKat can only
        // use the translucent status flag, and older versions are left as they are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 4.4
            Window window = getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(layoutParams);
        }
    }

}
