/*
 * Builds SQL selection fragments over the absolute _data column, turning relative folder paths
 * into patterns under the external storage root; MediaQuery picks it below API 29.
 */
package app.media.query;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import logging.AppLogger;
import kotlin.jvm.internal.Intrinsics;

public final class DataPathSelector implements PathSelector {
   @Override
   public final String defaultSelection() {
      // With one empty value this yields "_data != '' ", which keeps rows that have a path.
      return PathSelector.SelectionClauses.notEqualTo("_data", new String[]{""});
   }

   @Override
   public final String excludePaths(List<String> relativePaths) {
      Intrinsics.checkNotNullParameter(relativePaths, "relativePaths");
      ArrayList paths = new ArrayList<>(relativePaths.size());

      for (String path : relativePaths) {
         StringBuilder builder = new StringBuilder();
         // Read for each entry; with root /storage/x, both "DCIM" and "/DCIM" become
         // "/storage/x/DCIM", because a slash is added only when the path lacks one.
         String root = Environment.getExternalStorageDirectory().getAbsolutePath();
         builder = builder.append(root);
         String separator;
         if (!path.startsWith("/")) {
            separator = "/";
         } else {
            separator = "";
         }

         builder.append(separator).append(path);
         paths.add(builder.toString());
      }

      // Clauses are joined with and, so a row must contain none of the absolute paths; an empty
      // list yields an empty string.
      return PathSelector.SelectionClauses.notLike("_data", (String[])paths.toArray(new String[0]));
   }

   @Override
   public final String includePaths(String[] relativePath) {
      Intrinsics.checkNotNullParameter(relativePath, "relativePath");
      StringBuilder builder = new StringBuilder();
      StringBuilder likeBuilder = new StringBuilder(" (");
      int index = 0;

      for(int length = relativePath.length; index < length; ++index) {
         // single quotes are doubled so the value stays inside the SQL literal
         String escaped = String.valueOf(relativePath[index]).replace("'", "''");
         // Every entry but the last ends with or, and the last closes the parenthesis, so
         // {"A","B"} gives "( _data LIKE '%A%' or _data LIKE '%B%')" up to spacing.
         if (index != relativePath.length - 1) {
            likeBuilder.append(" _data LIKE '%" + escaped + "%' or ");
         } else {
            likeBuilder.append(" _data LIKE '%" + escaped + "%') ");
         }
      }

      AppLogger.INSTANCE.log("like:" + likeBuilder);
      String likeClause = likeBuilder.toString();
      Intrinsics.checkNotNullExpressionValue(likeClause, "build.toString()");
      StringBuilder combined = builder.append(likeClause);
      combined.append(" and ");
      ArrayList names = new ArrayList<>(relativePath.length);

      for (String path : relativePath) {
         // The last path segment is the bucket name, so for "DCIM/Camera" a row must both contain
         // it in _data and have bucket_display_name 'Camera'.
         names.add(new File(path).getName());
      }

      String[] folderNames = (String[])names.toArray(new String[0]);
      String result = combined.append("(").append(PathSelector.SelectionClauses.equalTo("bucket_display_name", folderNames)).append(")").toString();
      Intrinsics.checkNotNullExpressionValue(result, "build.toString()");
      return result;
   }
}
