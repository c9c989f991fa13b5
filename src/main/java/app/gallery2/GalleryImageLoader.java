package app.gallery2;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.sysalor.common.bean.gallery.GalleryImage;
import com.sysalor.common.util.FileUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import app.MainApplication;
import app.media.query.MediaQuery;
import app.rx.Emitter;
import app.log.Logger;

/**
 * Loads gallery images and folder counts from MediaStore. The images list caches objects that are
 * reused across pages.
 */
public final class GalleryImageLoader {
    public static GalleryImageLoader instance;
    public static final InstanceHolder holder = new InstanceHolder();
    /**
     * These four types are the image formats the whole gallery accepts. They also serve as
     * selection arguments.
     */
    public static final String[] imageMimeTypes = new String[]{"image/jpeg", "image/png", "image/webp", "image/jpg"};
    public static final String bucketNameColumn;
    public static final ArrayList<String> projection;
    public final ArrayList images = new ArrayList();

    static {
        int sdkInt = Build.VERSION.SDK_INT;
        bucketNameColumn = "bucket_display_name";
        ArrayList columns = CollectionsKt.arrayListOf(new String[]{"bucket_display_name", "_id", "date_modified", "mime_type", "_data",
                "_size", "width", "height", "_display_name"});
        // relative_path exists only from API 29, and asking for it earlier would fail.
        if (sdkInt >= 29) {
            columns.add("relative_path");
        }
        projection = columns;
    }

    public GalleryImageLoader() {
    }

