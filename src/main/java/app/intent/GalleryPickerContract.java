/*
 * Builds the Intent that opens GalleryActivity with the click position and selection bounds from a
 * GalleryRequest. It reads the picked result back as the returned Intent's data Uri.
 */
package app.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sysalor.aichatnew.mvvm.ui.activity.gallery.GalleryActivity;
import com.sysalor.router.bean.GalleryRequest;

import app.common.keys.IntentKeys;

import l1.a_2;

public final class GalleryPickerContract extends b.a_2 {
    @Override
    public Intent a(Context context, Object obj) {
        // obj must be a GalleryRequest, or this cast throws ClassCastException.
        GalleryRequest request = (GalleryRequest) obj;
        a_2.h(context, "context");
        a_2.h(request, "input");
        Intent intent = new Intent(context, GalleryActivity.class);
        intent.putExtra("intent_click_position", request.getClickPos());
        intent.putExtra("intent_select_min", request.getMin());
        intent.putExtra(IntentKeys.SELECT_MAX, request.getMax());
        Intent extraData = request.getExtraData();
        if (extraData != null) {
            // The extras from extraData are added last, so any key they share with the three
            // extras above overrides those values.
            intent.putExtras(extraData);
        }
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
