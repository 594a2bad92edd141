/*
 * Declares the bookshelf fragment's book list and empty-shelf tip as typed, final view references.
 * It also declares the static factories that create them for R.layout.fragment_bookshelf. All
 * factories end in DataBindingUtil, which uses DataBinderMapper to check the root's tag and build
 * a FragmentBookshelfBindingImpl. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.evdeza.famousreader.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Typed view references for the fragment_bookshelf layout: the shelf list and the empty-shelf tip.
 */
public abstract class FragmentBookshelfBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView bookshelfRvBook;
    @NonNull
    public final LinearLayout tipWrapper;
    // Views come in alphabetical field order; the subclass passes them in this sequence.
    protected FragmentBookshelfBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , RecyclerView bookshelfRvBook
        , LinearLayout tipWrapper
    ) {
        // The base constructor runs first; the two views are then stored once and never
        // reassigned.
        super(bindingComponent, root, localFieldCount);
        this.bookshelfRvBook = bookshelfRvBook;
        this.tipWrapper = tipWrapper;
    }

    /**
     * When attachToRoot is true the layout is added to root; the returned binding is for the
     * inflated layout's root in either case.
     */
    @NonNull
    public static FragmentBookshelfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentBookshelfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentBookshelfBinding>inflate(inflater, com.evdeza.famousreader.R.layout.fragment_bookshelf, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentBookshelfBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentBookshelfBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout parameters are not resolved against a
        // container, and the caller attaches it.
        return android.databinding.DataBindingUtil.<FragmentBookshelfBinding>inflate(inflater, com.evdeza.famousreader.R.layout.fragment_bookshelf, null, false, bindingComponent);
    }
    public static FragmentBookshelfBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * In DataBinderMapper, an untagged view throws RuntimeException and a view tagged for another
     * layout throws IllegalArgumentException.
     */
    public static FragmentBookshelfBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Holds only for a view inflated from fragment_bookshelf.
        return (FragmentBookshelfBinding)bind(bindingComponent, view, com.evdeza.famousreader.R.layout.fragment_bookshelf);
    }
}
