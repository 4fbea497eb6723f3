/*
 * Binds the feedback screen's views to typed fields and attaches a single click listener to its
 * submit button; the two text inputs are only exposed as fields, not bound. The included toolbar
 * binding is registered as a child, so invalidation, pending checks, lifecycle owner and execution
 * all pass through to it. Work is tracked in mDirtyFlags: 1 when the toolbar reports a change, 2
 * when setEvent stores a listener, 4 for a full refresh. executeBindings snapshots and clears
 * those bits under the lock, sets the button's listener when bit 2 or 4 is present, then executes
 * the toolbar.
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

public class ActivityFeedBackBinding extends ViewDataBinding {
    /**
     * The toolbar include sits in slot 0 and receives bindings index 2.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The two input fields have ids but no expressions; they get indexes 3 and 4.
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btFeedBack;
    @NonNull
    public final TextInputEditText etFeed;
    @NonNull
    public final TextInputEditText etPhone;
    @Nullable
    public final LayoutToorBarBinding layoutToorBar;
    @Nullable
    private View.OnClickListener mEvent;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityFeedBackBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field (id 0), the toolbar include.
        super(bindingComponent, root, 1);
        // All bits set only until invalidateAll at the end of the constructor replaces them with
        // 4.
        this.mDirtyFlags = -1L;
        // Index order: 0 root, 1 button, 2 include, 3 etFeed, 4 etPhone.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btFeedBack = (Button) bindings[1];
        this.btFeedBack.setTag(null);
        this.etFeed = (TextInputEditText) bindings[3];
        this.etPhone = (TextInputEditText) bindings[4];
        this.layoutToorBar = (LayoutToorBarBinding) bindings[2];
        // Without this the toolbar's changes would not reach onFieldChange.
        setContainedBinding(this.layoutToorBar);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] { "layout_toor_bar" }, new int[] { 2 }, new int[] { R.layout.layout_toor_bar });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_feed, 3);
        sViewsWithIds.put(R.id.et_phone, 4);
    }

    public void invalidateAll() {
        synchronized(this) {
                // 4 means full refresh; any bits set before are overwritten, which is harmless
                // because 4 alone triggers the listener branch.
                this.mDirtyFlags = 4;
            }
        this.layoutToorBar.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
                // A nonzero own value returns early; otherwise the toolbar decides.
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
     * Accepts only id 3; other ids return false so a caller can tell the variable is not part of
     * this layout.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setEvent((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEvent(@Nullable View.OnClickListener Event) {
        this.mEvent = Event;
        synchronized(this) {
            this.mDirtyFlags |= 2;
        }
        // Same id 3 as setVariable, so observers of this binding see the listener change.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getEvent() {
        return this.mEvent;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.layoutToorBar.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the only local field registered by the constructor.
        switch (localFieldId) {
        case 0 :
            return onChangeLayoutToorBar((LayoutToorBarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLayoutToorBar(LayoutToorBarBinding LayoutToorBar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 1 marks the toolbar change; returning true lets the base class
                        // schedule a rebind.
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
            // Snapshot then clear inside the lock, so bits raised during this pass are kept for
            // the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        android.view.View.OnClickListener event = this.mEvent;
        // E.g. flags 2 after setEvent: 2 & 6 = 2, so btFeedBack is rewired; flags 1 alone give 0
        // and leave it as is.
        if ((dirtyFlags & 6) != 0) {
            this.btFeedBack.setOnClickListener(event);
        }
        // Runs after this binding's own work so the toolbar is current by the end of the pass.
        executeBindingsOn(this.layoutToorBar);
    }

    @NonNull
    public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)  {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent)  {
        return DataBindingUtil.<ActivityFeedBackBinding>inflate(inflater, R.layout.activity_feed_back, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater)  {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent)  {
        // Parentless inflate, then bind, which enforces the root tag.
        return bind(inflater.inflate(R.layout.activity_feed_back, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityFeedBackBinding bind(@NonNull View view)  {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFeedBackBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent)  {
        // Guards against binding a view inflated from another layout or variant.
        if (!("layout/activity_feed_back_0".equals(view.getTag()))) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
        return new ActivityFeedBackBinding(bindingComponent, view);
    }
}
