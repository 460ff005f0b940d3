package androidx.databinding;

/**
 * The app's binding component. All binding adapters in the code are static, so it has no getters.
 */
public interface DataBindingComponent {
}
