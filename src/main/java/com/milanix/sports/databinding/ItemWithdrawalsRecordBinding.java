/*
 * Binds one withdrawal record row of the item_withdrawals_record layout. It fills the title, time
 * and address text from the info entry and colours the state text by the entry's numeric status.
 * Only setInfo marks work: it sets a bit in mDirtyFlags, announces the change and requests a
 * rebind. executeBindings then takes and clears the bits under the lock and writes all four views
 * together. The info entry is not observed, so changes made inside it show only after setInfo is
 * called again or the binding is invalidated. Creation runs through the static inflate or bind
 * methods into the constructor.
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

public class ItemWithdrawalsRecordBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView tvAddress;
    @NonNull
    public final android.widget.TextView tvState;
    @NonNull
    public final android.widget.TextView tvTime;
    @NonNull
    public final android.widget.TextView tvTitle;
    // variables
    @Nullable
    private android.view.View.OnClickListener mEvent;
    @Nullable
    private com.milanix.sports.entity.WithdrawalsRecordInfo.DataBean mInfo;

    public ItemWithdrawalsRecordBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observed slots: info is held but not watched for property changes.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // The root sits at slot 0 and the four text views at slots 1 to 4. Each is found by its
        // layout tag, which is then cleared.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAddress = (android.widget.TextView) bindings[3];
        this.tvAddress.setTag(null);
        this.tvState = (android.widget.TextView) bindings[4];
        this.tvState.setTag(null);
        this.tvTime = (android.widget.TextView) bindings[2];
        this.tvTime.setTag(null);
        this.tvTitle = (android.widget.TextView) bindings[1];
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit, and it is part of the 0x6 mask, so all four views
                // are written on the next pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 3 and 4 go to their setters, and any other id returns false. A value of the wrong
        // type throws ClassCastException.
        boolean variableSet = true;
        // 3: event, 4: info
        if (3 == variableId) {
            setEvent((android.view.View.OnClickListener) variable);
        }
        else if (4 == variableId) {
            setInfo((com.milanix.sports.entity.WithdrawalsRecordInfo.DataBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the listener without setting a dirty bit or requesting a rebind.
     */
    public void setEvent(@Nullable android.view.View.OnClickListener event) {
        this.mEvent = event;
    }
    @Nullable
    public android.view.View.OnClickListener getEvent() {
        return mEvent;
    }
    public void setInfo(@Nullable com.milanix.sports.entity.WithdrawalsRecordInfo.DataBean info) {
        this.mInfo = info;
        synchronized(this) {
            // Flag 1. Together with the full-rebind bit 0x4, it forms the 0x6 mask that
            // executeBindings tests.
            mDirtyFlags |= 0x2L;
        }
        // Announces variable 4 to property listeners before the rebind.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public com.milanix.sports.entity.WithdrawalsRecordInfo.DataBean getInfo() {
        return mInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered fields, there is never a change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The read and reset share the lock, so a bit set by setInfo during the pass is not
            // lost.
            mDirtyFlags = 0;
        }
        com.milanix.sports.entity.WithdrawalsRecordInfo.DataBean info = mInfo;
        java.lang.String infoWNumber = null;
        java.lang.String infoSubmitDate = null;
        java.lang.String infoWAccount = null;
        // read Integer.parseInt(info.statue) == 0
        boolean infoStatueInt0 = false;
        java.lang.String infoStatue1 = null;
        // read Integer.parseInt(info.statue)
        int infoStatueInt0Int0 = 0;
        int tvStateAndroidColorBaseRedTvStateAndroidColorHomeRbTextColorDefault = 0;

        // 0x6 means info or a full rebind. Every value below depends on info, so this one test
        // covers all four views.
        if ((dirtyFlags & 0x6L) != 0) {
            // With a null info, all three strings and the status stay null.
            if (info != null) {
                // read info.wNumber
                infoWNumber = info.getWNumber();
                // read info.submitDate
                infoSubmitDate = info.getSubmitDate();
                // read info.wAccount
                infoWAccount = info.getWAccount();
                // read info.statue
                infoStatue1 = info.getStatue();
            }


                // read Integer.parseInt(info.statue); no entry yet, or a state that is no number,
                // takes the default colour
                try {
                    // Example: "0" parses to 0 and selects base_red, while "2" parses to 2 and
                    // selects home_rb_text_color_default.
                    infoStatueInt0Int0 = java.lang.Integer.parseInt(infoStatue1);
                } catch (java.lang.NumberFormatException e) {
                    infoStatueInt0Int0 = -1;
                }

            // read Integer.parseInt(info.statue) == 0
            infoStatueInt0 = (infoStatueInt0Int0) == (0);
            if((dirtyFlags & 0x6L) != 0) {
                if(infoStatueInt0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read Integer.parseInt(info.statue) == 0 ? @color/base_red : @color/home_rb_text_color_default
                tvStateAndroidColorBaseRedTvStateAndroidColorHomeRbTextColorDefault = ((infoStatueInt0) ? (getColorFromResource(tvState, R.color.base_red)) : (getColorFromResource(tvState, R.color.home_rb_text_color_default)));
        }
        // Uses the same mask as the computation above, so every value written here was produced in
        // this pass. The address takes wAccount, the time takes submitDate and the title takes
        // wNumber.
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, infoWAccount);
            this.tvState.setTextColor(tvStateAndroidColorBaseRedTvStateAndroidColorHomeRbTextColorDefault);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, infoSubmitDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, infoWNumber);
        }
    }

    @NonNull
    public static ItemWithdrawalsRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemWithdrawalsRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_withdrawals_record under root and binds it in one step.
        return DataBindingUtil.inflate(inflater, R.layout.item_withdrawals_record, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemWithdrawalsRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemWithdrawalsRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the view is inflated detached and then checked by bind.
        return bind(inflater.inflate(R.layout.item_withdrawals_record, null, false), bindingComponent);
    }
    @NonNull
    public static ItemWithdrawalsRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemWithdrawalsRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not inflated from this layout for binding, or one with a null tag, throws before
        // any binding exists.
        if (!"layout/item_withdrawals_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemWithdrawalsRecordBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): event
        flag 1 (0x2L): info
        flag 2 (0x4L): null
    flag mapping end*/
}
