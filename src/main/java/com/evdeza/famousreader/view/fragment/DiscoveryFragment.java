/*
 * Shows the discovery tab: a RecyclerView of ads that pages in more entries from the server as the
 * user scrolls, plus an optional native express ad in a separate container. The first page arrives
 * through the AdViewModel LiveData, which resets the paging state. Later pages are fetched by a
 * Retrofit AdService call from the adapter's load-more hook, which shares pi, ps and total with
 * that observer. Tapping an ad opens its URL on the web route. When the saved nativeAdShow setting
 * is 1, refreshAd requests native ads, and the SDK callbacks here render the first returned view,
 * swap it in for any earlier one, reload after a close, and destroy it with the fragment's view.
 */
package com.evdeza.famousreader.view.fragment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdeza.famousreader.R;
import com.evdeza.famousreader.ThemeColor;
import com.evdeza.famousreader.databinding.FragmentDiscoveryBinding;
import com.evdeza.famousreader.repository.cache.AdCache;
import com.evdeza.famousreader.repository.persistence.entity.Ad;
import com.evdeza.famousreader.repository.webservice.RetrofitClient;
import com.evdeza.famousreader.repository.webservice.api.AdService;
import com.evdeza.famousreader.repository.webservice.cache.Resource;
import com.evdeza.famousreader.repository.webservice.model.PageWrapper;
import com.evdeza.famousreader.repository.webservice.model.Result;
import com.evdeza.famousreader.util.SharedPreferencesUtils;
import com.evdeza.famousreader.view.adapter.AdAdapter;
import com.evdeza.famousreader.viewmodel.AdViewModel;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Route(path = "/main/discovery")
public class DiscoveryFragment extends BaseFragment implements NativeExpressAD.NativeExpressADListener{
    private FragmentDiscoveryBinding binding;
    private AdViewModel adViewModel;
    /**
     * Created once per view with no data; the observer replaces its contents and load-more appends
     * to them.
     */
    private AdAdapter adAdapter;
    private AdCache adCache;

