/*
 * Binds the fragment_activation layout to an activation adapter, and holds references to its root,
 * recycler view and swipe-refresh layout. setAdapter stores the adapter, sets bit 1 and requests a
 * rebind. executeBindings takes and clears the flags under the lock and sets the adapter on the
 * recycler view when bit 1 or full-rebind bit 2 is set. There is no included layout and no
 * observed field, so only the adapter drives updates. Instances come from inflate and bind, which
 * reject a root view whose tag does not name this layout.
 */
package com.milanix.sports.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.milanix.sports.R;
import com.milanix.sports.ui.find.adapter.ActivationAdapter;

public class FragmentActivationBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // Bits: 1 adapter, 2 full rebind
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private ActivationAdapter mAdapter;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    public FragmentActivationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed-field slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // All bits stay set until invalidateAll narrows this to full-rebind bit 2.
        this.mDirtyFlags = -1;
        // Fills three slots: the root in 0, the recycler view in 1 and the swipe-refresh layout in
        // 2.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the view.
        this.mboundView0.setTag(null);
        this.rvList = (RecyclerView) bindings[1];
        this.rvList.setTag(null);
        this.swipeRefresh = (SwipeRefreshLayout) bindings[2];
        setRootTag(root);
        // Ensures the first pass sets the adapter even while it is still null.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * With no child binding, pending means only that some own bit is set.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Only id 1 is accepted and goes to setAdapter; any other id returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setAdapter((ActivationAdapter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Several calls before the next pass collapse into one setAdapter with the latest value.
     */
    public void setAdapter(@Nullable ActivationAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public ActivationAdapter getAdapter() {
        return this.mAdapter;
    }

    /**
     * Nothing is observed, so no field change can mark this binding dirty.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The flags are copied and zeroed in one locked step, so a setter that runs during the pass
     * marks bits for the next pass.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ActivationAdapter Adapter = this.mAdapter;
        // 3 is adapter bit 1 plus full-rebind bit 2. After the constructor the flags are 2, so 2 &
        // 3 is nonzero and the initial adapter is set.
        if ((dirtyFlags & 3) != 0) {
            this.rvList.setAdapter(Adapter);
        }
    }

    @NonNull
    public static FragmentActivationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentActivationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_activation, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentActivationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentActivationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and checks the tag through bind.
        return bind(inflater.inflate(R.layout.fragment_activation, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentActivationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentActivationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged layout/fragment_activation_0 is accepted; anything else ends in the
        // RuntimeException.
        if ("layout/fragment_activation_0".equals(view.getTag())) {
            return new FragmentActivationBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh, 2);
    }
}
