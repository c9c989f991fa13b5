/*
 * Chooses once, at class load, which PathSelector builds path filters, and builds mime-type
 * placeholder clauses.
 */
package app.media.query;

import android.os.Build;

import kotlin.jvm.internal.Intrinsics;

public final class MediaQuery {
   public static final MediaQuery INSTANCE = null;
   public static PathSelector selector;

   static {
      PathSelector pathSelector;
      // API 29 and later filter on relative_path; older levels match against the absolute _data
      // path.
      if (Build.VERSION.SDK_INT >= 29) {
         pathSelector = new RelativePathSelector();
      } else {
         pathSelector = new DataPathSelector();
      }

      selector = pathSelector;
   }

   public static final String buildMimeTypeSelection(String[] mineType) {
      Intrinsics.checkNotNullParameter(mineType, "mineType");
      String selection = "";
      int index = 0;

      // Three types give "mime_type =? or mime_type =? or mime_type =? "; an empty array gives "",
      // and the caller must bind one argument per placeholder.
      for(int length = mineType.length; index < length; ++index) {
         StringBuilder builder = new StringBuilder(selection);
         String clause;
         if (index != mineType.length - 1) {
            clause = "mime_type =? or ";
         } else {
            clause = "mime_type =? ";
         }

         selection = builder.append(clause).toString();
      }

      return selection;
   }
}
