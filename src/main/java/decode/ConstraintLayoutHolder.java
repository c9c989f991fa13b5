/*
 * Holds a root ConstraintLayout and a container ConstraintLayout and exposes the root as the
 * provider's view.
 */
package decode;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.RootViewProvider;

public final class ConstraintLayoutHolder implements RootViewProvider {
    public final ConstraintLayout container;
    public final ConstraintLayout root;

    /**
     * Both layouts are kept as given; getRoot returns only the first.
     */
    public ConstraintLayoutHolder(ConstraintLayout root, ConstraintLayout container) {
        this.root = root;
        this.container = container;
    }

    @Override // binding.RootViewProvider
    public final View getRoot() {
        return this.root;
    }
}
