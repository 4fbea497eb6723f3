/*
 * Binds the update-password screen: the constructor pulls nine views out of the inflated tree by
 * slot, keeps the included toolbar as a nested binding, and marks everything dirty. A click
 * listener arrives through setEvent or setVariable, which sets a dirty bit and asks for a rebind.
 * executeBindings later reads and clears the bits under the object lock, attaches the listener to
 * both buttons and then runs the toolbar binding. The static inflate and bind methods are the
 * entry points; each ends in the constructor, and the bind path first checks the root's layout
 * tag.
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
import android.widget.LinearLayout;

import com.milanix.sports.R;

public class ActivityUpdatePwdBinding extends ViewDataBinding {
    /**
     * Records that the root (slot 0) holds one include, the toolbar layout, which is mapped into
     * slot 3.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 4 to 8 so mapBindings can find these views by id rather than by
     * binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btSendCode;
    @NonNull
    public final Button btSure;
    @NonNull
    public final TextInputEditText etCode;
    @NonNull
    public final TextInputEditText etNewPwd;
    @NonNull
    public final TextInputEditText etPhone;
    @NonNull
    public final TextInputEditText etRenewPwd;
    @NonNull
    public final LinearLayout llPhoneNumber;
    @Nullable
    public final LayoutToorBarBinding toorBarLayout;
    /**
     * Bit set of pending work: 0x1 means the toolbar changed, 0x2 means the listener changed and
     * 0x4 means a full invalidation; zero means nothing to rebind. It is read and written only
     * under the object lock.
     */
    private long mDirtyFlags;
    @Nullable
    private View.OnClickListener mEvent;
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityUpdatePwdBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the count of observed local fields; onFieldChange routes field 0 to the toolbar
        // binding.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        // Fills an array of 9: slots 0 to 2 are views tagged in the layout, slot 3 is the include,
        // and slots 4 to 8 are the id-mapped views from sViewsWithIds.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, ActivityUpdatePwdBinding.sIncludes, ActivityUpdatePwdBinding.sViewsWithIds);
        this.btSendCode = (Button) bindings[1];
        // Clears the tag the layout used to mark this view for binding.
        this.btSendCode.setTag(null);
        this.btSure = (Button) bindings[2];
        this.btSure.setTag(null);
        this.etCode = (TextInputEditText) bindings[6];
        this.etNewPwd = (TextInputEditText) bindings[7];
        this.etPhone = (TextInputEditText) bindings[5];
        this.etRenewPwd = (TextInputEditText) bindings[8];
        this.llPhoneNumber = (LinearLayout) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toorBarLayout = (LayoutToorBarBinding) bindings[3];
        this.setContainedBinding(this.toorBarLayout);
        this.setRootTag(root);
        // Overwrites the -1 above with 4, so the first executeBindings attaches the listener, null
        // or not, even if setEvent is never called.
        this.invalidateAll();
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        ActivityUpdatePwdBinding.sIncludes.setIncludes(0, new String[]{"layout_toor_bar"}, new int[]{3}, new int[]{R.layout.layout_toor_bar});
        sViewsWithIds = new SparseIntArray();
        ActivityUpdatePwdBinding.sViewsWithIds.put(R.id.ll_phone_number, 4);
        ActivityUpdatePwdBinding.sViewsWithIds.put(R.id.et_phone, 5);
        ActivityUpdatePwdBinding.sViewsWithIds.put(R.id.et_code, 6);
        ActivityUpdatePwdBinding.sViewsWithIds.put(R.id.et_new_pwd, 7);
        ActivityUpdatePwdBinding.sViewsWithIds.put(R.id.et_renew_pwd, 8);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: only the 0x4 bit remains, and that bit alone passes the 0x6
            // test in executeBindings.
            this.mDirtyFlags = 4;
        }
        // Cascades to the toolbar so its views are rebound in the same pass.
        this.toorBarLayout.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the toolbar counts as pending here, because executeBindings runs it.
        if (this.toorBarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Only variable id 3 is accepted. For any other id nothing is stored, and returning false
        // tells the caller that this layout does not know the variable.
        if (3 == variableId) {
            this.setEvent((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Null is allowed and, once bound, removes the listener from both buttons. The field is stored
     * first, then bit 0x2 is set and a rebind is requested, so the views are updated in a later
     * pass rather than inside this call.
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
        this.toorBarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Local field 0 is the toolbar binding; every other id is unobserved and reports no
        // change.
        switch (localFieldId) {
            case 0: {
                return this.onChangeToorBarLayout((LayoutToorBarBinding) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeToorBarLayout(final LayoutToorBarBinding ToorBarLayout, final int fieldId) {
        switch (fieldId) {
            // Field id 0 sets 0x1 and returns true so a rebind follows. That bit alone fails the
            // 0x6 test, so only the toolbar is re-executed.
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
        // Snapshots and resets the flags under the lock, so a setEvent that runs during this pass
        // leaves its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        final View.OnClickListener Event = this.mEvent;
        // After setEvent the flags are 0x2, and 0x2 & 0x6 = 2, so both buttons get the listener.
        // After only a toolbar change they are 0x1, and 0x1 & 0x6 = 0, so the buttons are left
        // alone.
        if ((dirtyFlags & 0x6) != 0x0) {
            this.btSendCode.setOnClickListener(Event);
            this.btSure.setOnClickListener(Event);
        }
        // Runs whatever the flags are; the toolbar binding checks its own dirty state.
        executeBindingsOn(this.toorBarLayout);
    }

    @NonNull
    public static ActivityUpdatePwdBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUpdatePwdBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // Hands inflation and binding to DataBindingUtil with this screen's layout resource.
        return DataBindingUtil.inflate(inflater, R.layout.activity_update_pwd, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityUpdatePwdBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUpdatePwdBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, so no parent layout params apply, and then
        // checks and binds the result.
        return bind(inflater.inflate(R.layout.activity_update_pwd, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityUpdatePwdBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUpdatePwdBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag string. A view from any other layout fails here,
        // and the message shows its actual tag.
        if (!"layout/activity_update_pwd_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUpdatePwdBinding(bindingComponent, view);
    }
}
