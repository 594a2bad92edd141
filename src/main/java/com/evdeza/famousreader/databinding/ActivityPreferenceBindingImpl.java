/*
 * Maps five view ids of activity_preference into an array via mapBindings. It then passes the
 * typed views to ActivityPreferenceBinding, stores the root LinearLayout, tags the root view and
 * schedules a first rebind. Because no variables or observable fields exist, the only state is a
 * dirty flag read and cleared under this object's lock.
 */
package com.evdeza.famousreader.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.evdeza.famousreader.R;

public class ActivityPreferenceBindingImpl extends ActivityPreferenceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers start at 1; slot 0 receives the root layout.
        sViewsWithIds.put(R.id.radio_wrapper, 1);
        sViewsWithIds.put(R.id.img_boy, 2);
        sViewsWithIds.put(R.id.boy, 3);
        sViewsWithIds.put(R.id.radio_boy, 4);
        sViewsWithIds.put(R.id.img_girl, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityPreferenceBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is five mapped ids plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityPreferenceBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order. The TextView in slot 3 goes first, then
        // the two ImageViews from slots 2 and 5, the RadioButton from slot 4, and the
        // RelativeLayout from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root container's layout tag; setRootTag then stores this binding on the root
        // view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Last step, after all fields are set. It turns the all-ones initial flag into 1 and
        // requests a rebind.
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
            // Pending means any nonzero flag. This only changes through invalidateAll or
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because the constructor declared zero observable fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flag is reset inside the lock so a concurrent invalidateAll cannot be wiped out
            // halfway.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
