// Stand-in for the data binding runtime's DataBindingComponent (not on Maven Central): the
// bindings only pass it along; no binding adapters are generated, so it has no members.
package android.databinding;

public interface DataBindingComponent {
}
