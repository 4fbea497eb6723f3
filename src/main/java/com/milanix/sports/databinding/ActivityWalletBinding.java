/*
 * Binds the wallet screen: nine slots are mapped into view fields, with no includes and no
 * observed fields. Two variables are held, a click listener and a GoldRecordAdapter, each with its
 * own dirty bit, so executeBindings reapplies only the part whose input changed. The listener goes
 * to the withdrawals button, the finish image button and the withdrawals-record text; the adapter
 * goes to the RecyclerView. Every path into the class passes through the constructor, which ends
 * by invalidating so that both parts are applied once.
 */
package com.milanix.sports.databinding;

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
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milanix.sports.R;
import com.milanix.sports.ui.me.wallet.adapter.GoldRecordAdapter;

public class ActivityWalletBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids to slots 5 to 8. The views in slots 1 to 4 are found through binding tags, and
     * sIncludes is null because the layout has no include.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btWithdrawals;
    @NonNull
    public final ImageButton ibFinish;
    /**
     * A plain RelativeLayout found by id here, not a nested binding, so nothing is forwarded to
     * it.
     */
    @NonNull
    public final RelativeLayout layoutToorBar;
    @NonNull
    public final RelativeLayout rlWalletTitle;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final TextView tvMoney;
    @NonNull
    public final TextView tvRecord;
    @NonNull
    public final TextView tvWithdrawalsRecord;
    /**
     * Bits: 0x1 means the listener changed, 0x2 means the adapter changed and 0x4 means invalidate
     * all. Note the order differs from the other screens, where 0x1 is the toolbar.
     */
    private long mDirtyFlags;
    @Nullable
    private GoldRecordAdapter mAdapter;
    @Nullable
    private View.OnClickListener mEvent;
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityWalletBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed local fields, so onFieldChange never has anything to handle.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, ActivityWalletBinding.sIncludes, ActivityWalletBinding.sViewsWithIds);
        this.btWithdrawals = (Button) bindings[3];
        this.btWithdrawals.setTag(null);
        this.ibFinish = (ImageButton) bindings[1];
        this.ibFinish.setTag(null);
        this.layoutToorBar = (RelativeLayout) bindings[6];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlWalletTitle = (RelativeLayout) bindings[5];
        this.rvList = (RecyclerView) bindings[4];
        this.rvList.setTag(null);
        this.tvMoney = (TextView) bindings[7];
        this.tvRecord = (TextView) bindings[8];
        this.tvWithdrawalsRecord = (TextView) bindings[2];
        this.tvWithdrawalsRecord.setTag(null);
        this.setRootTag(root);
        // Sets the mask to 4, replacing the -1, so the first pass sets both the listeners and the
        // adapter.
        this.invalidateAll();
    }

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.rl_wallet_title, 5);
        ActivityWalletBinding.sViewsWithIds.put(R.id.layout_toor_bar, 6);
        ActivityWalletBinding.sViewsWithIds.put(R.id.tv_money, 7);
        ActivityWalletBinding.sViewsWithIds.put(R.id.tv_record, 8);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With 0x4 alone, both the 0x5 and 0x6 tests in executeBindings pass.
            this.mDirtyFlags = 4;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this object's flags matter, because there is no nested binding to ask.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Id 3 maps to the listener and id 1 maps to the adapter; any other id returns false and
        // is ignored.
        if (3 == variableId) {
            this.setEvent((View.OnClickListener) variable);
        } else if (1 == variableId) {
            this.setAdapter((GoldRecordAdapter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Null clears the listeners on all three views at the next pass. This sets bit 0x1, which the
     * 0x5 test picks up.
     */
    public void setEvent(@Nullable final View.OnClickListener Event) {
        this.mEvent = Event;
        synchronized (this) {
            this.mDirtyFlags |= 0x1;
        }
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getEvent() {
        return this.mEvent;
    }

    /**
     * Null is accepted and detaches the RecyclerView's adapter on the next pass. Sets bit 0x2 and
     * notifies property 1 before requesting a rebind.
     */
    public void setAdapter(@Nullable final GoldRecordAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized (this) {
            this.mDirtyFlags |= 0x2;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public GoldRecordAdapter getAdapter() {
        return this.mAdapter;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Nothing is observed, so no field change can dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the mask in one locked step, so setter calls that land during the pass
        // are kept for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        final View.OnClickListener Event = this.mEvent;
        final GoldRecordAdapter Adapter = this.mAdapter;
        // After setAdapter alone the flags are 0x2. Because 0x2 & 0x5 = 0, the listeners are
        // skipped, and because 0x2 & 0x6 = 2, only the adapter is set.
        if ((dirtyFlags & 0x5) != 0x0) {
            this.btWithdrawals.setOnClickListener(Event);
            this.ibFinish.setOnClickListener(Event);
            this.tvWithdrawalsRecord.setOnClickListener(Event);
        }
        if ((dirtyFlags & 0x6) != 0x0) {
            this.rvList.setAdapter(Adapter);
        }
    }

    @NonNull
    public static ActivityWalletBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWalletBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the wallet layout under the given parent and build the
        // binding.
        return DataBindingUtil.inflate(inflater, R.layout.activity_wallet, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityWalletBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWalletBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then runs the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_wallet, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityWalletBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWalletBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Throws unless the root carries the wallet layout's tag. The message includes the tag
        // actually found.
        if (!"layout/activity_wallet_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWalletBinding(bindingComponent, view);
    }
}