    // Loads one page of images matching the given folders and mime types.
    public static void queryImages(String[] relativePaths, String[] mimeTypes, List ignoredFolders, int page, int pageSize,
            GalleryImageLoader loader, Emitter emitter) {
        Intrinsics.checkNotNullParameter(relativePaths, "$relativePath");
        Intrinsics.checkNotNullParameter(mimeTypes, "$mineType");
        Intrinsics.checkNotNullParameter(ignoredFolders, "$ignoreFolderRelativePaths");
        Intrinsics.checkNotNullParameter(loader, "this$0");
        ContentResolver contentResolver = MainApplication.holder.isReady().getContentResolver();
        String pathSelection;
        // A single empty or null path means no folder filter. Several paths are all matched.
        if (relativePaths.length == 1) {
            String relativePath = relativePaths[0];
            if (TextUtils.isEmpty(relativePath)) {
                relativePath = "";
            }
            if ((relativePath.length() == 0 ? 1 : 0) != 0) {
                MediaQuery query = MediaQuery.INSTANCE;
                pathSelection = MediaQuery.selector.buildDefaultPathSelection();
            } else {
                MediaQuery query = MediaQuery.INSTANCE;
                pathSelection = MediaQuery.selector.buildRelativePathSelection(new String[]{relativePath});
            }
        } else {
            MediaQuery query = MediaQuery.INSTANCE;
            pathSelection = MediaQuery.selector.buildRelativePathSelection(relativePaths);
        }
        // The path selection is always followed by " and ", so the mime or ignore clause must come
        // next.
        String prefix = android.support.v4.media.b_2.k(pathSelection, " and ");
        MediaQuery query = MediaQuery.INSTANCE;
        String mimeSelection = MediaQuery.buildMimeTypeSelection(mimeTypes);
        String selection = FileUtil.isMediaMounted() ? prefix + " " + MediaQuery.selector.buildIgnoredFoldersSelection(ignoredFolders) + " and (" + mimeSelection + ") "
                : prefix + "(" + mimeSelection + ")";
        Collection projectionColumns = GalleryImageLoader.projection;
        String[] projectionArray = (String[]) projectionColumns.toArray(new String[0]);
        // Rows skipped before this page, e.g. page 3 at size 40 skips 120.
        int offset = page * pageSize;
        String sortOrder = "_id desc limit " + pageSize + " offset " + offset;
        Cursor cursor;
        try {
            // MediaStore on API 30 and later does not take a limit in the sort order string, so
            // limit, order and selection go in the query bundle instead.
            if (Build.VERSION.SDK_INT >= 30) {
                Bundle bundle = new Bundle();
                bundle.putInt("android:query-arg-sort-direction", 1);
                bundle.putString("android:query-arg-sql-limit", pageSize + " offset " + offset);
                bundle.putString("android:query-arg-sql-sort-order", "_id desc");
                bundle.putString("android:query-arg-sql-selection", selection);
                // The mime types are again the only selection arguments, so the path and ignore
                // clauses must carry no placeholders.
                bundle.putStringArray("android:query-arg-sql-selection-args", mimeTypes);
                cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projectionArray, bundle, null);
            } else {
                cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        (String[]) projectionColumns.toArray(new String[0]), selection, mimeTypes, sortOrder);
            }
        } catch (Throwable e) {
            emitter.onError(e);
            cursor = null;
        }
        // A failed or null query still emits an empty page.
        if (cursor == null) {
            emitter.onNext(new ArrayList());
        } else {
            ArrayList result = new ArrayList();
            while (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                String bucketName = cursor.getString(cursor.getColumnIndexOrThrow(bucketNameColumn));
                // Rows with no bucket name are dropped, so a page can hold fewer than pageSize
                // images.
                if (TextUtils.isEmpty(bucketName)) {
                    continue;
                }
                long dateModified = cursor.getLong(cursor.getColumnIndexOrThrow("date_modified"));
                String mimeType = cursor.getString(cursor.getColumnIndexOrThrow("mime_type"));
                Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                Intrinsics.checkNotNullExpressionValue(uri, "withAppendedId(MediaStor\u2026EXTERNAL_CONTENT_URI, id)");
                long size = cursor.getLong(cursor.getColumnIndexOrThrow("_size"));
                int width = cursor.getInt(cursor.getColumnIndexOrThrow("width"));
                int height = cursor.getInt(cursor.getColumnIndexOrThrow("height"));
                String displayName = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"));
                String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                try {
                    // Reuse an already known image with the same uri, if any
                    Iterator iterator = loader.images.iterator();
                    Object found;
                    do {
                        if (!iterator.hasNext()) {
                            found = null;
                            break;
                        }
                        found = iterator.next();
                    } while (!Intrinsics.areEqual(((GalleryImage) found).getUri(), uri));
                    GalleryImage image = (GalleryImage) found;
                    if (image == null) {
                        Intrinsics.checkNotNullExpressionValue(displayName, "displayName");
                        Intrinsics.checkNotNullExpressionValue(mimeType, "mimeType");
                        Intrinsics.checkNotNullExpressionValue(path, "path");
                        Intrinsics.checkNotNullExpressionValue(bucketName, "bucketName");
                        result.add(new GalleryImage(uri, dateModified, size, 0, width, height, displayName, mimeType, path, bucketName, false, 0,
                                1, 3080, null));
                    } else {
                        result.add(image);
                    }
                } catch (Throwable e) {
                    Logger.INSTANCE.log("\u56fe\u7247\u4e0d\u5b58\u5728 \u8df3\u8fc7\u8be5\u56fe\u7247\uff1a%s", path);
                }
            }
            cursor.close();
            emitter.onNext(result);
            emitter.onComplete();
        }
    }

    public final int countImages(Context context, Uri uri, String bucketId) {
        String[] mimeTypes = GalleryImageLoader.imageMimeTypes;
        MediaQuery query = MediaQuery.INSTANCE;
        String selection = "(bucket_id = ?) and (" + MediaQuery.buildMimeTypeSelection(mimeTypes) + ")";
        // The bucket id comes first, then the mime types, matching the placeholder order. Four
        // types make five arguments.
        String[] selectionArgs = new String[mimeTypes.length + 1];
        selectionArgs[0] = String.valueOf(bucketId);
        System.arraycopy(mimeTypes, 0, selectionArgs, 1, mimeTypes.length);
        // A null projection returns all columns, and only the row count is used.
        Cursor cursor = context.getContentResolver().query(uri, null, selection, selectionArgs, null);
        int count;
        if (cursor != null) {
            try {
                // An empty cursor counts as 0. A null cursor also gives 0.
                if (cursor.moveToFirst()) {
                    count = cursor.getCount();
                } else {
                    count = 0;
                }
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    CloseableKt.closeFinally(cursor, e);
                }
            }
        } else {
            count = 0;
        }
        CloseableKt.closeFinally(cursor, null);
        return count;
    }

    /**
     * Sums the select counts rather than counting images, so one image picked twice adds 2.
     */
    public final int getSelectedCount() {
        int count = 0;
        Iterator it = this.images.iterator();
        while (it.hasNext()) {
            count = ((GalleryImage) it.next()).getSelectCount() + count;
        }
        return count;
    }

    public static final class InstanceHolder {
        /**
         * Created lazily. The second check under the lock means concurrent first calls still
         * create only one loader.
         */
        public final GalleryImageLoader getInstance() {
            GalleryImageLoader galleryImageLoader = GalleryImageLoader.instance;
            if (galleryImageLoader == null) {
                synchronized (this) {
                    galleryImageLoader = GalleryImageLoader.instance;
                    if (galleryImageLoader == null) {
                        galleryImageLoader = new GalleryImageLoader();
                        InstanceHolder holder = GalleryImageLoader.holder;
                        GalleryImageLoader.instance = galleryImageLoader;
                    }
                }
            }
            return galleryImageLoader;
        }
    }
}
