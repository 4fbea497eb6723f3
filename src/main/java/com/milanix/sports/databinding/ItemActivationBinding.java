/*
 * Holds typed references to the views of the item_activation layout: an image, a title, a time
 * text and the root RelativeLayout. It accepts an event listener as a bindable variable but only
 * stores it; no view is wired to it, and executeBindings merely clears the dirty flags. The static
 * inflate methods end in bind, which checks the root's tag before building the binding.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.milanix.sports.R;

public class ItemActivationBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps the image, title and time view ids to slots 1 to 3. Slot 0 is the root, found through
     * its tag instead.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_image, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_time, 3);
    }

    @NonNull
    public final SimpleDraweeView ivImage;
    /**
     * Slot 0, the root of the layout; its tag is cleared in the constructor.
     */
    @NonNull
    public final RelativeLayout llItem;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTitle;
    private View.OnClickListener mEvent;
    /**
     * Only the full-rebind bit 0x2 is ever set here, by invalidateAll; setEvent marks nothing.
     */
    private long mDirtyFlags = -1L;

    public ItemActivationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 4 slots, 0 through 3; each cast below relies on the view in that slot having the stated
        // type.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivImage = (SimpleDraweeView) bindings[1];
        this.llItem = (RelativeLayout) bindings[0];
        this.llItem.setTag(null);
        this.tvTime = (TextView) bindings[3];
        this.tvTitle = (TextView) bindings[2];
        // Lets the binding be retrieved from the root view later.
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
            // True only between construction or invalidateAll and the next executeBindings, since
            // setEvent never sets a bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 3 is routed to setEvent; every other id is reported as unknown by returning false.
        if (3 == variableId) {
            setEvent((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setEvent(@Nullable View.OnClickListener Event) {
        // Only stores the listener. No dirty bit is set and no rebind is requested, so the value
        // is reachable through getEvent alone.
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
            // Clearing the flags is the whole pass: no bound expression uses the listener, so
            // there is nothing to apply.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ItemActivationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemActivationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.item_activation with the given parent and attach flag
        // and returns the binding for it.
        return DataBindingUtil.<ItemActivationBinding>inflate(inflater, R.layout.item_activation, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemActivationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemActivationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates unattached with no parent, then passes the view to bind for the tag check.
        return bind(inflater.inflate(R.layout.item_activation, null, false), bindingComponent);
    }
    @NonNull
    public static ItemActivationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemActivationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root tagged "layout/item_activation_0"; otherwise a RuntimeException
        // reports the tag that was found.
        if (!"layout/item_activation_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemActivationBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (0 is passed to super), so no change is ever
        // handled.
        return false;
    }
}
