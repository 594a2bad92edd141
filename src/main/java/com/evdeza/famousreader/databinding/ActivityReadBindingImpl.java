/*
 * Holds view references for the reading screen's layout and performs no view updates:
 * executeBindings only clears the dirty flag. The constructor finds 30 views through a static
 * id-to-slot table and passes them to the parent class. invalidateAll sets the single flag and
 * requests a rebind, and hasPendingBindings reports whether that flag is still set, all under the
 * instance lock.
 */
package com.evdeza.famousreader.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evdeza.famousreader.R;
import com.evdeza.famousreader.view.widget.core.PageView;

public class ActivityReadBindingImpl extends ActivityReadBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array filled by mapBindings; slots run from 1 to
        // 29, and slot 0, absent from this table, is cast to DrawerLayout in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.read_abl_top_menu, 1);
        sViewsWithIds.put(R.id.tv_toolbar_title, 2);
        sViewsWithIds.put(R.id.pv_read_page, 3);
        sViewsWithIds.put(R.id.read_tv_page_tip, 4);
        sViewsWithIds.put(R.id.read_ll_bottom_menu, 5);
        sViewsWithIds.put(R.id.read_tv_pre_chapter, 6);
        sViewsWithIds.put(R.id.read_sb_chapter_progress, 7);
        sViewsWithIds.put(R.id.read_tv_next_chapter, 8);
        sViewsWithIds.put(R.id.read_tv_catalog, 9);
        sViewsWithIds.put(R.id.read_tv_night_mode, 10);
        sViewsWithIds.put(R.id.read_tv_setting, 11);
        sViewsWithIds.put(R.id.bannerContainer, 12);
        sViewsWithIds.put(R.id.read_setting_ll_menu, 13);
        sViewsWithIds.put(R.id.read_setting_iv_brightness_minus, 14);
        sViewsWithIds.put(R.id.read_setting_sb_brightness, 15);
        sViewsWithIds.put(R.id.read_setting_iv_brightness_plus, 16);
        sViewsWithIds.put(R.id.read_setting_cb_brightness_auto, 17);
        sViewsWithIds.put(R.id.read_setting_tv_font_minus, 18);
        sViewsWithIds.put(R.id.read_setting_tv_font_size, 19);
        sViewsWithIds.put(R.id.read_setting_tv_font_plus, 20);
        sViewsWithIds.put(R.id.read_setting_cb_font_default, 21);
        sViewsWithIds.put(R.id.read_setting_rg_page_mode, 22);
        sViewsWithIds.put(R.id.read_setting_rb_scroll, 23);
        sViewsWithIds.put(R.id.read_setting_rb_simulation, 24);
        sViewsWithIds.put(R.id.read_setting_rb_cover, 25);
        sViewsWithIds.put(R.id.read_setting_rb_slide, 26);
        sViewsWithIds.put(R.id.read_setting_rb_none, 27);
        sViewsWithIds.put(R.id.read_setting_rv_bg, 28);
        sViewsWithIds.put(R.id.read_rv_catalog, 29);
    }

    public ActivityReadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 30 is the highest slot, 29, plus one, so every index the private constructor
        // reads exists; a new view needs both a table entry and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the type of the view found in that slot; bindings[12], for example, has
     * to be a RelativeLayout or the cast throws ClassCastException. The 0 passed first means no
     * observable fields are tracked.
     */
    private ActivityReadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[12]
            , (PageView) bindings[3]
            , (AppBarLayout) bindings[1]
            , (DrawerLayout) bindings[0]
            , (LinearLayout) bindings[5]
            , (RecyclerView) bindings[29]
            , (SeekBar) bindings[7]
            , (CheckBox) bindings[17]
            , (CheckBox) bindings[21]
            , (ImageView) bindings[14]
            , (ImageView) bindings[16]
            , (LinearLayout) bindings[13]
            , (RadioButton) bindings[25]
            , (RadioButton) bindings[27]
            , (RadioButton) bindings[23]
            , (RadioButton) bindings[24]
            , (RadioButton) bindings[26]
            , (RadioGroup) bindings[22]
            , (RecyclerView) bindings[28]
            , (SeekBar) bindings[15]
            , (TextView) bindings[18]
            , (TextView) bindings[20]
            , (TextView) bindings[19]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[11]
            , (TextView) bindings[2]
            );
        // Clears the tag on readDlSlide, then records this binding on the root view and marks
        // everything dirty so a first pass is scheduled.
        this.readDlSlide.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x1 is the only flag this layout defines, so setting it stands for
                // invalidating everything.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings for a later frame instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the all-ones starting value, counts as a pending pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Reads and resets the flags under the lock, so an invalidateAll that arrives after this
        // point leaves a fresh flag for the next pass; nothing else happens because no views are
        // updated here.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observed fields exist whose change could call for a rebind.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
