/*
 * Binds the activity_news layout, a root LinearLayout holding an included toolbar, a title and a
 * time TextView, and a WebView. The constructor walks the view tree once, and the static include
 * and id tables decide which numbered slot each view fills. It then copies the slots into the
 * public fields. Pending work is kept in a dirty mask that is only touched while holding the
 * binding's monitor. invalidateAll, hasPendingBindings and executeBindings each act on that mask
 * and forward to the toolbar binding.
 */
package com.milanix.sports.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milanix.sports.R;

public class ActivityNewsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final LayoutToorBarBinding layoutToorBar;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final WebView wbView;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private View.OnClickListener mEvent;
    private long mDirtyFlags;

    static {
        // Five slots: 0 root, 1 toolbar include, 2 title, 3 time and 4 WebView.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The include sits under slot 0, and its binding goes into slot 1.
        ActivityNewsBinding.sIncludes.setIncludes(0, new String[]{"layout_toor_bar"}, new int[]{1}, new int[]{R.layout.layout_toor_bar});
        sViewsWithIds = new SparseIntArray();
        // The three views below are matched by id, not by tag, so their slots come from this
        // table. For example, the view with id tv_time fills slot 3.
        ActivityNewsBinding.sViewsWithIds.put(R.id.tv_title, 2);
        ActivityNewsBinding.sViewsWithIds.put(R.id.tv_time, 3);
        ActivityNewsBinding.sViewsWithIds.put(R.id.wb_view, 4);
    }

    public ActivityNewsBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // One observed local field, the toolbar binding, which onFieldChange knows as field 0.
        super(bindingComponent, root, 1);
        // Starts with all bits set; the invalidateAll call at the end of the constructor then
        // resets the mask to 0x4.
        this.mDirtyFlags = -1L;
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, ActivityNewsBinding.sIncludes, ActivityNewsBinding.sViewsWithIds);
        this.layoutToorBar = (LayoutToorBarBinding) bindings[1];
        // Makes this binding the container of the toolbar binding.
        this.setContainedBinding(this.layoutToorBar);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the tag that let mapBindings find the root; the id-matched views keep their tags
        // untouched.
        this.mboundView0.setTag((Object) null);
        this.tvTime = (TextView) bindings[3];
        this.tvTitle = (TextView) bindings[2];
        this.wbView = (WebView) bindings[4];
        // Stores this binding on the root view.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns the full-rebind bit 0x4 outright, dropping any other bits.
            this.mDirtyFlags = 4L;
        }
        // The toolbar is invalidated too, so both bindings rebind on the next pass.
        this.layoutToorBar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A non-zero mask is enough; the toolbar is checked only when this binding itself has
            // nothing pending.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.layoutToorBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Variable id 3 is routed to setEvent. Any other id returns false, and a wrong value type
        // fails the cast.
        if (3 == variableId) {
            this.setEvent((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setEvent(@Nullable final View.OnClickListener Event) {
        this.mEvent = Event;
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
        // A toolbar change with field id 0 sets bit 0x1 and is reported as handled; other field
        // ids are ignored.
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
        synchronized (this) {
            // Taking and clearing the mask together under the lock means bits set by another
            // thread during this pass survive for the next one.
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Runs any bindings the toolbar still has pending.
        this.executeBindingsOn(this.layoutToorBar);
    }

    @NonNull
    public static ActivityNewsBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNewsBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil using the given parent and attach flag.
        return DataBindingUtil.inflate(inflater, R.layout.activity_news, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityNewsBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNewsBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks and binds the resulting root.
        return bind(inflater.inflate(R.layout.activity_news, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ActivityNewsBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNewsBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // The root of activity_news is the only view with this tag. Any other tag, null included,
        // ends in a RuntimeException naming that tag.
        if ("layout/activity_news_0".equals(view.getTag())) {
            return new ActivityNewsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
