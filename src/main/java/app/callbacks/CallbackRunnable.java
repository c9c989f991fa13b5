/*
 * Packs a deferred action into a Runnable. kind picks the action when run executes, and target and
 * payload are cast to the types that action needs. Kind 0 acts on a fragment strict-mode policy,
 * and kind 1 passes the payload Runnable to c on the target. Every other kind reports a page
 * rendering failure of a PDF view.
 */
package app.callbacks;

import android.util.Log;

import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;
import androidx.lifecycle.g_2;

import com.sysalor.pdfviewer.RenderingHandler;
import com.sysalor.pdfviewer.exception.PageRenderingException;

import jvm.Intrinsics;
import listener.OnPageErrorListener;

public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public CallbackRunnable(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                FragmentStrictMode.b_2 policy = (FragmentStrictMode.b_2) this.target;
                final Violation targetValue = (Violation) payload;
                // Both values pass through non-null checks. The violation is checked but not
                // otherwise used in this branch.
                Intrinsics.checkNotNullParameter(policy, "$policy");
                Intrinsics.checkNotNullParameter(targetValue, "$violation");
                policy.b.a();
                return;
            }
            case 1: {
                g_2 dispatcher = (g_2) target;
                final Runnable runnable = (Runnable) payload;
                Intrinsics.checkNotNullParameter(dispatcher, "this$0");
                Intrinsics.checkNotNullParameter(runnable, "$runnable");
                dispatcher.c(runnable);
                return;
            }
            // Any kind other than 0 or 1 lands here, so the target must be a RenderingHandler and
            // the payload a PageRenderingException, or the casts throw.
            default: {
                RenderingHandler handler = (RenderingHandler) target;
                final PageRenderingException pageRenderinException = (PageRenderingException) payload;
                OnPageErrorListener pgListener = handler.pdfView.callbacks.onPageErrorListener;
                int pageNumber = pageRenderinException.getPage();
                Throwable error = pageRenderinException.getCause();
                boolean isCalled = false;
                // The page number and underlying cause go to the view's page error listener when
                // one is registered. isCalled records this, so the log line runs only when no
                // listener exists.
                if (pgListener != null) {
                    pgListener.onPageError(pageNumber, error);
                    isCalled = true;
                }
                // no listener handled the error, so log it
                if (!isCalled) {
                    Log.e("PDFView", "Cannot open page " + pageRenderinException.getPage(), pageRenderinException.getCause());
                }
            }
        }
    }
}
