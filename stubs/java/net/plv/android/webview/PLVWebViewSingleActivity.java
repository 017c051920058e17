// Replacement for the PolyV web-view activity (not served): a WebView in parentLayout loads the URL of
// the config that the "plvWebViewStatusConfig" extra carries.
package net.plv.android.webview;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import net.plv.android.webview.modules.floatablewebview.web.webviewconfig.config.PLVWebViewConfig;

public class PLVWebViewSingleActivity extends Activity {

    protected ViewGroup parentLayout;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parentLayout = new FrameLayout(this);
        webView = new WebView(this);
        parentLayout.addView(webView);
        setContentView(parentLayout);
        PLVWebViewConfig config = (PLVWebViewConfig) getIntent().getSerializableExtra("plvWebViewStatusConfig");
        if (config != null && config.getUrl() != null) {
            webView.loadUrl(config.getUrl());
        }
    }

    protected void showNavigationBar() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    protected void closeWindow() {
        parentLayout.removeView(webView);
    }

    protected void closeNewPage() {
        webView.destroy();
    }
}
