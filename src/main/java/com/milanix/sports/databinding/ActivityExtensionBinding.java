/*
 * Binds the extension screen: a click listener goes to the date row, an adapter goes to the
 * per-day list, and the included toolbar binding is kept in step. The money, count and date texts
 * are only exposed as fields for other code to fill. Setters store their value, set a bit in
 * mDirtyFlags under the instance lock and request a rebind. executeBindings takes and clears the
 * bits in one locked step before applying what they mark. The static inflate and bind methods need
 * the root view to carry this layout's tag.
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
import android.widget.TextView;

import com.milanix.sports.R;
import com.milanix.sports.ui.me.extension.adapter.ExtensionAdapter;

/**
 * Binds activity_extension: the date row, the per-day list, three texts set by code and the
 * included toolbar. Dirty bits: 1 = toolbar changed, 2 = event, 4 = adapter, 8 = full rebind.
 */
public class ActivityExtensionBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llPickerData;
    @Nullable
    public final LayoutToorBarBinding layoutToorBar;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private View.OnClickListener mEvent;
    @Nullable
    private ExtensionAdapter mAdapter;
    /**
     * Pending work bits, changed only inside synchronized(this). The -1 set in the constructor
     * lasts until invalidateAll sets 8.
     */
    private long mDirtyFlags;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final TextView tvData;
    @NonNull
    public final TextView tvExtensionNumber;
    @NonNull
    public final TextView tvMoney;

    static {
        sIncludes = new IncludedLayouts(7);
        // The toolbar include is at slot 3 of the seven-slot bindings array.
        sIncludes.setIncludes(0, new String[]{"layout_toor_bar"}, new int[]{3}, new int[]{R.layout.layout_toor_bar});
        // The three texts are located by id alone (slots 4 to 6).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_money, 4);
        sViewsWithIds.put(R.id.tv_extension_number, 5);
        sViewsWithIds.put(R.id.tv_data, 6);
    }

    public ActivityExtensionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the single observed field: the toolbar binding, which onFieldChange sees as
        // local field 0.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        // Slots: 0 is the root, 1 the date row, 2 the list, 3 the toolbar, and 4 to 6 the texts.
        // The count 7 matches the IncludedLayouts size.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.layoutToorBar = (LayoutToorBarBinding) bindings[3];
        setContainedBinding(this.layoutToorBar);
        this.llPickerData = (LinearLayout) bindings[1];
        // The tag-found views have their tag cleared once mapped; the texts, found by id, are not
        // touched.
        this.llPickerData.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvList = (RecyclerView) bindings[2];
        this.rvList.setTag(null);
        this.tvData = (TextView) bindings[6];
        this.tvExtensionNumber = (TextView) bindings[5];
        this.tvMoney = (TextView) bindings[4];
        // Stores this binding on the root view so it can be found from the view later.
        setRootTag(root);
        // Sets the full-rebind bit, so the first pass applies the listener and the adapter even
        // while they are still null.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 8 covers every binding, so the other bits need not be kept.
            this.mDirtyFlags = 8;
        }
        // The toolbar keeps its own flags and is invalidated separately.
        this.layoutToorBar.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's bits are checked first, then the toolbar's.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.layoutToorBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 1 and 3 are the ids that setAdapter and setEvent pass to notifyPropertyChanged. Other
        // ids return false and change nothing.
        switch (variableId) {
            case 1:
                setAdapter((ExtensionAdapter) variable);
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

    public void setAdapter(@Nullable ExtensionAdapter Adapter) {
        // Stored outside the lock; the list gets the adapter at the next executeBindings.
        this.mAdapter = Adapter;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public ExtensionAdapter getAdapter() {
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

    private boolean onChangeLayoutToorBar(LayoutToorBarBinding LayoutToorBar, int fieldId) {
        // Only field 0 of the toolbar sets bit 1; other field ids return false.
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
            // Reading and zeroing together means a setter running during this pass sets a new bit
            // for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        View.OnClickListener event = this.mEvent;
        ExtensionAdapter adapter = this.mAdapter;
        // 12 = adapter 4 | full 8, and 10 = event 2 | full 8.
        long dirtyFlagsForBinding1 = dirtyFlags & 12;
        // After setEvent alone the flags are 2: 2 & 10 = 2 sets the row's listener, while 2 & 12 =
        // 0 leaves the list's adapter alone.
        if ((dirtyFlags & 10) != 0) {
            this.llPickerData.setOnClickListener(event);
        }
        if (dirtyFlagsForBinding1 != 0) {
            this.rvList.setAdapter(adapter);
        }
        // The toolbar's bindings run on every pass, whatever bits were set here.
        executeBindingsOn(this.layoutToorBar);
    }

    @NonNull
    public static ActivityExtensionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityExtensionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil inflates the layout and creates the binding for it.
        return DataBindingUtil.inflate(inflater, R.layout.activity_extension, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityExtensionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityExtensionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, then tag-checked and wrapped by bind.
        return bind(inflater.inflate(R.layout.activity_extension, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityExtensionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityExtensionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, or none, leads to the RuntimeException below.
        if ("layout/activity_extension_0".equals(view.getTag())) {
            return new ActivityExtensionBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
