/*
 * Declares final references to five views of the activity_preference layout and the static ways to
 * obtain a concrete binding for it. The views are a RelativeLayout, two ImageViews, a TextView and
 * a single RadioButton field. Subclasses pass these in through the protected constructor, and each
 * field is assigned once. The inflate overloads fill in omitted arguments and end in
 * DataBindingUtil.inflate with the activity_preference resource. The bind overloads attach a
 * binding to a view that already exists.
 */
package com.evdeza.famousreader.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class ActivityPreferenceBinding extends ViewDataBinding {

    @NonNull
    public final TextView boy;
    @NonNull
    public final ImageView imgBoy;
    @NonNull
    public final ImageView imgGirl;
    @NonNull
    public final RadioButton radioBoy;
    @NonNull
    public final RelativeLayout radioWrapper;
    /**
     * Parameter order is boy, imgBoy, imgGirl, radioBoy, radioWrapper. The implementation's casts
     * must follow it, because two ImageView parameters sit side by side and a swap would still
     * compile.
     */
    protected ActivityPreferenceBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView boy
        , ImageView imgBoy
        , ImageView imgGirl
        , RadioButton radioBoy
        , RelativeLayout radioWrapper
    ) {
        super(bindingComponent, root, localFieldCount);
        this.boy = boy;
        this.imgBoy = imgBoy;
        this.imgGirl = imgGirl;
        this.radioBoy = radioBoy;
        this.radioWrapper = radioWrapper;
    }

    @NonNull
    public static ActivityPreferenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component when the caller has none.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPreferenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityPreferenceBinding>inflate(inflater, com.evdeza.famousreader.R.layout.activity_preference, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component to the overload that inflates with no parent.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPreferenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passes a null parent and false for attaching, so the caller must place the returned root
        // view itself.
        return android.databinding.DataBindingUtil.<ActivityPreferenceBinding>inflate(inflater, com.evdeza.famousreader.R.layout.activity_preference, null, false, bindingComponent);
    }
    public static ActivityPreferenceBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPreferenceBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // ViewDataBinding.bind chooses the binding class from the layout id. The cast requires
        // that class to extend this one.
        return (ActivityPreferenceBinding)bind(bindingComponent, view, com.evdeza.famousreader.R.layout.activity_preference);
    }
}
