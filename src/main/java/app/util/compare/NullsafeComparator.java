/*
 * Orders two Comparables with null first: the same reference, including two nulls, gives 0 without
 * calling compareTo, a lone null on the left gives -1 and a lone null on the right gives 1.
 */
package app.util.compare;

public class NullsafeComparator {
    public static final int compareNullsafe(Comparable upperBefore, Comparable lower) {
        if (upperBefore == lower) {
            return 0;
        }
        if (upperBefore == null) {
            return -1;
        }
        if (lower == null) {
            return 1;
        }
        return upperBefore.compareTo(lower);
    }
}
