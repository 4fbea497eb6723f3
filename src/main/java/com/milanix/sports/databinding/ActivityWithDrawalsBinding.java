/*
 * Binds the activity_with_drawals layout to a click listener and a withdrawals adapter, and holds
 * typed references to its button, two text fields, recycler view and the included toolbar binding.
 * Each setter stores a value, ORs a bit into mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits under the lock and pushes only the changed values into the
 * views. The included toolbar binding is invalidated, checked for pending work, given the
 * lifecycle owner and executed along with this one. Instances come from the static inflate and
 * bind methods, which reject a root view whose tag does not name this layout.
 */
package com.milanix.sports.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.milanix.sports.R;
import com.milanix.sports.ui.me.wallet.adapter.WithDrawalsAdapter;

public class ActivityWithDrawalsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btApply;
    @NonNull
    public final TextInputEditText etAccount;
    @Nullable
    public final LayoutToorBarBinding layoutToorBar;
    // Bits: 1 toolbar include, 2 event, 4 adapter, 8 full rebind
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private WithDrawalsAdapter mAdapter;
    @Nullable
    private View.OnClickListener mEvent;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final TextInputEditText textInputEditText;

    public ActivityWithDrawalsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed-field slot, which the toolbar include uses as local field 0
        // in onFieldChange.
        super(bindingComponent, root, 1);
        // With all bits set, the binding counts as pending until invalidateAll narrows this to the
        // full-rebind bit.
        this.mDirtyFlags = -1;
        // Walks the view tree once and fills six slots; the indices used below must match the
        // static tables and the tags in the layout.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btApply = (Button) bindings[2];
        // Clears the tag that mapBindings used to find this view, now that the field holds it.
        this.btApply.setTag(null);
        this.etAccount = (TextInputEditText) bindings[5];
        this.layoutToorBar = (LayoutToorBarBinding) bindings[3];
        setContainedBinding(this.layoutToorBar);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvList = (RecyclerView) bindings[1];
        this.rvList.setTag(null);
        this.textInputEditText = (TextInputEditText) bindings[4];
        setRootTag(root);
        // Marks everything dirty so the first executeBindings applies the listener and the adapter
        // even while both are still null.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        // Also marks the toolbar so that its own bindings run on the next pass.
        this.layoutToorBar.invalidateAll();
        requestRebind();
    }

    /**
     * Pending if this binding has any dirty bit or the toolbar still has work; the toolbar is only
     * consulted when the own flags are clear.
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
     * Variable id 3 goes to setEvent and id 1 to setAdapter; any other id returns false. A value
     * of the wrong type throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setEvent((View.OnClickListener) variable);
        } else if (1 == variableId) {
            setAdapter((WithDrawalsAdapter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The field is written before the bit is set, so the next executeBindings sees this listener.
     * Several calls before that pass collapse into one button update.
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

    public void setAdapter(@Nullable WithDrawalsAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public WithDrawalsAdapter getAdapter() {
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
     * Field 0 is a change to the toolbar binding as a whole and sets bit 1; returning true tells
     * the base class that a rebind is needed. No mask in executeBindings tests bit 1, but the
     * toolbar is executed on every pass.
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
     * The flags are copied and zeroed in one locked step, so a setter that runs during this pass
     * marks a fresh bit for the next pass instead of being cleared unseen.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        View.OnClickListener Event = this.mEvent;
        WithDrawalsAdapter Adapter = this.mAdapter;
        // 12 is adapter bit 4 plus full-rebind bit 8. Example: after only setAdapter the flags are
        // 4, so 4 & 10 is 0 and the button is left alone, while 4 & 12 is 4 and the adapter is
        // set.
        long dirtyFlags2 = dirtyFlags & 12;
        // 10 is event bit 2 plus full-rebind bit 8.
        if ((10 & dirtyFlags) != 0) {
            this.btApply.setOnClickListener(Event);
        }
        if (dirtyFlags2 != 0) {
            this.rvList.setAdapter(Adapter);
        }
        // Runs the toolbar's own pending bindings after this layout's bindings.
        executeBindingsOn(this.layoutToorBar);
    }

    @NonNull
    public static ActivityWithDrawalsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWithDrawalsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, so the result is attached to root only when
        // attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.activity_with_drawals, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityWithDrawalsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWithDrawalsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so that the root tag is checked.
        return bind(inflater.inflate(R.layout.activity_with_drawals, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityWithDrawalsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWithDrawalsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged layout/activity_with_drawals_0 is accepted; a view from any other
        // layout, or one with no tag, ends in the RuntimeException that names the tag found.
        if ("layout/activity_with_drawals_0".equals(view.getTag())) {
            return new ActivityWithDrawalsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"layout_toor_bar"}, new int[]{3}, new int[]{R.layout.layout_toor_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textInputEditText, 4);
        sViewsWithIds.put(R.id.et_account, 5);
    }
}
