package androidx.databinding;

/**
 * databinding-runtime references this type but does not ship it: the data binding compiler writes it
 * into every app. This app has no instance binding adapters, so it is empty.
 */
public interface DataBindingComponent {
}
