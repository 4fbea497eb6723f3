/*
 * Wraps the inflated fragment_mall view tree, which holds an included toolbar binding, a WebView
 * and a line view. The root uses the include table to place the toolbar binding in slot 1. The
 * constructor registers it as a contained binding, then invalidates both itself and the toolbar.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings all pass through to the
 * toolbar, so the toolbar's state is tied to this parent's. setEvent only stores its listener, and
 * executeBindings does no work beyond clearing its own bits and rebinding the toolbar. The static
 * inflate and bind overloads are the entry points, and bind requires the layout's marker tag.
 */
package com.milanix.sports.databinding;

import android.arch.lifecycle.LifecycleOwner;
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
import android.widget.RelativeLayout;

import com.milanix.sports.R;

public class FragmentMallBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four slots in total. The include entry says root slot 0 contains one layout_toor_bar
        // include, placed in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
                new String[]{"layout_toor_bar"},
                new int[]{1},
                new int[]{R.layout.layout_toor_bar});
        sViewsWithIds = new SparseIntArray();
        // Id-found views take slots 2 and 3, after the root and the included toolbar.
        sViewsWithIds.put(R.id.view_line, 2);
        sViewsWithIds.put(R.id.web_view, 3);
    }

    @Nullable
    public final LayoutToorBarBinding layoutToorBar;
    @NonNull
    public final RelativeLayout viewLine;
    @NonNull
    public final WebView webView;
    @Nullable
    private View.OnClickListener mEvent;
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentMallBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One local field slot is reserved. onFieldChange treats slot 0 as the toolbar binding.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.layoutToorBar = (LayoutToorBarBinding) bindings[1];
        // The later calls on layoutToorBar in invalidateAll, hasPendingBindings and
        // setLifecycleOwner dereference it directly, so slot 1 must hold a binding.
        setContainedBinding(this.layoutToorBar);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.viewLine = (RelativeLayout) bindings[2];
        this.webView = (WebView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-invalidate bit here because bit 0x1 belongs to the toolbar. The
            // child is also invalidated so that both rebind.
            mDirtyFlags = 0x4L;
        }
        layoutToorBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending work here too, even when this
        // binding's own bits are zero.
        if (layoutToorBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 3 is accepted as the event listener, and any other id returns false.
        if (3 == variableId) {
            setEvent((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setEvent(@Nullable View.OnClickListener Event) {
        // Only the field is stored. No dirty bit, notification or rebind follows, and
        // executeBindings does not read mEvent, so no view receives it from here.
        this.mEvent = Event;
    }

    @Nullable
    public View.OnClickListener getEvent() {
        return mEvent;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the same owner so the included toolbar follows this binding's lifecycle.
        layoutToorBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar binding. Any other local field id falls through to false.
        switch (localFieldId) {
            case 0:
                return onChangeLayoutToorBar((LayoutToorBarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLayoutToorBar(LayoutToorBarBinding LayoutToorBar, int fieldId) {
        switch (fieldId) {
            // A change with field id 0 from the toolbar sets bit 0x1 and returns true to report
            // that a rebind is needed. Other field ids return false.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are snapshotted and cleared under the lock, but no view here depends on them,
        // so only the toolbar rebind below does any work.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Rebinds the included toolbar inside this pass so that it is current whenever the parent
        // is.
        executeBindingsOn(layoutToorBar);
    }

    @NonNull
    public static FragmentMallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentMallBinding>inflate(inflater, R.layout.fragment_mall, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMallBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then passes the root through bind's tag
        // check.
        return bind(inflater.inflate(R.layout.fragment_mall, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMallBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMallBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root without the fragment_mall marker tag is rejected with a RuntimeException that
        // reports the tag it found.
        if (!"layout/fragment_mall_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMallBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): layoutToorBar
        flag 2 (0x4L): null
    flag mapping end*/
}
