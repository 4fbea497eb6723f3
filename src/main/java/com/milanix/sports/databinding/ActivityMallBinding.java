/*
 * Binds the activity_mall layout, a root LinearLayout that holds an included toolbar layout and a
 * WebView, by walking the inflated view tree once in the constructor. The two static tables tell
 * that walk where the include sits and which view id goes into which slot. A long dirty mask
 * records what still has to be rebound, and every read or write of it is synchronized on the
 * binding. invalidateAll, hasPendingBindings and executeBindings work on that mask and pass each
 * call on to the toolbar binding. The static inflate and bind methods are how callers get an
 * instance.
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

import com.milanix.sports.R;

public class ActivityMallBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final LayoutToorBarBinding layoutToorBar;
    @NonNull
    public final WebView webView;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private View.OnClickListener mEvent;
    private long mDirtyFlags;

    static {
        // Three slots are mapped in all: 0 is the root layout, 1 the included toolbar and 2 the
        // WebView.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The include is a child of slot 0, and its binding is stored in slot 1.
        ActivityMallBinding.sIncludes.setIncludes(0, new String[]{"layout_toor_bar"}, new int[]{1}, new int[]{R.layout.layout_toor_bar});
        sViewsWithIds = new SparseIntArray();
        // The WebView is found by its view id rather than by a binding tag, and lands in slot 2.
        ActivityMallBinding.sViewsWithIds.put(R.id.web_view, 2);
    }

    public ActivityMallBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The 1 is the number of local fields this binding observes; field 0 is the toolbar
        // binding that onFieldChange handles.
        super(bindingComponent, root, 1);
        // Every bit is set here until invalidateAll, at the end of the constructor, narrows the
        // mask to the full-rebind bit.
        this.mDirtyFlags = -1L;
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, ActivityMallBinding.sIncludes, ActivityMallBinding.sViewsWithIds);
        this.layoutToorBar = (LayoutToorBarBinding) bindings[1];
        // Links the toolbar binding to this one as its container, so the two are bound together.
        this.setContainedBinding(this.layoutToorBar);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the root, so the view no longer carries
        // it after mapping.
        this.mboundView0.setTag((Object) null);
        this.webView = (WebView) bindings[2];
        // Attaches this binding to the root view so it can be looked up from that view later.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-rebind bit. It replaces any bits already set instead of being OR-ed
            // with them.
            this.mDirtyFlags = 4L;
        }
        this.layoutToorBar.invalidateAll();
        // Only schedules executeBindings; it does not run it here.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including 0x1, which a toolbar change sets.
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
        // 3 is the only variable id this binding accepts. Any other id returns false and changes
        // nothing, and a value that is not an OnClickListener fails the cast with a
        // ClassCastException.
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
        // Only field id 0 of the toolbar marks this binding dirty, with bit 0x1. Any other field
        // id returns false.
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
            // The mask is read and reset under the lock, so a change that arrives while bindings
            // run sets fresh bits for the next pass instead of being lost.
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Lets the included toolbar apply its own pending bindings as part of this pass.
        this.executeBindingsOn(this.layoutToorBar);
    }

    @NonNull
    public static ActivityMallBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMallBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // DataBindingUtil does the inflation here and takes the parent and the attach flag into
        // account.
        return DataBindingUtil.inflate(inflater, R.layout.activity_mall, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMallBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMallBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the detached root view.
        return bind(inflater.inflate(R.layout.activity_mall, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMallBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMallBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Only the root of activity_mall carries this tag. Any other view throws; a view with no
        // tag, for example, gives the message "view tag isn't correct on view:null".
        if ("layout/activity_mall_0".equals(view.getTag())) {
            return new ActivityMallBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
