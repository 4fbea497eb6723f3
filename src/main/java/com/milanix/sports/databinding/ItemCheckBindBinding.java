/*
 * Holds typed references to the views of the item_check_bind layout: a text view, a check image
 * and the root RelativeLayout. It accepts an event listener as a variable but only keeps it in a
 * field; no view receives it, and executeBindings only clears the pending flags. Every inflate
 * path ends in bind, which verifies the root view's tag first.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milanix.sports.R;

public class ItemCheckBindBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps the text and check image ids to slots 1 and 2. The root, slot 0, is located by its tag.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_mac, 1);
        sViewsWithIds.put(R.id.iv_image_check, 2);
    }

    @NonNull
    public final ImageView ivImageCheck;
    /**
     * Slot 0, the root view; the constructor clears its tag.
     */
    @NonNull
    public final RelativeLayout rlItem;
    @NonNull
    public final TextView tvMac;
    private View.OnClickListener mEvent;
    /**
     * invalidateAll is the only writer of a nonzero value, 0x2; -1 is overwritten during
     * construction.
     */
    private long mDirtyFlags = -1L;

    public ItemCheckBindBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 3 slots, 0 through 2. Each slot's view must have the type it is cast to below.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivImageCheck = (ImageView) bindings[2];
        this.rlItem = (RelativeLayout) bindings[0];
        this.rlItem.setTag(null);
        this.tvMac = (TextView) bindings[1];
        // Associates this binding with the root so it can be retrieved from that view.
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work only until the first executeBindings, since no setter marks
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 3 is recognised and routed to setEvent; any other id returns false and changes
        // nothing.
        if (3 == variableId) {
            setEvent((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setEvent(@Nullable View.OnClickListener Event) {
        // Only stores the listener: no flag is set and no rebind is requested, and no view uses
        // it, so callers get it back through getEvent only.
        this.mEvent = Event;
    }

    @Nullable
    public View.OnClickListener getEvent() {
        return mEvent;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Resetting the flags ends the pass; no expression in this binding depends on the
            // listener.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ItemCheckBindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCheckBindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.item_check_bind into the given parent, optionally
        // attaching it, and returns the binding it makes.
        return DataBindingUtil.<ItemCheckBindBinding>inflate(inflater, R.layout.item_check_bind, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemCheckBindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCheckBindBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated without a parent or attachment, then validated and wrapped by bind.
        return bind(inflater.inflate(R.layout.item_check_bind, null, false), bindingComponent);
    }
    @NonNull
    public static ItemCheckBindBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCheckBindBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/item_check_bind_0" passes. Any other tag, including none,
        // throws a RuntimeException that shows it.
        if (!"layout/item_check_bind_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCheckBindBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because the constructor sets up 0 observable local fields.
        return false;
    }
}
