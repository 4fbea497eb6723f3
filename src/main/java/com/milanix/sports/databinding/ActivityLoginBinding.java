/*
 * Connects the activity_login layout to code. The constructor resolves nine views into a slot
 * array, and executeBindings gives one shared click listener to the login button and both image
 * buttons. setEvent stores the listener, sets a dirty bit and requests a rebind, and the next
 * executeBindings pass consumes the bits. No layout is included and nothing is observed, so the
 * binding's state is only the listener and its dirty flags. Instances come from the static inflate
 * or bind methods, which check the root tag.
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

import com.milanix.sports.R;

public class ActivityLoginBinding extends ViewDataBinding {

    /**
     * Null because this layout includes no other layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Id-only views are placed in slots 4 to 8; slots 1 to 3 hold the tagged clickable views.
        sViewsWithIds.put(R.id.iv_logo_holder, 4);
        sViewsWithIds.put(R.id.rl_line, 5);
        sViewsWithIds.put(R.id.ll_login, 6);
        sViewsWithIds.put(R.id.ll_we_chat, 7);
        sViewsWithIds.put(R.id.ll_qq, 8);
    }

    // views
    @NonNull
    public final android.widget.Button btLogin;
    @NonNull
    public final android.widget.ImageButton ibQqLogin;
    @NonNull
    public final android.widget.ImageButton ibWeChat;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView ivLogoHolder;
    @NonNull
    public final android.widget.LinearLayout llLogin;
    @NonNull
    public final android.widget.LinearLayout llQq;
    @NonNull
    public final android.widget.LinearLayout llWeChat;
    @NonNull
    public final android.widget.RelativeLayout rlLine;
    // variables
    @Nullable
    private android.view.View.OnClickListener mEvent;

    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means there are no observed local fields, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btLogin = (android.widget.Button) bindings[3];
        // Clears the tag that mapBindings used to find this view; the id-mapped views in slots 4
        // to 8 are not cleared.
        this.btLogin.setTag(null);
        this.ibQqLogin = (android.widget.ImageButton) bindings[2];
        this.ibQqLogin.setTag(null);
        this.ibWeChat = (android.widget.ImageButton) bindings[1];
        this.ibWeChat.setTag(null);
        this.ivLogoHolder = (com.facebook.drawee.view.SimpleDraweeView) bindings[4];
        this.llLogin = (android.widget.LinearLayout) bindings[6];
        this.llQq = (android.widget.LinearLayout) bindings[8];
        this.llWeChat = (android.widget.LinearLayout) bindings[7];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlLine = (android.widget.RelativeLayout) bindings[5];
        // Stores this binding on the root view for later lookup.
        setRootTag(root);
        // Makes the first pass apply the listener, which stays null until setEvent is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag 1 marks full invalidation and falls inside the 0x3 mask in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 3 is the event variable id and matches notifyPropertyChanged below; other ids return
        // false and change nothing.
        if (3 == variableId) {
            setEvent((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setEvent(@Nullable android.view.View.OnClickListener Event) {
        this.mEvent = Event;
        synchronized(this) {
            // Sets flag 0; the views keep the old listener until executeBindings runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public android.view.View.OnClickListener getEvent() {
        return mEvent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshots and clears the flags under the lock, so a later setEvent schedules its own
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener event = mEvent;

        // Both flags select the same work: 0x1 from setEvent or 0x2 from invalidateAll gives a
        // nonzero result, and all three views get the one listener read above, null included.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btLogin.setOnClickListener(event);
            this.ibQqLogin.setOnClickListener(event);
            this.ibWeChat.setOnClickListener(event);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): event
        flag 1 (0x2L): null
    flag mapping end*/
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate and optionally attach to the parent before binding.
        return DataBindingUtil.<ActivityLoginBinding>inflate(inflater, com.milanix.sports.R.layout.activity_login, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and goes through bind, so the tag check applies.
        return bind(inflater.inflate(com.milanix.sports.R.layout.activity_login, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityLoginBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root not tagged for this layout with a RuntimeException.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }
}
