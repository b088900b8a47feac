// Stub: stands in for data binding's ViewDataBinding under the name the adapters call; i() gives the root.
package android.databinding;

import android.view.View;

public class z {
    private final View root;

    z(View root) {
        this.root = root;
    }

    public View i() {
        return root;
    }
}
