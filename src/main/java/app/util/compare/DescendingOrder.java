package app.util.compare;

import java.util.Comparator;

import jvm.Intrinsics;

/**
 * Mirror of AscendingOrder: compare swaps the operands so larger values sort first, and reversed
 * hands back the ascending singleton.
 */
public final class DescendingOrder implements Comparator<Comparable> {

    public static final DescendingOrder INSTANCE = new DescendingOrder();


    @Override
    public final Comparator<Comparable> reversed() {
        return AscendingOrder.INSTANCE;
    }


    @Override
    public final int compare(Comparable t, Comparable t2) {
        Comparable a = t;
        Comparable b = t2;
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");
        // Calling b.compareTo(a) reverses the order without negating, so a compareTo result of
        // Integer.MIN_VALUE cannot overflow.
        return b.compareTo(a);
    }
}
