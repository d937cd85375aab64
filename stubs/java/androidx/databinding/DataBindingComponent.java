// Stand-in for the data-binding runtime (androidx.databinding), which no registry here serves.
package androidx.databinding;

/**
 * Binding adapters' holder; the app's layouts use none.
 */
public interface DataBindingComponent {
}
