/*
 * Holds typed references to the views of the fragment_steps layout and binds a single click
 * listener to five of them: the finish button, the steps item, two unnamed linear layouts and the
 * show text. setEvent stores the listener, marks bit 0x1 in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears the flags under lock and, if any relevant bit is set,
 * attaches the listener. The static inflate methods all reach bind, which checks the root view's
 * tag before building the binding.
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.milanix.sports.R;

public class FragmentStepsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps view ids to slots 6 to 13. Slots 0 to 5 are the views whose tag the constructor clears
     * and that receive the listener, apart from slot 0.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_holder, 6);
        sViewsWithIds.put(R.id.rl_tool_bar, 7);
        sViewsWithIds.put(R.id.ll_simple, 8);
        sViewsWithIds.put(R.id.tv_steps_number, 9);
        sViewsWithIds.put(R.id.tv_distance, 10);
        sViewsWithIds.put(R.id.rl_steps_number, 11);
        sViewsWithIds.put(R.id.tv_calorie, 12);
        sViewsWithIds.put(R.id.tv_money, 13);
    }

    @NonNull
    public final ImageButton ibFinish;
    @NonNull
    public final SimpleDraweeView ivHolder;
    @NonNull
    public final LinearLayout llItemSteps;
    @NonNull
    public final LinearLayout llSimple;
    @NonNull
    public final RelativeLayout rlStepsNumber;
    @NonNull
    public final RelativeLayout rlToolBar;
    @NonNull
    public final TextView tvCalorie;
    @NonNull
    public final TextView tvDistance;
    @NonNull
    public final TextView tvMoney;
    @NonNull
    public final TextView tvShow;
    @NonNull
    public final TextView tvStepsNumber;
    /**
     * Slot 0, the root LinearLayout. It is held only to clear its tag and gets no listener.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Slots 3 and 4 have no id in the layout, so only these private fields can reach them; both
     * receive the shared listener.
     */
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    private final LinearLayout mboundView4;
    private View.OnClickListener mEvent;
    /**
     * Bit 0x1 means the listener changed and 0x2 means rebind all. The initial -1 is replaced by
     * 0x2 in the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentStepsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 14 slots, 0 through 13. Each index below must agree with the layout's slot for that
        // view, or the cast fails.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.ibFinish = (ImageButton) bindings[1];
        this.ibFinish.setTag(null);
        this.ivHolder = (SimpleDraweeView) bindings[6];
        this.llItemSteps = (LinearLayout) bindings[5];
        this.llItemSteps.setTag(null);
        this.llSimple = (LinearLayout) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.rlStepsNumber = (RelativeLayout) bindings[11];
        this.rlToolBar = (RelativeLayout) bindings[7];
        this.tvCalorie = (TextView) bindings[12];
        this.tvDistance = (TextView) bindings[10];
        this.tvMoney = (TextView) bindings[13];
        this.tvShow = (TextView) bindings[2];
        this.tvShow.setTag(null);
        this.tvStepsNumber = (TextView) bindings[9];
        // Registers this binding on the root view so it can be fetched from that view later.
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single full-rebind bit is enough: the one mask in executeBindings, 0x3, covers
            // both 0x1 and 0x2.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until the first binding pass clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 3 is the same id setEvent passes to notifyPropertyChanged. This layout has no other
        // variable, so every other id returns false and nothing is stored.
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
            // Sets bit 0x1 under the lock shared with executeBindings, so a pass already running
            // does not clear a change made after it read the flags.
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
        synchronized (this) {
            // Copy and reset happen together under the lock, so a setter racing with this pass
            // leaves fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener event = mEvent;

        // 0x3 matches either bit. For example, flags of 0x1 after setEvent and 0x2 after
        // invalidateAll both re-attach the listener on all five views. Passing null to setEvent
        // removes the listeners from them.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ibFinish.setOnClickListener(event);
            this.llItemSteps.setOnClickListener(event);
            this.mboundView3.setOnClickListener(event);
            this.mboundView4.setOnClickListener(event);
            this.tvShow.setOnClickListener(event);
        }
    }
    @NonNull
    public static FragmentStepsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentStepsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.fragment_steps into the given parent, attaching it if
        // asked, and returns the binding it creates.
        return DataBindingUtil.<FragmentStepsBinding>inflate(inflater, R.layout.fragment_steps, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentStepsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentStepsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given here, so the view is not attached. bind then verifies its tag and
        // constructs the binding.
        return bind(inflater.inflate(R.layout.fragment_steps, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentStepsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentStepsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/fragment_steps_0". A view from another layout, or
        // one with no tag, throws a RuntimeException that quotes the tag it found.
        if (!"layout/fragment_steps_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentStepsBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the constructor registers 0 observable local fields, so there is
        // nothing to react to.
        return false;
    }
}
