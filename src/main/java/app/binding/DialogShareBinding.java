/*
 * Holds the views of the share dialog. bind pulls the share button and the close button out of an
 * inflated root, and getRoot returns that root as a ConstraintLayout. The fields are typed Object,
 * so getRoot works only when root holds a ConstraintLayout, as bind arranges. The no-argument
 * constructor instead fills the fields with ObjectPool instances and a 32-slot SolverVariable
 * array.
 */
package app.binding;

import android.view.View;

import androidx.activity.p_2;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.core.SolverVariable;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.RootViewProvider;

import com.sysalor.aichat.app.fresh.R;
import com.sysalor.common.view.roboto.RobotoMediumButton;

public final class DialogShareBinding implements RootViewProvider {
    public Object root;
    public Object shareButton;
    public Object layout;
    public Object closeButton;

    public DialogShareBinding() {
        this.root = new ObjectPool();
        this.shareButton = new ObjectPool();
        this.layout = new ObjectPool();
        this.closeButton = new SolverVariable[32];
    }

    public DialogShareBinding(Object root, Object shareButton, Object layout, Object closeButton) {
        this.root = root;
        this.shareButton = shareButton;
        this.layout = layout;
        this.closeButton = closeButton;
    }

    public static DialogShareBinding bind(View root) {
        int id = R.id.btnShare;
        RobotoMediumButton findViewById = (RobotoMediumButton) p_2.G(root, id);
        if (findViewById != null) {
            // The root itself is stored twice, as root and as layout.
            ConstraintLayout layout = (ConstraintLayout) root;
            // id is reassigned before the second lookup, so the exception below names whichever
            // view was missing: btnShare if the first lookup failed, ibClose if the second did.
            id = R.id.ibClose;
            AppCompatImageButton findViewById2 = (AppCompatImageButton) p_2.G(root, id);
            if (findViewById2 != null) {
                return new DialogShareBinding(layout, findViewById, layout, findViewById2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        return (ConstraintLayout) this.root;
    }
}
