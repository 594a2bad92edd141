/*
 * Connects the registration layout's four EditTexts to a Register model in both directions.
 * setRegister stores the model, sets dirty flag 0x1 and schedules a pass, while invalidateAll sets
 * flag 0x2. executeBindings copies phone, password, repassword and smsCode into the EditTexts when
 * either flag is set, and installs text watchers only when flag 0x2 is set. Those watchers fire
 * the four InverseBindingListener fields, which pass the edited text back to the matching Register
 * setter. Every method reads and writes the dirty-flag word under the instance lock.
 */
package com.evdeza.famousreader.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evdeza.famousreader.R;
import com.evdeza.famousreader.repository.webservice.model.Register;

public class ActivityRegisterBindingImpl extends ActivityRegisterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 5 to 12 hold views that only need ids; slots 0 to 4 are not listed and are cast in
        // the constructor to rootView and the four EditTexts, whose tags are then cleared.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.ImageViewRegister2, 6);
        sViewsWithIds.put(R.id.register1, 7);
        sViewsWithIds.put(R.id.checkPhone, 8);
        sViewsWithIds.put(R.id.register2, 9);
        sViewsWithIds.put(R.id.sendvcode, 10);
        sViewsWithIds.put(R.id.checkCode, 11);
        sViewsWithIds.put(R.id.toLoginPage, 12);
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener phoneNumberandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on each text change of phoneNumber through the watcher installed in
        // executeBindings; the three listeners below repeat the same steps for their own EditText
        // and setter.
        @Override
        public void onChange() {
            // Inverse of register.phone
            //         is register.setPhone((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(phoneNumber);
            // register != null
            boolean registerJavaLangObjectNull = false;
            // Reads mRegister once into a local so the null check and the setter call act on the
            // same object.
            Register register = mRegister;

            // With no model set, the typed text is dropped rather than stored anywhere.
            registerJavaLangObjectNull = (register) != (null);
            if (registerJavaLangObjectNull) {
                register.setPhone(((String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener regPasswordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of register.password
            //         is register.setPassword((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(regPassword);
            // register != null
            boolean registerJavaLangObjectNull = false;
            Register register = mRegister;

            registerJavaLangObjectNull = (register) != (null);
            if (registerJavaLangObjectNull) {
                register.setPassword(((String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener reregPasswordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of register.repassword
            //         is register.setRepassword((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(reregPassword);
            // register != null
            boolean registerJavaLangObjectNull = false;
            Register register = mRegister;

            registerJavaLangObjectNull = (register) != (null);
            if (registerJavaLangObjectNull) {
                register.setRepassword(((String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener vcodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of register.smsCode
            //         is register.setSmsCode((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(vcode);
            // register != null
            boolean registerJavaLangObjectNull = false;
            Register register = mRegister;

            registerJavaLangObjectNull = (register) != (null);
            if (registerJavaLangObjectNull) {
                register.setSmsCode(((String) (callbackArg_0)));
            }
        }
    };

    /**
     * The count 13 is the highest slot, 12, plus one.
     */
    public ActivityRegisterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * The local field count of 0 matches onFieldChange returning false: no fields of the model are
     * observed, so edits made directly on a Register reach the EditTexts only after setRegister or
     * invalidateAll schedules another pass.
     */
    private ActivityRegisterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[6]
            , (Button) bindings[11]
            , (Button) bindings[8]
            , (EditText) bindings[1]
            , (EditText) bindings[2]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[9]
            , (EditText) bindings[3]
            , (LinearLayout) bindings[0]
            , (Button) bindings[10]
            , (LinearLayout) bindings[12]
            , (Toolbar) bindings[5]
            , (EditText) bindings[4]
            );
        // Clears the tags on the four EditTexts and the root layout, records the binding on the
        // root, and marks everything dirty; invalidateAll replaces the all-ones starting value
        // with 0x2, so the first pass both fills the text and installs the watchers.
        this.phoneNumber.setTag(null);
        this.regPassword.setTag(null);
        this.reregPassword.setTag(null);
        this.rootView.setTag(null);
        this.vcode.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 0x2; the text step tests 0x3, so text is still refreshed, and 0x2
                // alone adds the watchers.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 3 is the same id setRegister passes to notifyPropertyChanged; any other id returns
        // false and stores nothing.
        if (3 == variableId) {
            setRegister((Register) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setRegister(@Nullable Register Register) {
        // Assigned before the flag is raised, so the scheduled pass reads the new model; passing
        // the same object again still forces a refresh.
        this.mRegister = Register;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property callbacks registered on this binding for id 3, then schedules the
        // pass.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock; a setRegister arriving during the pass raises a
            // fresh flag and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String registerRepassword = null;
        String registerPassword = null;
        Register register = mRegister;
        String registerSmsCode = null;
        String registerPhone = null;

        // Example: after setRegister alone dirtyFlags is 0x1, so 0x1 & 0x3 is nonzero and the
        // strings are read, but 0x1 & 0x2 is 0 and the watchers are not installed again; after
        // invalidateAll it is 0x2, which passes both tests.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null register the four strings stay null, and null is what each
                // EditText's setText receives.
                if (register != null) {
                    // read register.repassword
                    registerRepassword = register.getRepassword();
                    // read register.password
                    registerPassword = register.getPassword();
                    // read register.smsCode
                    registerSmsCode = register.getSmsCode();
                    // read register.phone
                    registerPhone = register.getPhone();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.phoneNumber, registerPhone);
            TextViewBindingAdapter.setText(this.regPassword, registerPassword);
            TextViewBindingAdapter.setText(this.reregPassword, registerRepassword);
            TextViewBindingAdapter.setText(this.vcode, registerSmsCode);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Passes null for the before, on and after callbacks, so each watcher only notifies
            // that EditText's inverse listener.
            TextViewBindingAdapter.setTextWatcher(this.phoneNumber, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, phoneNumberandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.regPassword, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, regPasswordandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.reregPassword, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, reregPasswordandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.vcode, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, vcodeandroidTextAttrChanged);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed here, so no field change ever triggers a rebind.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): register
        flag 1 (0x2L): null
        flag mapping end*/
}
