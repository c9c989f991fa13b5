package app.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sysalor.router.bean.FileRequest;

import l1.a_2;

public final class FilePickerContract extends b.a_2 {

    @Override
    public Intent a(Context context, Object obj) {
        a_2.h(context, "context");
        a_2.h((FileRequest) obj, "input");
        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
        intent.setType("*/*");
        intent.putExtra("android.intent.extra.MIME_TYPES", new String[]{"application/pdf", "text/plain"});
        intent.addCategory("android.intent.category.OPENABLE");
        return intent;
    }

    @Override
    public Object c(int resultCode, Intent intent) {
        Uri uri = null;
        if (intent != null) {
            uri = intent.getData();
        }
        return uri;
    }
}
