/*
 * Declares the typed, final view fields for the user screen: the toolbar, the theme swatch image
 * and five LinearLayout rows. It also declares the static factories that produce a binding for the
 * fragment_user layout. The inflate overloads create the view tree through DataBindingUtil, while
 * the bind overloads wrap one already inflated. Either way the library returns a subclass that
 * fills every field in one constructor call.
 */
package com.evdeza.famousreader.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Typed view references for the fragment_user layout: the toolbar, the theme swatch and the entry
 * rows.
 */
public abstract class FragmentUserBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout aboutGood;
    @NonNull
    public final LinearLayout aboutWrapper;
    @NonNull
    public final LinearLayout commentWrapper;
    @NonNull
    public final LinearLayout feedbackWrapper;
    @NonNull
    public final LinearLayout themeColorWrapper;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ImageView userIvTheme;
    // Views come in alphabetical field order; the subclass passes them in this sequence.
    protected FragmentUserBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout aboutGood
        , LinearLayout aboutWrapper
        , LinearLayout commentWrapper
        , LinearLayout feedbackWrapper
        , LinearLayout themeColorWrapper
        , Toolbar toolbar
        , ImageView userIvTheme
    ) {
        // localFieldCount sizes the superclass's table of observed fields; the subclass passes 0.
        super(bindingComponent, root, localFieldCount);
        // Each field is final and set only here, so the view references never change for the life
        // of the binding.
        this.aboutGood = aboutGood;
        this.aboutWrapper = aboutWrapper;
        this.commentWrapper = commentWrapper;
        this.feedbackWrapper = feedbackWrapper;
        this.themeColorWrapper = themeColorWrapper;
        this.toolbar = toolbar;
        this.userIvTheme = userIvTheme;
    }

    @NonNull
    public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component, which is null unless the app has set one.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A non-null root with attachToRoot false only lends its layout params. With true, the
        // inflated view is also added to root.
        return android.databinding.DataBindingUtil.<FragmentUserBinding>inflate(inflater, com.evdeza.famousreader.R.layout.fragment_user, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent is given and nothing is attached, so parent-dependent layout_ attributes are
        // ignored.
        return android.databinding.DataBindingUtil.<FragmentUserBinding>inflate(inflater, com.evdeza.famousreader.R.layout.fragment_user, null, false, bindingComponent);
    }
    public static FragmentUserBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentUserBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Holds only for a view inflated from fragment_user.
        return (FragmentUserBinding)bind(bindingComponent, view, com.evdeza.famousreader.R.layout.fragment_user);
    }
}
