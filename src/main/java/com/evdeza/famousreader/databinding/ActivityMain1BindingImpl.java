/*
 * Builds the concrete binding for activity_main1 by mapping twelve view ids to array slots and
 * handing the resulting views to ActivityMain1Binding. mapBindings fills the array from the view
 * tree, with the root container in slot 0. The private constructor casts each slot, stores the
 * root layout, tags the root view, and marks the binding dirty. No variables or observable fields
 * exist, so a rebind just clears a single dirty bit that is guarded by this object's monitor.
 */
package com.evdeza.famousreader.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.evdeza.famousreader.R;

public class ActivityMain1BindingImpl extends ActivityMain1Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 12; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_head_four_tabs, 1);
        sViewsWithIds.put(R.id.setting, 2);
        sViewsWithIds.put(R.id.content_tab_selection_four_tabs, 3);
        sViewsWithIds.put(R.id.recommend, 4);
        sViewsWithIds.put(R.id.text_recommend, 5);
        sViewsWithIds.put(R.id.tab_bookshelf, 6);
        sViewsWithIds.put(R.id.text_bookshelf, 7);
        sViewsWithIds.put(R.id.category, 8);
        sViewsWithIds.put(R.id.text_category, 9);
        sViewsWithIds.put(R.id.discovery, 10);
        sViewsWithIds.put(R.id.text_discovery, 11);
        sViewsWithIds.put(R.id.fragment_wrapper, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityMain1BindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the twelve mapped ids plus the root slot. Adding an id to the table means raising
        // this count by one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityMain1BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's field order, not slot order. For example, category
        // sits in slot 8 but is the first argument, and the settings ImageView in slot 2 is the
        // seventh. A wrong index either throws ClassCastException when types differ or silently
        // swaps two views when they match.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the layout gave the root container; setRootTag then records this binding
        // on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last so the requested rebind sees every field already assigned. It also replaces
        // the all-ones initial flag with 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending. After executeBindings zeroes the field this
            // returns false until invalidateAll runs again.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value without storing it, because this layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under one lock means a concurrent invalidateAll either lands before
        // the reset or leaves the flag set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
