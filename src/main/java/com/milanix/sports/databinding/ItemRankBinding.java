/*
 * Wraps a view inflated from item_rank, a CardView root holding a label image, a rank, a picture,
 * a name and a step count. It exposes those views as fields, together with two variables: a click
 * listener and a rank entry. Creation runs through the static inflate or bind methods into the
 * constructor, which resolves the views via mapBindings and requests a first rebind. The setters
 * only store their values. executeBindings reads and clears the shared mDirtyFlags bits under the
 * object's lock without updating any view.
 */
package com.milanix.sports.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.milanix.sports.R;

public class ItemRankBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot map: the five views take slots 1 to 5 and the CardView root takes slot 0, which
     * gives the 6 slots used in the constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_label, 1);
        sViewsWithIds.put(R.id.tv_rank, 2);
        sViewsWithIds.put(R.id.iv_image, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.tv_steps, 5);
    }
    // views
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView ivImage;
    @NonNull
    public final android.widget.ImageView ivLabel;
    @NonNull
    private final android.support.v7.widget.CardView mboundView0;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvRank;
    @NonNull
    public final android.widget.TextView tvSteps;
    // variables
    @Nullable
    private android.view.View.OnClickListener mEvent;
    @Nullable
    private com.milanix.sports.entity.RankInfo.DataBean mInfo;

    public ItemRankBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class that this binding watches no observable fields.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Each cast follows the slot given in sViewsWithIds; for example, iv_image was put at 3. A
        // layout with a different view type in a slot would throw ClassCastException here.
        this.ivImage = (com.facebook.drawee.view.SimpleDraweeView) bindings[3];
        this.ivLabel = (android.widget.ImageView) bindings[1];
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        // The root's layout tag is cleared once the view is bound.
        this.mboundView0.setTag(null);
        this.tvName = (android.widget.TextView) bindings[4];
        this.tvRank = (android.widget.TextView) bindings[2];
        this.tvSteps = (android.widget.TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is flag 2, the full-rebind bit in the mapping below. Assigning it discards
                // any narrower pending bits.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 3 and 4 are routed to their setters, and any other id returns false. A wrong type
        // for either variable throws ClassCastException from the cast.
        boolean variableSet = true;
        // 3: event, 4: info
        if (3 == variableId) {
            setEvent((android.view.View.OnClickListener) variable);
        }
        else if (4 == variableId) {
            setInfo((com.milanix.sports.entity.RankInfo.DataBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEvent(@Nullable android.view.View.OnClickListener event) {
        this.mEvent = event;
    }
    @Nullable
    public android.view.View.OnClickListener getEvent() {
        return mEvent;
    }
    /**
     * Stores the entry only. No dirty bit is set and no rebind is requested, so this call by
     * itself changes nothing on screen.
     */
    public void setInfo(@Nullable com.milanix.sports.entity.RankInfo.DataBean info) {
        this.mInfo = info;
    }
    @Nullable
    public com.milanix.sports.entity.RankInfo.DataBean getInfo() {
        return mInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is ever registered, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The reset happens inside the lock, so a concurrent setter's bit can't slip in
            // between the read and the clear.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is false, the new view takes its layout params from root but is not
        // added to it.
        return DataBindingUtil.inflate(inflater, R.layout.item_rank, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemRankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the view is inflated detached and then checked by bind.
        return bind(inflater.inflate(R.layout.item_rank, null, false), bindingComponent);
    }
    @NonNull
    public static ItemRankBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRankBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects views not inflated from item_rank for binding, including views whose tag is
        // null.
        if (!"layout/item_rank_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRankBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): event
        flag 1 (0x2L): info
        flag 2 (0x4L): null
    flag mapping end*/
}
