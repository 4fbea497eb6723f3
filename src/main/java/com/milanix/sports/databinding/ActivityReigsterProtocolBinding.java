/*
 * Binds the register-protocol screen: a root RelativeLayout, the included toolbar binding in slot
 * 1 and a ProgressWebView found by id in slot 2. The constructor maps the three slots once,
 * registers the toolbar as a child binding and invalidates everything. A listener can be stored
 * through setEvent or through setVariable with id 3, and read back through getEvent, while
 * executeBindings itself works only on the toolbar. Invalidation, pending checks, the lifecycle
 * owner and each binding pass are forwarded to the toolbar binding.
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
import android.widget.RelativeLayout;

import com.milanix.sports.R;
import com.milanix.sports.widget.webview.ProgressWebView;

public class ActivityReigsterProtocolBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 marks a toolbar change and bit 4 a full invalidation. The initial all-ones value is
     * replaced with 4 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    public final LayoutToorBarBinding layoutToorBar;
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private View.OnClickListener mEvent;
    @NonNull
    public final ProgressWebView webView;

    static {
        // Three slots: the root at 0, the layout_toor_bar include at 1 under the root, and the web
        // view at 2, which is found by id because it has no binding tag.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes = includes;
        String[] includeNames = new String[]{"layout_toor_bar"};
        int[] includeIndexes = new int[]{1};
        int[] includeLayouts = new int[]{R.layout.layout_toor_bar};
        includes.setIncludes(0, includeNames, includeIndexes, includeLayouts);
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.web_view, 2);
    }

    public ActivityReigsterProtocolBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // One observed local field, id 0, the toolbar binding.
        super(component, view, 1);
        Object[] bindings = mapBindings(component, view, 3, sIncludes, sViewsWithIds);
        this.layoutToorBar = (LayoutToorBarBinding) bindings[1];
        // Routes the toolbar's rebind requests through this binding.
        this.setContainedBinding(this.layoutToorBar);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Removes the root's binding tag once the view is captured.
        this.mboundView0.setTag((Object) null);
        this.webView = (ProgressWebView) bindings[2];
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Nullable
    public View.OnClickListener getEvent() {
        return this.mEvent;
    }

    /**
     * Sets the bits to exactly 4, invalidates the toolbar, then schedules a pass.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }

        this.layoutToorBar.invalidateAll();
        this.requestRebind();
    }

    /**
     * True while any of this binding's own bits is set; otherwise the answer comes from the
     * toolbar.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return this.layoutToorBar.hasPendingBindings();
    }

    /**
     * Clears every bit under the lock, whatever was set, so this binding stops reporting pending
     * work. The pass then drives only the toolbar.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        executeBindingsOn(this.layoutToorBar);
    }

    /**
     * Only id 3 is handled; a value under that id that is not a View.OnClickListener fails the
     * cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        if (3 == variableId) {
            this.setEvent((View.OnClickListener) variable);
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * Stores the listener and nothing else: it sets no dirty bit, sends no property notification
     * and requests no rebind.
     */
    public void setEvent(@Nullable View.OnClickListener event) {
        this.mEvent = event;
    }

    /**
     * Keeps the toolbar on the same lifecycle owner.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.layoutToorBar.setLifecycleOwner(owner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeLayoutToorBar((LayoutToorBarBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Field id 0 from the toolbar sets bit 1 and returns true; other ids leave the flags untouched
     * and return false.
     */
    private boolean onChangeLayoutToorBar(LayoutToorBarBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    @NonNull
    public static ActivityReigsterProtocolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityReigsterProtocolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_reigster_protocol, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityReigsterProtocolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityReigsterProtocolBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates detached with no parent, then checks the root tag in bind.
        return bind(inflater.inflate(R.layout.activity_reigster_protocol, (ViewGroup) null, false), component);
    }

    @NonNull
    public static ActivityReigsterProtocolBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityReigsterProtocolBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The root's tag must equal this layout's marker string, or a RuntimeException showing the
        // actual tag is thrown.
        if (!"layout/activity_reigster_protocol_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivityReigsterProtocolBinding(component, view);
        }
    }
}
