/*
 * Binds the activity_personal_info layout and puts one click listener on four of its views: three
 * RelativeLayout rows and a finish Button. The constructor fills eleven slots in one walk of the
 * view tree, using the static include table for the toolbar and the id table for five views. Other
 * views are found by binding tags, which are cleared afterwards. setEvent stores the listener,
 * marks bit 0x2 and schedules a rebind. executeBindings later reads the listener and applies it
 * whenever bit 0x2 or the full-rebind bit 0x4 is set. Every access to the dirty mask synchronizes
 * on the binding.
 */
package com.milanix.sports.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.milanix.sports.R;

public class ActivityPersonalInfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btFinish;
    @NonNull
    public final TextInputEditText etNickName;
    @NonNull
    public final ImageButton ibNext;
    @NonNull
    public final SimpleDraweeView ivUser;
    @Nullable
    public final LayoutToorBarBinding layoutToorBar;
    @NonNull
    public final RelativeLayout rlImage;
    @NonNull
    public final RelativeLayout rlSex;
    @NonNull
    public final RelativeLayout rlTime;
    @NonNull
    public final TextView tvBirthday;
    @NonNull
    public final TextView tvGender;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private View.OnClickListener mEvent;
    private long mDirtyFlags;

    static {
        // Eleven slots: 0 root, 1 to 3 the image, sex and time rows, 4 the finish button, 5 the
        // toolbar include, and 6 to 10 the id-matched views below.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The toolbar include is a child of the root and fills slot 5.
        ActivityPersonalInfoBinding.sIncludes.setIncludes(0, new String[]{"layout_toor_bar"}, new int[]{5}, new int[]{R.layout.layout_toor_bar});
        sViewsWithIds = new SparseIntArray();
        // Slots 6 to 10 are filled by id: user image, next button, nick-name field, gender and
        // birthday.
        ActivityPersonalInfoBinding.sViewsWithIds.put(R.id.iv_user, 6);
        ActivityPersonalInfoBinding.sViewsWithIds.put(R.id.ib_next, 7);
        ActivityPersonalInfoBinding.sViewsWithIds.put(R.id.et_nick_name, 8);
        ActivityPersonalInfoBinding.sViewsWithIds.put(R.id.tv_gender, 9);
        ActivityPersonalInfoBinding.sViewsWithIds.put(R.id.tv_birthday, 10);
    }

    public ActivityPersonalInfoBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // A single observed local field, the toolbar binding, known as field 0 in onFieldChange.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // The five tag-found views in slots 0 to 4 have their tags cleared below once assigned,
        // while the id-matched ones keep theirs.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 11, ActivityPersonalInfoBinding.sIncludes, ActivityPersonalInfoBinding.sViewsWithIds);
        (this.btFinish = (Button) bindings[4]).setTag((Object) null);
        this.etNickName = (TextInputEditText) bindings[8];
        this.ibNext = (ImageButton) bindings[7];
        this.ivUser = (SimpleDraweeView) bindings[6];
        this.layoutToorBar = (LayoutToorBarBinding) bindings[5];
        // Registers this binding as the container of the toolbar binding.
        this.setContainedBinding(this.layoutToorBar);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.rlImage = (RelativeLayout) bindings[1];
        this.rlImage.setTag((Object) null);
        this.rlSex = (RelativeLayout) bindings[2];
        this.rlSex.setTag((Object) null);
        this.rlTime = (RelativeLayout) bindings[3];
        this.rlTime.setTag((Object) null);
        this.tvBirthday = (TextView) bindings[10];
        this.tvGender = (TextView) bindings[9];
        // Attaches this binding to the root view.
        this.setRootTag(root);
        // Replaces the all-ones mask with 0x4, so the first executeBindings passes the 0x6 test
        // and sets the listeners.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 overwrites any pending 0x1 or 0x2 bits. That loses nothing, because 0x4 alone
            // already makes executeBindings rebind everything.
            this.mDirtyFlags = 4L;
        }
        this.layoutToorBar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // The toolbar's own pending work also counts as pending here.
        if (this.layoutToorBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Id 3 is the event variable; every other id returns false without changing state.
        if (3 == variableId) {
            this.setEvent((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setEvent(@Nullable final View.OnClickListener Event) {
        // A null listener is accepted and is applied to the four views like any other value on the
        // next pass.
        this.mEvent = Event;
        synchronized (this) {
            // Bit 0x2 marks the listener as changed.
            this.mDirtyFlags |= 0x2L;
        }
        // Tells property observers that variable 3 changed, before the rebind is requested.
        this.notifyPropertyChanged(3);
        // Schedules executeBindings rather than applying the listener straight away.
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getEvent() {
        return this.mEvent;
    }

    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.layoutToorBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        boolean variableSet;
        switch (localFieldId) {
            case 0: {
                variableSet = this.onChangeLayoutToorBar((LayoutToorBarBinding) object, fieldId);
                break;
            }
            default: {
                return false;
            }
        }
        return variableSet;
    }

    private boolean onChangeLayoutToorBar(final LayoutToorBarBinding layoutToorBar, final int fieldId) {
        // Field id 0 of the toolbar sets bit 0x1; other field ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags = 0L;
        synchronized (this) {
            // The mask is copied and zeroed under the lock so that bits set later are kept for the
            // next pass.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The listener is read after the lock is released, so it is the latest value stored by
        // setEvent.
        final View.OnClickListener event = this.mEvent;
        // 0x6 covers the event bit 0x2 and the full bit 0x4. A mask of 0x2 gives 0x2 & 0x6 = 2, so
        // the listeners are set again. A toolbar-only change gives 0x1 & 0x6 = 0 and skips them.
        if ((mDirtyFlags & 0x6L) != 0x0L) {
            this.btFinish.setOnClickListener(event);
            this.rlImage.setOnClickListener(event);
            this.rlSex.setOnClickListener(event);
            this.rlTime.setOnClickListener(event);
        }
        // The toolbar runs its pending bindings whatever the mask held.
        this.executeBindingsOn(this.layoutToorBar);
    }

    @NonNull
    public static ActivityPersonalInfoBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPersonalInfoBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with the given parent and attach flag through DataBindingUtil.
        return DataBindingUtil.inflate(inflater, R.layout.activity_personal_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPersonalInfoBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPersonalInfoBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates detached, with a null parent, and then binds the new root.
        return bind(inflater.inflate(R.layout.activity_personal_info, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ActivityPersonalInfoBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPersonalInfoBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Only a view tagged as the root of activity_personal_info is accepted. Anything else,
        // including an untagged view, throws a RuntimeException that shows the tag.
        if ("layout/activity_personal_info_0".equals(view.getTag())) {
            return new ActivityPersonalInfoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
