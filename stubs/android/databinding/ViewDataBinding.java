// Stub: stands in for data binding's ViewDataBinding, which Maven Central does not serve; getRoot() gives the root.
package android.databinding;

import android.view.View;

public class ViewDataBinding {
    private final View root;

    ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }
}
