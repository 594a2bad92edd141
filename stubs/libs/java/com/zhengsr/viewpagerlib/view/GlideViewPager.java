// Stand-in for com.zhengsr.viewpagerlib's GlideViewPager (library not served here), written from the app's calls:
// a guide pager with one page per data item, an indicator, and an open view shown only on the last page.
package com.zhengsr.viewpagerlib.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zhengsr.viewpagerlib.bean.PageBean;
import com.zhengsr.viewpagerlib.callback.PageHelperListener;
import com.zhengsr.viewpagerlib.indicator.ZoomIndicator;

public class GlideViewPager extends ViewPager {

    public GlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The app's pages carry drawable ids, so the listener gets them as Integer. */
    public void setPageListener(final PageBean bean, final int layoutId, final PageHelperListener<Integer> listener) {
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return bean.datas.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = LayoutInflater.from(container.getContext()).inflate(layoutId, container, false);
                listener.getItemView(view, (Integer) bean.datas.get(position));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        ((ZoomIndicator) bean.indicator).addPagerData(bean, this);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showOpenView(bean, position);
            }
        });
        showOpenView(bean, getCurrentItem());
    }

    private static void showOpenView(PageBean bean, int position) {
        bean.openView.setVisibility(position == bean.datas.size() - 1 ? VISIBLE : GONE);
    }
}
