/*
 * Wraps the inflated fragment_home view tree and attaches one shared click listener to its bind
 * button and its steps row. The constructor maps twelve views into an array and keeps the root
 * plus eleven public views, then invalidates everything so the first rebind applies the listener.
 * setEvent (or setVariable with id 3) stores the listener, sets dirty bit 0x1 and requests a
 * rebind. executeBindings snapshots and clears the bits under the object lock and, when bit 0x1 or
 * bit 0x2 is set, gives the same listener to both clickable views. The static inflate overloads go
 * through DataBindingUtil, or through bind with its root-tag check.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milanix.sports.R;
import com.milanix.sports.widget.banner.view.HomeBanner;

public class FragmentHomeBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Views reached by id take slots 3 through 11. Slots 0 to 2 are the root, the steps row
        // and the button, which are found by their tags.
        sViewsWithIds.put(R.id.hb_banner, 3);
        sViewsWithIds.put(R.id.rl_steps_number, 4);
        sViewsWithIds.put(R.id.ll_step_item, 5);
        sViewsWithIds.put(R.id.tv_distance, 6);
        sViewsWithIds.put(R.id.tv_calorie, 7);
        sViewsWithIds.put(R.id.tv_steps, 8);
        sViewsWithIds.put(R.id.view_line, 9);
        sViewsWithIds.put(R.id.rl_ring, 10);
        sViewsWithIds.put(R.id.view_line_bottom, 11);
    }

    @NonNull
    public final Button btBind;
    @NonNull
    public final HomeBanner hbBanner;
    @NonNull
    public final LinearLayout llItemSteps;
    @NonNull
    public final LinearLayout llStepItem;
    @NonNull
    public final RelativeLayout rlRing;
    @NonNull
    public final RelativeLayout rlStepsNumber;
    @NonNull
    public final TextView tvCalorie;
    @NonNull
    public final TextView tvDistance;
    @NonNull
    public final TextView tvSteps;
    @NonNull
    public final View viewLine;
    @NonNull
    public final View viewLineBottom;
    @Nullable
    private View.OnClickListener mEvent;
    /**
     * Starts with all bits set, so the binding counts as pending until the first executeBindings
     * clears it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentHomeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 12 slots, indices 0..11. Every index cast below must match a slot from sViewsWithIds or
        // from the layout tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.btBind = (Button) bindings[2];
        // Only the tag-found views (button, steps row, root) get their tags cleared. Id-found
        // views such as the banner and the text views keep theirs.
        this.btBind.setTag(null);
        this.hbBanner = (HomeBanner) bindings[3];
        this.llItemSteps = (LinearLayout) bindings[1];
        this.llItemSteps.setTag(null);
        this.llStepItem = (LinearLayout) bindings[5];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlRing = (RelativeLayout) bindings[10];
        this.rlStepsNumber = (RelativeLayout) bindings[4];
        this.tvCalorie = (TextView) bindings[7];
        this.tvDistance = (TextView) bindings[6];
        this.tvSteps = (TextView) bindings[8];
        this.viewLine = (View) bindings[9];
        this.viewLineBottom = (View) bindings[11];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-invalidate bit here. Assigning it drops older bits because the 0x3
            // mask in executeBindings covers both.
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
        // Id 3 selects the click listener and matches the id passed to notifyPropertyChanged in
        // setEvent. Other ids return false.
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
            // ORs bit 0x1 so that an outstanding 0x2 from invalidateAll survives until the next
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
        // Reads and zeroes the bits in one locked step, so a setEvent that runs during the pass
        // leaves a bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener event = mEvent;

        // Runs when bit 0x1 or bit 0x2 is set. For example, after construction the value is 0x2,
        // and 0x2 & 0x3 is non-zero. Both views receive the same listener, so its onClick must
        // tell them apart by the View argument, and a null listener clears both.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btBind.setOnClickListener(event);
            this.llItemSteps.setOnClickListener(event);
        }
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentHomeBinding>inflate(inflater, R.layout.fragment_home, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent, and then binds, so the tag check below still guards
        // the result.
        return bind(inflater.inflate(R.layout.fragment_home, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's marker tag. Otherwise a RuntimeException showing the
        // actual tag is thrown and no binding is built.
        if (!"layout/fragment_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHomeBinding(bindingComponent, view);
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
