/*
 * Reads device images from MediaStore one page at a time as GalleryImage objects. queryImages
 * combines a folder filter from ImageQuery.selector, an optional exclusion filter and mime-type
 * placeholders into one selection. It then runs a paged query on the external images table and
 * turns each row into a GalleryImage, reusing an object from the shared images list when the uri
 * matches, before emitting the page to an ItemEmitter. The static initializer fixes the projection
 * by SDK level, and Companion hands out one lazily created instance.
 */
package app.gallery3;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.bumptech.glide.annotation.GUu.qKpqzhYoVTSiK;
import com.sysalor.common.bean.gallery.GalleryImage;
import com.sysalor.common.util.FileUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.i_2;

import app.MainApplication;
import constants.StringConstants;
import imagequery.ImageQuery;
import logging.AppLogger;
import runtime.Intrinsics;
import rx.ItemEmitter;

public final class GalleryImageRepository {
   public static final GalleryImageRepository.Companion companion = new GalleryImageRepository.Companion();
   public static GalleryImageRepository instance;
   public static final String bucketNameColumn;
   /**
    * Also passed as selection args in countBucketImages, so its length sets how many placeholders
    * that selection must hold.
    */
   public static final String[] IMAGE_MIME_TYPES;
   public static final ArrayList<String> projection;
   /**
    * Shared per instance: queryImages returns objects from here instead of new ones when the uri
    * matches, so their state carries across pages.
    */
   public final ArrayList<GalleryImage> images = new ArrayList<>();

   public final int countBucketImages(Context context, Uri uri, String bucketId) {
      String[] mimeTypes = IMAGE_MIME_TYPES;
      ImageQuery query = ImageQuery.INSTANCE;
      // single quotes are doubled so the id stays inside the SQL literal
      String selection = "(bucket_id = '" + String.valueOf(bucketId).replace("'", "''") + "') and (" + ImageQuery.buildMimeTypeSelection(mimeTypes) + ")";
      Cursor cursor = context.getContentResolver().query(uri, null, selection, mimeTypes, null);
      int count;
      if (cursor != null) {
         try {
            // An empty result fails moveToFirst and counts 0, as does a null cursor from the
            // resolver.
            if (cursor.moveToFirst()) {
               count = cursor.getCount();
            } else {
               count = 0;
            }
         } catch (Throwable e) {
            try {
               // Failures during counting reach the caller after kotlin.io.b_2.a receives the
               // cursor and the error.
               throw e;
            } finally {
               kotlin.io.b_2.a(cursor, e);
            }
         }
      } else {
         count = 0;
      }

      kotlin.io.b_2.a(cursor, null);
      return count;
   }

