/*
 * Binds the fragment_find layout to a click listener that both radio buttons share, and holds
 * references to the top bar, radio group and content frame. setEvent stores the listener, sets bit
 * 1 and requests a rebind. executeBindings takes and clears the flags under the lock and installs
 * the listener on both buttons when bit 1 or full-rebind bit 2 is set. No layout is included and
 * nothing is observed, so the listener is the only bound value. Instances come from inflate and
 * bind, which reject a root whose tag does not name this layout.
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
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.milanix.sports.R;

public class FragmentFindBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final FrameLayout flContent;
    // Bits: 1 event, 2 full rebind
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private View.OnClickListener mEvent;
    @NonNull
    public final RadioButton rbActivity;
    @NonNull
    public final RadioButton rbNews;
    @NonNull
    public final RadioGroup rgMenu;
    @NonNull
    public final QMUITopBar toorBarLayout;

    public FragmentFindBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed fields, so onFieldChange never reports a change.
        super(bindingComponent, root, 0);
        // All bits stay set until invalidateAll narrows this to full-rebind bit 2.
        this.mDirtyFlags = -1;
        // Six slots: the root in 0, the news button in 1, the activity button in 2, then the three
        // id-only views.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.flContent = (FrameLayout) bindings[5];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rbActivity = (RadioButton) bindings[2];
        // Clears the tag that mapBindings used to find the button.
        this.rbActivity.setTag(null);
        this.rbNews = (RadioButton) bindings[1];
        this.rbNews.setTag(null);
        this.rgMenu = (RadioGroup) bindings[4];
        this.toorBarLayout = (QMUITopBar) bindings[3];
        setRootTag(root);
        // Ensures the first pass sets the listener on both buttons even while it is still null.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * With no child binding, pending means only that some own bit is set.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Only id 3 is accepted and goes to setEvent; any other id returns false, and a value that is
     * not a View.OnClickListener fails at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setEvent((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Several calls before the next pass collapse into one update of both buttons with the latest
     * listener.
     */
    public void setEvent(@Nullable View.OnClickListener Event) {
        this.mEvent = Event;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getEvent() {
        return this.mEvent;
    }

    /**
     * Nothing is observed, so no field change can mark this binding dirty.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copying and zeroing the flags under one lock keeps a setEvent made during the pass for the
     * next pass.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        View.OnClickListener Event = this.mEvent;
        // 3 is event bit 1 plus full-rebind bit 2. Example: flags of 1 after setEvent give 1 & 3 =
        // 1, so both buttons get the new listener, or lose their listener when it is null.
        if ((dirtyFlags & 3) != 0) {
            this.rbActivity.setOnClickListener(Event);
            this.rbNews.setOnClickListener(Event);
        }
    }

    @NonNull
    public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_find, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and checks the tag through bind.
        return bind(inflater.inflate(R.layout.fragment_find, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentFindBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFindBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged layout/fragment_find_0 is accepted; anything else ends in the
        // RuntimeException.
        if ("layout/fragment_find_0".equals(view.getTag())) {
            return new FragmentFindBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toor_bar_layout, 3);
        sViewsWithIds.put(R.id.rg_menu, 4);
        sViewsWithIds.put(R.id.fl_content, 5);
    }
}
