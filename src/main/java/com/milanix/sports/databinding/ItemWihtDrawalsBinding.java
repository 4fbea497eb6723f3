/*
 * Binds one selectable row of the item_wiht_drawals layout. The row's background and number colour
 * follow the info object's check state, its text shows the info number, and its click listener is
 * the event variable. Each setter stores its variable, sets that variable's bit in mDirtyFlags,
 * announces the change and requests a rebind. The info object is also observed, so onFieldChange
 * turns its property notifications into bits as well. executeBindings takes and clears all bits
 * under the lock and updates only the views whose inputs are marked, using the flag mapping at the
 * end of the class.
 */
package com.milanix.sports.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.milanix.sports.R;

public class ItemWihtDrawalsBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.RelativeLayout rlItem;
    @NonNull
    public final android.widget.TextView tvNumber;
    // variables
    @Nullable
    private android.view.View.OnClickListener mEvent;
    @Nullable
    private com.milanix.sports.entity.WithDrawalsInfo mInfo;

    public ItemWihtDrawalsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed slot, slot 0, which setInfo fills with the info object.
        super(bindingComponent, root, 1);
        // Three bound views: the root at slot 0, rlItem at 1 and tvNumber at 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlItem = (android.widget.RelativeLayout) bindings[1];
        // The tags were only needed to locate the views, so they are cleared once the views are
        // found.
        this.rlItem.setTag(null);
        this.tvNumber = (android.widget.TextView) bindings[2];
        this.tvNumber.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is flag 3, the full-rebind bit. Every mask tested in executeBindings (0xd,
                // 0x9, 0xa) includes it, so the next pass updates all three views.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left from a setter or a field change means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 3 and 4 are routed to their setters, and anything else returns false. A wrong type
        // throws ClassCastException.
        boolean variableSet = true;
        // 3: event, 4: info
        if (3 == variableId) {
            setEvent((android.view.View.OnClickListener) variable);
        }
        else if (4 == variableId) {
            setInfo((com.milanix.sports.entity.WithDrawalsInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEvent(@Nullable android.view.View.OnClickListener event) {
        this.mEvent = event;
        synchronized(this) {
            // Sets flag 1 only. The 0xa mask in executeBindings picks it up and rebinds just the
            // click listener.
            mDirtyFlags |= 0x2L;
        }
        // Announces variable 3 to any property listeners on this binding before the rebind.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public android.view.View.OnClickListener getEvent() {
        return mEvent;
    }
    public void setInfo(@Nullable com.milanix.sports.entity.WithDrawalsInfo info) {
        // Moves observation of slot 0 to the new object, so property changes on the previous
        // object stop reaching onFieldChange.
        updateRegistration(0, info);
        this.mInfo = info;
        synchronized(this) {
            // Flag 0 marks the whole of info. It is part of masks 0xd and 0x9, so the colour, the
            // background and the number text are all recomputed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public com.milanix.sports.entity.WithDrawalsInfo getInfo() {
        return mInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeInfo((com.milanix.sports.entity.WithDrawalsInfo) object, fieldId);
        }
        return false;
    }
    /**
     * Returns true when the change needs a rebind. A check change sets only 0x4, which affects the
     * colour and background but not the number text. fieldId 0 means the whole object changed and
     * sets 0x1. Any other property id is ignored and returns false.
     */
    private boolean onChangeInfo(com.milanix.sports.entity.WithDrawalsInfo info, int fieldId) {
        // 0: any property, 2: check
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps a bit set during the pass for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener event = mEvent;
        // Local copies keep the values fixed for the rest of the pass, even if a setter runs
        // meanwhile.
        com.milanix.sports.entity.WithDrawalsInfo info = mInfo;
         // read info.check
        boolean infoCheck = false;
        // read info.number
        int infoNumber = 0;
        // read String.valueOf(info.number)
        java.lang.String infoNumberJavaLangStringValueOfInfoNumber = null;
        // read info != null ? info.check : false
        boolean infoCheckInfoCheck = false;
        Drawable rlItemBackground = null;
        int tvNumberTextColor = 0;

        // 0xd covers info, info.check and the full rebind, and any one of them recomputes the
        // values that depend on check.
        if ((dirtyFlags & 0xdL) != 0) {



                // A null info leaves check false, so the row falls back to the default background
                // and black text colour.
                if (info != null) {
                    // read info.check
                    infoCheck = info.isCheck();
                }
                // read info != null ? info.check : false
                infoCheckInfoCheck = infoCheck;
            if ((dirtyFlags & 0xdL) != 0) {
                if (infoCheckInfoCheck) {
                        dirtyFlags |= 0x20L | 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L | 0x40L;
                }
            }
                // read info.check ? @color/white : @color/base_black_text_color
                tvNumberTextColor = infoCheckInfoCheck ? getColorFromResource(tvNumber, R.color.white) : getColorFromResource(tvNumber, R.color.base_black_text_color);
                // read info.check ? @drawable/bg_with_drawals_check : @drawable/bg_with_drawals_default
                rlItemBackground = infoCheckInfoCheck ? getDrawableFromResource(rlItem, R.drawable.bg_with_drawals_check) : getDrawableFromResource(rlItem, R.drawable.bg_with_drawals_default);
            // Only info or a full rebind (mask 0x9) re-reads the number; a check-only change (0x4)
            // skips it. For example, number 12 becomes "12", and a null info gives "0".
            if((dirtyFlags & 0x9L) != 0) {

                    if (info != null) {
                        // read info.number
                        infoNumber = info.getNumber();
                    }
                // read String.valueOf(info.number)
                infoNumberJavaLangStringValueOfInfoNumber = java.lang.String.valueOf(infoNumber);
            }
        }
        // 0xa covers event and the full rebind.
        if ((dirtyFlags & 0xaL) != 0) {

            this.rlItem.setOnClickListener(event);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Example: onChangeInfo(..., 2) leaves dirtyFlags at 0x4. Since 0x4 & 0xd is nonzero,
            // this block runs; 0x4 & 0x9 and 0x4 & 0xa are zero, so the text and the listener keep
            // their values.
            ViewBindingAdapter.setBackground(this.rlItem, rlItemBackground);
            this.tvNumber.setTextColor(tvNumberTextColor);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Runs for the same 0x9 case that computed the string above, so the string was
            // computed in this pass.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNumber, infoNumberJavaLangStringValueOfInfoNumber);
        }
    }

    @NonNull
    public static ItemWihtDrawalsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemWihtDrawalsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_wiht_drawals under root and binds it in one step.
        return DataBindingUtil.inflate(inflater, R.layout.item_wiht_drawals, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemWihtDrawalsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemWihtDrawalsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the view is inflated detached and then checked by bind.
        return bind(inflater.inflate(R.layout.item_wiht_drawals, null, false), bindingComponent);
    }
    @NonNull
    public static ItemWihtDrawalsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemWihtDrawalsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not inflated from this layout for binding, or one with a null tag, throws instead
        // of being bound.
        if (!"layout/item_wiht_drawals_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemWihtDrawalsBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): event
        flag 2 (0x4L): info.check
        flag 3 (0x8L): null
    flag mapping end*/
}
