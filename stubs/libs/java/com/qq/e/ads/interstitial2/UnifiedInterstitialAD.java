// Stand-in for the ad SDK's interstitial ad (SDK not served here; an ad service, so a plain stand-in):
// every load answers onNoAD on the main thread; nothing is shown.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onNoAD(new AdError(5004, "no ad"));
            }
        });
    }

    public void show() {
    }

    public void close() {
    }

    /** Drops an answer still pending. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
