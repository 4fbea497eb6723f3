/*
 * Binds the activity_withdrawals_record layout to a withdrawals record adapter, and holds
 * references to its recycler view and its included toolbar binding. setAdapter stores the adapter,
 * marks bit 4 dirty and requests a rebind. executeBindings takes and clears the flags under the
 * lock and hands the adapter to the recycler view when bit 4 or full-rebind bit 8 is set. The
 * included toolbar binding is invalidated, checked, given the lifecycle owner and executed
 * together with this one. The static inflate and bind methods build instances and reject a root
 * view whose tag does not name this layout.
 */
package com.milanix.sports.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.milanix.sports.R;
import com.milanix.sports.ui.me.wallet.adapter.WithdrawalsRecordAdapter;

public class ActivityWithdrawalsRecordBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final LayoutToorBarBinding layoutToorBar;
    // Bits: 1 toolbar include, 4 adapter, 8 full rebind
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private WithdrawalsRecordAdapter mAdapter;
    @Nullable
    private View.OnClickListener mEvent;
    @NonNull
    public final RecyclerView rvList;

    public ActivityWithdrawalsRecordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed-field slot, which the toolbar include uses as local field 0.
        super(bindingComponent, root, 1);
        // All bits stay set until invalidateAll narrows this to the full-rebind bit.
        this.mDirtyFlags = -1;
        // Fills three slots from the view tree: the root in 0, the recycler view in 1 and the
        // toolbar in 2.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.layoutToorBar = (LayoutToorBarBinding) bindings[2];
        setContainedBinding(this.layoutToorBar);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the view.
        this.mboundView0.setTag(null);
        this.rvList = (RecyclerView) bindings[1];
        this.rvList.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass sets the adapter, even a null one.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        // Also invalidates the toolbar so that its bindings run on the next pass.
        this.layoutToorBar.invalidateAll();
        requestRebind();
    }

    /**
     * Pending if any own bit is set; otherwise the result is whatever the toolbar reports.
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
     * Id 3 goes to setEvent and id 1 to setAdapter; any other id returns false, and a value of the
     * wrong type fails at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setEvent((View.OnClickListener) variable);
        } else if (1 == variableId) {
            setAdapter((WithdrawalsRecordAdapter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the listener: unlike setAdapter, it sets no dirty bit, notifies nothing and
     * requests no rebind.
     */
    public void setEvent(@Nullable View.OnClickListener Event) {
        this.mEvent = Event;
    }

    @Nullable
    public View.OnClickListener getEvent() {
        return this.mEvent;
    }

    /**
     * Several calls before the next pass collapse into one setAdapter on the recycler view with
     * the latest value.
     */
    public void setAdapter(@Nullable WithdrawalsRecordAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public WithdrawalsRecordAdapter getAdapter() {
        return this.mAdapter;
    }

    /**
     * Forwards the owner so that the included toolbar observes the same lifecycle.
     */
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
     * Field 0 is a change to the toolbar binding as a whole; it sets bit 1 and returns true so
     * that a rebind follows.
     */
    private boolean onChangeLayoutToorBar(LayoutToorBarBinding LayoutToorBar, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Copying and zeroing the flags in one locked step keeps a setter that runs mid-pass from
     * being cleared before it is seen.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        WithdrawalsRecordAdapter Adapter = this.mAdapter;
        // 12 is adapter bit 4 plus full-rebind bit 8. Example: flags of 1 from a toolbar change
        // give 1 & 12 = 0, so the adapter is not reset, but the toolbar still executes below.
        if ((dirtyFlags & 12) != 0) {
            this.rvList.setAdapter(Adapter);
        }
        // Runs the toolbar's pending bindings on every pass.
        executeBindingsOn(this.layoutToorBar);
    }

    @NonNull
    public static ActivityWithdrawalsRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWithdrawalsRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_withdrawals_record, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityWithdrawalsRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWithdrawalsRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind so that the tag is checked.
        return bind(inflater.inflate(R.layout.activity_withdrawals_record, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityWithdrawalsRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWithdrawalsRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged layout/activity_withdrawals_record_0 is accepted; any other tag, or
        // none, ends in the RuntimeException.
        if ("layout/activity_withdrawals_record_0".equals(view.getTag())) {
            return new ActivityWithdrawalsRecordBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // No id-only views need slots here, so no id table is built.
        sViewsWithIds = null;
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"layout_toor_bar"}, new int[]{2}, new int[]{R.layout.layout_toor_bar});
    }
}
