/*
 * Binds the steps screen: two radio buttons, a content frame, a divider view and a radio group,
 * with one shared click listener attached to both radio buttons. The root and both buttons are
 * found by binding tag, and the other three views by id. This layout has no included layout and no
 * observed field, so flag handling, pending checks and binding passes involve only this object.
 * setEvent marks bit 1 and schedules a pass that reapplies the listener.
 */
package com.milanix.sports.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.milanix.sports.R;

public class ActivityStepsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces that with 2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final FrameLayout flContent;
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private View.OnClickListener mEvent;
    @NonNull
    public final RadioButton rbRank;
    @NonNull
    public final RadioButton rbSteps;
    @NonNull
    public final RadioGroup rgMenu;
    @NonNull
    public final View viewLine;

    static {
        // Slots 3 to 5 are found by id; the root at 0 and the buttons at 1 and 2 are found by tag,
        // six slots in all.
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        viewsWithIds.put(R.id.fl_content, 3);
        sViewsWithIds.put(R.id.view_line, 4);
        sViewsWithIds.put(R.id.rg_menu, 5);
    }

    public ActivityStepsBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // Zero observed local fields, which is why onFieldChange never has anything to handle.
        super(component, view, 0);
        Object[] bindings = mapBindings(component, view, 6, sIncludes, sViewsWithIds);
        this.flContent = (FrameLayout) bindings[3];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.rbRank = (RadioButton) bindings[2];
        this.rbRank.setTag((Object) null);
        this.rbSteps = (RadioButton) bindings[1];
        // Clears each lookup tag once its view is held.
        this.rbSteps.setTag((Object) null);
        this.rgMenu = (RadioGroup) bindings[5];
        this.viewLine = (View) bindings[4];
        this.setRootTag(view);
        // Makes the first pass set the listener, which is still null at this point.
        this.invalidateAll();
    }

    @Nullable
    public View.OnClickListener getEvent() {
        return this.mEvent;
    }

    /**
     * Only bit 2 remains after this; there is no child binding to pass the call on to.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    /**
     * Only this binding's own bits decide the answer.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing under one lock keeps a concurrent setEvent from being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Example: after setEvent the flags are 1, and 1 & 3 = 1, so both buttons get the
        // listener. After invalidateAll they are 2, and 2 & 3 = 2, with the same result.
        View.OnClickListener event = this.mEvent;
        // 1 = event changed, 2 = everything invalidated
        if ((dirtyFlags & 3L) != 0L) {
            this.rbRank.setOnClickListener(event);
            this.rbSteps.setOnClickListener(event);
        }

    }

    /**
     * Only id 3 is accepted; a value of another type under id 3 fails the cast.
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
     * The bit here is 1 rather than 2, because no bit is taken by an observed child binding.
     */
    public void setEvent(@Nullable View.OnClickListener event) {
        this.mEvent = event;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Always false, since no fields are observed.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static ActivityStepsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityStepsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_steps, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityStepsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityStepsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates without a parent, then checks the tag in bind.
        return bind(inflater.inflate(R.layout.activity_steps, (ViewGroup) null, false), component);
    }

    @NonNull
    public static ActivityStepsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityStepsBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Throws RuntimeException unless the root's tag matches this layout's marker string.
        if (!"layout/activity_steps_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivityStepsBinding(component, view);
        }
    }
}
