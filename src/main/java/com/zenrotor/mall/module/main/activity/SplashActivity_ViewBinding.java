/*
 * Connects SplashActivity's annotated fields and click handler to its layout views. The
 * constructor looks up each view by id in the given root and assigns it to the target's field. For
 * the four clickable views it also keeps its own reference and installs a listener that forwards
 * to target.onClick. unbind reverses this and may run only once.
 */
package com.zenrotor.mall.module.main.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrotor.mall.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View imgAdvView;
  private View rlVideoView;
  private View tvJumpNowView;
  private View llMuteView;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set or the
   * required lookups fail.
   */
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws with the quoted description when its id is missing or its view has
   * the wrong type.
   */
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_adv, "field 'imgAdv' and method 'onClick'");
    target.imgAdv = Utils.castView(view, R.id.img_adv, "field 'imgAdv'", ImageView.class);
    imgAdvView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.svVideoAdv = Utils.findRequiredViewAsType(source, R.id.jz_video_adv, "field 'svVideoAdv'", SurfaceView.class);
    view = Utils.findRequiredView(source, R.id.rl_video, "field 'rlVideo' and method 'onClick'");
    target.rlVideo = Utils.castView(view, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    rlVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jump_now, "field 'tvJumpNow' and method 'onClick'");
    target.tvJumpNow = Utils.castView(view, R.id.tv_jump_now, "field 'tvJumpNow'", TextView.class);
    tvJumpNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mute, "field 'llMute' and method 'onClick'");
    target.llMute = Utils.castView(view, R.id.ll_mute, "field 'llMute'", LinearLayout.class);
    llMuteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgMute = Utils.findRequiredViewAsType(source, R.id.img_mute, "field 'imgMute'", ImageView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // A second call throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContainer = null;
    target.imgAdv = null;
    target.svVideoAdv = null;
    target.rlVideo = null;
    target.tvJumpNow = null;
    target.llMute = null;
    target.imgMute = null;

    // Listeners are removed through the kept view references, because the target's fields were
    // nulled just above.
    imgAdvView.setOnClickListener(null);
    imgAdvView = null;
    rlVideoView.setOnClickListener(null);
    rlVideoView = null;
    tvJumpNowView.setOnClickListener(null);
    tvJumpNowView = null;
    llMuteView.setOnClickListener(null);
    llMuteView = null;
  }
}
