// Stub: stands in for data binding's DataBindingUtil under the name the adapters call; inflates the layout.
package android.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public class k {
    public static z a(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        return new z(inflater.inflate(layoutId, parent, attachToParent));
    }
}
