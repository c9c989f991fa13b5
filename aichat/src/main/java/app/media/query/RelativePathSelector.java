/*
 * Builds selection fragments on the relative_path column, which MediaQuery uses from API 29.
 */
package app.media.query;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RelativePathSelector implements PathSelector {
   @Override
   public final String defaultSelection() {
      return PathSelector.SelectionClauses.notEqualTo("relative_path", new String[]{""});
   }

   @Override
   public final String excludePaths(List<String> relativePaths) {
      Intrinsics.checkNotNullParameter(relativePaths, "relativePaths");
      // Paths are matched as substrings exactly as given, with no storage root prefix.
      return PathSelector.SelectionClauses.notLike("relative_path", (String[])relativePaths.toArray(new String[0]));
   }

   @Override
   public final String includePaths(String[] relativePath) {
      Intrinsics.checkNotNullParameter(relativePath, "relativePath");
      // This is an exact equality test, unlike the _data variant's substring plus bucket-name
      // test, so entries must match the stored value character for character.
      return PathSelector.SelectionClauses.equalTo("relative_path", relativePath);
   }
}
