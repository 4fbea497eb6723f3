/*
 * Holds typed references to the registration screen's views and attaches one shared click listener
 * to its register button, send-code button, protocol check image and register text. The
 * constructor finds the views once through mapBindings: slots 0 to 4 by binding tag, slot 5
 * through the toolbar include, and slots 6 to 10 by id. setEvent or setVariable stores the
 * listener, marks a dirty bit and requests a rebind, and executeBindings later reads and clears
 * the bits under the lock and reapplies the listener. Invalidation, pending checks, the lifecycle
 * owner and every binding pass are passed down to the included toolbar binding.
 */
package com.milanix.sports.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milanix.sports.R;

public class ActivityRegisterBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots for views that carry no binding tag, so mapBindings finds the
     * phone, code and password fields by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 marks a change reported by the toolbar binding. The field starts with all bits set,
     * but the constructor's invalidateAll replaces that with 4.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final Button btRegister;
    @NonNull
    public final Button btSendCode;
    @NonNull
    public final ImageView ivCheckProtocol;
    @NonNull
    public final LinearLayout llPhoneNumber;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * One listener shared by the four clickable views; a null value is passed to them as is on the
     * next pass.
     */
    @Nullable
    private View.OnClickListener mEvent;
    @Nullable
    public final LayoutToorBarBinding toorBarLayout;
    @NonNull
    public final TextInputEditText tvCode;
    @NonNull
    public final TextInputEditText tvPhoneNumber;
    @NonNull
    public final TextInputEditText tvPwd;
    @NonNull
    public final TextView tvRegister;
    @NonNull
    public final TextInputEditText tvSurePwd;

    static {
        // Eleven slots in all; the layout_toor_bar include is placed under the root at index 0 and
        // its binding lands in slot 5.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes = includes;
        String[] includeNames = new String[]{"layout_toor_bar"};
        int[] includeIndexes = new int[]{5};
        int[] includeLayouts = new int[]{R.layout.layout_toor_bar};
        includes.setIncludes(0, includeNames, includeIndexes, includeLayouts);
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_phone_number, 6);
        sViewsWithIds.put(R.id.tv_phone_number, 7);
        sViewsWithIds.put(R.id.tv_code, 8);
        sViewsWithIds.put(R.id.tv_pwd, 9);
        sViewsWithIds.put(R.id.tv_sure_pwd, 10);
    }

    public ActivityRegisterBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // The count 1 reserves one observed local field, id 0, which is the included toolbar
        // binding watched through onFieldChange.
        super(component, view, 1);
        Object[] bindings = mapBindings(component, view, 11, sIncludes, sViewsWithIds);
        this.btRegister = (Button) bindings[2];
        // Removes the binding tag that mapBindings used to find this view; views found by id are
        // left as they are.
        this.btRegister.setTag((Object) null);
        this.btSendCode = (Button) bindings[1];
        this.btSendCode.setTag((Object) null);
        this.ivCheckProtocol = (ImageView) bindings[3];
        this.ivCheckProtocol.setTag((Object) null);
        this.llPhoneNumber = (LinearLayout) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.toorBarLayout = (LayoutToorBarBinding) bindings[5];
        // Registers the toolbar as a child so its rebind requests are routed through this binding.
        this.setContainedBinding(this.toorBarLayout);
        this.tvCode = (TextInputEditText) bindings[8];
        this.tvPhoneNumber = (TextInputEditText) bindings[7];
        this.tvPwd = (TextInputEditText) bindings[9];
        this.tvRegister = (TextView) bindings[4];
        this.tvRegister.setTag((Object) null);
        this.tvSurePwd = (TextInputEditText) bindings[10];
        // Stores this binding on the root view so DataBindingUtil can return it for that view
        // later.
        this.setRootTag(view);
        // Forces the first pass to set the listeners, even while mEvent is still null.
        this.invalidateAll();
    }

    @Nullable
    public View.OnClickListener getEvent() {
        return this.mEvent;
    }

    /**
     * Overwrites any pending bits with 4, invalidates the toolbar, then schedules the pass.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }

        this.toorBarLayout.invalidateAll();
        this.requestRebind();
    }

    /**
     * Reports this binding's own bits first and asks the toolbar only when they are all zero.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return this.toorBarLayout.hasPendingBindings();
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing under one lock keeps a setEvent on another thread from losing its
        // bit between the two steps.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Example: after setEvent alone the flags are 2, and 2 & 6 = 2, so the listeners are
        // reapplied. After a toolbar change alone the flags are 1, and 1 & 6 = 0, so the listeners
        // are left alone and only the toolbar rebinds.
        View.OnClickListener event = this.mEvent;
        // 2 = event changed, 4 = everything invalidated
        if ((dirtyFlags & 6L) != 0L) {
            this.btRegister.setOnClickListener(event);
            this.btSendCode.setOnClickListener(event);
            this.ivCheckProtocol.setOnClickListener(event);
            this.tvRegister.setOnClickListener(event);
        }

        // The toolbar's pending work runs after this binding's own, on every pass.
        executeBindingsOn(this.toorBarLayout);
    }

    /**
     * Id 3 is the only variable accepted; any other id returns false. A value under id 3 that is
     * not a View.OnClickListener throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        if (3 == variableId) {
            this.setEvent((View.OnClickListener) variable);
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * Steps in order: store the listener, set bit 2, notify observers of property 3, then schedule
     * a pass. The views receive the listener only in that later executeBindings.
     */
    public void setEvent(@Nullable View.OnClickListener event) {
        this.mEvent = event;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(3);
        super.requestRebind();
    }


    /**
     * Gives the toolbar binding the same lifecycle owner.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.toorBarLayout.setLifecycleOwner(owner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeToorBarLayout((LayoutToorBarBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only field id 0 from the toolbar sets bit 1 and returns true; any other id changes nothing
     * and returns false.
     */
    private boolean onChangeToorBarLayout(LayoutToorBarBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_register, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and no attachment, then checks the root's tag through bind.
     */
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.activity_register, (ViewGroup) null, false), component);
    }

    @NonNull
    public static ActivityRegisterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts only a view whose tag equals this layout's marker string; any other tag, including
     * null, throws RuntimeException before construction.
     */
    @NonNull
    public static ActivityRegisterBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        if (!"layout/activity_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivityRegisterBinding(component, view);
        }
    }
}
