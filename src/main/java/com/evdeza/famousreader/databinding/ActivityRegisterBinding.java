/*
 * Declares the binding type for the registration layout. It keeps final references to the layout's
 * thirteen views, holds a bindable Register model, and offers static inflate and bind helpers that
 * all resolve to R.layout.activity_register. The constructor stores the views it is given by a
 * subclass. That subclass must also implement setRegister, while getRegister returns whatever
 * model was last stored.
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
import android.widget.LinearLayout;

import com.evdeza.famousreader.R;
import com.evdeza.famousreader.repository.webservice.model.Register;

public abstract class ActivityRegisterBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ImageViewRegister2;

    @NonNull
    public final Button checkCode;

    @NonNull
    public final Button checkPhone;

    @NonNull
    public final EditText phoneNumber;

    @NonNull
    public final EditText regPassword;

    @NonNull
    public final LinearLayout register1;

    @NonNull
    public final LinearLayout register2;

    @NonNull
    public final EditText reregPassword;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button sendvcode;

    @NonNull
    public final LinearLayout toLoginPage;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final EditText vcode;

    /**
     * Written by setRegister in ActivityRegisterBindingImpl; it stays null until a model is set,
     * and the implementation's text listeners skip their writes while it is null.
     */
    @Bindable
    protected Register mRegister;

    /**
     * _localFieldCount goes to ViewDataBinding unchanged; each view argument is assigned as given,
     * so the subclass decides which found view becomes which field.
     */
    protected ActivityRegisterBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        ImageView ImageViewRegister2, Button checkCode, Button checkPhone, EditText phoneNumber,
        EditText regPassword, LinearLayout register1, LinearLayout register2, EditText reregPassword,
        LinearLayout rootView, Button sendvcode, LinearLayout toLoginPage, Toolbar toolbar, EditText vcode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ImageViewRegister2 = ImageViewRegister2;
        this.checkCode = checkCode;
        this.checkPhone = checkPhone;
        this.phoneNumber = phoneNumber;
        this.regPassword = regPassword;
        this.register1 = register1;
        this.register2 = register2;
        this.reregPassword = reregPassword;
        this.rootView = rootView;
        this.sendvcode = sendvcode;
        this.toLoginPage = toLoginPage;
        this.toolbar = toolbar;
        this.vcode = vcode;
    }

    /**
     * ActivityRegisterBindingImpl stores the model, raises dirty flag 0x1 and schedules a rebind
     * so the four EditTexts pick up the model's values.
     */
    public abstract void setRegister(@Nullable Register register);

    @Nullable
    public Register getRegister() {
        return mRegister;
    }

    /**
     * Delegates to the four-argument overload with DataBindingUtil's default component.
     */
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil creating the binding class registered for
        // activity_register; root and attachToRoot are passed through unchanged.
        return (ActivityRegisterBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_register, root,
            attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent: the two-argument overload passes a null root and false, so the
     * caller must attach the returned root view itself.
     */
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        return (ActivityRegisterBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_register, null, false,
            bindingComponent);
    }
    /**
     * Binds an already inflated view with the default component; the view must come from
     * activity_register for the lookup to yield this type.
     */
    public static ActivityRegisterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRegisterBinding bind(@NonNull View view,
        @Nullable DataBindingComponent bindingComponent) {
        // ViewDataBinding.bind picks the binding class from the given layout id.
        return (ActivityRegisterBinding)bind(bindingComponent, view, R.layout.activity_register);
    }
}
