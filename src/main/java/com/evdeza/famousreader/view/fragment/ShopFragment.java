/*
 * Shows the shop tab: a vertical RecyclerView of recommended book groups whose header holds an
 * auto-playing image banner of ads. Both come from LiveData observers; the banner observer stores
 * the ad list, feeds the image paths to the banner and shows or hides the header, and the book
 * observer replaces the adapter's rows. Tapping a slide opens that ad's URL, and tapping a book
 * group opens the info screen for its first book. Sliding is resumed in onResume and stopped in
 * onDestroy.
 */
package com.evdeza.famousreader.view.fragment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.evdeza.famousreader.R;
import com.evdeza.famousreader.ThemeColor;
import com.evdeza.famousreader.databinding.FragmentShopBinding;
import com.evdeza.famousreader.repository.persistence.entity.Ad;
import com.evdeza.famousreader.repository.persistence.entity.Book;
import com.evdeza.famousreader.repository.webservice.cache.Resource;
import com.evdeza.famousreader.repository.webservice.model.BookWrapper;
import com.evdeza.famousreader.view.adapter.ShopAdapter;
import com.evdeza.famousreader.viewmodel.AdViewModel;
import com.evdeza.famousreader.viewmodel.BookViewModel;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Route(path = "/main/shop")
public class ShopFragment extends BaseFragment {
    private FragmentShopBinding binding;
    private AdViewModel adViewModel;
    private BookViewModel bookViewModel;
    private Banner banner;
    /**
     * Starts empty so banner clicks before any data do nothing; the banner observer replaces it,
     * and banner positions index into it.
     */
    private List<Ad> ads = Collections.emptyList();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_shop, viewGroup, false);
        int currentColor = SPUtils.getInstance().getInt("THEME_COLOR", ThemeColor.DEFAULT.getColor());
        BarUtils.setStatusBarColor(getActivity(), currentColor);
        bookViewModel = ViewModelProviders.of(this).get(BookViewModel.class);
        adViewModel = ViewModelProviders.of(this).get(AdViewModel.class);

        //recycleview
        ShopAdapter shopAdapter = new ShopAdapter(null, getActivity());
        shopAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            // Only the first book of the tapped wrapper is passed on, as an object extra to the
            // book info route.
            Book book = ((BookWrapper) baseQuickAdapter.getData().get(i)).getBooks().get(0);

            ARouter.getInstance()
                    .build("/book/info")
                    .withObject("book", book)
                    .navigation();
        });
        binding.shopRvDetail.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.shopRvDetail.setAdapter(shopAdapter);

        // Inflated against the RecyclerView for matching layout params but not attached; the
        // adapter places it as a header above the book rows.
        View header = getLayoutInflater().inflate(R.layout.fragment_shop_header, binding.shopRvDetail, false);
        shopAdapter.addHeaderView(header);

        banner = header.findViewById(R.id.banner);
        //设置指示器位置
        banner.setIndicatorGravity(7);
        //设置是否自动播放
        banner.isAutoPlay(true);
        //设置自动轮播时间
        banner.setDelayTime(2000);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置点击链接
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int i) {
                // Position i matches ads because the image list is built from ads in the same
                // order; the size check makes taps do nothing while no ads are held.
                if (ads != null && ads.size() > 0)
                    ARouter.getInstance().build("/web/web")
                            .withString("url", ads.get(i).getUrl())
                            .navigation(getActivity());
            }
        });
        adViewModel.adBanners().observe(this, new Observer<Resource<List<Ad>>>() {
            @Override
            public void onChanged(@Nullable Resource<List<Ad>> listResource) {
                List<Ad> ad = listResource.data;
                // A non-empty list replaces the slides and restarts the banner; a null or empty
                // one clears the slides, stops auto-play and hides the whole header so no blank
                // space stays above the books.
                if (ad != null && ad.size() > 0) {
                    ads = ad;
                    List<String> pics = new ArrayList<>();
                    for (Ad value : ads) {
                        pics.add(value.getPath());
                    }
                    banner.setImages(pics);
                    banner.start();
                    header.setVisibility(View.VISIBLE);
                } else {
                    ads = Collections.emptyList();
                    banner.setImages(ads);
                    banner.stopAutoPlay();
                    header.setVisibility(View.GONE);
                }
            }
        });
        // Started once before any data arrives; the observer starts it again whenever new images
        // come in.
        banner.start();

        bookViewModel.recommendBooks().observe(this, new Observer<Resource<List<BookWrapper>>>() {
            @Override
            public void onChanged(@Nullable Resource<List<BookWrapper>> listResource) {
                // A missing or empty list keeps the rows already shown instead of clearing them.
                if (listResource.data != null && listResource.data.size() > 0) {
                    // The adapter gets a read-only view of the observed list.
                    List<BookWrapper> bookWrappers = Collections.unmodifiableList(listResource.data);
                    shopAdapter.setNewData(bookWrappers);
                    shopAdapter.notifyDataSetChanged();
                }
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始轮播
        banner.startAutoPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //结束轮播
        banner.stopAutoPlay();
    }

    /**
     * Lets the banner draw each slide by turning the stored path into a string and loading it with
     * Glide into the given ImageView.
     */
    class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(String.valueOf(path)).into(imageView);
        }
    }
}