   public static void queryImages(String[] relativePath, String[] mineType, List ignoreFolderRelativePaths, int page, int pageSize, GalleryImageRepository repository, ItemEmitter emitter) {
      Intrinsics.checkNotNullParameter(relativePath, "$relativePath");
      Intrinsics.checkNotNullParameter(mineType, "$mineType");
      Intrinsics.checkNotNullParameter(ignoreFolderRelativePaths, "$ignoreFolderRelativePaths");
      Intrinsics.checkNotNullParameter(repository, "this$0");
      ContentResolver contentResolver = MainApplication.Companion.getContext().getContentResolver();
      ImageQuery query;
      String pathSelection;
      // One empty or null entry means all folders and uses defaultSelection, while one named entry
      // or several entries go to includePaths; for example {""} takes the default and
      // {"DCIM/Camera"} the include path.
      if (relativePath.length == 1) {
         String path = relativePath[0];
         if (TextUtils.isEmpty(path)) {
            path = "";
         }

         if (path.length() == 0) {
            query = ImageQuery.INSTANCE;
            pathSelection = ImageQuery.selector.defaultSelection();
         } else {
            query = ImageQuery.INSTANCE;
            pathSelection = ImageQuery.selector.includePaths(new String[]{path});
         }
      } else {
         query = ImageQuery.INSTANCE;
         pathSelection = ImageQuery.selector.includePaths(relativePath);
      }

      String prefix = android.support.v4.media.b_2.k(pathSelection, " and ");
      query = ImageQuery.INSTANCE;
      String mimeSelection = ImageQuery.buildMimeTypeSelection(mineType);
      // When media is mounted, excludePaths for ignoreFolderRelativePaths sits between the folder
      // filter and the mime clause; otherwise only the mime clause follows.
      String selection = FileUtil.isMediaMounted()
            ? prefix + " " + ImageQuery.selector.excludePaths(ignoreFolderRelativePaths) + " and (" + mimeSelection + ") "
            : prefix + "(" + mimeSelection + ")";
      Collection columns = projection;
      String[] projectionArray = (String[])columns.toArray(new String[0]);
      // Pages start at 0, so page 2 with pageSize 40 skips 80 rows, giving "_id desc limit 40" +
      // offsetSeparator + "80".
      int offset = page * pageSize;
      String offsetSeparator = StringConstants.offsetSeparator;
      String sortOrder = "_id desc limit " + pageSize + offsetSeparator + offset;
      Cursor cursor;
      try {
         // From API 30 the limit, sort and selection travel as query-arg Bundle entries rather
         // than inside a sort-order string.
         if (Build.VERSION.SDK_INT >= 30) {
            Bundle queryArgs = new Bundle();
            queryArgs.putInt("android:query-arg-sort-direction", 1);
            queryArgs.putString("android:query-arg-sql-limit", pageSize + offsetSeparator + offset);
            queryArgs.putString("android:query-arg-sql-sort-order", qKpqzhYoVTSiK.gep);
            queryArgs.putString("android:query-arg-sql-selection", selection);
            // mineType binds the ? placeholders of mimeSelection, so both must come from the same
            // array.
            queryArgs.putStringArray("android:query-arg-sql-selection-args", mineType);
            cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projectionArray, queryArgs, null);
         } else {
            cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                  (String[])columns.toArray(new String[0]), selection, mineType, sortOrder);
         }
      } catch (Throwable e) {
         emitter.onError(e);
         return;
      }

      // With no cursor, the subscriber still receives an empty page.
      if (cursor == null) {
         emitter.onNext(new ArrayList<>());
      } else {
         ArrayList result = new ArrayList<>();
         while (cursor.moveToNext()) {
            // Every column read here is in projection; getColumnIndexOrThrow throws
            // IllegalArgumentException for any column that is not.
            long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
            String bucketName = cursor.getString(cursor.getColumnIndexOrThrow(bucketNameColumn));
            // Rows without a bucket name are dropped before the remaining columns are read.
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
               // reuse an already known image with the same uri
               Iterator iterator = repository.images.iterator();
               Object candidate;
               // The loop exits with candidate null once the list is exhausted, or else with the
               // first image whose uri equals this row's, so each row costs one pass over images.
               do {
                  if (!iterator.hasNext()) {
                     candidate = null;
                     break;
                  }
                  candidate = iterator.next();
               } while (!Intrinsics.areEqual(((GalleryImage)candidate).getUri(), uri));

               GalleryImage existing = (GalleryImage)candidate;
               if (existing == null) {
                  Intrinsics.checkNotNullExpressionValue(displayName, "displayName");
                  Intrinsics.checkNotNullExpressionValue(mimeType, "mimeType");
                  Intrinsics.checkNotNullExpressionValue(path, "path");
                  Intrinsics.checkNotNullExpressionValue(bucketName, "bucketName");
                  result.add(new GalleryImage(uri, dateModified, size, 0, width, height, displayName, mimeType, path, bucketName, false, 0, 1, 3080, null));
               } else {
                  // The existing object is added as is and keeps whatever state it already holds.
                  result.add(existing);
               }
            } catch (Throwable e) {
               AppLogger.INSTANCE.log("图片不存在 跳过该图片：%s", path);
            }
         }

         // The cursor is closed before the page and the completion are emitted.
         cursor.close();
         emitter.onNext(result);
         emitter.onComplete();
      }
   }

   /**
    * Sums getSelectCount over every held image, so counts 1, 0 and 2 give 3; an empty list gives
    * 0.
    */
   public final int getSelectedCount() {
      int count = 0;

      for (GalleryImage image : this.images) {
         count += image.getSelectCount();
      }

      return count;
   }

   static {
      int sdkInt = Build.VERSION.SDK_INT;
      bucketNameColumn = "bucket_display_name";
      // Nine base columns; relative_path is appended from API 29, which gives projection ten
      // columns there.
      ArrayList columns = i_2.a(new String[]{"bucket_display_name", "_id", "date_modified", "mime_type", "_data", "_size", "width", "height", "_display_name"});
      if (sdkInt >= 29) {
         columns.add("relative_path");
      }

      projection = columns;
      IMAGE_MIME_TYPES = new String[]{"image/jpeg", "image/png", "image/webp", "image/jpg"};
   }

   public static final class Companion {
      /**
       * The second read under the companion's lock stops two first callers from each creating an
       * instance.
       */
      public final GalleryImageRepository getInstance() {
         GalleryImageRepository current = GalleryImageRepository.instance;
         if (current == null) {
            synchronized (this) {
               current = GalleryImageRepository.instance;
               if (current == null) {
                  current = new GalleryImageRepository();
                  GalleryImageRepository.Companion companion = GalleryImageRepository.companion;
                  GalleryImageRepository.instance = current;
               }
            }
         }

         return current;
      }
   }
}
