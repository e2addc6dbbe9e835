// Stand-in for the view-binding runtime (androidx.databinding:viewbinding), which no served
// registry has: the interface every generated binding class implements.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A binding of a layout's views; getRoot is the layout's root view. */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
