/*
 * Binds the activity_answer layout: it inflates or wraps the view tree, takes the included toolbar
 * binding and the answer TextView from one mapped array, and holds a click listener value.
 * setEvent only stores the listener; it sets no dirty bit and requests no rebind, and
 * executeBindings applies nothing from it. mDirtyFlags tracks a full invalidate as bit 4 and a
 * toolbar change as bit 1. executeBindings clears these bits before running the toolbar's
 * bindings.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milanix.sports.R;

public class ActivityAnswerBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final LayoutToorBarBinding layoutToorBar;
    @NonNull
    private final RelativeLayout mboundView0;
    private View.OnClickListener mEvent;
    private long mDirtyFlags;
    @NonNull
    public final TextView tvAnswer;

    static {
        sIncludes = new IncludedLayouts(3);
        // Three slots in all; the root, slot 0, holds the layout_toor_bar include in slot 1.
        sIncludes.setIncludes(0, new String[]{"layout_toor_bar"}, new int[]{1}, new int[]{R.layout.layout_toor_bar});
        sViewsWithIds = new SparseIntArray();
        // tvAnswer is found by id into slot 2, so the constructor does not clear its tag.
        sViewsWithIds.put(R.id.tv_answer, 2);
    }

    public ActivityAnswerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 counts the one observed local field, the toolbar include.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.layoutToorBar = (LayoutToorBarBinding) bindings[1];
        setContainedBinding(this.layoutToorBar);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAnswer = (TextView) bindings[2];
        setRootTag(root);
        // Runs last, because it calls into layoutToorBar; it replaces the all-bits value with bit
        // 4.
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
     * True while any bit is set here or the toolbar binding has work pending.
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
     * Id 3 is routed to setEvent and reported as handled; other ids return false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (3 != variableId) {
            return false;
        }
        setEvent((View.OnClickListener) variable);
        return true;
    }

    /**
     * Only assigns the field: no dirty bit, notification or rebind follows, and getEvent returns
     * the stored value.
     */
    public void setEvent(@Nullable View.OnClickListener Event) {
        this.mEvent = Event;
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
     * Field id 0 sets bit 1, which keeps hasPendingBindings true until the next pass.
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
     * Taking and clearing the flags under the lock ends the pending state; the only work left is
     * the toolbar's.
     */
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.layoutToorBar);
    }

    @NonNull
    public static ActivityAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_answer, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAnswerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then checks the tag through bind.
        return bind(inflater.inflate(R.layout.activity_answer, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAnswerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAnswerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged layout/activity_answer_0 is accepted; any other tag throws
        // RuntimeException.
        if ("layout/activity_answer_0".equals(view.getTag())) {
            return new ActivityAnswerBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
