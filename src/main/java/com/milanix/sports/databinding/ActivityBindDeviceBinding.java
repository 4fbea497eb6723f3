/*
 * Binds the activity_bind_device layout: the view tree is inflated or wrapped, and its search
 * button, RecyclerView and included toolbar binding come from one mapped array. Two variables flow
 * to the views: a click listener to the button and a DevAdapter to the list. mDirtyFlags keeps one
 * bit per cause: 1 toolbar changed, 2 listener set, 4 adapter set, 8 full invalidate.
 * executeBindings takes and clears these bits under the object lock, applies each variable only
 * when its own bit or bit 8 is set, and finally runs the toolbar's bindings.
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
import android.widget.Button;
import android.widget.RelativeLayout;

import com.milanix.sports.R;
import com.milanix.sports.ui.me.ring.adapter.DevAdapter;

public class ActivityBindDeviceBinding extends ViewDataBinding {
    @NonNull
    public final Button btSearch;
    @Nullable
    public final LayoutToorBarBinding layoutToorBar;
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private View.OnClickListener mEvent;
    @Nullable
    private DevAdapter mAdapter;
    private long mDirtyFlags;
    @NonNull
    public final RecyclerView rvList;

    static {
        sIncludes = new IncludedLayouts(4);
        // Four slots in all; the root, slot 0, holds the layout_toor_bar include in slot 3.
        sIncludes.setIncludes(0, new String[]{"layout_toor_bar"}, new int[]{3}, new int[]{R.layout.layout_toor_bar});
        sViewsWithIds = null;
    }

    public ActivityBindDeviceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 counts the one observed local field, the toolbar include.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btSearch = (Button) bindings[2];
        this.btSearch.setTag(null);
        this.layoutToorBar = (LayoutToorBarBinding) bindings[3];
        setContainedBinding(this.layoutToorBar);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvList = (RecyclerView) bindings[1];
        this.rvList.setTag(null);
        setRootTag(root);
        // Runs last, because it calls into layoutToorBar; it replaces the all-bits value with bit
        // 8.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is the one bit that both masks in executeBindings share, so one invalidate
            // rebinds both the button and the list.
            this.mDirtyFlags = 8;
        }
        this.layoutToorBar.invalidateAll();
        requestRebind();
    }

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
     * Id 1 goes to setAdapter and id 3 to setEvent; any other id returns false and changes
     * nothing. A value of the wrong type throws ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            case 1:
                setAdapter((DevAdapter) variable);
                break;
            case 3:
                setEvent((View.OnClickListener) variable);
                break;
            default:
                return false;
        }
        return true;
    }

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

    /**
     * Follows the same steps as setEvent, using bit 4 and property 1; rvList sees the adapter only
     * when executeBindings runs.
     */
    public void setAdapter(@Nullable DevAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public DevAdapter getAdapter() {
        return this.mAdapter;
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
     * Field id 0 sets bit 1, which is outside both masks, so neither the button nor the list is
     * rebound for a toolbar change.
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
        DevAdapter adapter = this.mAdapter;
        // Mask 12 covers bits 4 and 8, and mask 10 covers bits 2 and 8. Example: calling only
        // setAdapter since the last pass gives flags of 4. Since 4 & 10 is 0, the button keeps its
        // listener; since 4 & 12 is 4, the list gets the adapter.
        long dirtyFlagsForBinding1 = dirtyFlags & 12;
        if ((dirtyFlags & 10) != 0) {
            this.btSearch.setOnClickListener(event);
        }
        if (dirtyFlagsForBinding1 != 0) {
            // A null adapter is passed through, which leaves the RecyclerView without one.
            this.rvList.setAdapter(adapter);
        }
        // The toolbar's own pending bindings run after this layout's.
        executeBindingsOn(this.layoutToorBar);
    }

    @NonNull
    public static ActivityBindDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBindDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_bind_device, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityBindDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBindDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then checks the tag through bind.
        return bind(inflater.inflate(R.layout.activity_bind_device, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityBindDeviceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBindDeviceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged layout/activity_bind_device_0 is accepted; any other tag throws
        // RuntimeException naming it.
        if ("layout/activity_bind_device_0".equals(view.getTag())) {
            return new ActivityBindDeviceBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
