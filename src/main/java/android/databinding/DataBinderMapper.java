/*
 * Builds the binding object for an inflated layout and translates the ids that data binding uses.
 * getDataBinder checks the root view's tag against the layout id it was given, then constructs
 * that layout's binding class. getLayoutId goes the other way, from a tag to a layout id.
 * convertBrIdToString turns a variable id into its name. The tag strings in getDataBinder and
 * getLayoutId must stay in step. For example, the tag layout/fragment_shop_0 gives
 * R.layout.fragment_shop, and that id with the same tag then builds a FragmentShopBindingImpl.
 */
package android.databinding;

import android.view.View;

import com.evdeza.famousreader.BR;
import com.evdeza.famousreader.R;
import com.evdeza.famousreader.databinding.ActivityGuideBindingImpl;
import com.evdeza.famousreader.databinding.ActivityLoginBindingImpl;
import com.evdeza.famousreader.databinding.ActivityMainBindingImpl;
import com.evdeza.famousreader.databinding.ActivityMain1BindingImpl;
import com.evdeza.famousreader.databinding.ActivityPreferenceBindingImpl;
import com.evdeza.famousreader.databinding.ActivityReadBindingImpl;
import com.evdeza.famousreader.databinding.ActivityRegisterBindingImpl;
import com.evdeza.famousreader.databinding.ActivityRetrieveBindingImpl;
import com.evdeza.famousreader.databinding.FragmentBookshelfBindingImpl;
import com.evdeza.famousreader.databinding.FragmentCategoryBindingImpl;
import com.evdeza.famousreader.databinding.FragmentDiscoveryBindingImpl;
import com.evdeza.famousreader.databinding.FragmentShopBindingImpl;
import com.evdeza.famousreader.databinding.FragmentUserBindingImpl;

/**
 * Maps each bound layout to its binding class; DataBindingUtil creates one of these. Written by
 * hand, as the data binding compiler does not run.
 */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 19;

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // The tag is the one the layout's root carries, in the form layout/<name>_0. A view with
        // no tag cannot be matched to any layout, so it fails at once.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Each case checks the tag against its own layout name before building.
        // R.layout.activity_login with tag layout/activity_login_0 returns a new
        // ActivityLoginBindingImpl. The same id with tag layout/activity_main_0 throws an
        // IllegalArgumentException that names activity_login, so a view is never wrapped in the
        // wrong binding class.
        switch (layoutId) {
            case R.layout.activity_guide:
                if ("layout/activity_guide_0".equals(tag)) {
                    return new ActivityGuideBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_guide is invalid. Received: " + tag);
            case R.layout.activity_login:
                if ("layout/activity_login_0".equals(tag)) {
                    return new ActivityLoginBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
            case R.layout.activity_main:
                if ("layout/activity_main_0".equals(tag)) {
                    return new ActivityMainBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
            case R.layout.activity_main1:
                if ("layout/activity_main1_0".equals(tag)) {
                    return new ActivityMain1BindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_main1 is invalid. Received: " + tag);
            case R.layout.activity_preference:
                if ("layout/activity_preference_0".equals(tag)) {
                    return new ActivityPreferenceBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_preference is invalid. Received: " + tag);
            case R.layout.activity_read:
                if ("layout/activity_read_0".equals(tag)) {
                    return new ActivityReadBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_read is invalid. Received: " + tag);
            case R.layout.activity_register:
                if ("layout/activity_register_0".equals(tag)) {
                    return new ActivityRegisterBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
            case R.layout.activity_retrieve:
                if ("layout/activity_retrieve_0".equals(tag)) {
                    return new ActivityRetrieveBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_retrieve is invalid. Received: " + tag);
            case R.layout.fragment_bookshelf:
                if ("layout/fragment_bookshelf_0".equals(tag)) {
                    return new FragmentBookshelfBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_bookshelf is invalid. Received: " + tag);
            case R.layout.fragment_category:
                if ("layout/fragment_category_0".equals(tag)) {
                    return new FragmentCategoryBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_category is invalid. Received: " + tag);
            case R.layout.fragment_discovery:
                if ("layout/fragment_discovery_0".equals(tag)) {
                    return new FragmentDiscoveryBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_discovery is invalid. Received: " + tag);
            case R.layout.fragment_shop:
                if ("layout/fragment_shop_0".equals(tag)) {
                    return new FragmentShopBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_shop is invalid. Received: " + tag);
            case R.layout.fragment_user:
                if ("layout/fragment_user_0".equals(tag)) {
                    return new FragmentUserBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_user is invalid. Received: " + tag);
        }
        // A layout id that matches no case gives null rather than an exception, so callers must
        // handle a null binding.
        return null;
    }

    /**
     * Ignores every argument and gives null for any layout id, so a multi-root inflation never
     * gets a binding from here.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // No bound layout has a merge root.
        return null;
    }

    /**
     * Inverse of the tag checks in getDataBinder: each tag accepted there maps back to the same
     * layout id here. A layout added to one switch must be added to the other. A null or
     * unrecognised tag gives 0, meaning no layout.
     */
    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/activity_guide_0":
                return R.layout.activity_guide;
            case "layout/activity_login_0":
                return R.layout.activity_login;
            case "layout/activity_main_0":
                return R.layout.activity_main;
            case "layout/activity_main1_0":
                return R.layout.activity_main1;
            case "layout/activity_preference_0":
                return R.layout.activity_preference;
            case "layout/activity_read_0":
                return R.layout.activity_read;
            case "layout/activity_register_0":
                return R.layout.activity_register;
            case "layout/activity_retrieve_0":
                return R.layout.activity_retrieve;
            case "layout/fragment_bookshelf_0":
                return R.layout.fragment_bookshelf;
            case "layout/fragment_category_0":
                return R.layout.fragment_category;
            case "layout/fragment_discovery_0":
                return R.layout.fragment_discovery;
            case "layout/fragment_shop_0":
                return R.layout.fragment_shop;
            case "layout/fragment_user_0":
                return R.layout.fragment_user;
        }
        return 0;
    }

    /**
     * Turns a BR variable id back into its name, matching the constants in BR: 0 gives _all, 3
     * gives register and 4 gives retrievePassword. Any other id gives null.
     */
    String convertBrIdToString(int id) {
        switch (id) {
            case BR._all:
                return "_all";
            case BR.register:
                return "register";
            case BR.retrievePassword:
                return "retrievePassword";
        }
        return null;
    }
}
