/*
 * Reads images and folder summaries from the MediaStore external images table and hands the
 * results to RxJava emitters. queryImages builds a SQL selection from the requested folders, mime
 * types and ignored folders. It fetches one page sorted by newest _id and turns each row into a
 * GalleryImage, reusing objects already held in the images list. loadFolders scans every matching
 * image, groups rows by relative path, counts each bucket through countImages, and emits the
 * folders sorted by count behind a summary entry. A lazily created shared instance is reached
 * through holder.
 */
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

import com.sysalor.aichat.app.old.R;
import com.sysalor.common.bean.gallery.GalleryFolder;
import com.sysalor.common.bean.gallery.GalleryImage;
import com.sysalor.common.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import app.MainApplication;
import app.media.query.MediaQuery;
import io.reactivex.ObservableEmitter;
import logging.AppLogger;

public final class GalleryImageLoader {
    /**
     * Set lazily by InstanceHolder.getInstance and null until its first call.
     */
    public static GalleryImageLoader instance;
    public static final InstanceHolder holder = new InstanceHolder();
    /**
     * Mime types used when scanning and counting folders; they are also passed as the selection
     * arguments for the mime-type part of those queries.
     */
    public static final String[] imageMimeTypes = new String[]{"image/jpeg", "image/png", "image/webp", "image/jpg"};
    /**
     * Column holding the folder's display name; queryImages drops rows where it is empty.
     */
    public static final String bucketNameColumn;
    public static final ArrayList<String> projection;
    /**
     * Images already known to this loader; queryImages returns the entry from here instead of a
     * new object when the uri matches, and getSelectedCount sums their selection counts.
     */
    public final ArrayList images = new ArrayList();

    static {
        int sdkInt = Build.VERSION.SDK_INT;
        bucketNameColumn = "bucket_display_name";
        ArrayList columns = CollectionsKt.arrayListOf(new String[]{"bucket_display_name", "_id", "date_modified", "mime_type", "_data",
                "_size", "width", "height", "_display_name"});
        // The relative_path column exists in MediaStore only from API 29, so older releases must
        // not request it.
        if (sdkInt >= 29) {
            columns.add("relative_path");
        }
        projection = columns;
    }

    public GalleryImageLoader() {
    }

