/*
 * Builds MediaStore selection strings on the absolute _data column; MediaQuery picks this strategy
 * below Android Q. Relative paths become absolute paths under the storage root for NOT LIKE
 * exclusions. They can also become LIKE patterns, combined with matches on each path's last
 * segment as the bucket name.
 */
package app.media.query2;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.n_2;
import kotlin.text.l_2;

import logging.DebugLog;

import runtime.Intrinsics;

public final class LegacyDataSelection implements SelectionStrategy {
    @Override
    public String selectionForDefault() {
        return SelectionUtils.notEqualTo("_data", new String[]{""});
    }

    @Override
    public String selectionForPaths(List<String> relativePaths) {
        Intrinsics.checkNotNullParameter(relativePaths, "relativePaths");
        ArrayList paths = new ArrayList(n_2.l(relativePaths));

        for (String relativePath : relativePaths) {
            // The external storage root is read once per path, and a '/' is inserted between root
            // and path whenever the l_2.s test on the path is false.
            String storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
            StringBuilder pathBuilder = new StringBuilder().append(storageRoot);
            if (!l_2.s(relativePath, "/", false)) {
                relativePath = "/" + relativePath;
            }

            paths.add(pathBuilder.append(relativePath).toString());
        }

        // Any row whose _data contains one of these absolute paths is excluded.
        return SelectionUtils.notLike("_data", (String[]) paths.toArray(new String[0]));
    }

    @Override
    public String selectionForDirectories(String[] relativePath) {
        Intrinsics.checkNotNullParameter(relativePath, "relativePath");
        StringBuilder builder = new StringBuilder();
        StringBuilder build = new StringBuilder(" (");
        int length = relativePath.length;

        // For ["DCIM/Camera", "Pictures"] this gives " ( _data LIKE '%DCIM/Camera%' or  _data LIKE
        // '%Pictures%') ", with the last entry closing the parenthesis.
        for (int i = 0; i < length; ++i) {
            if (i != relativePath.length - 1) {
                build.append(" _data LIKE '%" + quoteLiteral(relativePath[i]) + "%' or ");
            } else {
                build.append(" _data LIKE '%" + quoteLiteral(relativePath[i]) + "%') ");
            }
        }

        DebugLog.INSTANCE.log("like:" + build);
        String likePart = build.toString();
        String checkMessage = "build.toString()";
        Intrinsics.checkNotNullExpressionValue(likePart, "build.toString()");
        builder.append(likePart).append(" and ");
        ArrayList fileNames = new ArrayList(relativePath.length);

        // File.getName keeps the last segment, so "DCIM/Camera" yields bucket "Camera". The LIKE
        // group and the bucket group are joined with and.
        for (String it : relativePath) {
            fileNames.add((new File(it)).getName());
        }

        Object[] names = fileNames.toArray(new String[0]);
        String bucketName = SelectionUtils.equalTo("bucket_display_name", (String[]) names);
        String selection = builder.append("(").append(bucketName).append(")").toString();
        Intrinsics.checkNotNullExpressionValue(selection, checkMessage);
        return selection;
    }

    /**
     * Doubling single quotes keeps an apostrophe inside its literal; null passes through as null.
     */
    private static String quoteLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }
}
