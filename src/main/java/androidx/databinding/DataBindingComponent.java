package androidx.databinding;

/**
 * The app's binding component: the project's binding adapters are all static, so it has no members.
 */
public interface DataBindingComponent {
}
