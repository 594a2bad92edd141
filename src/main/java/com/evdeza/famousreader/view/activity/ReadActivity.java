/*
 * Hosts the reading screen behind the /book/read route. After injecting book and bookName, it sets
 * up the menus, theme, brightness and font controls, then observes the book's chapter list from
 * BookViewModel. The first non-empty chapter list creates a SplitDataLoader for the page view,
 * while later emissions only refresh the catalog. Page-change callbacks store the current chapter
 * and page on the book, move the catalog highlight, prefetch nearby chapter files through
 * okdownload, and count page turns within a chapter toward an interstitial ad. On destroy, the
 * loader's position is written to SharedPreferences under keys built from bookName, and the next
 * launch reads them back to resume.
 */
package com.evdeza.famousreader.view.activity;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdeza.famousreader.R;
import com.evdeza.famousreader.databinding.ActivityReadBinding;
import com.evdeza.famousreader.repository.persistence.entity.Book;
import com.evdeza.famousreader.repository.persistence.entity.BookChapter;
import com.evdeza.famousreader.repository.webservice.cache.Resource;
import com.evdeza.famousreader.util.BrightnessUtils;
import com.evdeza.famousreader.util.SharedPreferencesUtils;
import com.evdeza.famousreader.view.adapter.ReadBgAdapter;
import com.evdeza.famousreader.view.adapter.ReadCategoryAdapter;
import com.evdeza.famousreader.view.widget.core.ReadSettingManager;
import com.evdeza.famousreader.view.widget.core.ReadThemeEnum;
import com.evdeza.famousreader.view.widget.core.animation.AnimModeEnum;
import com.evdeza.famousreader.view.widget.core.loader.DataLoader;
import com.evdeza.famousreader.view.widget.core.loader.SplitDataLoader;
import com.evdeza.famousreader.view.widget.core.model.Chapter;
import com.evdeza.famousreader.view.widget.core.model.ReadBackground;
import com.evdeza.famousreader.viewmodel.BookViewModel;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener2;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

@Route(name = "阅读器核心", path = "/book/read")
public class ReadActivity extends AppCompatActivity {
    private static final String TAG = ReadActivity.class.getSimpleName();
    private ActivityReadBinding binding;
    /**
     * Set by ARouter.inject in onCreate. It must be non-null by the time the chapter observer is
     * registered, because book.getId() is called there directly.
     */
    @Autowired
    protected Book book;
    @Autowired
    protected String bookName;
    /**
     * The private "data" preferences hold the resume position; the editor is only applied in
     * onDestroy.
     */
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;
    //构造键：书名+ChapterPos
    protected String chapterPosKey;
    //构造键：书名+PagePos
    protected String pagePosKey;

    private BookViewModel bookViewModel;
    private ReadCategoryAdapter readCategoryAdapter;
    private List<ReadBackground> readBackgrounds;
    /**
     * Menu modes read by switchMenuMode; any value other than the first two hides every menu
     * panel.
     */
    private final int SHOW_WITHOUT_READ_SETTING_MENU = 0;
    private final int SHOW_WITH_READ_SETTING_MENU = 1;
    private final int GONE_MENU = 2;

    //菜单Gone隐藏，为true
    private boolean isGone = true;

    /**
     * Filled from the loader in onDestroy, only so they can be written to preferences.
     */
    private int chapterPos = 0;
    private int pagePos = 0;

    /**
     * Counts page turns within one chapter, and reaching 10 attempts an interstitial. The ad
     * listener resets it to 0 on close or click, and sets it to 10 on load failure so the next
     * turn tries again.
     */
    private int swipeStep =0;
    /**
     * Downloads in flight, keyed by chapter URL path. An entry is added when a task is enqueued
     * and removed in taskEnd, so a path present here counts as already downloading.
     */
    private Map<String, DownloadTask> downloadTasks = new HashMap<>();
    /**
     * Created once, from the first non-empty chapter list. While it is null no content is loaded,
     * and onDestroy saves no position.
     */
    private SplitDataLoader dataLoader;

