// Stand-in for com.zhengsr.viewpagerlib's PageBean (library not served here), written from the app's calls.
package com.zhengsr.viewpagerlib.bean;

import android.view.View;

import java.util.List;

/** The pages' data items (one page each), the indicator view and the view shown on the last page. */
public class PageBean {
    public final List<?> datas;
    public final View indicator;
    public final View openView;

    private PageBean(Builder<?> builder) {
        datas = builder.datas;
        indicator = builder.indicator;
        openView = builder.openView;
    }

    public static class Builder<T> {
        private List<T> datas;
        private View indicator;
        private View openView;

        public Builder<T> setDataObjects(List<T> datas) {
            this.datas = datas;
            return this;
        }

        public Builder<T> setIndicator(View indicator) {
            this.indicator = indicator;
            return this;
        }

        public Builder<T> setOpenView(View openView) {
            this.openView = openView;
            return this;
        }

        public PageBean builder() {
            return new PageBean(this);
        }
    }
}
