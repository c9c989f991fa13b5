/*
 * Builds a document-picker intent limited to PDF and plain-text files and turns the picker's
 * returned intent into the chosen Uri, for use with the Activity Result API.
 */
package app.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sysalor.router.bean.FileRequest;

import androidx.activity.result.contract.ActivityResultContract;

import kotlin.jvm.internal.Intrinsics;

public final class FilePickerContract extends ActivityResultContract {

    @Override
    public Intent createIntent(Context context, Object obj) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The cast makes any input that is not a FileRequest fail here.
        Intrinsics.checkNotNullParameter((FileRequest) obj, "input");
        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
        intent.setType("*/*");
        // The wildcard type plus this extra narrows the picker to the two listed MIME types.
        intent.putExtra("android.intent.extra.MIME_TYPES", new String[]{"application/pdf", "text/plain"});
        intent.addCategory("android.intent.category.OPENABLE");
        return intent;
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        // A missing result intent yields null, so callers must handle a null Uri.
        Uri uri = null;
        if (intent != null) {
            uri = intent.getData();
        }
        return uri;
    }
}
