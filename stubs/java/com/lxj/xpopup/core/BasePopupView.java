// Replacement for XPopup's popup view (not served): shows its layout in a dialog.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {

    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    private Dialog dialog;

    public BasePopupView(Context context) {
        super(context);
    }

    protected abstract int getImplLayoutId();

    protected void onCreate() {
    }

    /**
     * Each call inflates the layout and runs onCreate again; XPopup does that once per popup.
     */
    public BasePopupView show() {
        LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this);
        dialog = new Dialog(getContext());
        dialog.setContentView(this);
        dialog.setCancelable(dismissOnBackPressed);
        dialog.setCanceledOnTouchOutside(dismissOnTouchOutside);
        onCreate();
        dialog.show();
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
