// Stand-in for com.youth.banner's click listener (library not served here), written from the app's calls.
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position: index of the image shown, in the order given to setImages. */
    void OnBannerClick(int position);
}
