// Stand-in for the ad SDK's manager (SDK not served here; an ad service, so a plain stand-in): init only.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    /** Nothing to set up: no ad is ever served. */
    public boolean initWith(Context context, String appId) {
        return true;
    }
}
