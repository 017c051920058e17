// Replacement for the PolyV web-view config (not served): the page to open.
package net.plv.android.webview.modules.floatablewebview.web.webviewconfig.config;

import java.io.Serializable;

public class PLVWebViewConfig implements Serializable {

    private String url;

    public PLVWebViewConfig setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getUrl() {
        return url;
    }
}
