/*
 * Window inset listener for a ViewPager. It first applies the insets to the pager view, then lets
 * every child apply that same result and keeps, for each side, the smallest value any of them
 * reports. It returns the applied insets passed through j with those four values. The Rect is
 * reused across calls, and each call overwrites all four sides before reading them.
 */
package app.pager;

import android.graphics.Rect;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.ViewPager;

public final class PagerInsetsListener implements OnApplyWindowInsetsListener {
    public final ViewPager pager;
    public final Rect padding;

    public PagerInsetsListener(ViewPager viewPager) {
        this.pager = viewPager;
        this.padding = new Rect();
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        WindowInsetsCompat onApplied = ViewCompat.l(view, insets);
        // When onApplied.i() is true, the insets go back unchanged and no child is visited.
        if (onApplied.i()) {
            return onApplied;
        }
        Rect padding = this.padding;
        padding.left = onApplied.e();
        padding.top = onApplied.g();
        padding.right = onApplied.f();
        padding.bottom = onApplied.d();
        int count = this.pager.getChildCount();
        // Every child receives the same onApplied insets, not values already reduced by earlier
        // children. With no children, the padding keeps the copied values.
        for (int i = 0; i < count; i++) {
            WindowInsetsCompat applyDefaultInset = ViewCompat.c(this.pager.getChildAt(i), onApplied);
            // Each side can only shrink. If padding.left starts at 48 and two children report 48
            // and 0, left ends at 0.
            padding.left = Math.min(applyDefaultInset.e(), padding.left);
            padding.top = Math.min(applyDefaultInset.g(), padding.top);
            padding.right = Math.min(applyDefaultInset.f(), padding.right);
            padding.bottom = Math.min(applyDefaultInset.d(), padding.bottom);
        }

        return onApplied.j(padding.left, padding.top, padding.right, padding.bottom);
    }
}
