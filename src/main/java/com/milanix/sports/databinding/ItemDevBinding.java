/*
 * Binds a device row to a RequestForDevInfo.DataBean and a click listener. The row shows the
 * bean's MAC id and turns its state string into an active or not-active label with a matching text
 * color. The row and its untie view share one listener. Setters record dirty bits and request a
 * rebind, and executeBindings takes and clears the bits under the lock, touching only the views
 * those bits cover. No observable field is registered, so a change made inside the bean after it
 * is set appears only when setInfo is called again or all bindings are invalidated.
 */
package com.milanix.sports.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milanix.sports.R;
import com.milanix.sports.entity.RequestForDevInfo;

public class ItemDevBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the right-hand container is found by id, at slot 5; the other five views are found
        // through their binding tags.
        sViewsWithIds.put(R.id.ll_right, 5);
    }

    public final LinearLayout llItem;
    public final LinearLayout llRight;
    public final TextView llUntie;
    @NonNull
    private final RelativeLayout mboundView0;
    public final TextView tvMac;
    public final TextView tvState;
    // 0x1: event, 0x2: info, 0x8: everything
    private long mDirtyFlags = -1;
    @Nullable
    private RequestForDevInfo.DataBean mInfo;
    @Nullable
    private Integer mInteger;
    @Nullable
    private View.OnClickListener mEvent;

    public ItemDevBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observable fields are tracked, which is why onFieldChange has no cases
        // and always returns false.
        super(bindingComponent, root, 0);
        // Gathers 6 views into slots 0 to 5, and each cast below must match the view type at its
        // slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.llItem = (LinearLayout) bindings[1];
        this.llItem.setTag(null);
        this.llRight = (LinearLayout) bindings[5];
        // The right-hand container has no binding tag to clear, unlike the views around it.
        this.llUntie = (TextView) bindings[4];
        this.llUntie.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvMac = (TextView) bindings[2];
        this.tvMac.setTag(null);
        this.tvState = (TextView) bindings[3];
        this.tvState.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone satisfies both masks used in executeBindings, 0xa and 0x9, so every bound
            // view is refreshed.
            mDirtyFlags = 0x8L;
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
        // Id 3 is the listener, 4 the bean and 5 the integer. Any other id returns false, and a
        // value of the wrong type fails its cast.
        if (3 == variableId) {
            setEvent((View.OnClickListener) variable);
        } else if (4 == variableId) {
            setInfo((RequestForDevInfo.DataBean) variable);
        } else if (5 == variableId) {
            setInteger((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setEvent(@Nullable View.OnClickListener Event) {
        this.mEvent = Event;
        synchronized (this) {
            // Bit 0x1 reaches only the 0x9 block, so a new listener does not re-read the bean.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getEvent() {
        return mEvent;
    }

    public void setInfo(@Nullable RequestForDevInfo.DataBean Info) {
        this.mInfo = Info;
        synchronized (this) {
            // Bit 0x2 reaches only the 0xa block, which re-reads the MAC id and state.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public RequestForDevInfo.DataBean getInfo() {
        return mInfo;
    }

    public void setInteger(@Nullable Integer Integer) {
        this.mInteger = Integer;
    }

    @Nullable
    public Integer getInteger() {
        return mInteger;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags in one locked step keeps bits set by a concurrent
            // setter for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String localInfoStateJavaLangStringInt0JavaLangObjectNullIntegerParseIntInfoStateJavaLangStringInt0 = null;
        java.lang.String stateText = null;
        java.lang.String infoMacId = null;
        com.milanix.sports.entity.RequestForDevInfo.DataBean info = mInfo;
        boolean boolean0BooleanBoolean1 = false;
        int boolean0JavaLangObjectNullInt18JavaLangObjectNullInt19 = 0;
        android.view.View.OnClickListener event = mEvent;

        // Examples: state "0" parses to 0, giving the not_active label in the default color. State
        // "1" gives the active label in the check color. A null state leaves the label null but
        // still picks the check color. A state that is not an integer string throws
        // NumberFormatException out of executeBindings.
        if ((dirtyFlags & 0xaL) != 0) {


            // info.state must hold an integer string when present. With no info or no state the
            // state text stays empty.
            if (info != null) {
                // read info.state
                localInfoStateJavaLangStringInt0JavaLangObjectNullIntegerParseIntInfoStateJavaLangStringInt0 = info.getState();
                // read info.macId
                infoMacId = info.getMacId();
            }
            // read Integer.parseInt(info.state) == 0
            boolean0BooleanBoolean1 = localInfoStateJavaLangStringInt0JavaLangObjectNullIntegerParseIntInfoStateJavaLangStringInt0 != null && (java.lang.Integer.parseInt(localInfoStateJavaLangStringInt0JavaLangObjectNullIntegerParseIntInfoStateJavaLangStringInt0)) == (0);
            if ((dirtyFlags & 0xaL) != 0) {
                // The branch bits are ORed into the local copy only; mDirtyFlags was already
                // cleared above.
                if (boolean0BooleanBoolean1) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
            }

            // read Integer.parseInt(info.state) == 0 ? @string/not_active : @string/active
            stateText = localInfoStateJavaLangStringInt0JavaLangObjectNullIntegerParseIntInfoStateJavaLangStringInt0 == null ? null : boolean0BooleanBoolean1 ? tvState.getResources().getString(R.string.not_active) : tvState.getResources().getString(R.string.active);

            // read Integer.parseInt(info.state) == 0 ? @color/home_rb_text_color_default : @color/home_rb_text_color_check
            boolean0JavaLangObjectNullInt18JavaLangObjectNullInt19 = boolean0BooleanBoolean1 ? getColorFromResource(this.tvState, R.color.home_rb_text_color_default)
                    : getColorFromResource(this.tvState, R.color.home_rb_text_color_check);
        }
        // The row and the untie view receive the same listener object, so it gets clicks from
        // either view; a null listener is passed through as is.
        if ((dirtyFlags & 0x9L) != 0) {

            this.llItem.setOnClickListener(event);
            this.llUntie.setOnClickListener(event);
        }
        // MAC text, color and label come from one read of the bean, so they are updated together
        // here.
        if ((dirtyFlags & 0xaL) != 0) {

            TextViewBindingAdapter.setText(this.tvMac, infoMacId);
            this.tvState.setTextColor(boolean0JavaLangObjectNullInt18JavaLangObjectNullInt19);
            TextViewBindingAdapter.setText(this.tvState, stateText);
        }
    }

    @NonNull
    public static ItemDevBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates item_dev with the default binding component; the overloads differ only in
        // parent handling and component choice.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDevBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemDevBinding>inflate(inflater, R.layout.item_dev, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemDevBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDevBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the resulting root.
        return bind(inflater.inflate(R.layout.item_dev, null, false), bindingComponent);
    }

    @NonNull
    public static ItemDevBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDevBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's marker, including a view with no tag, by
        // throwing RuntimeException.
        if (!"layout/item_dev_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDevBinding(bindingComponent, view);
    }
}
