// Stub: stands in for data binding's DataBindingUtil, which Maven Central does not serve; inflates the layout.
package android.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public class DataBindingUtil {
    public static ViewDataBinding inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        return new ViewDataBinding(inflater.inflate(layoutId, parent, attachToParent));
    }
}
