/*
 * Keeps the four text fields of the password-recovery screen and a RetrievePassword model in step
 * in both directions. Setting the model marks flag 0 and schedules a rebind. executeBindings then
 * reads phone, SMS code, password and repeated password from the model and pushes them into the
 * fields. A full pass (flag 1) also attaches one text watcher per field. Each watcher copies its
 * field's text back into whichever model is current when the user types. mRetrievePassword and
 * mDirtyFlags are shared by both paths, and the flags are read and cleared under the object's
 * lock.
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
import com.evdeza.famousreader.repository.webservice.model.RetrievePassword;

/**
 * Two-way binding between the four EditTexts of activity_retrieve (tags binding_1 to binding_4)
 * and the RetrievePassword model, done the same way as the register screen.
 */
public class ActivityRetrieveBindingImpl extends ActivityRetrieveBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 are the tagged edit texts; slot 0 is the root.
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.back_login, 6);
        sViewsWithIds.put(R.id.recover_sendvcode, 7);
        sViewsWithIds.put(R.id.reover_pwd, 8);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener recoverPhonenumandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of retrievePassword.phone
            String callbackArg_0 = TextViewBindingAdapter.getTextString(recoverPhonenum);
            // The model is read when the text changes, so text typed before setRetrievePassword is
            // called is dropped rather than stored.
            RetrievePassword retrievePassword = mRetrievePassword;
            if ((retrievePassword) != (null)) {
                retrievePassword.setPhone(((String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same shape as the phone listener, writing this field's text into smsCode.
     */
    private InverseBindingListener recoverCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of retrievePassword.smsCode
            String callbackArg_0 = TextViewBindingAdapter.getTextString(recoverCode);
            RetrievePassword retrievePassword = mRetrievePassword;
            if ((retrievePassword) != (null)) {
                retrievePassword.setSmsCode(((String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener recoverNewPwdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of retrievePassword.password
            String callbackArg_0 = TextViewBindingAdapter.getTextString(recoverNewPwd);
            RetrievePassword retrievePassword = mRetrievePassword;
            if ((retrievePassword) != (null)) {
                retrievePassword.setPassword(((String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener recoverRePwdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of retrievePassword.repassword
            String callbackArg_0 = TextViewBindingAdapter.getTextString(recoverRePwd);
            RetrievePassword retrievePassword = mRetrievePassword;
            if ((retrievePassword) != (null)) {
                retrievePassword.setRepassword(((String) (callbackArg_0)));
            }
        }
    };

    public ActivityRetrieveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 is one more than the highest slot used, which is 8 (reoverPwd).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityRetrieveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base class's alphabetical parameter order, not slot order. Slot 6,
        // the image view, comes first. Slots 2, 3, 1 and 4 follow for code, new password, phone
        // and repeated password. Last come the buttons in slots 7 and 8 and the toolbar in slot 5.
        super(bindingComponent, root, 0
            , (ImageView) bindings[6]
            , (EditText) bindings[2]
            , (EditText) bindings[3]
            , (EditText) bindings[1]
            , (EditText) bindings[4]
            , (Button) bindings[7]
            , (Button) bindings[8]
            , (Toolbar) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the binding tags on the four edit texts, the only children mapped by tag.
        // setRootTag then records this binding on the root.
        this.recoverCode.setTag(null);
        this.recoverNewPwd.setTag(null);
        this.recoverPhonenum.setTag(null);
        this.recoverRePwd.setTag(null);
        setRootTag(root);
        // Overrides the all-ones start value, so the first pass sees flag 1, which both fills the
        // texts and attaches the watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) is full invalidation, the only one that attaches the text watchers.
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

    /**
     * Accepts only id 4. Any other id leaves the binding unchanged and returns false, so a caller
     * can tell the variable did not apply.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 4 is the BR id for the retrievePassword variable, as in notifyPropertyChanged(4).
        if (4 == variableId) {
            setRetrievePassword((RetrievePassword) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    /**
     * Null is accepted: the next pass then sets all four texts to null, and typed text is no
     * longer stored anywhere.
     */
    @Override
    public void setRetrievePassword(@Nullable RetrievePassword RetrievePassword) {
        this.mRetrievePassword = RetrievePassword;
        synchronized(this) {
            // Marks only flag 0, so a later model change refreshes the texts without attaching the
            // watchers again.
            mDirtyFlags |= 0x1L;
        }
        // Tells this binding's own property observers that variable 4 changed, then requestRebind
        // schedules executeBindings.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a setRetrievePassword during the pass
        // sets its bit again and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String retrievePasswordPhone = null;
        String retrievePasswordSmsCode = null;
        String retrievePasswordPassword = null;
        String retrievePasswordRepassword = null;
        RetrievePassword retrievePassword = mRetrievePassword;

        // Either bit refreshes the texts. Flags 0x1 after a model change and 0x2 after
        // invalidateAll both give a non-zero result with mask 0x3. A null model leaves all four
        // values null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (retrievePassword != null) {
                    retrievePasswordPhone = retrievePassword.getPhone();
                    retrievePasswordSmsCode = retrievePassword.getSmsCode();
                    retrievePasswordPassword = retrievePassword.getPassword();
                    retrievePasswordRepassword = retrievePassword.getRepassword();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.recoverPhonenum, retrievePasswordPhone);
            TextViewBindingAdapter.setText(this.recoverCode, retrievePasswordSmsCode);
            TextViewBindingAdapter.setText(this.recoverNewPwd, retrievePasswordPassword);
            TextViewBindingAdapter.setText(this.recoverRePwd, retrievePasswordRepassword);
        }
        // Only the full-invalidation bit reaches here, so watchers are attached once per
        // invalidateAll, not on every model change.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.recoverPhonenum, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, recoverPhonenumandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.recoverCode, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, recoverCodeandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.recoverNewPwd, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, recoverNewPwdandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.recoverRePwd, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, recoverRePwdandroidTextAttrChanged);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // RetrievePassword is a plain model, not observed per field.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): retrievePassword
        flag 1 (0x2L): null
        flag mapping end*/
}
