package android.databinding;

/**
 * The binding component the data binding compiler would generate; no layout binds through a
 * custom adapter, so it declares nothing.
 */
public interface DataBindingComponent {
}
