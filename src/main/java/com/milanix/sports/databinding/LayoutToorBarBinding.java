/*
 * Binds a toolbar layout's four views to two values, a title string and a click listener. Each
 * setter stores its value, sets a bit in mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears the flags under the lock and pushes only the changed values to the views. The
 * constructor maps the inflated view tree into the view fields and marks everything dirty, so the
 * first pass applies both values. The static inflate and bind methods are the entry points, and
 * bind refuses any view whose tag does not match this layout.
 */
package com.milanix.sports.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.milanix.sports.R;

public class LayoutToorBarBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ImageButton ibFinish;
    @NonNull
    public final Toolbar toorBar;
    @NonNull
    public final TextView tvRightBtn;
    @NonNull
    public final TextView tvTitle;
    @Nullable
    private String mTitle;
    @Nullable
    private View.OnClickListener mEvent;
    /**
     * Bit 0x1 marks the title, 0x2 the listener and 0x4 a full refresh. The field starts at -1 so
     * that every bit is set until invalidateAll narrows it.
     */
    private long mDirtyFlags = -1L;

    public LayoutToorBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots are read back by index: 0 is the toolbar root, 1 the finish button, 2 the
        // title and 3 the right button. Each view's tag is then cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ibFinish = (ImageButton) bindings[1];
        this.ibFinish.setTag(null);
        this.toorBar = (Toolbar) bindings[0];
        this.toorBar.setTag(null);
        this.tvRightBtn = (TextView) bindings[3];
        this.tvRightBtn.setTag(null);
        this.tvTitle = (TextView) bindings[2];
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, because 0x4 alone passes both checks in
            // executeBindings: 0x4 & 0x6 and 0x4 & 0x5 are both non-zero.
            mDirtyFlags = 0x4L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 7 routes to setTitle and id 3 to setEvent, and any other id returns false. A value of
        // the wrong type throws ClassCastException at the cast.
        if (7 == variableId) {
            setTitle((String) variable);
        } else if (3 == variableId) {
            setEvent((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are notified under the same id that setVariable accepts for
        // the title, and executeBindings is then scheduled.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    public void setEvent(@Nullable View.OnClickListener Event) {
        this.mEvent = Event;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // This uses the same notify-then-rebind order as setTitle, with the listener's id 3 and
        // bit 0x2.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getEvent() {
        return mEvent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and reset in one locked step. A setter that runs during the view
        // updates sets its bit again and gets its own later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener eventAndroid_view_View_OnClickListener = mEvent;
        java.lang.String titleJava_lang_String = mTitle;

        // 0x6 is the listener bit plus the full-refresh bit. For example, after only setTitle the
        // flags are 0x1, 0x1 & 0x6 is 0, and the listeners stay as they were. Both buttons share
        // the one listener, and a null value clears it on both.
        if ((dirtyFlags & 0x6L) != 0) {
            this.ibFinish.setOnClickListener(eventAndroid_view_View_OnClickListener);
            this.tvRightBtn.setOnClickListener(eventAndroid_view_View_OnClickListener);
        }
        // 0x5 is the title bit plus the full-refresh bit, so after only setEvent (flags 0x2) the
        // title text is left untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, titleJava_lang_String);
        }
    }

    @NonNull
    public static LayoutToorBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutToorBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutToorBarBinding>inflate(inflater, R.layout.layout_toor_bar, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutToorBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutToorBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // This inflates with no parent, so the returned root is unattached and the caller must add
        // it to a view hierarchy.
        return bind(inflater.inflate(R.layout.layout_toor_bar, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutToorBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutToorBarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's key is accepted. An untagged or foreign view
        // throws here instead of failing later at a cast.
        if (!"layout/layout_toor_bar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutToorBarBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): Title
        flag 1 (0x2L): Event
        flag 2 (0x4L): null
    flag mapping end*/
}
