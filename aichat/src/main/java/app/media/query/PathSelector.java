/*
 * Defines the three selection fragments a gallery query needs (a default, an exclusion and an
 * inclusion filter), with static builders that join per-value column tests into one SQL string and
 * log it.
 */
package app.media.query;

import java.util.List;

import logging.AppLogger;
import kotlin.jvm.internal.Intrinsics;

public interface PathSelector {
   /**
    * Both implementations require the path column to be non-empty here.
    */
   String defaultSelection();

   /**
    * Implementations reject rows whose path contains any listed entry.
    */
   String excludePaths(List<String> relativePaths);

   /**
    * Implementations keep rows that match any listed entry.
    */
   String includePaths(String[] relativePath);

   // Values are written into SQL literals with single quotes doubled.
   final class SelectionClauses {
      /**
       * Values are joined with or, so {"Camera","O'Neil"} on bucket_display_name gives
       * "bucket_display_name = 'Camera' or bucket_display_name = 'O''Neil' "; an empty array gives
       * "" and a null element becomes the text null.
       */
      public static String equalTo(String column, String[] value) {
         Intrinsics.checkNotNullParameter(value, "value");
         StringBuilder builder = new StringBuilder();
         int index = 0;

         for(int length = value.length; index < length; ++index) {
            String escaped = String.valueOf(value[index]).replace("'", "''");
            String clause;
            if (index != value.length - 1) {
               clause = new StringBuilder(column).append(" = '").append(escaped).append("' or ").toString();
            } else {
               clause = new StringBuilder(column).append(" = '").append(escaped).append("' ").toString();
            }

            builder.append(clause);
         }

         AppLogger.INSTANCE.log("equal:" + builder);
         String result = builder.toString();
         Intrinsics.checkNotNullExpressionValue(result, "build.toString()");
         return result;
      }

      /**
       * Joined with or like equalTo; the callers here pass one empty value, giving "column != ''
       * ", and a null array fails with NullPointerException at length.
       */
      public static String notEqualTo(String column, String[] value) {
         StringBuilder builder = new StringBuilder();
         int index = 0;

         for(int length = value.length; index < length; ++index) {
            String escaped = String.valueOf(value[index]).replace("'", "''");
            String clause;
            if (index != value.length - 1) {
               clause = new StringBuilder(column).append(" != '").append(escaped).append("' or ").toString();
            } else {
               clause = new StringBuilder(column).append(" != '").append(escaped).append("' ").toString();
            }

            builder.append(clause);
         }

         AppLogger.INSTANCE.log("notEqualTo:" + builder);
         String result = builder.toString();
         Intrinsics.checkNotNullExpressionValue(result, "build.toString()");
         return result;
      }

      public static String notLike(String column, String[] value) {
         Intrinsics.checkNotNullParameter(value, "value");
         StringBuilder builder = new StringBuilder();
         int index = 0;

         // Each value becomes a NOT LIKE '%value%' substring test joined with and, so {"A","B"}
         // gives " (col NOT LIKE '%A%') and  (col NOT LIKE '%B%')  "; % and _ inside a value still
         // act as wildcards.
         for(int length = value.length; index < length; ++index) {
            String escaped = String.valueOf(value[index]).replace("'", "''");
            StringBuilder clause = new StringBuilder(" (").append(column).append(" NOT LIKE '%");
            if (index != value.length - 1) {
               clause.append(escaped).append("%') and ");
            } else {
               clause.append(escaped).append("%')  ");
            }

            builder.append(clause.toString());
         }

         AppLogger.INSTANCE.log("like:" + builder);
         String result = builder.toString();
         Intrinsics.checkNotNullExpressionValue(result, "build.toString()");
         return result;
      }
   }
}
