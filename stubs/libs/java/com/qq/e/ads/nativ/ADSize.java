// Stand-in for the ad SDK's ad size (SDK not served here; an ad service, so a plain stand-in).
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    /** Nothing is ever shown, so the size is not kept. */
    public ADSize(int width, int height) {
    }
}
