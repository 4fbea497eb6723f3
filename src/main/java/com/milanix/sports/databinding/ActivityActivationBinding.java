/*
 * Binds the activity_activation layout: the view tree is inflated or wrapped, its button, code
 * field and included toolbar binding are taken from one mapped array, and a click listener is
 * attached to the button. setEvent marks bit 2 of mDirtyFlags, invalidateAll marks bit 4 and a
 * toolbar change marks bit 1. executeBindings clears these bits under the object lock, sets the
 * button's listener when bit 2 or 4 is set, then runs the toolbar's bindings.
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
import android.widget.RelativeLayout;

import com.milanix.sports.R;

public class ActivityActivationBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btActivation;
    @NonNull
    public final TextInputEditText etCode;
    @Nullable
    public final LayoutToorBarBinding layoutToorBar;
    @NonNull
    private final RelativeLayout mboundView0;
    private View.OnClickListener mEvent;
    private long mDirtyFlags;

    static {
        sIncludes = new IncludedLayouts(4);
        // Four slots in all; the root, slot 0, holds the layout_toor_bar include, which is bound
        // into slot 2.
        sIncludes.setIncludes(0, new String[]{"layout_toor_bar"}, new int[]{2}, new int[]{R.layout.layout_toor_bar});
        sViewsWithIds = new SparseIntArray();
        // etCode carries no binding tag and is found by its id, landing in slot 3.
        sViewsWithIds.put(R.id.et_code, 3);
    }

    public ActivityActivationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 counts the one observed local field, the toolbar include.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btActivation = (Button) bindings[1];
        this.btActivation.setTag(null);
        // There is no setTag(null) here because this view was located by id, not by a tag.
        this.etCode = (TextInputEditText) bindings[3];
        this.layoutToorBar = (LayoutToorBarBinding) bindings[2];
        setContainedBinding(this.layoutToorBar);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This is the last step: it needs layoutToorBar assigned, replaces the all-bits value with
        // bit 4 and schedules the first pass.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        this.layoutToorBar.invalidateAll();
        requestRebind();
    }

    /**
     * True while this binding has a dirty bit or the included toolbar still has work.
     */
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
     * Id 3 maps to setEvent; any other id returns false. A value that is not a
     * View.OnClickListener throws ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (3 != variableId) {
            return false;
        }
        setEvent((View.OnClickListener) variable);
        return true;
    }

    /**
     * The button gets the new listener only when executeBindings runs, not here.
     */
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
     * Field id 0 sets bit 1, which the listener mask 6 ignores, so the button is not rebound for a
     * toolbar change.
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

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        View.OnClickListener event = this.mEvent;
        // Mask 6 covers bits 2 and 4: a new listener or a full invalidate. Example: flags of 4
        // after construction give 4 & 6 = 4, so the first pass sets the listener, which is null if
        // none was set yet.
        if ((dirtyFlags & 6) != 0) {
            this.btActivation.setOnClickListener(event);
        }
        // The toolbar's own pending bindings run after the button's.
        executeBindingsOn(this.layoutToorBar);
    }

    @NonNull
    public static ActivityActivationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityActivationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_activation, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityActivationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityActivationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_activation, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityActivationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityActivationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged layout/activity_activation_0 is accepted; anything else throws
        // RuntimeException with the tag found.
        if ("layout/activity_activation_0".equals(view.getTag())) {
            return new ActivityActivationBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
