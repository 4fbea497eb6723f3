/*
 * Wraps the inflated fragment_find_content view tree and pushes a NewsAdapter into its
 * RecyclerView. The constructor collects the views into an index-addressed array, keeps the root,
 * the list and the swipe-refresh view, then marks everything dirty so the first rebind runs.
 * setAdapter (or setVariable with id 1) stores the adapter, sets dirty bit 0x1 and requests a
 * rebind. executeBindings later takes a snapshot of the dirty bits, clears them under the object
 * lock, and assigns the adapter when bit 0x1 or bit 0x2 is set. The static inflate and bind
 * overloads are the entry points, and bind checks the root tag before it constructs.
 */
package com.milanix.sports.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.milanix.sports.R;
import com.milanix.sports.ui.find.adapter.NewsAdapter;

public class FragmentFindContentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the swipe-refresh view is looked up by id, in slot 2. Slots 0 and 1 are the root
        // and the list, which are found through their layout tags.
        sViewsWithIds.put(R.id.swipe_refresh, 2);
    }

    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @Nullable
    private NewsAdapter mAdapter;
    /**
     * All bits are set at first, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the value to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentFindContentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 3 is the total slot count, indices 0..2, and each index below must agree with
        // sViewsWithIds and the layout's tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The binding tag is cleared from views found by tag. The swipe-refresh view was found by
        // id, so its tag is left as it was.
        this.mboundView0.setTag(null);
        this.rvList = (RecyclerView) bindings[1];
        this.rvList.setTag(null);
        this.swipeRefresh = (SwipeRefreshLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, so any older bits collapse into 0x2, the full-invalidate
            // bit, which executeBindings's 0x3 mask treats like a changed adapter.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero bit means a rebind has not run yet. There are no included bindings to
            // ask as well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 selects the adapter, and it is the same id that setAdapter passes to
        // notifyPropertyChanged. Any other id returns false, so the caller knows the value was not
        // taken.
        if (1 == variableId) {
            setAdapter((NewsAdapter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAdapter(@Nullable NewsAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized (this) {
            // ORs the adapter bit so that an outstanding full invalidation (0x2) is kept and not
            // overwritten.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public NewsAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under one lock, so a setter that runs during this pass sets
        // new bits for the next pass and is not wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NewsAdapter adapter = mAdapter;

        // The mask 0x3 covers the adapter bit and the full-invalidate bit. For example, after
        // construction dirtyFlags is 0x2, and 0x2 & 0x3 = 0x2, so the list gets mAdapter (null if
        // setAdapter never ran).
        if ((dirtyFlags & 0x3L) != 0) {
            this.rvList.setAdapter(adapter);
        }
    }

    @NonNull
    public static FragmentFindContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFindContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentFindContentBinding>inflate(inflater, R.layout.fragment_find_content, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentFindContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFindContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind so the tag check still
        // applies.
        return bind(inflater.inflate(R.layout.fragment_find_content, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentFindContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFindContentBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any view whose tag is not this layout's marker string is rejected with a
        // RuntimeException. An example is a root from another layout or one with a null tag.
        if (!"layout/fragment_find_content_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFindContentBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): adapter
        flag 1 (0x2L): null
    flag mapping end*/
}
