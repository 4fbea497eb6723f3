/*
 * Binds the home screen's views to typed fields and gives its four bottom radio buttons one shared
 * click listener. Unlike the other screens it has no include, so there is no child binding and no
 * observed field. setEvent marks bit 1 and invalidateAll marks bit 2; executeBindings snapshots
 * and clears those bits under the lock and, if either is present, sets the listener on all four
 * radio buttons. The content frame, divider and radio group are exposed only as fields for the
 * caller to use.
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
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.milanix.sports.R;

public class ActivityHomeBinding extends ViewDataBinding {
    /**
     * Left null in the static block since this layout includes no other layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Ids for the content frame, divider and radio group, at indexes 5, 6 and 7.
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final FrameLayout flContent;
    @Nullable
    private View.OnClickListener mEvent;
    /**
     * Bit 1 new listener, 2 full refresh; only touched inside synchronized(this).
     */
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RadioButton rbFind;
    @NonNull
    public final RadioButton rbHome;
    @NonNull
    public final RadioButton rbMall;
    @NonNull
    public final RadioButton rbMe;
    @NonNull
    public final RadioGroup rgMenu;
    @NonNull
    public final View viewLine;

    public ActivityHomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed local fields, matching the onFieldChange below that always returns false.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Eight slots: 0 root, 1 to 4 the radio buttons, 5 to 7 from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.flContent = (FrameLayout) bindings[5];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rbFind = (RadioButton) bindings[3];
        // Tags of each radio button are cleared once mapBindings has used them.
        this.rbFind.setTag(null);
        this.rbHome = (RadioButton) bindings[1];
        this.rbHome.setTag(null);
        this.rbMall = (RadioButton) bindings[2];
        this.rbMall.setTag(null);
        this.rbMe = (RadioButton) bindings[4];
        this.rbMe.setTag(null);
        this.rgMenu = (RadioGroup) bindings[7];
        this.viewLine = (View) bindings[6];
        setRootTag(root);
        // First pass attaches the listener (possibly null) to all four buttons.
        invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_content, 5);
        sViewsWithIds.put(R.id.view_line, 6);
        sViewsWithIds.put(R.id.rg_menu, 7);
    }

    public void invalidateAll() {
        synchronized(this) {
                // Full refresh here is bit 2, not 4 as in the screens with a toolbar, since there
                // is no include bit.
                this.mDirtyFlags = 2;
            }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
                if (this.mDirtyFlags != 0) {
                    return true;
                }
            }
        // No child binding to ask, so only this binding's bits matter.
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the only variable; its value must be a View.OnClickListener.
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
            // Bit 1 marks the new listener for the next pass.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getEvent() {
        return this.mEvent;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every change is ignored.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            // Read-and-clear under the lock keeps a concurrent setEvent from losing its bit.
            this.mDirtyFlags = 0;
        }
        android.view.View.OnClickListener event = this.mEvent;
        // Mask 3 covers both bits: flags 1 after setEvent or 2 after invalidateAll both give
        // nonzero, so the four buttons are rewired together.
        if ((dirtyFlags & 3) != 0) {
            this.rbFind.setOnClickListener(event);
            this.rbHome.setOnClickListener(event);
            this.rbMall.setOnClickListener(event);
            this.rbMe.setOnClickListener(event);
        }
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)  {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent)  {
        return DataBindingUtil.<ActivityHomeBinding>inflate(inflater, R.layout.activity_home, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater)  {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent)  {
        // Parentless inflate followed by bind, which checks the root tag.
        return bind(inflater.inflate(R.layout.activity_home, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityHomeBinding bind(@NonNull View view)  {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent)  {
        // Rejects any root whose tag is not variant 0 of this layout, null included.
        if (!("layout/activity_home_0".equals(view.getTag()))) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
        return new ActivityHomeBinding(bindingComponent, view);
    }
}
