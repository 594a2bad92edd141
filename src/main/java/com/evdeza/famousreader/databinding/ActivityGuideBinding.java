/*
 * Declares the typed view references of the guide screen and the static factories that produce
 * them. Every inflate and bind overload ends in DataBindingUtil with R.layout.activity_guide. That
 * call reaches DataBinderMapper, which builds an ActivityGuideBindingImpl. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent(). The view fields are final and are filled
 * once, by the constructor, from the views the subclass has mapped.
 */
package com.evdeza.famousreader.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.zhengsr.viewpagerlib.indicator.ZoomIndicator;
import com.zhengsr.viewpagerlib.view.GlideViewPager;

/**
 * Typed view references for the activity_guide layout: the pager, its indicator and the start
 * button the pager shows on the last page.
 */
public abstract class ActivityGuideBinding extends ViewDataBinding {

    @NonNull
    public final Button btnStart;
    @NonNull
    public final ZoomIndicator indicator;
    @NonNull
    public final GlideViewPager viewPager;
    // Views come in alphabetical field order; the subclass passes them in this sequence.
    protected ActivityGuideBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , Button btnStart
        , ZoomIndicator indicator
        , GlideViewPager viewPager
    ) {
        // Passes the local field count up; the guide subclass passes 0, as it observes no fields.
        super(bindingComponent, root, localFieldCount);
        this.btnStart = btnStart;
        this.indicator = indicator;
        this.viewPager = viewPager;
    }

    /**
     * With attachToRoot true the inflated layout is added to root. Either way the binding of the
     * layout's own root view is returned.
     */
    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityGuideBinding>inflate(inflater, com.evdeza.famousreader.R.layout.activity_guide, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent and no attaching, so the root's layout parameters are not resolved against a
        // container; the caller attaches the root itself.
        return android.databinding.DataBindingUtil.<ActivityGuideBinding>inflate(inflater, com.evdeza.famousreader.R.layout.activity_guide, null, false, bindingComponent);
    }
    public static ActivityGuideBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Runs the tag check in DataBinderMapper. A view tagged for another layout throws
     * IllegalArgumentException, and a view with no tag throws RuntimeException.
     */
    public static ActivityGuideBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Holds only for a view inflated from activity_guide.
        return (ActivityGuideBinding)bind(bindingComponent, view, com.evdeza.famousreader.R.layout.activity_guide);
    }
}
