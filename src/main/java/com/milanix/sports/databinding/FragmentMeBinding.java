/*
 * Wraps the inflated fragment_me view tree and gives one shared click listener to its six
 * clickable rows. The constructor maps ten views into an array and keeps the root, the six rows,
 * two drawee image views and the nickname text. It then invalidates so the first rebind applies
 * the listener. setEvent (or setVariable with id 3) stores the listener, sets dirty bit 0x1 and
 * requests a rebind. executeBindings snapshots and clears the bits under the object lock and, when
 * bit 0x1 or bit 0x2 is set, sets that listener on every row. The static inflate and bind
 * overloads are the entry points, and bind checks the root's marker tag first.
 */
package com.milanix.sports.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.milanix.sports.R;

public class FragmentMeBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 7 to 9 hold the id-found background image, user icon and nickname. Slots 0 to 6
        // are the root and the six clickable rows, which are found by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_background_image, 7);
        sViewsWithIds.put(R.id.iv_icon_user, 8);
        sViewsWithIds.put(R.id.tv_nick_name, 9);
    }

    @NonNull
    public final SimpleDraweeView ivBackgroundImage;
    @NonNull
    public final SimpleDraweeView ivIconUser;
    @NonNull
    public final LinearLayout llExtension;
    @NonNull
    public final LinearLayout llLink;
    @NonNull
    public final LinearLayout llMoney;
    @NonNull
    public final LinearLayout llRing;
    @NonNull
    public final LinearLayout llSetting;
    @NonNull
    public final LinearLayout llUserInfo;
    @NonNull
    public final TextView tvNickName;
    @Nullable
    private View.OnClickListener mEvent;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x2, so the
     * binding is pending from the start.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentMeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 10 slots, indices 0..9. Each cast below relies on the slot numbers fixed by
        // sViewsWithIds and the layout tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        // The image views were found by id, so unlike the rows their tags are not cleared.
        this.ivBackgroundImage = (SimpleDraweeView) bindings[7];
        this.ivIconUser = (SimpleDraweeView) bindings[8];
        this.llExtension = (LinearLayout) bindings[4];
        this.llExtension.setTag(null);
        this.llLink = (LinearLayout) bindings[5];
        this.llLink.setTag(null);
        this.llMoney = (LinearLayout) bindings[2];
        this.llMoney.setTag(null);
        this.llRing = (LinearLayout) bindings[3];
        this.llRing.setTag(null);
        this.llSetting = (LinearLayout) bindings[6];
        this.llSetting.setTag(null);
        this.llUserInfo = (LinearLayout) bindings[1];
        this.llUserInfo.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvNickName = (TextView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns the full-invalidate bit 0x2, which the 0x3 mask in executeBindings treats as
            // if the listener had changed.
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

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 3 is the listener variable, the same id that setEvent sends to notifyPropertyChanged.
        // Any other id returns false.
        if (3 == variableId) {
            setEvent((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setEvent(@Nullable View.OnClickListener Event) {
        this.mEvent = Event;
        synchronized (this) {
            // ORs in bit 0x1, so an outstanding full invalidation is not lost before the next
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getEvent() {
        return mEvent;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset share one lock, so a setEvent during this pass sets a bit for the
        // following pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener event = mEvent;

        // For example, after setEvent only, dirtyFlags is 0x1, and 0x1 & 0x3 = 0x1, so all six
        // rows are updated together. The shared listener must tell them apart by the clicked View,
        // and a null listener clears it from every row.
        if ((dirtyFlags & 0x3L) != 0) {
            this.llExtension.setOnClickListener(event);
            this.llLink.setOnClickListener(event);
            this.llMoney.setOnClickListener(event);
            this.llRing.setOnClickListener(event);
            this.llSetting.setOnClickListener(event);
            this.llUserInfo.setOnClickListener(event);
        }
    }

    @NonNull
    public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentMeBinding>inflate(inflater, R.layout.fragment_me, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent, and then goes through bind so the marker tag is still
        // checked.
        return bind(inflater.inflate(R.layout.fragment_me, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMeBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the fragment_me marker tag. Anything else, including a null tag,
        // throws a RuntimeException.
        if (!"layout/fragment_me_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMeBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): event
        flag 1 (0x2L): null
    flag mapping end*/
}
