/*
 * Connects the activity_id_card_info layout to code. The constructor resolves every view into a
 * fixed slot array, keeps the included toolbar as a child binding, and later gives one shared
 * click listener to two clear buttons and three image containers. State moves through a word of
 * dirty flags: setEvent or a toolbar change sets a bit and requests a rebind, and the next
 * executeBindings pass consumes the bits. Instances come from the static inflate or bind methods,
 * which go through a tag check on the layout root.
 */
package com.milanix.sports.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.milanix.sports.R;

public class ActivityIdCardInfoBinding extends ViewDataBinding {

    /**
     * Describes the include at root slot 0: the layout_toor_bar layout lands in slot 6 of the
     * bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Views that have an id but no binding expression are mapped to slots 7 through 14 so
     * mapBindings can place them.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        // 15 is the size of the slot array and must match the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, new String[]{"layout_toor_bar"},
                new int[]{6}, new int[]{R.layout.layout_toor_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_name, 7);
        sViewsWithIds.put(R.id.et_id_card, 8);
        sViewsWithIds.put(R.id.iv_image_front, 9);
        sViewsWithIds.put(R.id.tv_front, 10);
        sViewsWithIds.put(R.id.iv_image_after, 11);
        sViewsWithIds.put(R.id.tv_after, 12);
        sViewsWithIds.put(R.id.iv_image_holder, 13);
        sViewsWithIds.put(R.id.tv_holder, 14);
    }

    // views
    @NonNull
    public final android.support.design.widget.TextInputEditText etIdCard;
    @NonNull
    public final android.support.design.widget.TextInputEditText etName;
    @NonNull
    public final android.widget.ImageButton ibClearId;
    @NonNull
    public final android.widget.ImageButton ibClearName;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView ivImageAfter;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView ivImageFront;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView ivImageHolder;
    /**
     * Child binding for the included toolbar; its changes reach this class as local field 0 in
     * onFieldChange.
     */
    @Nullable
    public final LayoutToorBarBinding layoutToorBar;
    @NonNull
    public final android.widget.RelativeLayout rlImageAfter;
    @NonNull
    public final android.widget.RelativeLayout rlImageFront;
    @NonNull
    public final android.widget.RelativeLayout rlImageHolder;
    @NonNull
    public final android.widget.TextView tvAfter;
    @NonNull
    public final android.widget.TextView tvFront;
    @NonNull
    public final android.widget.TextView tvHolder;
    // variables
    @Nullable
    private android.view.View.OnClickListener mEvent;

    /**
     * Root LinearLayout, held in slot 0.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityIdCardInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed local fields, which here is only the toolbar binding.
        super(bindingComponent, root, 1);
        // Slots 1 to 5 are the tagged views that receive the listener, slot 6 is the include, and
        // slots 7 to 14 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.etIdCard = (android.support.design.widget.TextInputEditText) bindings[8];
        this.etName = (android.support.design.widget.TextInputEditText) bindings[7];
        this.ibClearId = (android.widget.ImageButton) bindings[2];
        // Clears the tag that mapBindings used to locate this view; the id-mapped views in slots 7
        // to 14 are not cleared here.
        this.ibClearId.setTag(null);
        this.ibClearName = (android.widget.ImageButton) bindings[1];
        this.ibClearName.setTag(null);
        this.ivImageAfter = (com.facebook.drawee.view.SimpleDraweeView) bindings[11];
        this.ivImageFront = (com.facebook.drawee.view.SimpleDraweeView) bindings[9];
        this.ivImageHolder = (com.facebook.drawee.view.SimpleDraweeView) bindings[13];
        this.layoutToorBar = (LayoutToorBarBinding) bindings[6];
        // Registers this binding as the toolbar's container.
        setContainedBinding(this.layoutToorBar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlImageAfter = (android.widget.RelativeLayout) bindings[4];
        this.rlImageAfter.setTag(null);
        this.rlImageFront = (android.widget.RelativeLayout) bindings[3];
        this.rlImageFront.setTag(null);
        this.rlImageHolder = (android.widget.RelativeLayout) bindings[5];
        this.rlImageHolder.setTag(null);
        this.tvAfter = (android.widget.TextView) bindings[12];
        this.tvFront = (android.widget.TextView) bindings[10];
        this.tvHolder = (android.widget.TextView) bindings[14];
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Marks everything dirty so the first pass applies the current listener, which is still
        // null at this point.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so the all-ones initial value is replaced by flag 2 alone;
            // 0x4 falls inside the 0x6 mask in executeBindings, so a full invalidation reassigns
            // the listeners.
            mDirtyFlags = 0x4L;
        }
        // The toolbar keeps its own flags, so it must be invalidated separately.
        layoutToorBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending for this binding too.
        if (layoutToorBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 3 is the id for the event variable, the same id announced through notifyPropertyChanged;
        // any other id returns false and leaves state unchanged.
        if (3 == variableId) {
            setEvent((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setEvent(@Nullable android.view.View.OnClickListener Event) {
        // Only the flag update is locked; the views keep the old listener until executeBindings
        // runs.
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public android.view.View.OnClickListener getEvent() {
        return mEvent;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included toolbar observes with the same lifecycle.
        this.layoutToorBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The toolbar is the only observed field; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutToorBar((LayoutToorBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutToorBar(LayoutToorBarBinding LayoutToorBar, int fieldId) {
        switch (fieldId) {
            // Sets flag 0 only for field id 0. Flag 0 lies outside the 0x6 mask, so a toolbar
            // change triggers a pass without reassigning the listeners.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshots and clears the flags under the lock, so a setEvent that arrives mid-pass
            // sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so that all five views receive the same instance.
        android.view.View.OnClickListener event = mEvent;

        // Example: after setEvent, dirtyFlags is 0x2 and 0x2 & 0x6 is nonzero, so the listeners
        // are set; after only a toolbar change it is 0x1, and 0x1 & 0x6 is 0, so they are skipped.
        // A null event is passed through unchanged.
        if ((dirtyFlags & 0x6L) != 0) {
            this.ibClearId.setOnClickListener(event);
            this.ibClearName.setOnClickListener(event);
            this.rlImageAfter.setOnClickListener(event);
            this.rlImageFront.setOnClickListener(event);
            this.rlImageHolder.setOnClickListener(event);
        }
        // Runs the toolbar's pending bindings on every pass, whatever bits were set here.
        executeBindingsOn(layoutToorBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutToorBar
        flag 1 (0x2L): event
        flag 2 (0x4L): null
    flag mapping end*/
    @NonNull
    public static ActivityIdCardInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityIdCardInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityIdCardInfoBinding>inflate(inflater, com.milanix.sports.R.layout.activity_id_card_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityIdCardInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityIdCardInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, so the root tag check applies.
        return bind(inflater.inflate(com.milanix.sports.R.layout.activity_id_card_info, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityIdCardInfoBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityIdCardInfoBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag written for this layout; a view from any other layout fails
        // here with a RuntimeException.
        if (!"layout/activity_id_card_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityIdCardInfoBinding(bindingComponent, view);
    }
}
