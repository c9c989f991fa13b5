/*
 * Stateless natural-order comparator shared through INSTANCE. reversed returns the DescendingOrder
 * singleton, whose reversed returns this one, so flipping the order never allocates.
 */
package app.util.compare;

import java.util.Comparator;

import jvm.Intrinsics;

public final class AscendingOrder implements Comparator<Comparable> {

    public static final AscendingOrder INSTANCE = new AscendingOrder();


    @Override
    public final Comparator<Comparable> reversed() {
        return DescendingOrder.INSTANCE;
    }


    @Override
    public final int compare(Comparable t, Comparable t2) {
        Comparable a = t;
        Comparable b = t2;
        // Both arguments go through non-null checks before a.compareTo(b) decides the order.
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");
        return a.compareTo(b);
    }
}
