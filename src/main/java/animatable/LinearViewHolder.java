/*
 * Stores a root and a container object and exposes the root as a LinearLayout through
 * RootViewProvider.
 */
package animatable;

import android.view.View;
import android.widget.LinearLayout;

import binding.RootViewProvider;

import java.util.List;

public final class LinearViewHolder implements RootViewProvider {
    public final Object root;
    public final Object container;

    /**
     * Stores the list as root and the first argument as container.
     */
    public LinearViewHolder(com.android.billingclient.api.f_2 view, List list) {
        this.root = list;
        this.container = view;
    }

    public LinearViewHolder(Object root, Object container) {
        this.root = root;
        this.container = container;
    }

    @Override // binding.RootViewProvider
    public final View getRoot() {
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return (LinearLayout) this.root;
    }
}
