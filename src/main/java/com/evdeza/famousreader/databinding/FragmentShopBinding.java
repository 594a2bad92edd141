/*
 * Declares the single typed view field for the shop screen, the detail list, along with static
 * factories. The inflate overloads give DataBindingUtil the fragment_shop layout id, and the bind
 * overloads wrap an existing view from that layout. The instance the library returns is a subclass
 * that sets the field through the protected constructor.
 */
package com.evdeza.famousreader.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Typed view references for the fragment_shop layout; the banner header is inflated separately.
 */
public abstract class FragmentShopBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView shopRvDetail;
    // Views come in alphabetical field order; the subclass passes them in this sequence.
    protected FragmentShopBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , RecyclerView shopRvDetail
    ) {
        // localFieldCount sizes the superclass's observed-field table; it is 0 here since no
        // observable field is bound.
        super(bindingComponent, root, localFieldCount);
        this.shopRvDetail = shopRvDetail;
    }

    @NonNull
    public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A non-null root with attachToRoot false only supplies layout params. With true, the view
        // is also added to root.
        return android.databinding.DataBindingUtil.<FragmentShopBinding>inflate(inflater, com.evdeza.famousreader.R.layout.fragment_shop, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and does not attach, so parent-dependent layout_ attributes
        // are lost.
        return android.databinding.DataBindingUtil.<FragmentShopBinding>inflate(inflater, com.evdeza.famousreader.R.layout.fragment_shop, null, false, bindingComponent);
    }
    public static FragmentShopBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentShopBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Holds only for a view inflated from fragment_shop.
        return (FragmentShopBinding)bind(bindingComponent, view, com.evdeza.famousreader.R.layout.fragment_shop);
    }
}
