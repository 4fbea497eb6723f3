/*
 * Binds the extension-link screen's views to typed fields and wires a single click listener onto
 * its copy button, while also driving the included toolbar binding. The static tables tell
 * mapBindings which array index each view and the include land at, and the constructor casts those
 * slots into fields before requesting a first pass. setEvent (or setVariable) stores the listener
 * and raises a dirty bit; executeBindings later takes and clears the bits under the lock, applies
 * the listener if needed, and then runs the toolbar's bindings. Dirty bits are 1 for a toolbar
 * change, 2 for a new listener and 4 for a full refresh.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milanix.sports.R;

public class ActivityExtensionLinkBinding extends ViewDataBinding {
    /**
     * Slot 0 (the root) holds one layout_toor_bar include, whose binding goes to index 2 of the
     * bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * View ids with no binding expressions, mapped to the fixed indexes 3 and 4 so mapBindings can
     * place them.
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btCopy;
    @Nullable
    public final LayoutToorBarBinding layoutToorBar;
    @NonNull
    public final LinearLayout llLink;
    @Nullable
    private View.OnClickListener mEvent;
    /**
     * Pending-work bits (1, 2, 4 as in the overview); always read and written inside
     * synchronized(this).
     */
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView tvLink;

    public ActivityExtensionLinkBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 1 reserves one observed local field, id 0, which onFieldChange routes to the
        // toolbar.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // Five slots: 0 root, 1 copy button, 2 toolbar include, 3 and 4 from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btCopy = (Button) bindings[1];
        // Clears the tag mapBindings used to find the button, freeing it for other use.
        this.btCopy.setTag(null);
        this.layoutToorBar = (LayoutToorBarBinding) bindings[2];
        // Registers the include so its changes reach onFieldChange and it is rebound along with
        // this binding.
        setContainedBinding(this.layoutToorBar);
        this.llLink = (LinearLayout) bindings[3];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLink = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] { "layout_toor_bar" }, new int[] { 2 }, new int[] { R.layout.layout_toor_bar });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_link, 3);
        sViewsWithIds.put(R.id.tv_link, 4);
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops bits 1 and 2, but 4 alone still passes the 6
                // mask in executeBindings, so the listener is reapplied.
                this.mDirtyFlags = 4;
            }
        this.layoutToorBar.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
                if (this.mDirtyFlags != 0) {
                    return true;
                }
            }
        if (this.layoutToorBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only id 3 is accepted and must be a View.OnClickListener, or the cast throws; any other id
     * returns false and stores nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setEvent((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEvent(@Nullable View.OnClickListener Event) {
        this.mEvent = Event;
        synchronized(this) {
            // Bit 2 makes the next pass reapply the listener; the field is written before the
            // lock, the bit inside it.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getEvent() {
        return this.mEvent;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded so the included toolbar uses the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.layoutToorBar.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeLayoutToorBar((LayoutToorBarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLayoutToorBar(LayoutToorBarBinding LayoutToorBar, int fieldId) {
        // Only field 0 sets bit 1; returning true asks the base class for a rebind, and no branch
        // below tests bit 1, so its effect is the toolbar pass at the end.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        this.mDirtyFlags |= 1;
                    }
                return true;
            }
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked step means a setEvent landing after this point
            // sets its bit again for a later pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        android.view.View.OnClickListener event = this.mEvent;
        // Mask 6 is bit 2 or 4: after invalidateAll flags are 4, 4 & 6 = 4, so the button gets the
        // listener (null if none was set); flags of just 1 give 0 and skip it.
        if ((dirtyFlags & 6) != 0) {
            this.btCopy.setOnClickListener(event);
        }
        executeBindingsOn(this.layoutToorBar);
    }

    @NonNull
    public static ActivityExtensionLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)  {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityExtensionLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent)  {
        return DataBindingUtil.<ActivityExtensionLinkBinding>inflate(inflater, R.layout.activity_extension_link, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityExtensionLinkBinding inflate(@NonNull LayoutInflater inflater)  {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityExtensionLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent)  {
        // Inflates with no parent and goes through bind, so the tag check applies.
        return bind(inflater.inflate(R.layout.activity_extension_link, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityExtensionLinkBinding bind(@NonNull View view)  {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityExtensionLinkBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent)  {
        // The root must carry the tag for variant 0 of this layout; any other tag, null included,
        // throws.
        if (!("layout/activity_extension_link_0".equals(view.getTag()))) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
        return new ActivityExtensionLinkBinding(bindingComponent, view);
    }
}
