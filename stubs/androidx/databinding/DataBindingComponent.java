// Stand-in for the interface the data-binding compiler generates in androidx.databinding (no
// source of it is in the project): the instance binding adapters of the app, of which there are none.
package androidx.databinding;

/** Holds no binding adapters: every adapter the bindings use is static. */
public interface DataBindingComponent {
}
