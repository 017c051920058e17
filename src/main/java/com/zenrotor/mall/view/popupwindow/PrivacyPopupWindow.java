/*
 * Centered popup using the popup_privacy layout. Its cancel and agree views close it and then
 * report the choice to the listener passed in.
 */
package com.zenrotor.mall.view.popupwindow;

import android.content.Context;

import com.lxj.xpopup.core.CenterPopupView;
import com.zenrotor.mall.R;

public class PrivacyPopupWindow extends CenterPopupView {

    public interface onConfirmResultListenner {
        void onCancel();

        void onAgree();
    }

    private final onConfirmResultListenner listener;

    public PrivacyPopupWindow(Context context, onConfirmResultListenner listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_privacy;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The views are looked up in onCreate, after the popup has inflated its layout. Dismissing
        // first means the listener runs once the dialog is already closed.
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
            listener.onCancel();
        });
        findViewById(R.id.tv_agree).setOnClickListener(v -> {
            dismiss();
            listener.onAgree();
        });
    }
}
