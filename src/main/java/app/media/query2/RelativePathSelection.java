/*
 * Builds MediaStore selections on the relative_path column, which MediaQuery uses from Android Q
 * on. It offers a single-value default exclusion, NOT LIKE exclusions for given paths, and
 * equality matches for directories.
 */
package app.media.query2;

import com.sysalor.common.view.editor.params.curve.strings.StringConstants;

import java.util.List;

import runtime.Intrinsics;

public final class RelativePathSelection implements SelectionStrategy {
    @Override
    public String selectionForDefault() {
        return SelectionUtils.notEqualTo("relative_path", new String[]{StringConstants.EXCLUDED_RELATIVE_PATH});
    }

    @Override
    public String selectionForPaths(List<String> relativePaths) {
        Intrinsics.checkNotNullParameter(relativePaths, "relativePaths");
        return SelectionUtils.notLike("relative_path", relativePaths.toArray(new String[0]));
    }

    @Override
    public String selectionForDirectories(String[] relativePath) {
        Intrinsics.checkNotNullParameter(relativePath, "relativePath");
        // Terms are joined with or, so a row in any listed directory matches.
        return SelectionUtils.equalTo("relative_path", relativePath);
    }
}
