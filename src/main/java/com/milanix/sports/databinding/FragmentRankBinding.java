/*
 * Holds typed references to the views of the fragment_rank layout and pushes two bindable values
 * into them: a click listener shared by the finish button and the three period radio buttons, and
 * a RankAdapter for the list. Each setter stores its value, sets a bit in mDirtyFlags under the
 * object's lock and requests a rebind. executeBindings later takes and clears those bits in one
 * locked step and applies only the parts whose bits are set. Instances come from the static
 * inflate methods, which all end in bind, and bind refuses any view whose tag does not name this
 * layout.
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
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.milanix.sports.R;
import com.milanix.sports.ui.home.adapter.RankAdapter;

public class FragmentRankBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps view ids to slots 6 to 11 of the bindings array. Slots 0 to 5 are not listed here;
     * those are the views whose tag the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_head, 6);
        sViewsWithIds.put(R.id.rl_tool_bar, 7);
        sViewsWithIds.put(R.id.iv_icon_user, 8);
        sViewsWithIds.put(R.id.tv_name, 9);
        sViewsWithIds.put(R.id.tv_steps, 10);
        sViewsWithIds.put(R.id.rg_menu, 11);
    }

    @NonNull
    public final ImageButton ibFinish;
    @NonNull
    public final SimpleDraweeView ivIconUser;
    @NonNull
    public final RadioButton rbDay;
    @NonNull
    public final RadioButton rbMonth;
    @NonNull
    public final RadioButton rbWeek;
    @NonNull
    public final RadioGroup rgMenu;
    @NonNull
    public final RelativeLayout rlHead;
    @NonNull
    public final RelativeLayout rlToolBar;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvSteps;
    /**
     * Root RelativeLayout of the layout, slot 0; kept only so its tag can be cleared.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    private View.OnClickListener mEvent;
    private RankAdapter mAdapter;
    /**
     * Bit 0x1 means the listener changed, 0x2 the adapter changed, 0x4 rebind everything. It
     * starts at -1 (all bits), but the constructor's invalidateAll replaces that with 0x4 before
     * any binding pass.
     */
    private long mDirtyFlags = -1L;

    public FragmentRankBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 12 is the total slot count, 0 through 11. Each index below must match the slot of that
        // view in the layout, or the cast throws ClassCastException.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.ibFinish = (ImageButton) bindings[1];
        this.ibFinish.setTag(null);
        this.ivIconUser = (SimpleDraweeView) bindings[8];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rbDay = (RadioButton) bindings[2];
        this.rbDay.setTag(null);
        this.rbMonth = (RadioButton) bindings[4];
        this.rbMonth.setTag(null);
        this.rbWeek = (RadioButton) bindings[3];
        this.rbWeek.setTag(null);
        this.rgMenu = (RadioGroup) bindings[11];
        this.rlHead = (RelativeLayout) bindings[6];
        this.rlToolBar = (RelativeLayout) bindings[7];
        this.rvList = (RecyclerView) bindings[5];
        this.rvList.setTag(null);
        this.tvName = (TextView) bindings[9];
        this.tvSteps = (TextView) bindings[10];
        // Links this binding to the root view, so later lookups of the binding from that view
        // return this object.
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, dropping any single-variable bits. 0x4 alone is enough
            // because both masks in executeBindings include it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock the setters and executeBindings use; true from
            // construction until the first binding pass has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 3 is the id setEvent reports through notifyPropertyChanged, and id 1 is the id
        // setAdapter reports. Any other id returns false, telling the caller this layout has no
        // such variable. A value of the wrong type throws ClassCastException.
        if (3 == variableId) {
            setEvent((View.OnClickListener) variable);
        } else if (1 == variableId) {
            setAdapter((RankAdapter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setEvent(@Nullable View.OnClickListener Event) {
        this.mEvent = Event;
        synchronized (this) {
            // Only bit 0x1 is set, so the next pass re-attaches the listeners and leaves the
            // adapter alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getEvent() {
        return mEvent;
    }

    public void setAdapter(@Nullable RankAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized (this) {
            // Only bit 0x2 is set, so the next pass swaps the adapter and leaves the listeners
            // alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public RankAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags in one locked step means a setter that runs during this
            // pass sets fresh bits and triggers another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener event = mEvent;
        RankAdapter adapter = mAdapter;

        // 0x5 is the event bit 0x1 plus the full-rebind bit 0x4. For example, flags of 0x2 (only
        // setAdapter called) skip this block, while 0x4 after invalidateAll runs both blocks. A
        // null event removes the listeners.
        if ((dirtyFlags & 0x5L) != 0) {
            this.ibFinish.setOnClickListener(event);
            this.rbDay.setOnClickListener(event);
            this.rbMonth.setOnClickListener(event);
            this.rbWeek.setOnClickListener(event);
        }
        // 0x6 is the adapter bit 0x2 plus 0x4. Flags of 0x1 from setEvent alone leave the current
        // adapter in place.
        if ((dirtyFlags & 0x6L) != 0) {
            this.rvList.setAdapter(adapter);
        }
    }
    @NonNull
    public static FragmentRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the component registered as the default with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.fragment_rank with the given parent and attach flag,
        // then creates the binding for the result.
        return DataBindingUtil.<FragmentRankBinding>inflate(inflater, R.layout.fragment_rank, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentRankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the root element's layout params are
        // not resolved against a container. The new view is then checked and wrapped by bind.
        return bind(inflater.inflate(R.layout.fragment_rank, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentRankBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRankBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root view tagged "layout/fragment_rank_0" is accepted. A view inflated from any
        // other layout fails here with a RuntimeException that shows its tag.
        if (!"layout/fragment_rank_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRankBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable object is tracked (the constructor passes 0 local fields to super), so no
        // field change needs handling.
        return false;
    }
}
