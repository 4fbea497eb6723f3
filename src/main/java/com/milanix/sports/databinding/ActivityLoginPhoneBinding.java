/*
 * Connects the activity_login_phone layout to code. The constructor resolves eight views into a
 * slot array, holds the included toolbar as a child binding, and executeBindings gives one shared
 * click listener to the login button and the two text links. setEvent sets a dirty bit and
 * requests a rebind, a toolbar change sets another bit through onFieldChange, and each
 * executeBindings pass consumes the bits and then runs the toolbar's bindings. Instances come from
 * the static inflate or bind methods, which check the root tag.
 */
package com.milanix.sports.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.milanix.sports.R;

public class ActivityLoginPhoneBinding extends ViewDataBinding {

    /**
     * The include sits under root slot 0, and layout_toor_bar lands in slot 4.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Id-only views are placed in slots 5 to 7; slots 1 to 3 hold the clickable views that get the
     * listener.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        // 8 is the slot count and must match the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"layout_toor_bar"},
                new int[]{4}, new int[]{R.layout.layout_toor_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_phone_number, 5);
        sViewsWithIds.put(R.id.et_phone, 6);
        sViewsWithIds.put(R.id.et_pwd, 7);
    }

    // views
    @NonNull
    public final android.widget.Button btLogin;
    @NonNull
    public final android.support.design.widget.TextInputEditText etPhone;
    @NonNull
    public final android.support.design.widget.TextInputEditText etPwd;
    /**
     * Child toolbar binding, observed as local field 0 in onFieldChange.
     */
    @Nullable
    public final LayoutToorBarBinding layoutToorBar;
    @NonNull
    public final android.widget.LinearLayout llPhoneNumber;
    @NonNull
    public final android.widget.TextView tvFindPwd;
    @NonNull
    public final android.widget.TextView tvRegister;
    // variables
    @Nullable
    private android.view.View.OnClickListener mEvent;

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityLoginPhoneBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 means one observed local field, which is the toolbar.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btLogin = (android.widget.Button) bindings[1];
        // Clears the tag that mapBindings used to find this view; the id-mapped views in slots 5
        // to 7 are not cleared.
        this.btLogin.setTag(null);
        this.etPhone = (android.support.design.widget.TextInputEditText) bindings[6];
        this.etPwd = (android.support.design.widget.TextInputEditText) bindings[7];
        this.layoutToorBar = (LayoutToorBarBinding) bindings[4];
        // Registers this binding as the toolbar's container.
        setContainedBinding(this.layoutToorBar);
        this.llPhoneNumber = (android.widget.LinearLayout) bindings[5];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvFindPwd = (android.widget.TextView) bindings[2];
        this.tvFindPwd.setTag(null);
        this.tvRegister = (android.widget.TextView) bindings[3];
        this.tvRegister.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass applies the listener, which is null until
        // setEvent is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 0x4, which is inside the 0x6 mask, so a full invalidation
            // reassigns the listeners.
            mDirtyFlags = 0x4L;
        }
        // The toolbar's flags are separate, so it is invalidated on its own.
        layoutToorBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending child pass also counts as pending here.
        if (layoutToorBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 3 is the event variable id, matching notifyPropertyChanged; other ids return false.
        if (3 == variableId) {
            setEvent((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setEvent(@Nullable android.view.View.OnClickListener Event) {
        this.mEvent = Event;
        synchronized(this) {
            // Sets flag 1; the views keep the old listener until executeBindings runs.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public android.view.View.OnClickListener getEvent() {
        return mEvent;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner on to the included toolbar.
        this.layoutToorBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutToorBar((LayoutToorBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutToorBar(LayoutToorBarBinding LayoutToorBar, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets flag 0. That bit lies outside the 0x6 mask, so a toolbar change
            // triggers a pass but no listener reassignment.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshots and clears the flags under the lock, so a setEvent arriving mid-pass sets
            // a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener event = mEvent;

        // Example: dirtyFlags 0x2 after setEvent gives 0x2 & 0x6 = 0x2, so all three views get the
        // listener; dirtyFlags 0x1 after a toolbar change gives 0, so they are left alone.
        if ((dirtyFlags & 0x6L) != 0) {
            this.btLogin.setOnClickListener(event);
            this.tvFindPwd.setOnClickListener(event);
            this.tvRegister.setOnClickListener(event);
        }
        // The toolbar's bindings run on every pass, whatever bits were set here.
        executeBindingsOn(layoutToorBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutToorBar
        flag 1 (0x2L): event
        flag 2 (0x4L): null
    flag mapping end*/
    @NonNull
    public static ActivityLoginPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityLoginPhoneBinding>inflate(inflater, com.milanix.sports.R.layout.activity_login_phone, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLoginPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and goes through bind, so the tag check applies.
        return bind(inflater.inflate(com.milanix.sports.R.layout.activity_login_phone, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityLoginPhoneBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginPhoneBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root not tagged for this layout fails with a RuntimeException.
        if (!"layout/activity_login_phone_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginPhoneBinding(bindingComponent, view);
    }
}
