/*
 * Binds the password-recovery screen's views to typed fields and routes one shared click listener
 * to both its send-code and confirm buttons. The phone, code and two password inputs plus the
 * phone row are exposed as fields without bindings, while the included toolbar (held as
 * toorBarLayout) is registered as a child. setEvent marks bit 2, the toolbar marks bit 1 through
 * onFieldChange, and invalidateAll marks bit 4. executeBindings snapshots and clears the bits
 * under the lock, reapplies the listener to both buttons when bit 2 or 4 is set, and then executes
 * the toolbar, so the listener is only ever changed from within that pass.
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

public class ActivityFindPwdBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Five id-only views placed at indexes 4 through 8; the include takes index 3.
     */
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
    @Nullable
    private View.OnClickListener mEvent;
    /**
     * Bit 1 toolbar, 2 listener, 4 full refresh; accessed only under synchronized(this).
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityFindPwdBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, id 0, for the toolbar include.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // Nine slots: 0 root, 1 and 2 buttons, 3 include, 4 to 8 from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btSendCode = (Button) bindings[1];
        // Both buttons had tags mapBindings read; they are cleared after lookup.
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
        // Makes toorBarLayout a child so it follows this binding's invalidation and execution.
        setContainedBinding(this.toorBarLayout);
        setRootTag(root);
        // Ensures the first pass sets both buttons' listeners, even to null.
        invalidateAll();
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[] { "layout_toor_bar" }, new int[] { 3 }, new int[] { R.layout.layout_toor_bar });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_phone_number, 4);
        sViewsWithIds.put(R.id.et_phone, 5);
        sViewsWithIds.put(R.id.et_code, 6);
        sViewsWithIds.put(R.id.et_new_pwd, 7);
        sViewsWithIds.put(R.id.et_renew_pwd, 8);
    }

    public void invalidateAll() {
        synchronized(this) {
                // Sets exactly 4, replacing earlier bits; 4 still matches the 6 mask, so nothing
                // is skipped.
                this.mDirtyFlags = 4;
            }
        // Propagates the full refresh into the include.
        this.toorBarLayout.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
                if (this.mDirtyFlags != 0) {
                    return true;
                }
            }
        // The toolbar can be pending even when this binding's own bits are zero.
        if (this.toorBarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 3, cast to View.OnClickListener; a wrong type throws ClassCastException, another
        // id returns false.
        if (3 == variableId) {
            setEvent((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEvent(@Nullable View.OnClickListener Event) {
        // Stored outside the lock; the dirty bit below is what tells executeBindings to pick it
        // up.
        this.mEvent = Event;
        synchronized(this) {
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
        // Keeps the include on the same lifecycle as this binding.
        this.toorBarLayout.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            // Local field 0 is the include; every other id returns false.
            return onChangeToorBarLayout((LayoutToorBarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToorBarLayout(LayoutToorBarBinding ToorBarLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 1 is not tested in executeBindings; the toolbar itself is refreshed
                        // by the executeBindingsOn call there.
                        this.mDirtyFlags |= 1;
                    }
                return true;
            }
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing inside the same lock that setEvent uses means no bit is lost between read
            // and reset.
            this.mDirtyFlags = 0;
        }
        View.OnClickListener event = this.mEvent;
        // With flags 4 (first pass) or 2 (new listener) the mask gives nonzero and both buttons
        // get the same listener; flags 1 give 0 and skip them.
        if ((dirtyFlags & 6) != 0) {
            this.btSendCode.setOnClickListener(event);
            this.btSure.setOnClickListener(event);
        }
        // Toolbar execution runs whether or not the listener branch fired.
        executeBindingsOn(this.toorBarLayout);
    }

    @NonNull
    public static ActivityFindPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)  {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFindPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent)  {
        // DataBindingUtil inflates and binds in one step; attachToRoot decides whether the view
        // joins root.
        return DataBindingUtil.<ActivityFindPwdBinding>inflate(inflater, R.layout.activity_find_pwd, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityFindPwdBinding inflate(@NonNull LayoutInflater inflater)  {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFindPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent)  {
        return bind(inflater.inflate(R.layout.activity_find_pwd, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityFindPwdBinding bind(@NonNull View view)  {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFindPwdBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent)  {
        // Root tag must name variant 0 of this layout, otherwise the bind fails with a
        // RuntimeException.
        if (!("layout/activity_find_pwd_0".equals(view.getTag()))) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
        return new ActivityFindPwdBinding(bindingComponent, view);
    }
}
