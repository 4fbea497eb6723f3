/*
 * Binds the activity_question layout and gives its two RelativeLayout rows one shared click
 * listener. The toolbar is the only include, and because no view is matched by id, the constructor
 * finds all four slots through the include table and binding tags. setEvent stores the listener,
 * sets dirty bit 0x2 and asks for a rebind. executeBindings then applies the listener to both rows
 * whenever bit 0x2 or the full-rebind bit 0x4 is set, and always runs the toolbar's bindings after
 * that. Every read and write of the dirty mask holds the binding's monitor.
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

public class ActivityQuestionBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final LayoutToorBarBinding layoutToorBar;
    @NonNull
    public final RelativeLayout rlQuestionBind;
    @NonNull
    public final RelativeLayout rlQuestionFindPwd;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private View.OnClickListener mEvent;
    private long mDirtyFlags;

    static {
        // No view here is looked up by id, so the id table is null and mapBindings relies on tags
        // and the include table alone.
        sViewsWithIds = null;
        // Four slots: 0 root, 1 the bind row, 2 the find-password row and 3 the toolbar include.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include lives under slot 0, and its binding fills slot 3.
        ActivityQuestionBinding.sIncludes.setIncludes(0, new String[]{"layout_toor_bar"}, new int[]{3}, new int[]{R.layout.layout_toor_bar});
    }

    public ActivityQuestionBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // One observed local field, the toolbar binding, handled as field 0 in onFieldChange.
        super(bindingComponent, root, 1);
        // All bits stay set until invalidateAll at the end of the constructor changes the mask to
        // 0x4.
        this.mDirtyFlags = -1L;
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, ActivityQuestionBinding.sIncludes, ActivityQuestionBinding.sViewsWithIds);
        this.layoutToorBar = (LayoutToorBarBinding) bindings[3];
        // Links the toolbar binding to this one as its container.
        this.setContainedBinding(this.layoutToorBar);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each tag-found view has its binding tag cleared once it is stored.
        this.mboundView0.setTag((Object) null);
        this.rlQuestionBind = (RelativeLayout) bindings[1];
        this.rlQuestionBind.setTag((Object) null);
        this.rlQuestionFindPwd = (RelativeLayout) bindings[2];
        this.rlQuestionFindPwd.setTag((Object) null);
        // Stores this binding on the root view for later lookup.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-rebind bit 0x4 replaces the whole mask; it is not merged with other bits.
            this.mDirtyFlags = 4L;
        }
        this.layoutToorBar.invalidateAll();
        // Schedules the rebind instead of running executeBindings here.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means this binding has work pending, before the toolbar is even checked.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.layoutToorBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Only id 3 is accepted, for the event listener. Other ids return false, and a value that
        // is not an OnClickListener throws a ClassCastException.
        if (3 == variableId) {
            this.setEvent((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setEvent(@Nullable final View.OnClickListener Event) {
        this.mEvent = Event;
        synchronized (this) {
            // Bit 0x2 marks the listener as changed for the next executeBindings.
            this.mDirtyFlags |= 0x2L;
        }
        // Notifies property observers of variable 3 first, then requests the rebind.
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getEvent() {
        return this.mEvent;
    }

    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.layoutToorBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        boolean variableSet;
        switch (localFieldId) {
            case 0: {
                variableSet = this.onChangeLayoutToorBar((LayoutToorBarBinding) object, fieldId);
                break;
            }
            default: {
                return false;
            }
        }
        return variableSet;
    }

    private boolean onChangeLayoutToorBar(final LayoutToorBarBinding layoutToorBar, final int fieldId) {
        // Field id 0 of the toolbar sets bit 0x1 and returns true; any other id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags = 0L;
        synchronized (this) {
            // The snapshot and the reset share one lock, so bits set during the pass wait for the
            // next one.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final View.OnClickListener event = this.mEvent;
        // 0x6 combines the event bit and the full bit. After setEvent alone the mask is 0x2, and
        // 0x2 & 0x6 = 2, so the listener is applied. After a toolbar-only change the mask is 0x1,
        // and 0x1 & 0x6 = 0, so it is skipped.
        if ((mDirtyFlags & 0x6L) != 0x0L) {
            this.rlQuestionBind.setOnClickListener(event);
            this.rlQuestionFindPwd.setOnClickListener(event);
        }
        // The toolbar's pending bindings run on every pass, whatever the mask held.
        this.executeBindingsOn(this.layoutToorBar);
    }

    @NonNull
    public static ActivityQuestionBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityQuestionBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the given parent according to the attach flag.
        return DataBindingUtil.inflate(inflater, R.layout.activity_question, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityQuestionBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityQuestionBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent, then hands the detached root to bind.
        return bind(inflater.inflate(R.layout.activity_question, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ActivityQuestionBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityQuestionBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Accepts only the root of activity_question. Any other view, including one with a null
        // tag, throws a RuntimeException naming the tag it found.
        if ("layout/activity_question_0".equals(view.getTag())) {
            return new ActivityQuestionBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
