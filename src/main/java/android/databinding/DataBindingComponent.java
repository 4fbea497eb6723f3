package android.databinding;

/**
 * Stands in for the DataBindingComponent interface that the data-binding compiler generates; this
 * app declares no binding adapters, so it has no methods.
 */
public interface DataBindingComponent {
}
