/*
 * Stand-in for androidx.databinding.DataBindingComponent, which the data-binding build generates
 * (it is not in databinding-runtime). It lists the instance binding adapters of the app; the app
 * has none, so it is empty.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
