/*
 * Holds final, typed references to thirty views of the activity_read layout and offers static ways
 * to get a concrete binding for it. Views come in through the protected constructor in a fixed
 * parameter order and are stored unchanged; the class keeps no other state. The inflate overloads
 * fill in a missing parent, attach flag or component with null, false or DataBindingUtil's default
 * component. They all finish in DataBindingUtil.inflate with the activity_read resource. The bind
 * overloads wrap a view that is already inflated.
 */
package com.evdeza.famousreader.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evdeza.famousreader.view.widget.core.PageView;

public abstract class ActivityReadBinding extends ViewDataBinding {

    /**
     * The views include a custom PageView, a DrawerLayout, an AppBarLayout, two RecyclerViews, two
     * SeekBars, two CheckBoxes, a RadioGroup and five RadioButton fields, and ten TextViews.
     */
    @NonNull
    public final RelativeLayout bannerContainer;
    /**
     * PageView is the app's own widget type. The binding only stores the reference and does not
     * configure it.
     */
    @NonNull
    public final PageView pvReadPage;
    @NonNull
    public final AppBarLayout readAblTopMenu;
    /**
     * Typed as DrawerLayout so callers can open or close its drawers without casting.
     */
    @NonNull
    public final DrawerLayout readDlSlide;
    @NonNull
    public final LinearLayout readLlBottomMenu;
    /**
     * One of two RecyclerView fields, with readSettingRvBg. The binding sets no adapter or layout
     * manager on either, so callers must attach both before items appear.
     */
    @NonNull
    public final RecyclerView readRvCatalog;
    /**
     * One of two SeekBar fields, with readSettingSbBrightness. Ranges and listeners come from the
     * layout or the caller; nothing here sets them.
     */
    @NonNull
    public final SeekBar readSbChapterProgress;
    @NonNull
    public final CheckBox readSettingCbBrightnessAuto;
    @NonNull
    public final CheckBox readSettingCbFontDefault;
    @NonNull
    public final ImageView readSettingIvBrightnessMinus;
    @NonNull
    public final ImageView readSettingIvBrightnessPlus;
    @NonNull
    public final LinearLayout readSettingLlMenu;
    /**
     * One of five RadioButton fields, stored separately from readSettingRgPageMode.
     */
    @NonNull
    public final RadioButton readSettingRbCover;
    @NonNull
    public final RadioButton readSettingRbNone;
    @NonNull
    public final RadioButton readSettingRbScroll;
    @NonNull
    public final RadioButton readSettingRbSimulation;
    @NonNull
    public final RadioButton readSettingRbSlide;
    /**
     * The binding records no link between this group and the RadioButton fields. Any grouping
     * comes from the layout's view tree.
     */
    @NonNull
    public final RadioGroup readSettingRgPageMode;
    @NonNull
    public final RecyclerView readSettingRvBg;
    @NonNull
    public final SeekBar readSettingSbBrightness;
    @NonNull
    public final TextView readSettingTvFontMinus;
    @NonNull
    public final TextView readSettingTvFontPlus;
    @NonNull
    public final TextView readSettingTvFontSize;
    @NonNull
    public final TextView readTvCatalog;
    @NonNull
    public final TextView readTvNextChapter;
    @NonNull
    public final TextView readTvNightMode;
    @NonNull
    public final TextView readTvPageTip;
    @NonNull
    public final TextView readTvPreChapter;
    @NonNull
    public final TextView readTvSetting;
    @NonNull
    public final TextView tvToolbarTitle;
    /**
     * All thirty views must arrive in exactly this order. Many neighbouring parameters share a
     * type (for example the ten TextViews), so a swap in the subclass's call compiles and silently
     * puts the wrong view in a field. localFieldCount is passed straight to ViewDataBinding.
     */
    protected ActivityReadBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , RelativeLayout bannerContainer
        , PageView pvReadPage
        , AppBarLayout readAblTopMenu
        , DrawerLayout readDlSlide
        , LinearLayout readLlBottomMenu
        , RecyclerView readRvCatalog
        , SeekBar readSbChapterProgress
        , CheckBox readSettingCbBrightnessAuto
        , CheckBox readSettingCbFontDefault
        , ImageView readSettingIvBrightnessMinus
        , ImageView readSettingIvBrightnessPlus
        , LinearLayout readSettingLlMenu
        , RadioButton readSettingRbCover
        , RadioButton readSettingRbNone
        , RadioButton readSettingRbScroll
        , RadioButton readSettingRbSimulation
        , RadioButton readSettingRbSlide
        , RadioGroup readSettingRgPageMode
        , RecyclerView readSettingRvBg
        , SeekBar readSettingSbBrightness
        , TextView readSettingTvFontMinus
        , TextView readSettingTvFontPlus
        , TextView readSettingTvFontSize
        , TextView readTvCatalog
        , TextView readTvNextChapter
        , TextView readTvNightMode
        , TextView readTvPageTip
        , TextView readTvPreChapter
        , TextView readTvSetting
        , TextView tvToolbarTitle
    ) {
        // The superclass is initialised before any field is assigned, so the superclass
        // constructor cannot see these views.
        super(bindingComponent, root, localFieldCount);
        this.bannerContainer = bannerContainer;
        this.pvReadPage = pvReadPage;
        this.readAblTopMenu = readAblTopMenu;
        this.readDlSlide = readDlSlide;
        this.readLlBottomMenu = readLlBottomMenu;
        this.readRvCatalog = readRvCatalog;
        this.readSbChapterProgress = readSbChapterProgress;
        this.readSettingCbBrightnessAuto = readSettingCbBrightnessAuto;
        this.readSettingCbFontDefault = readSettingCbFontDefault;
        this.readSettingIvBrightnessMinus = readSettingIvBrightnessMinus;
        this.readSettingIvBrightnessPlus = readSettingIvBrightnessPlus;
        this.readSettingLlMenu = readSettingLlMenu;
        this.readSettingRbCover = readSettingRbCover;
        this.readSettingRbNone = readSettingRbNone;
        this.readSettingRbScroll = readSettingRbScroll;
        this.readSettingRbSimulation = readSettingRbSimulation;
        this.readSettingRbSlide = readSettingRbSlide;
        this.readSettingRgPageMode = readSettingRgPageMode;
        this.readSettingRvBg = readSettingRvBg;
        this.readSettingSbBrightness = readSettingSbBrightness;
        this.readSettingTvFontMinus = readSettingTvFontMinus;
        this.readSettingTvFontPlus = readSettingTvFontPlus;
        this.readSettingTvFontSize = readSettingTvFontSize;
        this.readTvCatalog = readTvCatalog;
        this.readTvNextChapter = readTvNextChapter;
        this.readTvNightMode = readTvNightMode;
        this.readTvPageTip = readTvPageTip;
        this.readTvPreChapter = readTvPreChapter;
        this.readTvSetting = readTvSetting;
        this.tvToolbarTitle = tvToolbarTitle;
    }

    @NonNull
    public static ActivityReadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component, which is null unless the app set one.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityReadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot true the tree is added to root. With false, root only provides layout
        // parameters.
        return android.databinding.DataBindingUtil.<ActivityReadBinding>inflate(inflater, com.evdeza.famousreader.R.layout.activity_read, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityReadBinding inflate(@NonNull LayoutInflater inflater) {
        // Default-component shortcut for the overload below.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityReadBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching. The returned root view has to be added to
        // a container, or passed to setContentView, by the caller.
        return android.databinding.DataBindingUtil.<ActivityReadBinding>inflate(inflater, com.evdeza.famousreader.R.layout.activity_read, null, false, bindingComponent);
    }
    public static ActivityReadBinding bind(@NonNull View view) {
        // Wraps an existing view with the default component instead of inflating a new tree.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityReadBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The activity_read id decides which binding class ViewDataBinding.bind creates. The cast
        // requires it to extend this class.
        return (ActivityReadBinding)bind(bindingComponent, view, com.evdeza.famousreader.R.layout.activity_read);
    }
}
