/*
 * Binds the activity_account layout: the view tree is inflated or wrapped, its views and the
 * included toolbar binding are pulled from one mapped array, and one click listener is attached to
 * four RelativeLayouts. mDirtyFlags records what changed: setEvent sets bit 2, invalidateAll sets
 * bit 4 and a toolbar change sets bit 1. executeBindings takes and clears those bits under the
 * object lock. It re-attaches the listener only when bit 2 or 4 is set, then runs the toolbar's
 * own bindings.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.milanix.sports.R;

public class ActivityAccountBinding extends ViewDataBinding {
    /**
     * Six slots in all; the root, slot 0, holds the layout_toor_bar include, which is bound into
     * slot 5.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final LayoutToorBarBinding layoutToorBar;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RelativeLayout mboundView3;
    @NonNull
    private final RelativeLayout mboundView4;
    private View.OnClickListener mEvent;
    /**
     * Bit 1 means the toolbar changed, bit 2 means mEvent changed and bit 4 means a full
     * invalidate; it is read and written only under synchronized(this).
     */
    private long mDirtyFlags;
    @NonNull
    public final RelativeLayout rlIdCardInfo;
    @NonNull
    public final RelativeLayout rlSettingAccount;

    static {
        sIncludes = new IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"layout_toor_bar"}, new int[]{5}, new int[]{R.layout.layout_toor_bar});
        sViewsWithIds = null;
    }

    public ActivityAccountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the count of observed local fields: the toolbar include, which is field 0 in
        // onFieldChange.
        super(bindingComponent, root, 1);
        // All bits are set while fields are mapped; invalidateAll at the end replaces this with
        // bit 4.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.layoutToorBar = (LayoutToorBarBinding) bindings[5];
        setContainedBinding(this.layoutToorBar);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view.
        this.mboundView0.setTag(null);
        this.mboundView3 = (RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.rlIdCardInfo = (RelativeLayout) bindings[2];
        this.rlIdCardInfo.setTag(null);
        this.rlSettingAccount = (RelativeLayout) bindings[1];
        this.rlSettingAccount.setTag(null);
        setRootTag(root);
        // Must come after layoutToorBar is assigned, since invalidateAll calls into it; it also
        // schedules the first pass.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        this.layoutToorBar.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.layoutToorBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only id 3, the property that setEvent notifies, belongs here; other ids return false and
     * change nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (3 != variableId) {
            return false;
        }
        setEvent((View.OnClickListener) variable);
        return true;
    }

    public void setEvent(@Nullable View.OnClickListener Event) {
        this.mEvent = Event;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getEvent() {
        return this.mEvent;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.layoutToorBar.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLayoutToorBar((LayoutToorBarBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only field id 0 counts. Its bit 1 lies outside the listener mask 6, so a toolbar change
     * alone leaves the four listeners untouched and just keeps hasPendingBindings true.
     */
    private boolean onChangeLayoutToorBar(LayoutToorBarBinding LayoutToorBar, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Example: after setEvent the flags are 2, and 2 & 6 is nonzero, so all four views get the
     * listener. After only a toolbar change the flags are 1, 1 & 6 is 0, and the views are
     * skipped.
     */
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Snapshot and clear happen in one locked step, so a setEvent during this pass sets
            // bit 2 again for the next pass instead of being lost.
            this.mDirtyFlags = 0;
        }
        View.OnClickListener event = this.mEvent;
        if ((dirtyFlags & 6) != 0) {
            this.mboundView3.setOnClickListener(event);
            this.mboundView4.setOnClickListener(event);
            this.rlIdCardInfo.setOnClickListener(event);
            this.rlSettingAccount.setOnClickListener(event);
        }
        executeBindingsOn(this.layoutToorBar);
    }

    @NonNull
    public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_account, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then relies on bind to check the tag.
        return bind(inflater.inflate(R.layout.activity_account, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts only a view tagged layout/activity_account_0; any other tag, null included, throws
     * RuntimeException naming the tag found.
     */
    @NonNull
    public static ActivityAccountBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/activity_account_0".equals(view.getTag())) {
            return new ActivityAccountBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
