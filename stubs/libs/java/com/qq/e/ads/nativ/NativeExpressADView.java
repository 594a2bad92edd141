// Stand-in for the ad SDK's native ad view (SDK not served here; an ad service, so a plain stand-in):
// no ad is ever loaded, so this stand-in never makes one; it holds the ad data it is given.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;

public class NativeExpressADView extends FrameLayout {
    private final AdData boundData;

    public NativeExpressADView(Context context, AdData boundData) {
        super(context);
        this.boundData = boundData;
    }

    public AdData getBoundData() {
        return boundData;
    }

    /** No video ever plays here. */
    public void setMediaListener(NativeExpressMediaListener listener) {
    }

    /** Nothing to draw: there is no ad content. */
    public void render() {
    }

    public void destroy() {
        removeAllViews();
    }
}
