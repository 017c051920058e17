/*
 * Runs the launch screen: it closes duplicate launch instances, shows a privacy dialog until the
 * user agrees, initialises third-party SDKs only after consent, and asks the presenter for an
 * advert. The advert arrives through the SplashView methods showAdvPicture or showAdvVideo, and
 * each of them starts a countdown. When the countdown ends, or the user taps skip,
 * jumpToMainActivityPage opens the Flutter home page and finishes this activity. The
 * countdownTimer, player and mute fields are shared by these callbacks, the click handler and
 * onDestroy, which releases the player and cancels the timer.
 */
package com.zenrotor.mall.module.main.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jpush.android.api.JPushInterface;

import com.zenrotor.mall.BQJMethodChannel;
import com.zenrotor.mall.MyApplication;
import com.zenrotor.mall.R;
import com.zenrotor.mall.base.KBaseActivity;
import com.zenrotor.mall.module.main.contact.SplashView;
import com.zenrotor.mall.module.main.presenter.SplashPresenter;
import com.zenrotor.mall.utils.BQJSPUtils;
import com.zenrotor.mall.utils.ShapeUtils;
import com.zenrotor.mall.view.popupwindow.PrivacyPopupWindow;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.lxj.xpopup.XPopup;
import com.mob.MobSDK;
import com.taobao.sophix.SophixManager;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class SplashActivity extends KBaseActivity<SplashPresenter> implements SplashView {

    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    @BindView(R.id.img_adv)
    ImageView imgAdv;
    @BindView(R.id.jz_video_adv)
    SurfaceView svVideoAdv;
    @BindView(R.id.tv_jump_now)
    TextView tvJumpNow;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.ll_mute)
    LinearLayout llMute;
    @BindView(R.id.img_mute)
    ImageView imgMute;
    /**
     * A new player is created each time the video surface is created, and it is released and
     * nulled when the surface or the activity is destroyed.
     */
    private MediaPlayer player;

    @Override
    protected void initView() {
    }
    /**
     * Shared by the picture and video paths; the video path cancels any running timer before
     * starting its own.
     */
    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //被重新带到前台或非任务栈根部的启动入口时，关闭重复的启动页
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // super.onCreate must still run even though the activity is finishing, because Android
            // throws when onCreate skips it; returning right after also skips the login check.
            finish();
            super.onCreate(savedInstanceState);
            return;
        }

        // When the app already has a task, a launcher start creates a second, non-root instance,
        // which is closed here. Unlike the branch above, this one does not return, so
        // super.onCreate and the login check still run.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                finish();
            }
        }
        super.onCreate(savedInstanceState);
        // A logged-out user triggers the Flutter invalid-token call on every launch.
        if(!BQJSPUtils.isLogin(this)){
            BQJMethodChannel.getInstance().nativeInvokeFlutterInvalidToken();
        }
    }

    /**
     * Looks for a running process whose pid is this one and whose name equals the package name,
     * which is the default name of an app's main process; returns false when no entry matches.
     */
    public boolean isMainProcess() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfo = am.getRunningAppProcesses();
        String mainProcessName = getApplicationContext().getPackageName();
        int myPid = android.os.Process.myPid();
        boolean isMainProcess = false;
        for (ActivityManager.RunningAppProcessInfo info : processInfo) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                isMainProcess = true;
            }
        }
        return isMainProcess;
    }

    /**
     * 初始化SDK
     */
    private void initThirdSdk() {
        //初始化bugly
        // 参数1 pContext，参数2 appId，参数3 是否启用调试模式
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        //初始化极光推送
        //关闭debug模式
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);

        JVerificationInterface.setDebugMode(false);
        JVerificationInterface.init(this);
        MobSDK.init(this);
        MobSDK.submitPolicyGrantResult(true);
        //开启极光采集授权
        JCollectionAuth.setAuth(this, true);

        // The patch query runs only in the main process, so the app's other processes do not
        // repeat it.
        if (isMainProcess()){
            //主进程中查询并加载补丁
            SophixManager.getInstance().queryAndLoadNewPatch();
        }


    }

    /**
     *  一键登录预登陆
     */
    private void oneKeyPreLogin(){
        // Pre-login runs only for logged-out users on devices where one-key verification is
        // available; it uses a 5000 ms timeout and ignores the result.
        if ( !BQJSPUtils.isLogin(this)){
            if (JVerificationInterface.checkVerifyEnable(this)){
                JVerificationInterface.preLogin(this, 5000, new PreLoginListener() {
                    @Override
                    public void onResult(final int code, final String content, JSONObject jsonObject) {

                    }
                });
            }
        }

    }


    @Override
    protected void initData() {
        // Set on every launch, before the privacy check.
        MyApplication.showPresaleDialog = true;
        // Outside touches and back cannot dismiss the dialog, so the user must choose; either
        // choice still loads the advert.
        if (BQJSPUtils.getShowPrivacyDialog(getContext())) {
            new XPopup.Builder(this)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asCustom(new PrivacyPopupWindow(this, new PrivacyPopupWindow.onConfirmResultListenner() {
                        @Override
                        public void onCancel() {
                            // Declining revokes the collection and policy consent and leaves the
                            // SDKs uninitialised; the dialog flag stays set, so the dialog shows
                            // again on the next launch.
                            JCollectionAuth.setAuth(SplashActivity.this, false);
                            MobSDK.submitPolicyGrantResult(false);
                            presenter.getAdvInfo( BQJSPUtils.getFirstEnter(SplashActivity.this));
                        }

                        @Override
                        public void onAgree() {
                            presenter.getAdvInfo( BQJSPUtils.getFirstEnter(SplashActivity.this));
                            // Clearing the flag sends later launches to the else branch, which
                            // initialises the SDKs without asking.
                            BQJSPUtils.setShowPrivacyDialog(getContext(), false);
                            initThirdSdk();
                            oneKeyPreLogin();
                        }
                    })).show();

        } else {
            presenter.getAdvInfo(BQJSPUtils.getFirstEnter(this));
            initThirdSdk();
            oneKeyPreLogin();
        }
    }

    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void showAdvPicture(String resourceUrl) {
        //预加载 glide
        Glide.with(this).load(resourceUrl)
                .apply(new RequestOptions().skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)).preload();
        // Preloading first lets the load 300 ms later come from the Glide cache; the container
        // then fades in over 500 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ShapeUtils.shapeFillet(tvJumpNow, 15f, R.color.colorblack40);
                rlContainer.setVisibility(View.VISIBLE);
                imgAdv.setVisibility(View.VISIBLE);
                //渐变展示启动屏
                AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
                alphaAnimation.setDuration(500);
                rlContainer.startAnimation(alphaAnimation);
                Glide.with(SplashActivity.this).load(resourceUrl)
                        .apply(new RequestOptions().skipMemoryCache(false)
                               .diskCacheStrategy(DiskCacheStrategy.ALL)).into(imgAdv);
            }
        }, 300);


        // Counts five seconds in one-second ticks and starts at once, regardless of the 300 ms
        // delay before the image appears. Integer division truncates, so a tick at 4999 ms reads
        // "4s".
        countDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvJumpNow.setText(millisUntilFinished / 1000 + "s " + "立即跳过");
            }

            @Override
            public void onFinish() {
                // The first-enter flag goes from 0 to 1 only; any other value is left as it is.
                if ( BQJSPUtils.getFirstEnter(SplashActivity.this) == 0) {
                    BQJSPUtils.setFirstEnter(SplashActivity.this, 1);

                }
                jumpToMainActivityPage();

            }
        }.start();

    }

    @Override
    public void showAdvVideo(String resourceUrl, final int duration) {
        ShapeUtils.shapeFillet(tvJumpNow, 15f, R.color.colorblack40);
        rlContainer.setVisibility(View.VISIBLE);
        rlVideo.setVisibility(View.VISIBLE);
        llMute.setVisibility(View.VISIBLE);
        //渐变展示启动屏
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setDuration(500);
        rlContainer.startAnimation(alphaAnimation);

        // Keeps the screen on while the video surface is shown.
        svVideoAdv.getHolder().setKeepScreenOn(true);
        svVideoAdv.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                // The player reads the advert through the application's proxy URL for it, not the
                // raw resource URL.
                String proxyUrl = MyApplication.getProxy(SplashActivity.this).getProxyUrl(resourceUrl);

                player = new MediaPlayer();
                player.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                    @Override
                    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
                        //获取视频原始的宽度
                        int videoWidth = mediaPlayer.getVideoWidth();
                        //获取视频原始的高度
                        int videoHeight = mediaPlayer.getVideoHeight();
                        //获取视图的宽度
                        int view_width = svVideoAdv.getWidth();
                        //获取视图的高度
                        int view_height = svVideoAdv.getHeight();

                        //求出宽高需要伸缩比例
                        float max = Math.max((float) videoWidth / view_width, (float) videoHeight / view_height);
                        //求出压缩后的宽高
                        videoWidth = (int) Math.ceil(videoWidth / max);
                        // Dividing by the larger ratio fits the video inside the view and keeps
                        // its aspect ratio, e.g. a 1920x1080 video in a 1080x1920 view gives
                        // ratios 1.78 and 0.56, so it scales by 1.78 to 1080x608.
                        videoHeight = (int) Math.ceil(videoHeight / max);
                        //设置视频图像的显示大小
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(videoWidth, videoHeight);
                        //addRule(RelativeLayout.CENTER_VERTICAL)：表示该控件对齐方式为垂直居中
                        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, rlVideo.getId());
                        // Centred vertically in rlVideo, so a video wider than the view leaves
                        // space above and below.
                        svVideoAdv.setLayoutParams(layoutParams);

                    }
                });
                try {
                    player.setDataSource(proxyUrl);
                    player.setDisplay(surfaceHolder);
                    player.prepareAsync();
                    player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mediaPlayer) {
                            // The video countdown starts only once playback begins, so loading
                            // time does not shorten the advert.
                            player.start();
                            // The volume follows the mute flag, so a recreated surface keeps it.
                            player.setVolume(mute?0:0.5f,mute?0:0.5f);
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                            // duration is in seconds, e.g. 8 gives 8000 ms; a value of 0 or less
                            // falls back to 5000 ms.
                            countDownTimer = new CountDownTimer(duration > 0 ? duration * 1000 : 5000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    tvJumpNow.setText(millisUntilFinished / 1000 + "s " + "立即跳过");
                                }

                                @Override
                                public void onFinish() {
                                    if ( BQJSPUtils.getFirstEnter(SplashActivity.this) == 0) {
                                        BQJSPUtils.setFirstEnter(SplashActivity.this, 1);

                                    }
                                    jumpToMainActivityPage();
                                }
                            }.start();
                        }
                    });
                } catch (IOException e) {
                    // If setting the data source fails, the stack trace is printed and this path
                    // starts no countdown.
                    e.printStackTrace();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                // Nulling the field after release lets onDestroy skip a second release.
                if (player != null) {
                    player.release();
                    player = null;
                }
            }
        });

    }

    @Override
    public SplashPresenter initPresenter() {
        return new SplashPresenter(this);
    }

    @Override
    public void jumpToMainActivityPage() {

        // The home route always gets tabPos 0; jumpType and aId from the launching intent are
        // forwarded only when they are non-empty.
        HashMap<String, Object> mDataMap = new HashMap<>();
        mDataMap.put("tabPos", 0);
        if (!TextUtils.isEmpty(getIntent().getStringExtra("jumpType"))) {
            mDataMap.put("jumpType", getIntent().getStringExtra("jumpType"));
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("aId"))) {
            mDataMap.put("aId", getIntent().getStringExtra("aId"));
        }
        FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                .arguments(mDataMap)
                .pageName("flutterroute://mall/index/home_page")
                .build();
        FlutterBoost.instance().open(options);
        // Finishing removes the splash from the back stack once the home page is opened.
        finish();
    }

    @OnClick({R.id.img_adv, R.id.rl_video, R.id.ll_mute, R.id.tv_jump_now})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_adv:
            case R.id.rl_video:
                // Tapping the advert also counts as the first entry.
                if ( BQJSPUtils.getFirstEnter(this) == 0) {
                    BQJSPUtils.setFirstEnter(this, 1);
                }
                // The details page opens only when the presenter holds an advert with at least one
                // promotion resource; otherwise the tap does nothing and the countdown goes on.
                if (presenter.getAdvInfoBean() != null && presenter.getAdvInfoBean().getPromotionResources() != null && presenter.getAdvInfoBean().getPromotionResources().size() != 0) {
                    HashMap<String, Object> mDataMap = new HashMap<>();
                    mDataMap.put("resourceType", String.valueOf(presenter.getAdvInfoBean().getResourceType()));
                    mDataMap.put("status", String.valueOf(presenter.getAdvInfoBean().getStatus()));
                    FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                            .arguments(mDataMap)
                            .pageName("flutterroute://mall/inside/advertis_details_page")
                            .build();
                    FlutterBoost.instance().open(options);
                    finish();
                }
                break;
            case R.id.ll_mute:
                // Volume is set from the old mute value before it is flipped: muted goes to 0.5
                // and unmuted goes to 0, and the icon then shows the new state.
                player.setVolume(mute?0.5f:0,mute?0.5f:0);
                mute = !mute;
                imgMute.setImageResource(mute?R.mipmap.ic_adv_mute:R.mipmap.ic_adv_not_mute);
                break;
            case R.id.tv_jump_now:
                if ( BQJSPUtils.getFirstEnter(this) == 0) {
                    BQJSPUtils.setFirstEnter(this, 1);
                }
                jumpToMainActivityPage();
                break;
        }
    }

    /**
     * Starts true, so video adverts begin silent.
     */
    boolean mute = true;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Back ends the whole process, not just this activity.
        System.exit(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (svVideoAdv != null) {
            svVideoAdv = null;
        }
        if (player != null) {
            player.release();
            player = null;
        }
        // Cancelling keeps a pending onFinish from opening the home page after this activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
