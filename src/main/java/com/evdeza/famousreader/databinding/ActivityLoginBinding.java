/*
 * Declares the login screen's seven view references and the static factories that create its
 * binding. The factories go through DataBindingUtil with R.layout.activity_login and cast the
 * result. The cast holds because DataBinderMapper builds an ActivityLoginBindingImpl for that id.
 * A view whose tag is not that layout's makes the mapper throw instead. Overloads without a
 * component use DataBindingUtil.getDefaultComponent().
 */
package com.evdeza.famousreader.databinding;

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
import android.widget.TextView;

import com.evdeza.famousreader.R;

/**
 * Base type for the login screen binding: the id'd views of R.layout.activity_login, no variables.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {

    /**
     * Like every view field here, set once by the constructor and never reassigned.
     */
    @NonNull
    public final TextView forgetPassword;

    @NonNull
    public final Button loginBtnLogin;

    @NonNull
    public final ImageView loginIvWechat;

    @NonNull
    public final EditText pwd;

    @NonNull
    public final TextView toRegister;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final EditText username;

    /**
     * Views come in alphabetical field order, matching the subclass's casts of its bindings array.
     */
    protected ActivityLoginBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        TextView forgetPassword, Button loginBtnLogin, ImageView loginIvWechat, EditText pwd,
        TextView toRegister, Toolbar toolbar, EditText username) {
        // Hands the component, root and local field count to ViewDataBinding before the views are
        // stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.forgetPassword = forgetPassword;
        this.loginBtnLogin = loginBtnLogin;
        this.loginIvWechat = loginIvWechat;
        this.pwd = pwd;
        this.toRegister = toRegister;
        this.toolbar = toolbar;
        this.username = username;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent bindingComponent) {
        // The compiler does not check this cast; it relies on DataBinderMapper mapping this layout
        // id to ActivityLoginBindingImpl.
        return (ActivityLoginBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_login, root,
            attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, so the caller adds the root to its
        // container.
        return (ActivityLoginBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_login, null, false,
            bindingComponent);
    }
    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLoginBinding bind(@NonNull View view,
        @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBinderMapper's tag check. A view tagged layout/activity_main_0, say,
        // throws IllegalArgumentException, and an untagged view throws RuntimeException.
        return (ActivityLoginBinding)bind(bindingComponent, view, R.layout.activity_login);
    }
}
