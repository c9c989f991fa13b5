/*
 * Callback with three hooks: an int progress update, a success result carrying a Uri and a path
 * string, and an error message.
 */
package app.tools;

import android.net.Uri;

public interface FileCallback {
    void onProgress(int progress);
    void onFileSaved(Uri uri, String filePath);
    void onError(String errorMessage);
}
