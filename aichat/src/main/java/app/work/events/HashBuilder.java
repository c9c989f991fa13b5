/*
 * Accumulates a rolling hash of doubles with multiplier 31. hashCode returns that value only for
 * builders made with the no-argument constructor; the int constructor falls back to identity
 * hashing.
 */
package app.work.events;

public final class HashBuilder {

    // 为 1 时 hashCode() 返回累计的哈希值
    public final int mode;

    public int hash;

    public HashBuilder() {
        mode = 1;
        hash = 1;
    }

    public HashBuilder(int hash) {
        mode = 0;
        this.hash = hash;
    }
    @Override
    public int hashCode() {
        switch (mode) {
            case 1:
                return hash;
            default:
                return super.hashCode();
        }
    }
    public HashBuilder putDouble(double value) {
        hash *= 31;
        long longValue = Double.doubleToLongBits(value);
        // Folds the 64-bit pattern into an int. From a fresh builder, putDouble(0.0) gives 1*31 +
        // 0 = 31, and overflow wraps.
        hash += (int) (longValue ^ (longValue >>> 32));
        return this;
    }
}