    /**
     * Registered in onCreate and unregistered in onDestroy. Battery broadcasts pass their "level"
     * extra (0 if absent) to the page view, and each minute tick refreshes the displayed time.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                int level = intent.getIntExtra("level", 0);
                binding.pvReadPage.updateBattery(level);
            } else if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
                binding.pvReadPage.updateTime();
            }
        }
    };

    UnifiedBannerView bv;
    //banner广告容器
    RelativeLayout bannerContainer;
    /**
     * Interstitial ad; getIAD reuses it while insertPosId is unchanged, and onDestroy destroys it.
     */
    private UnifiedInterstitialAD iad;
    //插屏广告位ID
    private String insertPosId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ad SDK is initialised before any code path can request an ad.
        GDTADManager.getInstance().initWith(this, "YOUR_GDT_APP_ID");
        // 注入路由参数
        ARouter.getInstance().inject(this);
        // Injection has to come first, because the preference keys and the toolbar title below
        // read bookName.
        pref = getSharedPreferences("data", MODE_PRIVATE);
        editor = pref.edit();
        // When bookName is null, both keys stay null; the saved positions are then read and
        // written with null keys.
        if (bookName != null) {
            this.chapterPosKey = bookName + "ChapterPos";
            this.pagePosKey = bookName + "PagePos";
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_read);
        bookViewModel = ViewModelProviders.of(this).get(BookViewModel.class);
        //准备目录
        readCategoryAdapter = new ReadCategoryAdapter(null, null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ReadActivity.this);
        binding.readRvCatalog.setLayoutManager(linearLayoutManager);
        binding.readRvCatalog.setAdapter(readCategoryAdapter);
        //初始化翻页模式
        AnimModeEnum animMode = ReadSettingManager.getAnimMode();
        // Checks the radio button for the saved page-turn mode. Any mode not listed, COVER
        // included, checks the cover button.
        switch (animMode) {
            case SLIDE:
                binding.readSettingRbSlide.setChecked(true);
                break;
            case SCROLL:
                binding.readSettingRbScroll.setChecked(true);
                break;
            case SIMULATION:
                binding.readSettingRbSimulation.setChecked(true);
                break;
            case NONE:
                binding.readSettingRbNone.setChecked(true);
                break;
            default:
                binding.readSettingRbCover.setChecked(true);
                break;
        }
        //初始化背景
        ReadThemeEnum readTheme = ReadSettingManager.getReadTheme();
        // Builds one background entry per theme except NIGHT and marks the saved theme as
        // selected. If the saved theme is NIGHT, no entry is selected.
        readBackgrounds = new ArrayList<>();
        for (ReadThemeEnum readThemeEnum : ReadThemeEnum.values()) {
            //过滤掉夜间模式
            if (!ReadThemeEnum.NIGHT.equals(readThemeEnum)) {
                ReadBackground bg = new ReadBackground();
                bg.setReadTheme(readThemeEnum);
                //设置选中的背景
                if (readTheme.equals(readThemeEnum)) {
                    bg.setSelected(true);
                } else {
                    bg.setSelected(false);
                }
                readBackgrounds.add(bg);
            }
        }
        ReadBgAdapter readBgAdapter = new ReadBgAdapter(readBackgrounds);
        // One grid column per background keeps all choices on a single row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(ReadActivity.this, readBackgrounds.size());
        binding.readSettingRvBg.setLayoutManager(gridLayoutManager);
        binding.readSettingRvBg.setAdapter(readBgAdapter);
        //初始化广播事件
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
        // battery level straight away.
        registerReceiver(mReceiver, intentFilter);
        //设置标题
        if (!StringUtils.isTrimEmpty(bookName)) {
            binding.tvToolbarTitle.setText(bookName);
        }

        //侧滑管理与目录监听
        //现在不允许侧滑
        binding.readDlSlide.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Shows the page view's current text size, and ticks "default" from the saved setting.
        binding.readSettingTvFontSize.setText(String.valueOf(binding.pvReadPage.getTextSize()));
        binding.readSettingCbFontDefault.setChecked(ReadSettingManager.isDefaultTextSize());
        //切换菜单
        binding.pvReadPage.setOnTouchListener(this::toggleMenu);
        //前往上一章
        binding.readTvPreChapter.setOnClickListener(v -> binding.pvReadPage.prevChapter());
        //前往下一章
        binding.readTvNextChapter.setOnClickListener(v -> binding.pvReadPage.nextChapter());
        //目录
        binding.readTvCatalog.setOnClickListener(v -> {
            // toggleMenu flips isGone, so this hides the menus only if the last toggle had shown
            // them.
            binding.readDlSlide.openDrawer(Gravity.START);
            //隐藏除了目录以外的View
            toggleMenu();
        });

