/*
 * Declares final, typed references to twelve views of the activity_main1 layout, along with the
 * static entry points that yield a concrete binding for it. The views are a header RelativeLayout
 * with an ImageView, a LinearLayout holding four RelativeLayouts each named with a matching
 * TextView, and a FrameLayout. Each inflate overload fills in whatever the caller leaves out: no
 * parent, no attaching, or DataBindingUtil's default component. It then ends in
 * DataBindingUtil.inflate with the activity_main1 resource. The bind overloads wrap a view that is
 * already inflated, so subclasses only need to supply the views through the protected constructor.
 */
package com.evdeza.famousreader.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class ActivityMain1Binding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout category;
    @NonNull
    public final RelativeLayout contentHeadFourTabs;
    @NonNull
    public final LinearLayout contentTabSelectionFourTabs;
    @NonNull
    public final RelativeLayout discovery;
    @NonNull
    public final FrameLayout fragmentWrapper;
    @NonNull
    public final RelativeLayout recommend;
    @NonNull
    public final ImageView setting;
    @NonNull
    public final RelativeLayout tabBookshelf;
    @NonNull
    public final TextView textBookshelf;
    @NonNull
    public final TextView textCategory;
    @NonNull
    public final TextView textDiscovery;
    @NonNull
    public final TextView textRecommend;
    /**
     * Views are taken in this exact order and stored unchanged. A subclass that swaps two
     * same-typed arguments still compiles but fills the wrong fields, so any reordering must be
     * matched in the implementation. localFieldCount goes straight to ViewDataBinding.
     */
    protected ActivityMain1Binding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , RelativeLayout category
        , RelativeLayout contentHeadFourTabs
        , LinearLayout contentTabSelectionFourTabs
        , RelativeLayout discovery
        , FrameLayout fragmentWrapper
        , RelativeLayout recommend
        , ImageView setting
        , RelativeLayout tabBookshelf
        , TextView textBookshelf
        , TextView textCategory
        , TextView textDiscovery
        , TextView textRecommend
    ) {
        super(bindingComponent, root, localFieldCount);
        this.category = category;
        this.contentHeadFourTabs = contentHeadFourTabs;
        this.contentTabSelectionFourTabs = contentTabSelectionFourTabs;
        this.discovery = discovery;
        this.fragmentWrapper = fragmentWrapper;
        this.recommend = recommend;
        this.setting = setting;
        this.tabBookshelf = tabBookshelf;
        this.textBookshelf = textBookshelf;
        this.textCategory = textCategory;
        this.textDiscovery = textDiscovery;
        this.textRecommend = textRecommend;
    }

    @NonNull
    public static ActivityMain1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // A caller without its own DataBindingComponent gets the app-wide default one set on
        // DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMain1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passing attachToRoot true adds the inflated tree to root. With false, root only supplies
        // layout parameters and the caller adds the view itself.
        return android.databinding.DataBindingUtil.<ActivityMain1Binding>inflate(inflater, com.evdeza.famousreader.R.layout.activity_main1, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMain1Binding inflate(@NonNull LayoutInflater inflater) {
        // Same as the two-argument overload below but with the default component.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMain1Binding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With no parent and no attaching, the returned binding's root is not in any hierarchy
        // until the caller adds it.
        return android.databinding.DataBindingUtil.<ActivityMain1Binding>inflate(inflater, com.evdeza.famousreader.R.layout.activity_main1, null, false, bindingComponent);
    }
    /**
     * Use this when the layout was already inflated elsewhere, for example by setContentView,
     * instead of inflating a second copy.
     */
    public static ActivityMain1Binding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMain1Binding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout id tells ViewDataBinding.bind which binding class to build for the view. The
        // cast assumes that class is this type or a subclass.
        return (ActivityMain1Binding)bind(bindingComponent, view, com.evdeza.famousreader.R.layout.activity_main1);
    }
}
