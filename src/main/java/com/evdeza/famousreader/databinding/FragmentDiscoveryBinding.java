/*
 * Declares the typed, final view fields for the discovery screen and the static factories that
 * create them. Both inflate paths end in DataBindingUtil.inflate with the fragment_discovery
 * layout id, and both bind paths wrap a view that was already inflated from it. The concrete
 * instance comes from the data binding library and fills the two fields through the protected
 * constructor.
 */
package com.evdeza.famousreader.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Typed view references for the fragment_discovery layout: the native ad container and the ad list.
 */
public abstract class FragmentDiscoveryBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;
    @NonNull
    public final RecyclerView discoveryRvAd;
    // Views come in alphabetical field order; the subclass passes them in this sequence.
    protected FragmentDiscoveryBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , FrameLayout container
        , RecyclerView discoveryRvAd
    ) {
        // localFieldCount tells the superclass how many observable fields to track; the subclass
        // passes 0 because nothing is observed.
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.discoveryRvAd = discoveryRvAd;
    }

    @NonNull
    public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component, which may be null.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot true, the inflated view is added to root. With false, a non-null root
        // still supplies matching layout params.
        return android.databinding.DataBindingUtil.<FragmentDiscoveryBinding>inflate(inflater, com.evdeza.famousreader.R.layout.fragment_discovery, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent and no attaching: layout_ attributes that depend on a parent are ignored, and
        // the caller places the view.
        return android.databinding.DataBindingUtil.<FragmentDiscoveryBinding>inflate(inflater, com.evdeza.famousreader.R.layout.fragment_discovery, null, false, bindingComponent);
    }
    public static FragmentDiscoveryBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentDiscoveryBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Holds only for a view inflated from fragment_discovery.
        return (FragmentDiscoveryBinding)bind(bindingComponent, view, com.evdeza.famousreader.R.layout.fragment_discovery);
    }
}
