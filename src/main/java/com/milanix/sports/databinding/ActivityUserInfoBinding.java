/*
 * Binds the user-info screen: eleven slots are mapped from the inflated tree into public view
 * fields plus a nested toolbar binding, and the object starts fully dirty. A single click listener
 * set through setEvent or setVariable (id 3) is attached by executeBindings to the finish button
 * and to the image, sex and time rows. A shared bit mask guarded by the object lock records what
 * changed between a setter and the next binding pass. Static inflate and bind overloads build the
 * binding, and bind rejects a root whose tag does not match this layout.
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.milanix.sports.R;

public class ActivityUserInfoBinding extends ViewDataBinding {
    /**
     * Says the root (slot 0) contains one include, the toolbar layout, placed in slot 5.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids to slots 6 to 10 so these views are located by id; slots 1 to 4 are found through
     * their binding tags instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btFinish;
    @NonNull
    public final TextInputEditText etNickName;
    @NonNull
    public final ImageButton ibNext;
    @NonNull
    public final SimpleDraweeView ivUser;
    /**
     * Nested binding for the included toolbar. It is registered as contained, and invalidateAll,
     * hasPendingBindings, setLifecycleOwner and executeBindings all forward to it.
     */
    @Nullable
    public final LayoutToorBarBinding layoutToorBar;
    @NonNull
    public final RelativeLayout rlImage;
    @NonNull
    public final RelativeLayout rlSex;
    @NonNull
    public final RelativeLayout rlTime;
    @NonNull
    public final TextView tvBirthday;
    @NonNull
    public final TextView tvGender;
    /**
     * Bits: 0x1 means a toolbar change, 0x2 means a new listener and 0x4 means invalidate all.
     * Listener-related work runs when 0x2 or 0x4 is set.
     */
    private long mDirtyFlags;
    @Nullable
    private View.OnClickListener mEvent;
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityUserInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        // Fills an array of 11: tagged views in slots 0 to 4, the include in slot 5, and id-mapped
        // views in slots 6 to 10. Only the tagged ones have their tags cleared below.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 11, ActivityUserInfoBinding.sIncludes, ActivityUserInfoBinding.sViewsWithIds);
        this.btFinish = (Button) bindings[4];
        this.btFinish.setTag(null);
        this.etNickName = (TextInputEditText) bindings[8];
        this.ibNext = (ImageButton) bindings[7];
        this.ivUser = (SimpleDraweeView) bindings[6];
        this.layoutToorBar = (LayoutToorBarBinding) bindings[5];
        // Links the toolbar binding to this one as its container.
        this.setContainedBinding(this.layoutToorBar);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlImage = (RelativeLayout) bindings[1];
        this.rlImage.setTag(null);
        this.rlSex = (RelativeLayout) bindings[2];
        this.rlSex.setTag(null);
        this.rlTime = (RelativeLayout) bindings[3];
        this.rlTime.setTag(null);
        this.tvBirthday = (TextView) bindings[10];
        this.tvGender = (TextView) bindings[9];
        this.setRootTag(root);
        // The constructor's -1 is replaced by 4 here, which forces one listener pass on first
        // execution.
        this.invalidateAll();
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        ActivityUserInfoBinding.sIncludes.setIncludes(0, new String[]{"layout_toor_bar"}, new int[]{5}, new int[]{R.layout.layout_toor_bar});
        (sViewsWithIds = new SparseIntArray()).put(R.id.iv_user, 6);
        ActivityUserInfoBinding.sViewsWithIds.put(R.id.ib_next, 7);
        ActivityUserInfoBinding.sViewsWithIds.put(R.id.et_nick_name, 8);
        ActivityUserInfoBinding.sViewsWithIds.put(R.id.tv_gender, 9);
        ActivityUserInfoBinding.sViewsWithIds.put(R.id.tv_birthday, 10);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets the mask to exactly 0x4 rather than adding to it; that is enough for
            // executeBindings to reapply the listener.
            this.mDirtyFlags = 4;
        }
        this.layoutToorBar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The screen is not up to date while the toolbar still has work, so its state is folded
        // into the answer.
        if (this.layoutToorBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Variable id 3 goes to setEvent. Any other id is refused with false, and nothing changes.
        if (3 == variableId) {
            this.setEvent((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the listener, which may be null to detach it, then marks 0x2 and notifies observers
     * of property 3 before asking for a rebind. The four views are not touched until
     * executeBindings runs.
     */
    public void setEvent(@Nullable final View.OnClickListener Event) {
        this.mEvent = Event;
        synchronized (this) {
            this.mDirtyFlags |= 0x2;
        }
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
        // Passes the same owner to the toolbar so both bindings follow one lifecycle.
        this.layoutToorBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Only local field 0, the toolbar, is watched; any other id returns false and no rebind is
        // scheduled.
        switch (localFieldId) {
            case 0: {
                return this.onChangeLayoutToorBar((LayoutToorBarBinding) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeLayoutToorBar(final LayoutToorBarBinding LayoutToorBar, final int fieldId) {
        switch (fieldId) {
            // A change reported with field id 0 records bit 0x1 and requests a rebind. Other field
            // ids are ignored.
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x1;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and zeroes them atomically with respect to the setters, so a change made
        // during this pass triggers another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        final View.OnClickListener Event = this.mEvent;
        // With flags 0x4 from invalidateAll, 0x4 & 0x6 = 4, so all four views get the current
        // listener. With only 0x1 the result is 0, and only the toolbar rebinds.
        if ((dirtyFlags & 0x6) != 0x0) {
            this.btFinish.setOnClickListener(Event);
            this.rlImage.setOnClickListener(Event);
            this.rlSex.setOnClickListener(Event);
            this.rlTime.setOnClickListener(Event);
        }
        // Always executed; the nested binding skips work itself when it is clean.
        executeBindingsOn(this.layoutToorBar);
    }

    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil with the user-info layout resource, the given parent and
        // the attach choice.
        return DataBindingUtil.inflate(inflater, R.layout.activity_user_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_user_info, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityUserInfoBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUserInfoBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Accepts only a root tagged for this layout. Otherwise it throws a RuntimeException that
        // includes the tag it found.
        if (!"layout/activity_user_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUserInfoBinding(bindingComponent, view);
    }
}
