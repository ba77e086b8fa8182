/*
 * Wraps a value card whose root view is itself the TextView, so bind only casts it, and getRoot
 * and value return the same object.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** Binding of layout/value_card, whose root is the value itself. */
public final class ValueCardBinding implements ViewBinding {
    public final TextView value;

    private ValueCardBinding(TextView value) {
        this.value = value;
    }

    @Override
    public TextView getRoot() {
        return value;
    }

    public static ValueCardBinding bind(View rootView) {
        return new ValueCardBinding((TextView) rootView);
    }
}
