/*
 * Base activity that runs a fixed start-up order for its subclasses: the optional full-screen
 * flag, the layout from setLayoutId, ButterKnife binding, then initPresenter, initView and
 * initData. The binding is released again in onDestroy.
 */
package com.zenrotor.mall.base;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class KBaseActivity<P> extends FragmentActivity {

    protected P presenter;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A start that is already finishing shows nothing.
        if (isFinishing()) {
            return;
        }
        if (isUseFullScreenMode()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(setLayoutId());
        // Binding has to follow setContentView so ButterKnife can find the views, and initView
        // runs after it, so bound fields are already set there.
        unbinder = ButterKnife.bind(this);
        presenter = initPresenter();
        initView();
        initData();
    }

    protected abstract boolean isUseFullScreenMode();

    protected abstract int setLayoutId();

    public abstract P initPresenter();

    protected abstract void initView();

    protected abstract void initData();

    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stays null when onCreate returned early for a finishing activity, so unbind is skipped
        // in that case.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
