/*
 * Declares the typed, final view fields for the category screen and the static entry points that
 * produce them. The inflate overloads pass the fragment_category layout id to DataBindingUtil,
 * using the app's default binding component when none is given. The bind overloads wrap a view
 * already inflated from that layout. In each case the data binding library picks the concrete
 * subclass, which fills the fields through the protected constructor.
 */
package com.evdeza.famousreader.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Typed view references for the fragment_category layout; the root scroll view has an id, so it is
 * a field too.
 */
public abstract class FragmentCategoryBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView categoryRvBook;
    @NonNull
    public final RecyclerView categoryRvClassification;
    @NonNull
    public final NestedScrollView categorySvWrapper;
    // Views come in alphabetical field order; the subclass passes them in this sequence.
    protected FragmentCategoryBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , RecyclerView categoryRvBook
        , RecyclerView categoryRvClassification
        , NestedScrollView categorySvWrapper
    ) {
        // localFieldCount sizes the superclass's table of observed fields; the concrete subclass
        // passes 0.
        super(bindingComponent, root, localFieldCount);
        this.categoryRvBook = categoryRvBook;
        this.categoryRvClassification = categoryRvClassification;
        this.categorySvWrapper = categorySvWrapper;
    }

    @NonNull
    public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A non-null root lets the inflated root's layout_ attributes be resolved against it even
        // when attachToRoot is false. With true, the view is also added to root.
        return android.databinding.DataBindingUtil.<FragmentCategoryBinding>inflate(inflater, com.evdeza.famousreader.R.layout.fragment_category, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and never attaches, so layout_ attributes that need a parent are
        // dropped and the caller adds the view itself.
        return android.databinding.DataBindingUtil.<FragmentCategoryBinding>inflate(inflater, com.evdeza.famousreader.R.layout.fragment_category, null, false, bindingComponent);
    }
    public static FragmentCategoryBinding bind(@NonNull View view) {
        // Uses the app-wide default component, which is null unless one has been set.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentCategoryBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Holds only for a view inflated from fragment_category.
        return (FragmentCategoryBinding)bind(bindingComponent, view, com.evdeza.famousreader.R.layout.fragment_category);
    }
}
