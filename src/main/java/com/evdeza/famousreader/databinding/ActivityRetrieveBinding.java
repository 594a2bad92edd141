/*
 * Declares the binding type for the password-recovery layout. It keeps final references to its
 * eight views, holds a bindable RetrievePassword model, and offers static inflate and bind helpers
 * that all target R.layout.activity_retrieve. Subclasses pass the found views to the constructor,
 * which stores them as given, and must implement setRetrievePassword. getRetrievePassword returns
 * the stored model, or null before one is set.
 */
package com.evdeza.famousreader.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.evdeza.famousreader.R;
import com.evdeza.famousreader.repository.webservice.model.RetrievePassword;

public abstract class ActivityRetrieveBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backLogin;

    @NonNull
    public final EditText recoverCode;

    @NonNull
    public final EditText recoverNewPwd;

    @NonNull
    public final EditText recoverPhonenum;

    @NonNull
    public final EditText recoverRePwd;

    @NonNull
    public final Button recoverSendvcode;

    @NonNull
    public final Button reoverPwd;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Written by the subclass's setRetrievePassword; getRetrievePassword reads it without taking
     * any lock.
     */
    @Bindable
    protected RetrievePassword mRetrievePassword;

    /**
     * Forwards _localFieldCount to ViewDataBinding and assigns each view argument to the field of
     * the same name.
     */
    protected ActivityRetrieveBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        ImageView backLogin, EditText recoverCode, EditText recoverNewPwd, EditText recoverPhonenum,
        EditText recoverRePwd, Button recoverSendvcode, Button reoverPwd, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backLogin = backLogin;
        this.recoverCode = recoverCode;
        this.recoverNewPwd = recoverNewPwd;
        this.recoverPhonenum = recoverPhonenum;
        this.recoverRePwd = recoverRePwd;
        this.recoverSendvcode = recoverSendvcode;
        this.reoverPwd = reoverPwd;
        this.toolbar = toolbar;
    }

    public abstract void setRetrievePassword(@Nullable RetrievePassword retrievePassword);

    @Nullable
    public RetrievePassword getRetrievePassword() {
        return mRetrievePassword;
    }

    /**
     * Delegates to the four-argument overload with DataBindingUtil's default component.
     */
    @NonNull
    public static ActivityRetrieveBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRetrieveBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil creating the binding registered for
        // activity_retrieve; root and attachToRoot are passed through unchanged.
        return (ActivityRetrieveBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_retrieve, root,
            attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and attachToRoot false, so the caller must add the returned root
     * view to a hierarchy itself.
     */
    @NonNull
    public static ActivityRetrieveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRetrieveBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        return (ActivityRetrieveBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_retrieve, null, false,
            bindingComponent);
    }
    /**
     * The view must come from activity_retrieve for the lookup in the two-argument form to yield
     * this type.
     */
    public static ActivityRetrieveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRetrieveBinding bind(@NonNull View view,
        @Nullable DataBindingComponent bindingComponent) {
        // ViewDataBinding.bind picks the binding class from the given layout id.
        return (ActivityRetrieveBinding)bind(bindingComponent, view, R.layout.activity_retrieve);
    }
}