        //日夜间模式
        binding.readTvNightMode.setOnClickListener(v -> {
            // After toggling, the label and top icon show the mode the button will switch to next:
            // morning while night mode is on, night otherwise.
            binding.pvReadPage.toggleNightMode();
            if (binding.pvReadPage.isNightMode()) {
                binding.readTvNightMode.setText(getText(R.string.read_mode_morning));
                Drawable drawable = getResources().getDrawable(R.mipmap.ic_morning);
                binding.readTvNightMode.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            } else {
                binding.readTvNightMode.setText(getText(R.string.read_mode_night));
                Drawable drawable = getResources().getDrawable(R.mipmap.ic_night);
                binding.readTvNightMode.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            }
        });

        //设置
        binding.readTvSetting.setOnClickListener(v -> switchMenuMode(SHOW_WITH_READ_SETTING_MENU));

        //亮度调整
        binding.readSettingSbBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Brightness is applied only when the finger leaves the slider, not on every progress
            // step.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                BrightnessUtils.setBrightness(seekBar.getProgress());
            }
        });
        //亮度调整同步
        binding.readSettingCbBrightnessAuto.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            // Turning auto on copies the current brightness into the slider; turning it off leaves
            // the slider where it is.
            ReadSettingManager.setAutoBrightness(isChecked);
            if (isChecked) {
                int brightness = BrightnessUtils.getBrightness();
                binding.readSettingSbBrightness.setProgress(brightness);
            }
        });
        //亮度调整同步状态读取
        if (ReadSettingManager.isBrightnessAuto()) {
            binding.readSettingCbBrightnessAuto.setChecked(true);
        } else {
            binding.readSettingCbBrightnessAuto.setChecked(false);
            int brightness = ReadSettingManager.getBrightness();
            binding.readSettingSbBrightness.setProgress(brightness);
        }
        //字体大小更改
        binding.readSettingTvFontMinus.setOnClickListener(v -> {
            // The label is read back from the page view rather than from textSize. For example, 15
            // becomes 14, and "default" is ticked only if 14 equals DEFAULT_TEXT_SIZE.
            int textSize = binding.pvReadPage.getTextSize() - 1;
            binding.pvReadPage.setTextSize(textSize);
            binding.readSettingTvFontSize.setText(String.valueOf(binding.pvReadPage.getTextSize()));
            //只有文字大小为默认值时才勾选“默认”
            binding.readSettingCbFontDefault.setChecked(textSize == ReadSettingManager.DEFAULT_TEXT_SIZE);
        });
        binding.readSettingTvFontPlus.setOnClickListener(v -> {
            int textSize = binding.pvReadPage.getTextSize() + 1;
            binding.pvReadPage.setTextSize(textSize);
            binding.readSettingTvFontSize.setText(String.valueOf(binding.pvReadPage.getTextSize()));
            //只有文字大小为默认值时才勾选“默认”
            binding.readSettingCbFontDefault.setChecked(textSize == ReadSettingManager.DEFAULT_TEXT_SIZE);
        });
        //恢复默认字体大小
        binding.readSettingCbFontDefault.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Unticking does nothing. Ticking resets the size, including when the minus or plus
            // buttons tick the box for landing exactly on the default.
            if (isChecked) {
                binding.pvReadPage.setTextSize(ReadSettingManager.DEFAULT_TEXT_SIZE);
                binding.readSettingTvFontSize.setText(String.valueOf(binding.pvReadPage.getTextSize()));
            }
        });
        //翻页模式
        binding.readSettingRgPageMode.setOnCheckedChangeListener((group, checkedId) -> {
            // A known button sets the page view's animation mode. Every path, an unknown id
            // included, then hides all menus.
            switch (checkedId) {
                case R.id.read_setting_rb_simulation:
                    //仿真
                    binding.pvReadPage.setAnimMode(AnimModeEnum.SIMULATION);
                    break;
                case R.id.read_setting_rb_cover:
                    //覆盖
                    binding.pvReadPage.setAnimMode(AnimModeEnum.COVER);
                    break;
                case R.id.read_setting_rb_slide:
                    //滑动
                    binding.pvReadPage.setAnimMode(AnimModeEnum.SLIDE);
                    break;
                case R.id.read_setting_rb_scroll:
                    //滚动
                    binding.pvReadPage.setAnimMode(AnimModeEnum.SCROLL);
                    break;
                case R.id.read_setting_rb_none:
                    //无
                    binding.pvReadPage.setAnimMode(AnimModeEnum.NONE);
                    break;
                default:
                    break;
            }
            switchMenuMode(GONE_MENU);
        });
        //阅读背景
        readBgAdapter.setOnItemClickListener((adapter, view, position) -> {
            //取消原有选中的背景
            for (ReadBackground rb : readBackgrounds) {
                //只有0或1
                if (rb.isSelected()) {
                    rb.setSelected(false);
                    break;
                }
            }
            // 设置新的选中的背景
            ReadBackground bg = readBackgrounds.get(position);
            bg.setSelected(true);
            binding.pvReadPage.setReadTheme(bg.getReadTheme());

            // A whole-list refresh redraws both the old and the new selection.
            adapter.notifyDataSetChanged();
        });

        //目录
        readCategoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Prefetches around the tapped chapter before jumping, so its neighbours start
                // downloading. The adapter position is also the chapter index, because the
                // loader's list is built from the same list in the same order.
                List<BookChapter> bookChapters = adapter.getData();
                handlePreDownload(bookChapters, position);
                binding.pvReadPage.skipChapter(position);
                //改变“正在阅读”的顺序背景
                readCategoryAdapter.setCurSelectedId(bookChapters.get(position).getId());
                readCategoryAdapter.notifyDataSetChanged();
                //关闭抽屉
                binding.readDlSlide.closeDrawers();

            }
        });
        //获取目录加载至页面展现
        bookViewModel.loadChaptersByBookId(book.getId()).observe(this, new Observer<Resource<List<BookChapter>>>() {
                    @Override
                    public void onChanged(@Nullable Resource<List<BookChapter>> bookChapterResource) {
                        // -1 marks "nothing saved" for both positions.
                        int savedChapterPos = pref.getInt(chapterPosKey, -1);
                        int savedPagePos = pref.getInt(pagePosKey, -1);
                        // An empty or missing chapter list leaves the screen unchanged.
                        List<BookChapter> bookChapters = bookChapterResource.data;
                        if (bookChapters != null && bookChapters.size() > 0) {
                            //设置目录
                            Long curSelectedId = readCategoryAdapter.getCurSelectedId();
                            int curPost = 0;
                            if (curSelectedId == null) {
                                // Start chapter: the book's own chapter wins whenever it is set,
                                // otherwise the saved chapter, otherwise 0. For example, a null
                                // book chapter with saved 7 gives 7, and book chapter 3 gives 3
                                // whatever was saved.
                                if (savedChapterPos != -1) {
                                    if (book.getChapter() == null) {
                                        curPost = savedChapterPos;
                                    } else {
                                        curPost = book.getChapter();
                                    }
                                } else {
                                    if (book.getChapter() == null) {
                                        curPost = 0;
                                    } else {
                                        curPost = book.getChapter();
                                    }
                                }

                                readCategoryAdapter.setCurSelectedId(bookChapters.get(curPost).getId());
                                // Brings the current chapter into view at the top of the catalog.
                                linearLayoutManager.scrollToPositionWithOffset(curPost, 0);
                                linearLayoutManager.setStackFromEnd(true);

                            }
                            //到此是加载目录，区分是否当前阅读章节的代码块
                            readCategoryAdapter.setNewData(bookChapters);


                            //加载章节内容
                            if (dataLoader == null) {
                                // Maps each BookChapter to a Chapter holding only its title and
                                // file path, keeping list order so loader indexes match the
                                // catalog.
                                ArrayList<Chapter> bookInfos = new ArrayList<>(bookChapters.size());
                                for (BookChapter bookChapter : bookChapters) {
                                    Chapter chapter = new Chapter();
                                    chapter.setTitle(bookChapter.getTitle());
                                    chapter.setPath(bookChapter.getFilePath());
                                    bookInfos.add(chapter);
                                }
                                // Recomputed because curPost stays 0 whenever the highlight block
                                // above was skipped.
                                if (savedChapterPos != -1) {
                                    if (book.getChapter() == null) {
                                        curPost = savedChapterPos;
                                    } else {
                                        curPost = book.getChapter();
                                    }
                                } else {
                                    if (book.getChapter() == null) {
                                        curPost = 0;
                                    } else {
                                        curPost = book.getChapter();
                                    }
                                }
                                //预加载当前章节及相邻章节
                                handlePreDownload(bookChapterResource.data, curPost);
                                // Without a saved page, the loader opens at the book's stored
                                // chapter and page. Otherwise it opens at the saved chapter and
                                // the saved page minus one, so saved page 5 opens page 4.
                                if (savedPagePos == -1){
                                    dataLoader = new SplitDataLoader(bookInfos, book.getChapter(), book.getPage());
                                }else {
                                    dataLoader = new SplitDataLoader(bookInfos, savedChapterPos, savedPagePos-1);
                                }
                                dataLoader.setOnPageChangeListener(new DataLoader.OnPageChangeListener() {
                                    // The chapter last reported to this listener, starting at 0.
                                    // It separates a page turn inside a chapter from a chapter
                                    // switch.
                                    private int chapter = 0;

                                    @Override
                                    public void pageChange(int chapter, int page) {
                                        //同一章节内翻页计数，达到次数后弹出插屏广告
                                        if (this.chapter == chapter) {
                                            swipeStep++;
                                            // From 9, the next turn makes 10. If popAdShow
                                            // (default 0) is not 1, the counter keeps growing and
                                            // every later turn checks again.
                                            if (swipeStep >= 10){
                                                int s = (int) SharedPreferencesUtils.getParam(getApplicationContext(), "popAdShow", 0);
                                                if (s==1){
                                                    iad = getIAD();
                                                    // 拉取广告
                                                    iad.loadAD();
                                                    // Reset right after the request; the ad listener may
                                                    // still change it when the load ends.
                                                    swipeStep = 0;
                                                }
                                            }
                                        }else {
                                            // On a chapter switch, the book's chapter and page are
                                            // updated and persisted through the view model, so the
                                            // book record tracks reading as well.
                                            this.chapter = chapter;
                                            book.setPage(page);
                                            book.setChapter(chapter);
                                            bookViewModel.updateBookChapterAndPage(book);
                                            // chapter indexes bookChapters directly, relying on
                                            // the loader keeping the order of the list built
                                            // above.
                                            BookChapter bookChapter = bookChapters.get(chapter);
                                            //改变“正在阅读”的顺序背景
                                            readCategoryAdapter.setCurSelectedId(bookChapter.getId());
                                            readCategoryAdapter.notifyDataSetChanged();

                                            //预加载
                                            handlePreDownload(bookChapters, chapter);
                                        }
                                    }

                                    @Override
                                    public void chapterNotFound(final int chapter) {
                                        // The page view asked for a chapter whose file is missing.
                                        final BookChapter bookChapter = bookChapters.get(chapter);
                                        LogUtils.d("找不到章节：" + bookChapter.getTitle());
                                        // downloadFile returns true only if this path is already
                                        // downloading, so the polling timer runs only then. A
                                        // freshly started download notifies the page view from
                                        // taskEnd instead.
                                        if (downloadFile(bookChapter.getPath(), 1, chapter)) {
                                            // Polls every 500 ms for up to 5 s. If the file never
                                            // appears, onFinish finds isFileExist false and the
                                            // page is not notified.
                                            CountDownTimer timer = new CountDownTimer(5000, 500) {
                                                private boolean isFileExist = false;

                                                @Override
                                                public void onTick(long l) {
                                                    if (bookChapter.isFileExist()) {
                                                        isFileExist = true;
                                                        // onFinish is called by hand once the file exists,
                                                        // after the timer is cancelled, so it runs only once.
                                                        cancel();
                                                        onFinish();
                                                    }
                                                }

                                                @Override
                                                public void onFinish() {
                                                    if (isFileExist) {
                                                        LogUtils.d("下载完毕，加载");
                                                        binding.pvReadPage.notifyChapterIsExist(chapter);
                                                    }
                                                }
                                            };
                                            timer.start();
                                        }
                                    }
                                });
                                binding.pvReadPage.setDataLoader(dataLoader);


                            }
                        }
                    }
                }

        );
    }

    /**
     * 获取插屏广告对象，广告位ID未变时复用已有对象，否则销毁旧对象后重新创建
     *
     * @return 返回广告对象
     */
    private UnifiedInterstitialAD getIAD() {
        // Reuse needs both an existing ad and a matching position id. With this constant id, the
        // first call creates the ad and later calls return it.
        if (iad != null) {
            if (insertPosId.equals("YOUR_INTERSTITIAL_POS_ID")) {
                return iad;
            }
        }
        insertPosId = "YOUR_INTERSTITIAL_POS_ID";
        // Any previous ad is closed and destroyed before a replacement is built.
        if (iad != null) {
            iad.close();
            iad.destroy();
            iad = null;
        }
        // 1. 初始化插屏广告
        iad = new UnifiedInterstitialAD(this, insertPosId, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                // Shows the ad as soon as it arrives, so loadAD in pageChange both fetches and
                // displays it.
                showAD();
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onNoAD(AdError adError) {
                Log.i("Test", String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", adError.getErrorCode(),
                        adError.getErrorMsg()));
                // Setting the counter to the threshold makes the next turn in the same chapter
                // retry at once.
                swipeStep = 10;
            }

            @Override
            public void onADOpened() {
            }

            @Override
            public void onADExposure() {
            }

            @Override
            public void onADClicked() {
                // Clicking the ad restarts the ten-turn count.
                swipeStep = 0;
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClosed() {
                // Closing the ad restarts the ten-turn count.
                swipeStep = 0;
            }

        });
        return iad;
    }

    /**
     * 广告加载成功后展示插屏广告
     */
    private void showAD() {
        if (iad != null) {
            iad.show();
        } else {
            Toast.makeText(this, "请加载广告后再进行展示 ！ ", Toast.LENGTH_LONG).show();
        }
    }

    private UnifiedBannerView getBanner() {
        // Returns the banner once it exists. Otherwise it creates the banner, sets a 30-second
        // refresh and adds it to bannerContainer, which must already be set.
        if (bv != null) {
            return bv;
        }
        // 1. 创建banner广告
        this.bv = new UnifiedBannerView(this, // 展示广告的 activity
                "YOUR_BANNER_POS_ID", // 广告位ID
                new UnifiedBannerADListener() { // 广告事件监听器
                    @Override
                    public void onNoAD(AdError error) {
                        String msg = String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
                                error.getErrorCode(), error.getErrorMsg());
                        Log.d(TAG, msg);
                    }

                    @Override
                    public void onADReceive() {
                    }

                    @Override
                    public void onADExposure() {
                    }

                    @Override
                    public void onADClosed() {
                    }

                    @Override
                    public void onADClicked() {
                    }

                    @Override
                    public void onADLeftApplication() {
                    }

                    @Override
                    public void onADOpenOverlay() {
                    }

                    @Override
                    public void onADCloseOverlay() {
                    }
                });
        // 2. 设置刷新频率
        bv.setRefresh(30);
        // 3. 将 adView 添加到父控件中
        bannerContainer.addView(this.bv, this.getUnifiedBannerLayoutParams());
        return bv;
    }

    /**
     * banner宽高比为6.4:1，宽度取屏幕宽度
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        // The width is the display width in pixels, and the height is that width divided by 6.4
        // and rounded. For example, a width of 1080 gives a height of 169 (from 168.75).
        Point screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        return new FrameLayout.LayoutParams(screenSize.x, Math.round(screenSize.x / 6.4f));
    }


    /**
     * Switches between the plain menus and no menus, using isGone as the only record of state.
     * Other calls to switchMenuMode leave isGone unchanged.
     */
    private void toggleMenu() {
        if (isGone) {
            switchMenuMode(SHOW_WITHOUT_READ_SETTING_MENU);
            isGone = false;
        } else {
            switchMenuMode(GONE_MENU);
            isGone = true;
        }
    }

    /**
     * Settings mode shows the top bar and settings panel and hides the bottom bar. Plain mode
     * shows the top and bottom bars but leaves the settings panel as it was.
     */
    private void switchMenuMode(int menuMode) {
        switch (menuMode) {
            case SHOW_WITHOUT_READ_SETTING_MENU:
                binding.readAblTopMenu.setVisibility(View.VISIBLE);
                binding.readLlBottomMenu.setVisibility(View.VISIBLE);
                break;
            case SHOW_WITH_READ_SETTING_MENU:
                binding.readAblTopMenu.setVisibility(View.VISIBLE);
                binding.readSettingLlMenu.setVisibility(View.VISIBLE);
                binding.readLlBottomMenu.setVisibility(View.GONE);
                break;
            default:
                binding.readAblTopMenu.setVisibility(View.GONE);
                binding.readLlBottomMenu.setVisibility(View.GONE);
                binding.readSettingLlMenu.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stores the loader's chapter and page under the book keys, with apply writing in the
        // background. The next launch reads the page back reduced by one.
        if (dataLoader != null) {
            pagePos = dataLoader.getCurPagePosition();
            chapterPos = dataLoader.getCurChapterPos();
            editor.putInt(chapterPosKey, chapterPos);
            editor.putInt(pagePosKey, pagePos);
            editor.apply();
        }

        // Releases the ad objects before the activity is torn down.
        if (bv != null) {
            bv.destroy();
        }
        if (iad != null) {
            iad.destroy();
        }
        super.onDestroy();
        // Unregisters the receiver registered in onCreate.
        unregisterReceiver(mReceiver);
    }

    @SuppressLint("WrongConstant")
    private boolean downloadFile(final String path,final int operation,final int chapter) {
        if (downloadTasks.size() > 0) {
            Set<String> strings = downloadTasks.keySet();
            for (String key : strings) {
                if (key.equals(path)) {
                    LogUtils.d("任务重复：被移除");
                    return true;
                }
            }
        }
        PermissionUtils.permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        String externalAppCachePath = PathUtils.getExternalAppCachePath();
                        // The task saves into the external app cache directory; no file name is
                        // given here.
                        final DownloadTask downloadTask = new DownloadTask.Builder(path, new File(externalAppCachePath)).build();
                        // Tracked before enqueueing, so a repeat request for the same path is seen
                        // while the task runs.
                        downloadTasks.put(path,downloadTask);
                        downloadTask.enqueue(new DownloadListener2() {

                            @Override
                            public void taskStart(@NonNull DownloadTask task) {
                                LogUtils.d("任务开始"+toString());
                            }

                            @Override
                            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause) {
                                LogUtils.d("任务结束"+toString());
                                // Removed on every end cause, so a failed path can be requested
                                // again later.
                                downloadTasks.remove(path);
                                if (cause.equals(EndCause.COMPLETED)) {
                                    // Operation 1 comes from chapterNotFound. Prefetches pass 0
                                    // and -1 and notify nothing.
                                    if (operation == 1) {
                                        binding.pvReadPage.notifyChapterIsExist(chapter);
                                    }
                                } else {
                                    LogUtils.d("发生了异常", realCause, cause.toString());
                                }
                            }
                        });
                    }

                    @Override
                    public void onDenied() {
                        // On denial only a toast is shown, and nothing is tracked.
                        ToastUtils.showShort("没有写缓存的权限");
                    }
                }).request();
        return false;
    }

    /**
     * Collects the chapter at curPost plus up to two on each side, clipped to the list, and
     * downloads each one whose file is missing. For example, in a 10-chapter list curPost 0 gives
     * 0, 1, 2 and curPost 9 gives 9, 8, 7. curPost itself must be a valid index.
     */
    private void handlePreDownload(List<BookChapter> bookChapters, int curPost) {
        List<BookChapter> needDownloadChapters = new ArrayList(5);
        needDownloadChapters.add(bookChapters.get(curPost));
        int curPostPre = curPost - 1;
        if (curPostPre >= 0) {
            needDownloadChapters.add(bookChapters.get(curPostPre));
        }
        int curPostNext = curPost + 1;
        if (curPostNext < bookChapters.size()) {
            needDownloadChapters.add(bookChapters.get(curPostNext));
        }
        int curPostPre2 = curPost - 2;
        if (curPostPre2 >= 0) {
            needDownloadChapters.add(bookChapters.get(curPostPre2));
        }
        int curPostNext2 = curPost + 2;
        if (curPostNext2 < bookChapters.size()) {
            needDownloadChapters.add(bookChapters.get(curPostNext2));
        }
        for (BookChapter needDownloadChapter : needDownloadChapters) {
            boolean fileExist = needDownloadChapter.isFileExist();
            if (!fileExist) {
                // Operation 0 only fills the cache, and a path already downloading is skipped
                // inside downloadFile.
                downloadFile(needDownloadChapter.getPath(), 0, -1);
            }
        }
    }




    @Override
    protected void onPause() {
        super.onPause();
        // Ends page tracking before the session pause, mirroring the order in onResume.
        MobclickAgent.onPageEnd("阅读器核心");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts page tracking after super.onResume, paired with onPageEnd in onPause.
        MobclickAgent.onPageStart("阅读器核心");
        MobclickAgent.onResume(this);
    }

    /**
     * 退出此活动
     */

    @Override
    public void onBackPressed() {

        // Default back handling finishes the activity; the reading position is saved later, in
        // onDestroy.
        super.onBackPressed();

    }
}
