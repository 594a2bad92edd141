/*
 * Holds the main screen's fragment container and bottom navigation as typed, final references. It
 * also offers the static inflate and bind factories for R.layout.activity_main. Each factory ends
 * in DataBindingUtil, which checks the root's tag and then asks DataBinderMapper for an
 * ActivityMainBindingImpl. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.evdeza.famousreader.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomNavigationView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Typed view references for the activity_main layout: the fragment container and the bottom
 * navigation.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout fragmentWrapper;
    @NonNull
    public final BottomNavigationView navigation;
    // Views come in alphabetical field order; the subclass passes them in this sequence.
    protected ActivityMainBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , FrameLayout fragmentWrapper
        , BottomNavigationView navigation
    ) {
        // Both views are stored after the base constructor runs and never change afterwards.
        super(bindingComponent, root, localFieldCount);
        this.fragmentWrapper = fragmentWrapper;
        this.navigation = navigation;
    }

    /**
     * Attaches to root only when attachToRoot is true; the binding returned is for the layout's
     * root either way.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityMainBinding>inflate(inflater, com.evdeza.famousreader.R.layout.activity_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent, so the root's layout parameters are not resolved against a container, and the
        // caller attaches it.
        return android.databinding.DataBindingUtil.<ActivityMainBinding>inflate(inflater, com.evdeza.famousreader.R.layout.activity_main, null, false, bindingComponent);
    }
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBinderMapper rejects a view whose tag is not layout/activity_main_0 with
     * IllegalArgumentException, and a view with no tag with RuntimeException.
     */
    public static ActivityMainBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Holds only for a view inflated from activity_main.
        return (ActivityMainBinding)bind(bindingComponent, view, com.evdeza.famousreader.R.layout.activity_main);
    }
}
