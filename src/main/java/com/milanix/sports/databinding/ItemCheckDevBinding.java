/*
 * Binds one row layout to a BleDevices item and a click listener. The row's text shows the item's
 * address, and the check button's background switches between two drawables according to the
 * item's check flag. Setters and observable property changes only OR bits into mDirtyFlags and ask
 * for a rebind. executeBindings later takes and clears those bits under the object lock and
 * updates only the views whose bits are set. Instances come from the static inflate or bind
 * methods, which both end in the constructor; it looks up the views and marks everything dirty.
 */
package com.milanix.sports.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milanix.sports.R;
import com.milanix.sports.entity.BleDevices;
import com.milanix.sports.widget.SignalIntensity;

public class ItemCheckDevBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the signal view is listed by id, at slot 3. The other three views are found through
        // tags set at inflation, and each lands at its own index in the bindings array.
        sViewsWithIds.put(R.id.iv_signal_intensity, 3);
    }

    public final ImageButton ibCheck;
    public final SignalIntensity ivSignalIntensity;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    // 0x1: item, 0x2: event, 0x4: item.check, 0x8: everything
    private long mDirtyFlags = -1;
    @Nullable
    private BleDevices mItem;
    @Nullable
    private View.OnClickListener mEvent;

    public ItemCheckDevBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observable fields tracked; the item is local field 0, registered
        // in setItem.
        super(bindingComponent, root, 1);
        // Collects the layout's 4 views into slots 0 to 3, and each cast below must match the view
        // type at its slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ibCheck = (ImageButton) bindings[2];
        // Clearing the tag removes the binding marker left at inflation; the signal view is found
        // by id instead, so its tag is left alone.
        this.ibCheck.setTag(null);
        this.ivSignalIntensity = (SignalIntensity) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks all bindings pending so the first rebind fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs: 0x8 alone passes every mask tested in executeBindings
            // (0xd, 0xa and 0x9).
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock the setters use, so a bit set on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 6 is the item and 3 the listener. Any other id returns false so the caller
        // knows nothing was applied, and a value of the wrong type fails the cast with
        // ClassCastException.
        if (6 == variableId) {
            setItem((BleDevices) variable);
        } else if (3 == variableId) {
            setEvent((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable BleDevices Item) {
        // Registers this binding on the new item as local field 0, so the item's property changes
        // reach onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        // Only requests a rebind; the views change when executeBindings runs, not here.
        super.requestRebind();
    }

    @Nullable
    public BleDevices getItem() {
        return mItem;
    }

    /**
     * Sets bit 0x2, which only the listener mask 0xa tests, so a new listener leaves the text and
     * background untouched.
     */
    public void setEvent(@Nullable View.OnClickListener Event) {
        this.mEvent = Event;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getEvent() {
        return mEvent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((BleDevices) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 means the whole item changed and sets 0x1, which refreshes address and
     * background. Id 2 is the check property and sets 0x4, which refreshes only the background.
     * Other ids return false and change nothing.
     */
    private boolean onChangeItem(BleDevices Item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 2) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags together under the lock, so a change made while views
            // are being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemCheck = false;
        java.lang.String itemAddress = null;
        com.milanix.sports.entity.BleDevices item = mItem;
        int androidDrawableCheckIntIconProtocolCheckIntIconProtocolDefault = 0;
        boolean itemCheckJavaLangObjectNullBooleanDefaultIfTrueItemCheckJavaLang = false;
        android.graphics.drawable.Drawable androidDrawableCheckIbCheckAndroidDrawableIconProtocolCheckIbCheckAndroidDrawableIconProtocolDefault = null;
        android.view.View.OnClickListener event = mEvent;

        // Mask 0xd covers item, item.check and everything. Example: after setItem on an item whose
        // check is true, the flags are 0x1, so this block and the address block run and the
        // listener block does not.
        if ((dirtyFlags & 0xdL) != 0) {


            // With a null item, check stays false and the address stays null, so the default
            // drawable is chosen and null is passed as the text.
            if (item != null) {
                // The address is read only when the item itself changed (0x1) or all bindings are
                // dirty (0x8). A bare check change (0x4) leaves it null, and the text block below
                // is skipped in that case too.
                if ((dirtyFlags & 0x9L) != 0) {
                    // read item.address
                    itemAddress = item.getAddress();
                }
                // read item.check
                itemCheck = item.isCheck();
            }

            if ((dirtyFlags & 0xdL) != 0) {
                if (itemCheck) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            itemCheckJavaLangObjectNullBooleanDefaultIfTrueItemCheckJavaLang = itemCheck;
            // read item.check ? @drawable/icon_protocol_check : @drawable/icon_protocol_default
            androidDrawableCheckIntIconProtocolCheckIntIconProtocolDefault = itemCheckJavaLangObjectNullBooleanDefaultIfTrueItemCheckJavaLang ? R.drawable.icon_protocol_check : R.drawable.icon_protocol_default;

            // Loads the chosen drawable resource through the button's context.
            androidDrawableCheckIbCheckAndroidDrawableIconProtocolCheckIbCheckAndroidDrawableIconProtocolDefault = getDrawableFromResource(this.ibCheck, androidDrawableCheckIntIconProtocolCheckIntIconProtocolDefault);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.ibCheck.setOnClickListener(event);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            ViewBindingAdapter.setBackground(this.ibCheck, androidDrawableCheckIbCheckAndroidDrawableIconProtocolCheckIbCheckAndroidDrawableIconProtocolDefault);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, itemAddress);
        }
    }

    @NonNull
    public static ItemCheckDevBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCheckDevBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemCheckDevBinding>inflate(inflater, R.layout.item_check_dev, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemCheckDevBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCheckDevBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the new root view.
        return bind(inflater.inflate(R.layout.item_check_dev, null, false), bindingComponent);
    }

    @NonNull
    public static ItemCheckDevBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCheckDevBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag written when this layout was inflated; a view from another
        // layout, or one with no tag, throws instead of being cast.
        if (!"layout/item_check_dev_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCheckDevBinding(bindingComponent, view);
    }
}
