/*
 * Declares the three selection builders that MediaQuery's chosen strategy supplies. SelectionUtils
 * turns a column and a list of values into one SQL WHERE fragment, with the values inlined as
 * quoted literals. equalTo and notEqualTo join their terms with or, while notLike joins with and;
 * each result is logged before it is returned.
 */
package app.media.query2;

import com.google.android.finsky.externalreferrer.constants.HaQq;

import java.util.List;

import logging.DebugLog;

import runtime.Intrinsics;

public interface SelectionStrategy {
    String selectionForDefault();

    String selectionForPaths(List<String> relativePaths);

    String selectionForDirectories(String[] relativePath);

    final class SelectionUtils {
        /**
         * Builds one column = 'value' term per entry; an empty array gives an empty string.
         */
        public static String equalTo(String column, String[] value) {
            Intrinsics.checkNotNullParameter(value, "value");
            StringBuilder build = new StringBuilder();
            int i = 0;
            int length = value.length;
            while (i < length) {
                if (i != value.length - 1) {
                    // The trailing " or " is left off the final entry, so the fragment ends with a
                    // complete term.
                    build.append(android.support.v4.media.b_2.o(column, " = '").append(quoteLiteral(value[i])).append("' or ").toString());
                } else {
                    build.append(android.support.v4.media.b_2.o(column, " = '").append(quoteLiteral(value[i])).append("' ").toString());
                }
                i++;
            }

            DebugLog.INSTANCE.log("equal:" + build);
            String label = build.toString();
            Intrinsics.checkNotNullExpressionValue(label, "build.toString()");
            return label;
        }

        /**
         * Same layout as equalTo, using != and joining with or.
         */
        public static String notEqualTo(String column, String[] value) {
            StringBuilder build = new StringBuilder();
            int i = 0;
            int length = value.length;
            while (i < length) {
                if (i != value.length - 1) {
                    build.append(android.support.v4.media.b_2.o(column, " != '").append(quoteLiteral(value[i])).append("' or ").toString());
                } else {
                    build.append(android.support.v4.media.b_2.o(column, " != '").append(quoteLiteral(value[i])).append("' ").toString());
                }
                i++;
            }

            DebugLog.INSTANCE.log("notEqualTo:" + build);
            String label = build.toString();
            Intrinsics.checkNotNullExpressionValue(label, "build.toString()");
            return label;
        }

        /**
         * Each value becomes a parenthesised NOT LIKE '%value%' term, joined by and. A row is
         * therefore kept only if its column contains none of the values; for ["a", "b"] both terms
         * must hold.
         */
        public static String notLike(String column, String[] value) {
            Intrinsics.checkNotNullParameter(value, "value");
            StringBuilder build = new StringBuilder();
            int i = 0;
            int length = value.length;
            while (i < length) {
                if (i != value.length - 1) {
                    build.append(android.support.v4.media.c_2.k(" (", column, " NOT LIKE '%").append(quoteLiteral(value[i])).append("%') and ").toString());
                } else {
                    build.append(android.support.v4.media.c_2.k(" (", column, " NOT LIKE '%").append(quoteLiteral(value[i])).append("%')  ").toString());
                }
                i++;
            }

            DebugLog.INSTANCE.log("like:" + build);
            String label = build.toString();
            Intrinsics.checkNotNullExpressionValue(label, HaQq.zeUEDClbyExiR);
            return label;
        }

        /**
         * Doubling single quotes keeps an apostrophe inside its literal, so it's is written as
         * it''s; null stays null.
         */
        private static String quoteLiteral(String value) {
            return value == null ? null : value.replace("'", "''");
        }
    }
}
