package android.viewbinding;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * Stands in for the ViewBinding interface that the data-binding compiler generates.
 */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
