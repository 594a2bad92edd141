// Stand-in for com.zhengsr.viewpagerlib's page callback (library not served here), written from the app's calls.
package com.zhengsr.viewpagerlib.callback;

import android.view.View;

public interface PageHelperListener<T> {
    /** Fills one page view inflated from the pager's layout with its data item. */
    void getItemView(View view, T data);
}
