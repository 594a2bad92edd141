// Stand-in for the ad SDK's banner view (SDK not served here; an ad service, so a plain stand-in):
// an empty view; the app never asks it to load, and nothing is shown.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

public class UnifiedBannerView extends FrameLayout {

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
    }

    /**
     * The interval is ignored here, whereas the SDK rotates the banner every this many seconds.
     */
    public void setRefresh(int seconds) {
    }

    public void destroy() {
        removeAllViews();
    }
}