    // Loads one page of images matching the given folders and mime types.
    public static void queryImages(String[] relativePaths, String[] mimeTypes, List ignoredFolders, int page, int pageSize,
            GalleryImageLoader loader, ObservableEmitter emitter) {
        // Each of these throws at once if its argument is null; the emitter is not checked.
        Intrinsics.checkNotNullParameter(relativePaths, "$relativePath");
        Intrinsics.checkNotNullParameter(mimeTypes, "$mineType");
        Intrinsics.checkNotNullParameter(ignoredFolders, "$ignoreFolderRelativePaths");
        Intrinsics.checkNotNullParameter(loader, "this$0");
        ContentResolver contentResolver = MainApplication.holder.getInstance().getContentResolver();
        String pathSelection;
        // With a single path, null or empty falls back to the selector's default selection, so
        // [""] uses defaultSelection while ["DCIM/"] restricts the query to that path; several
        // paths always go to includePaths as given.
        if (relativePaths.length == 1) {
            String relativePath = relativePaths[0];
            if (TextUtils.isEmpty(relativePath)) {
                relativePath = "";
            }
            if ((relativePath.length() == 0 ? 1 : 0) != 0) {
                MediaQuery query = MediaQuery.INSTANCE;
                pathSelection = MediaQuery.selector.defaultSelection();
            } else {
                MediaQuery query = MediaQuery.INSTANCE;
                pathSelection = MediaQuery.selector.includePaths(new String[]{relativePath});
            }
        } else {
            MediaQuery query = MediaQuery.INSTANCE;
            pathSelection = MediaQuery.selector.includePaths(relativePaths);
        }
        // Every selection starts with the path clause joined by "and", so each part appended after
        // it must be a complete condition.
        String prefix = pathSelection + " and ";
        MediaQuery query = MediaQuery.INSTANCE;
        String mimeSelection = MediaQuery.buildMimeTypeSelection(mimeTypes);
        // With external media mounted the ignored folders are excluded as well; otherwise only the
        // path and mime-type clauses apply.
        String selection = FileUtil.isMediaMounted() ? prefix + " " + MediaQuery.selector.excludePaths(ignoredFolders) + " and (" + mimeSelection + ") "
                : prefix + "(" + mimeSelection + ")";
        Collection projectionColumns = GalleryImageLoader.projection;
        String[] projectionArray = (String[]) projectionColumns.toArray(new String[0]);
        // Pages are zero-based: page 2 with pageSize 40 gives offset 80, so rows 81 to 120 in
        // descending _id order come back.
        int offset = page * pageSize;
        // Read only by the pre-API-30 query, where limit and offset are carried on the end of the
        // sort order string.
        String sortOrder = "_id desc limit " + pageSize + " offset " + offset;
        Cursor cursor;
        try {
            // From API 30 the Bundle form of query is used, passing sort order, limit with offset,
            // selection and arguments as separate ContentResolver query arguments.
            if (Build.VERSION.SDK_INT >= 30) {
                Bundle bundle = new Bundle();
                // 1 is ContentResolver's descending sort direction, matching the _id desc order
                // set below.
                bundle.putInt("android:query-arg-sort-direction", 1);
                bundle.putString("android:query-arg-sql-limit", pageSize + " offset " + offset);
                bundle.putString("android:query-arg-sql-sort-order", "_id desc");
                bundle.putString("android:query-arg-sql-selection", selection);
                bundle.putStringArray("android:query-arg-sql-selection-args", mimeTypes);
                cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projectionArray, bundle, null);
            } else {
                cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        (String[]) projectionColumns.toArray(new String[0]), selection, mimeTypes, sortOrder);
            }
        } catch (Throwable e) {
            emitter.onError(e);
            return;
        }
        // A null query emits an empty page.
        if (cursor == null) {
            emitter.onNext(new ArrayList());
        } else {
            ArrayList result = new ArrayList();
            while (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                String bucketName = cursor.getString(cursor.getColumnIndexOrThrow(bucketNameColumn));
                // Rows without a bucket name are dropped, so a page can hold fewer than pageSize
                // images.
                if (TextUtils.isEmpty(bucketName)) {
                    continue;
                }
                long dateModified = cursor.getLong(cursor.getColumnIndexOrThrow("date_modified"));
                String mimeType = cursor.getString(cursor.getColumnIndexOrThrow("mime_type"));
                // The content uri built from _id identifies the image and is the key used to find
                // an existing GalleryImage.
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
                    // Linear search that stops at the first image whose uri equals this row's,
                    // leaving found null once the list is exhausted.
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
                        // Only rows not already known get a new GalleryImage built from this row's
                        // columns.
                        result.add(new GalleryImage(uri, dateModified, size, 0, width, height, displayName, mimeType, path, bucketName, false, 0, 1));
                    } else {
                        result.add(image);
                    }
                } catch (Throwable e) {
                    // Any failure while building one image is logged with its file path, and only
                    // that row is skipped; the rest of the page is still read.
                    AppLogger.INSTANCE.log("\u56fe\u7247\u4e0d\u5b58\u5728 \u8df3\u8fc7\u8be5\u56fe\u7247\uff1a%s", path);
                }
            }
            // The cursor is closed before the page is emitted and the stream completed.
            cursor.close();
            emitter.onNext(result);
            emitter.onComplete();
        }
    }

    // Builds the gallery's folder list.
    public static void loadFolders(GalleryImageLoader loader, ObservableEmitter emitter) {
        Intrinsics.checkNotNullParameter(loader, "this$0");
        // Folders keyed by relative path in first-seen order; since rows arrive newest first, each
        // folder's uri is its newest image.
        LinkedHashMap foldersByPath = new LinkedHashMap();
        // Maps each bucket id already counted to the path it was counted under, so a bucket adds
        // to a folder's count at most once.
        HashMap pathsByBucketId = new HashMap();
        ArrayList folders = new ArrayList();
        // Only the columns needed to group rows are requested, with relative_path added from API
        // 29 where it exists.
        ArrayList columns = CollectionsKt.arrayListOf(new String[]{bucketNameColumn, "bucket_id", "_id", "_data", "_size"});
        if (Build.VERSION.SDK_INT >= 29) {
            columns.add("relative_path");
        }
        String[] mimeTypes = imageMimeTypes;
        MediaQuery query = MediaQuery.INSTANCE;
        String mimeSelection = MediaQuery.buildMimeTypeSelection(mimeTypes);
        String selection;
        // With media mounted, rows under Android/Data/ and zero-size rows are excluded; otherwise
        // only the mime filter applies.
        if (FileUtil.isMediaMounted()) {
            StringBuilder builder = new StringBuilder(" ");
            List ignoredFolders = CollectionsKt.listOf("Android/Data/");
            selection = builder.append(MediaQuery.selector.excludePaths(ignoredFolders)).append(" and (").append(mimeSelection).append(") and _size >0 ").toString();
        } else {
            selection = "(" + mimeSelection + ")";
        }
        // No limit here: every matching image row is read, newest _id first.
        Cursor cursor = MainApplication.holder.getInstance().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, (String[]) columns.toArray(new String[0]), selection, mimeTypes, "_id DESC ");
        if (cursor != null) {
            try {
            while (true) {
                boolean moveToNext = cursor.moveToNext();
                String name = "";
                if (!moveToNext) {
                    break;
                }
                String bucketId = cursor.getString(cursor.getColumnIndexOrThrow("bucket_id"));
                long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                String bucketName = cursor.getString(cursor.getColumnIndexOrThrow(bucketNameColumn));
                Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                Intrinsics.checkNotNullExpressionValue(uri, "withAppendedId(MediaStor\u2026EXTERNAL_CONTENT_URI, id)");
                String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                String relativePath;
                // Before API 29 the grouping key is the parent directory of the file path, an
                // absolute path rather than a relative one.
                if (Build.VERSION.SDK_INT >= 29) {
                    relativePath = cursor.getString(cursor.getColumnIndexOrThrow("relative_path"));
                } else {
                    relativePath = new File(path).getParent();
                }
                boolean containsKey = foldersByPath.containsKey(relativePath);
                // The first row of a new path creates its folder, counts its bucket with a
                // separate query and uses this row's image as the folder's uri.
                if (!containsKey) {
                    GalleryFolder folder = new GalleryFolder();
                    MainApplication app = MainApplication.holder.getInstance();
                    Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    Intrinsics.checkNotNullExpressionValue(contentUri, "EXTERNAL_CONTENT_URI");
                    // A null bucket id throws here rather than reaching countImages.
                    java.util.Objects.requireNonNull(bucketId);
                    folder.setCount(loader.countImages(app, contentUri, bucketId));
                    // A null or empty bucket name leaves the folder name as the empty string.
                    if ((bucketName != null && bucketName.length() != 0 ? 0 : 1) == 0) {
                        Intrinsics.checkNotNullExpressionValue(bucketName, "bucketName");
                        name = bucketName;
                    }
                    folder.setName(name);
                    folder.setUri(uri);
                    folder.setBucketId(bucketId);
                    Intrinsics.checkNotNullExpressionValue(relativePath, "relativePath");
                    folder.setParentPath(relativePath);
                    folder.setRelativePath(relativePath);
                    foldersByPath.put(relativePath, folder);
                    pathsByBucketId.put(bucketId, relativePath);
                    folders.add(folder);
                    continue;
                }
                GalleryFolder folder = (GalleryFolder) foldersByPath.get(relativePath);
                // A later row under the same path from a bucket not yet counted adds that bucket's
                // count; a path holding bucket A with 10 images and bucket B with 3 ends at 13,
                // and further rows from B change nothing.
                if (folder != null && !Intrinsics.areEqual(folder.getBucketId(), bucketId) && !pathsByBucketId.containsKey(bucketId)) {
                    java.util.Objects.requireNonNull(bucketId);
                    Intrinsics.checkNotNullExpressionValue(relativePath, "relativePath");
                    pathsByBucketId.put(bucketId, relativePath);
                    int count = folder.getCount();
                    MainApplication app = MainApplication.holder.getInstance();
                    Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    Intrinsics.checkNotNullExpressionValue(contentUri, "EXTERNAL_CONTENT_URI");
                    folder.setCount(loader.countImages(app, contentUri, bucketId) + count);
                }
            }
            } finally {
                cursor.close();
            }
            // Sorting happens before the summary entry is inserted, so that entry stays at index
            // 0.
            CollectionsKt.sortWith(folders, FolderCountComparator.INSTANCE);
            int total = 0;
            for (GalleryFolder item : (ArrayList<GalleryFolder>) folders) {
                total += item.getCount();
            }
            // The summary entry has empty paths, the sum of all folder counts, and the uri of the
            // largest folder, or no uri when there are no folders.
            GalleryFolder allFolder = new GalleryFolder();
            String allName = MainApplication.holder.getInstance().getString(R.string.p127);
            Intrinsics.checkNotNullExpressionValue(allName, "App.getApp().getString(R.string.p127)");
            allFolder.setName(allName);
            allFolder.setParentPath("");
            allFolder.setRelativePath("");
            allFolder.setCount(total);
            if (!folders.isEmpty()) {
                allFolder.setUri(((GalleryFolder) folders.get(0)).getUri());
            }
            folders.add(0, allFolder);
            emitter.onNext(folders);
            return;
        }
        // A null cursor emits an empty list with no summary entry.
        emitter.onNext(new ArrayList());
    }

    /**
     * Counts images in one bucket of the given table whose mime type is one of the gallery types,
     * returning 0 when the query gives null or no rows.
     */
    public final int countImages(Context context, Uri uri, String bucketId) {
        String[] mimeTypes = GalleryImageLoader.imageMimeTypes;
        MediaQuery query = MediaQuery.INSTANCE;
        String selection = "(bucket_id = ?) and (" + MediaQuery.buildMimeTypeSelection(mimeTypes) + ")";
        // Arguments follow the selection's order, bucket id first and then each mime type; with
        // the four default types the array holds five entries.
        String[] selectionArgs = new String[mimeTypes.length + 1];
        selectionArgs[0] = String.valueOf(bucketId);
        System.arraycopy(mimeTypes, 0, selectionArgs, 1, mimeTypes.length);
        // A null projection asks for all columns; only the row count is read.
        Cursor cursor = context.getContentResolver().query(uri, null, selection, selectionArgs, null);
        int count;
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    count = cursor.getCount();
                } else {
                    count = 0;
                }
            } catch (Throwable e) {
                try {
                    // On a failure the cursor is closed and the error rethrown to the caller.
                    throw e;
                } finally {
                    CloseableKt.closeFinally(cursor, e);
                }
            }
        } else {
            count = 0;
        }
        // Closes the cursor on the normal path before the count is returned.
        CloseableKt.closeFinally(cursor, null);
        return count;
    }

    /**
     * Sums getSelectCount over every image held by this loader; an empty list gives 0.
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
         * The unlocked first check skips synchronizing once an instance exists, and the recheck
         * inside the lock makes callers that raced past the first check reuse the instance made by
         * whichever took the lock first.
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
