// Stand-in for the data-binding adapters library (androidx.databinding:databinding-adapters), which
// no served registry has: the text binding adapter the generated bindings call.
package androidx.databinding.adapters;

import android.text.Spanned;
import android.widget.TextView;

/** Sets a TextView's text only when it differs, keeping the cursor and spans of equal text. */
public class TextViewBindingAdapter {
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        if (text == oldText || (text == null && oldText.length() == 0)) {
            return;
        }
        if (text instanceof Spanned) {
            if (text.equals(oldText)) {
                return;
            }
        } else if (!haveContentsChanged(text, oldText)) {
            return;
        }
        view.setText(text);
    }

    private static boolean haveContentsChanged(CharSequence str1, CharSequence str2) {
        if ((str1 == null) != (str2 == null)) {
            return true;
        } else if (str1 == null) {
            return false;
        }
        return !str1.toString().equals(str2.toString());
    }
}
