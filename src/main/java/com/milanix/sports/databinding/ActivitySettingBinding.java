/*
 * Binds the settings screen and sends clicks from its account, question, feedback and about rows
 * and its quit button to one shared listener. The root and all five clickable views are found by
 * binding tag, and the toolbar comes through the include in slot 6, so no id table is needed.
 * setEvent marks bit 2 and schedules a pass; executeBindings snapshots and clears the bits under
 * the lock, reattaches the listener when bit 2 or 4 is set, then runs the toolbar binding.
 * Invalidation, pending checks and the lifecycle owner are also passed down to the toolbar
 * binding.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.milanix.sports.R;

public class ActivitySettingBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    /**
     * Bit 1 means the toolbar changed. The field begins with all bits set until the constructor's
     * invalidateAll sets it to 4.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final Button btQuit;
    @Nullable
    public final LayoutToorBarBinding layoutToorBar;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private View.OnClickListener mEvent;
    @NonNull
    public final RelativeLayout reAboutUs;
    @NonNull
    public final RelativeLayout rlFeedBack;
    @NonNull
    public final RelativeLayout rlQuestion;
    @NonNull
    public final RelativeLayout rlSettingAccount;

    static {
        // Seven slots: the root at 0, the rows and button at 1 to 5, and the toolbar include at 6,
        // placed under the root at index 0.
        sIncludes.setIncludes(0, new String[]{"layout_toor_bar"}, new int[]{6}, new int[]{R.layout.layout_toor_bar});
    }

    public ActivitySettingBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // Reserves local field 0 for watching the toolbar binding.
        super(component, view, 1);
        Object[] bindings = mapBindings(component, view, 7, sIncludes, sViewsWithIds);
        this.btQuit = (Button) bindings[5];
        // Removes each binding tag after its view is captured.
        this.btQuit.setTag((Object) null);
        this.layoutToorBar = (LayoutToorBarBinding) bindings[6];
        // Routes the toolbar's rebind requests through this binding.
        this.setContainedBinding(this.layoutToorBar);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.reAboutUs = (RelativeLayout) bindings[4];
        this.reAboutUs.setTag((Object) null);
        this.rlFeedBack = (RelativeLayout) bindings[3];
        this.rlFeedBack.setTag((Object) null);
        this.rlQuestion = (RelativeLayout) bindings[2];
        this.rlQuestion.setTag((Object) null);
        this.rlSettingAccount = (RelativeLayout) bindings[1];
        this.rlSettingAccount.setTag((Object) null);
        this.setRootTag(view);
        // Schedules the first pass so the listeners are set, null at first, even before any
        // setEvent.
        this.invalidateAll();
    }

    @Nullable
    public View.OnClickListener getEvent() {
        return this.mEvent;
    }

    /**
     * Overwrites the pending bits with 4, invalidates the toolbar, then requests a pass.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }

        this.layoutToorBar.invalidateAll();
        this.requestRebind();
    }

    /**
     * Own bits are checked first; the toolbar is asked only when they are zero.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return this.layoutToorBar.hasPendingBindings();
    }

    protected void executeBindings() {
        long dirtyFlags;
        // The snapshot and the reset happen under one lock, so a concurrent setEvent either lands
        // in this pass or leaves bit 2 for the next.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Example: setEvent alone gives 2, and 2 & 6 = 2, so all five listeners are set. A toolbar
        // change alone gives 1, and 1 & 6 = 0, so they are skipped.
        View.OnClickListener event = this.mEvent;
        // 2 = event changed, 4 = everything invalidated
        if ((dirtyFlags & 6L) != 0L) {
            this.btQuit.setOnClickListener(event);
            this.reAboutUs.setOnClickListener(event);
            this.rlFeedBack.setOnClickListener(event);
            this.rlQuestion.setOnClickListener(event);
            this.rlSettingAccount.setOnClickListener(event);
        }

        // The toolbar runs its own pending work on every pass, after this binding's work.
        executeBindingsOn(this.layoutToorBar);
    }

    /**
     * Id 3 maps to setEvent; other ids return false and the value is ignored.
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
     * Steps in order: store the listener, set bit 2 under the lock, notify property 3, then
     * request the pass that applies the listener.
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
     * Passes the owner down so the toolbar shares it.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.layoutToorBar.setLifecycleOwner(owner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeLayoutToorBar((LayoutToorBarBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Id 0 from the toolbar sets bit 1 and reports true; anything else reports false and changes
     * nothing.
     */
    private boolean onChangeLayoutToorBar(LayoutToorBarBinding binding, int fieldId) {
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
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_setting, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates detached from any parent, then checks the tag through bind.
        return bind(inflater.inflate(R.layout.activity_setting, (ViewGroup) null, false), component);
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // A root without this layout's marker tag, or with a null tag, makes bind throw
        // RuntimeException.
        if (!"layout/activity_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivitySettingBinding(component, view);
        }
    }
}
