/*
 * Hosts the main screen: a bar of four tabs and a settings icon over one fragment container.
 * onCreate fills changeTheme from the router, binds the tab views, paints the first label in the
 * stored theme colour and shows a shop fragment. Clicks go through onClick, which recolours the
 * labels, reuses or builds the tab's fragment through the router and hands it to switchFragment.
 * switchFragment adds a fragment only once and afterwards only hides and shows, using
 * currentFragment and the four cached fragment fields that onClick also reads. A back press must
 * be repeated within two seconds to finish the activity.
 */
package com.evdeza.famousreader.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.evdeza.famousreader.R;
import com.evdeza.famousreader.ThemeColor;
import com.evdeza.famousreader.databinding.ActivityMainBinding;
import com.evdeza.famousreader.view.fragment.BaseFragment;
import com.evdeza.famousreader.view.fragment.BookshelfFragment;
import com.evdeza.famousreader.view.fragment.CategoryFragment;
import com.evdeza.famousreader.view.fragment.DiscoveryFragment;
import com.evdeza.famousreader.view.fragment.ShopFragment;
import com.evdeza.famousreader.viewmodel.MainViewModel;

/**
 * Registered with the router at /main/main, so other screens open it by that path and may pass
 * changeTheme as an extra.
 */
@Route(path = "/main/main", name = "主页")
public class MainActivity extends BaseActivity implements View.OnClickListener {
    /************************* router params *****************************/
    @Autowired
    boolean changeTheme;

    /********************* components for binding views *******************/
    TextView textRecommend, textBookshelf, textCategory, textDiscovery;
    /**
     * Theme colour for the active tab label, read only in onCreate from the THEME_COLOR
     * preference.
     */
    int colorValue;
    // The gray of the inactive tab labels, as the layout sets it.
    int tabTextColor;
    /**
     * The fragment now visible in the container; switchFragment hides it before showing the next
     * one and then overwrites it.
     */
    Fragment currentFragment;
    /**
     * Starts at 0, so the first back press is always more than 2000 ms later and only shows the
     * hint.
     */
    Long exitTime = 0L;              //声明一个long类型变量：用于存放上一点击“返回键”的时刻

    private ActivityMainBinding binding;
    private MainViewModel viewModel;
    /**
     * Tab fragments cached after first use so each tab keeps one instance; each stays null until
     * its tab is first chosen, except shopFragment, which onCreate sets.
     */
    private CategoryFragment categoryFragment;
    private BookshelfFragment bookshelfFragment;
    private ShopFragment shopFragment;
    private DiscoveryFragment discoveryFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection runs before anything reads changeTheme, filling it from the launching intent's
        // extra.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_main1);

        //获取页面组件
        ImageView iconSetting = findViewById(R.id.setting);
        RelativeLayout barRecommend = findViewById(R.id.recommend);
        RelativeLayout barBookshelf = findViewById(R.id.tab_bookshelf);
        RelativeLayout barCategory = findViewById(R.id.category);
        RelativeLayout barDiscovery = findViewById(R.id.discovery);
        textRecommend = findViewById(R.id.text_recommend);
        textBookshelf = findViewById(R.id.text_bookshelf);
        textCategory = findViewById(R.id.text_category);
        textDiscovery = findViewById(R.id.text_discovery);

        //添加监听
        iconSetting.setOnClickListener(this);
        barRecommend.setOnClickListener(this);
        barBookshelf.setOnClickListener(this);
        barCategory.setOnClickListener(this);
        barDiscovery.setOnClickListener(this);

        //设置主题颜色
        SPUtils sp = SPUtils.getInstance();
        // Falls back to the default theme colour when no colour is saved; only the recommend label
        // gets it here, matching the shop fragment shown first.
        colorValue = sp.getInt("THEME_COLOR", ThemeColor.DEFAULT.getColor());
        textRecommend.setTextColor(colorValue);
        tabTextColor = getResources().getColor(R.color.main_tab_text);