    /**
     * Paging state shared by the load-more handler and the LiveData observer: pi is the number of
     * pages shown (the LiveData brings page 1), ps the page size, total the item count last
     * reported by the server.
     */
    private int pi = 1;
    private int ps = 10;
    /**
     * Starts large so load-more can request pages before any server total is known; each observed
     * first page and each successful load-more response overwrite it.
     */
    private long total = 1000;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_discovery, viewGroup, false);
        // The saved theme colour, or the default when none is stored, tints the status bar each
        // time this view is created.
        int currentColor = SPUtils.getInstance().getInt("THEME_COLOR", ThemeColor.DEFAULT.getColor());
        BarUtils.setStatusBarColor(getActivity(), currentColor);
        // Scoped to this fragment, so the ViewModel outlives a recreated view while the fragment
        // itself lives.
        adViewModel = ViewModelProviders.of(this).get(AdViewModel.class);
        adCache = new AdCache();

        // Passing null starts the adapter empty; rows come only from the observer and from
        // load-more.
        adAdapter = new AdAdapter(null);
        adAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Stops once the pages shown cover the reported total: with ps 10 and total 25, pi
                // 1 gives 10 and pi 2 gives 20, so pages 2 and 3 are fetched, then pi 3 gives 30,
                // which exceeds 25, and loading ends.
                if (pi * ps > total) {
                    adAdapter.loadMoreEnd();
                    return;
                }

                // Each load-more builds the service from the shared Retrofit client and asks for
                // the page right after the last one shown.
                AdService adService = RetrofitClient.getInstance().create(AdService.class);
                Call<Result<PageWrapper<Ad>>> discoveryAds = adService.getDiscoveryAds(pi + 1, ps);
                discoveryAds.enqueue(new Callback<Result<PageWrapper<Ad>>>() {
                    @Override
                    public void onResponse(Call<Result<PageWrapper<Ad>>> call, Response<Result<PageWrapper<Ad>>> response) {
                        Result<PageWrapper<Ad>> pageWrapperResult = response.body();
                        // Only errno 0 counts as success, and pi advances only here, so any other
                        // errno or a null body leaves it unchanged and the next scroll asks for
                        // the same page again.
                        if (pageWrapperResult != null && pageWrapperResult.getErrno() == 0) {
                            PageWrapper<Ad> pageWrapper = pageWrapperResult.getData();
                            // Refreshing total from every page lets the end check follow changes
                            // in the server's item count.
                            total = pageWrapper.getTotal();
                            pi++;
                            adAdapter.addData(pageWrapper.getList());
                        } else if (pageWrapperResult != null && pageWrapperResult.getErrno() == 10000) {
                            LogUtils.d("操作失败啦啦啦啦啦啦");
                        }
                        // Runs after every response, successful or not, so the adapter leaves its
                        // loading state and load-more can fire again.
                        adAdapter.loadMoreComplete();
                    }

                    @Override
                    public void onFailure(Call<Result<PageWrapper<Ad>>> call, Throwable throwable) {
                        LogUtils.d("获取发现板块的广告时出现异常了");
                        // A network or parsing failure puts the adapter in its failed load state;
                        // pi and total stay as they were.
                        adAdapter.loadMoreFail();
                    }
                });
            }
        }, binding.discoveryRvAd);

        adAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Position i indexes the adapter's data list directly, since this adapter has no
                // header view.
                String url = ((Ad) baseQuickAdapter.getData().get(i)).getUrl();
                ARouter.getInstance().build("/web/web").withString("url", url).navigation(getActivity());
            }
        });
        binding.discoveryRvAd.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.discoveryRvAd.setAdapter(adAdapter);

        // The cached first page, and then the server's, replaces the adapter contents and resets
        // total and pi, so paging goes on from page 2.
        adViewModel.adDiscovery().observe(getViewLifecycleOwner(), new Observer<Resource<PageWrapper<Ad>>>() {
            @Override
            public void onChanged(@Nullable Resource<PageWrapper<Ad>> pageWrapperResource) {
                PageWrapper<Ad> pageWrapper = pageWrapperResource.data;
                // A Resource without data leaves the current rows and the paging state untouched.
                if (pageWrapper != null) {
                    adAdapter.setNewData(pageWrapper.getList());
                    total = pageWrapper.getTotal();
                    pi = 1;
                }
            }
        });
        //显示广告
        int nativeAdShow = (int)SharedPreferencesUtils.getParam(getContext(),"nativeAdShow",0);
        // Ads are requested only when the stored flag is exactly 1; the default 0 or any other
        // value leaves the container empty.
        if (nativeAdShow==1)
            refreshAd();
        return binding.getRoot();
    }


    /**
     * 刷新广告
     */
    NativeExpressAD nativeExpressAD;
    /**
     * The ad view currently on screen, kept so it can be destroyed when a new one replaces it or
     * when this view is torn down.
     */
    NativeExpressADView nativeExpressADView;
    /**
     * Creates the ad loader with full-width, auto-height sizing and this fragment as listener,
     * sets muted video playback options, and requests five ads; results come back through
     * onADLoaded or onNoAD.
     */
    private void refreshAd() {
        nativeExpressAD = new NativeExpressAD(getContext(), new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT),
                "YOUR_NATIVE_EXPRESS_POS_ID", this);
        // 设置视频广告的播放参数
        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true)
                .build());
        nativeExpressAD.setVideoPlayPolicy(1); // 本次拉回的视频广告，在用户看来，是否为自动播放的
        nativeExpressAD.loadAD(5);

    }


    /**
     * A failed fetch only logs the SDK's error code and message; the container keeps whatever it
     * already showed.
     */
    @Override
    public void onNoAD(AdError error) {
        Log.i(
                "AD_DEMO",
                String.format("onADError, error code: %d, error msg: %s",
                        error.getErrorCode(), error.getErrorMsg()));
    }

    @Override
    public void onDestroyView() {
        // Releases the shown ad's resources before the view hierarchy holding its container goes
        // away.
        if(nativeExpressADView!=null)
            nativeExpressADView.destroy();
        super.onDestroyView();
    }



    /**
     * 拉取广告成功的回调
     */
    String TAG="Test";
    /**
     * Only the first view of the returned list is used; the previously shown one is destroyed
     * before the field is overwritten.
     */
    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {
        Log.i(TAG, "onADLoaded: " + adList.size());
        // 释放前一个展示的NativeExpressADView的资源
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }

        nativeExpressADView = adList.get(0);
        // 2 为视频广告
        if (nativeExpressADView.getBoundData().getAdPatternType() == 2) {
            // The media listener is attached to video ads only, so its callbacks fire for those
            // alone.
            nativeExpressADView.setMediaListener(mediaListener);
        }

        // 调用render方法后sdk才会开始展示广告
        nativeExpressADView.render();

        // Clearing earlier children keeps exactly one ad view in the container.
        if (binding.container.getChildCount() > 0) {
            binding.container.removeAllViews();
        }
        binding.container.addView(nativeExpressADView);
    }

    /**
     * 每个NativeExpressADView的NativeExpressMediaListener
     */
    private NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
        // Every media callback only logs; init, start, pause and complete also log the player's
        // state through getVideoInfo.
        @Override
        public void onVideoInit(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoInit: "
                    + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoLoading(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoLoading");
        }

        @Override
        public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
            Log.i(TAG, "onVideoReady");
        }

        @Override
        public void onVideoStart(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoStart: "
                    + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoPause(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoPause: "
                    + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoComplete(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoComplete: "
                    + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
            Log.i(TAG, "onVideoError");
        }

        @Override
        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoPageOpen");
        }

        @Override
        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoPageClose");
        }

        @Override
        public void onVideoCached(NativeExpressADView nativeExpressADView) {

        }
    };

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onRenderFail");
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onRenderSuccess");
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADExposure");
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADClicked");
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADClosed");
        // Closing the ad requests one replacement from the same loader; it returns through
        // onADLoaded, which destroys the closed view and shows the new one.
        nativeExpressAD.loadAD(1);
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADLeftApplication");
    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADOpenOverlay");
    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADCloseOverlay");
    }


    /**
     * Joins state, duration and current position into a brace-delimited string for the logs, or
     * returns null when the ad has no video player, which the log concatenation prints as null.
     */
    private String getVideoInfo(AdData.VideoPlayer videoPlayer) {
        if (videoPlayer != null) {
            return "{state:" + videoPlayer.getVideoState()
                    + ",duration:" + videoPlayer.getDuration()
                    + ",position:" + videoPlayer.getCurrentPosition() + "}";
        }
        return null;
    }
}