        // 开启一个fragment事务
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        //设置默认显示的fragment
        shopFragment = new ShopFragment();
        // Once this commit runs, isAdded on the shop fragment is true, so switchFragment will not
        // add it a second time.
        transaction.replace(R.id.fragment_wrapper, shopFragment);
        transaction.commit();
        // Recorded as current so the first tab switch hides it.
        currentFragment = shopFragment;
    }

    /**
     * Forwards to onClick, so a view passed here is handled exactly as a click on it.
     */
    public void fragmentChange(View view) {
        onClick(view);
    }

    /**
     * Reached from the listeners set in onCreate and from fragmentChange; every path except the
     * settings icon ends in switchFragment with a non-null fragment.
     */
    @Override
    public void onClick(View view) {
        //布局重绘
        BaseFragment targetFragment = null;
        // Each tab case paints its own label with the theme colour and the other three in the
        // main_tab_text gray, then reuses its cached fragment or builds it through the router.
        switch (view.getId()) {
            case R.id.setting:
                Intent intent = new Intent(getApplicationContext(), SettingActivity.class);
                // The user centre opens over the main screen; the tab shown stays as it is.
                startActivityForResult(intent, 121);
                return;
            case R.id.recommend: {
                textRecommend.setTextColor(colorValue);
                textBookshelf.setTextColor(tabTextColor);
                textCategory.setTextColor(tabTextColor);
                textDiscovery.setTextColor(tabTextColor);
                if(shopFragment == null) {
                    // For a fragment route, navigation returns a new instance of the class bound
                    // to the path, cast here to the tab's type; this runs only while the cache
                    // field is null.
                    shopFragment = (ShopFragment) ARouter.getInstance().build("/main/shop").navigation();
                }
                targetFragment = shopFragment;
                break;
            }
            case R.id.tab_bookshelf: {
                textBookshelf.setTextColor(colorValue);
                textRecommend.setTextColor(tabTextColor);
                textCategory.setTextColor(tabTextColor);
                textDiscovery.setTextColor(tabTextColor);
                if(bookshelfFragment == null) {
                    bookshelfFragment = (BookshelfFragment) ARouter.getInstance().build("/main/bookshelf").navigation();
                }
                targetFragment = bookshelfFragment;
                break;
            }
            case R.id.category: {
                textCategory.setTextColor(colorValue);
                textBookshelf.setTextColor(tabTextColor);
                textRecommend.setTextColor(tabTextColor);
                textDiscovery.setTextColor(tabTextColor);
                if(categoryFragment == null) {
                    categoryFragment = (CategoryFragment) ARouter.getInstance().build("/main/category").navigation();
                }
                targetFragment = categoryFragment;
                break;
            }
            case R.id.discovery: {
                textDiscovery.setTextColor(colorValue);
                textBookshelf.setTextColor(tabTextColor);
                textCategory.setTextColor(tabTextColor);
                textRecommend.setTextColor(tabTextColor);
                if(discoveryFragment == null) {
                    discoveryFragment = (DiscoveryFragment) ARouter.getInstance().build("/main/discovery").navigation();
                }
                targetFragment = discoveryFragment;
                break;
            }
        }

        //避免没有页面的异常
        if(targetFragment == null) {
            // Only a view that is none of the tabs gets here; it shows the shop fragment, built
            // only if there is none yet.
            if(shopFragment == null) {
                shopFragment = (ShopFragment) ARouter.getInstance().build("/main/shop").navigation();
            }
            targetFragment = shopFragment;

            textRecommend.setTextColor(colorValue);
            textBookshelf.setTextColor(tabTextColor);
            textCategory.setTextColor(tabTextColor);
            textDiscovery.setTextColor(tabTextColor);
        }

        // targetFragment is non-null here, since the fallback above fills it.
        switchFragment(targetFragment);
    }

    /**
     * Builds one transaction that adds the fragment on its first showing, hides the previous one
     * and shows this one. Example: the first tap on the bookshelf tab adds bookshelf, hides shop
     * and shows bookshelf; tapping bookshelf again hides and shows the same fragment in one
     * transaction, which leaves it visible.
     */
    private void switchFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if(!fragment.isAdded()) {
            transaction.add(R.id.fragment_wrapper, fragment);
        }

        if(currentFragment != null)
            transaction.hide(currentFragment);
        currentFragment = fragment;

        //更换主题修改
        if(changeTheme) {
            LogUtils.d("修改了主题");
        }

        // show runs even for a fragment just added, so a fragment hidden by an earlier switch
        // becomes visible again.
        transaction.show(fragment);
        transaction.commit();
    }


    /**
     * Nothing about the tabs is written to the bundle, and onCreate always shows a new shop
     * fragment on the recommend tab.
     */
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }


    /**
     * 监听手机返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key-downs are consumed here and routed to exitApp; all other keys and actions take
        // the default handling.
        if((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            exitApp();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 退出APP使用：第一次按下“返回键”提示“再按一次退出”，两次时间小于2000ms则程序退出，否则重新计时
     */
    private void exitApp() {
        // Example: a press at 10000 ms with exitTime 0 gives 10000 > 2000, so the hint shows and
        // exitTime becomes 10000; a press at 11500 gives 1500 and finishes; a press at 12500
        // instead gives 2500 and restarts the count.
        if((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
            //使用System.currentTimeMillis()获取从1970年1月1日0点到现在的毫秒数，后面两次按键间隔时长的计算
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }
}
