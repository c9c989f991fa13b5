/*
 * A fixed-capacity last-in, first-out store. push fills the array upward from index 0 and returns
 * false when it is full, which is 256 slots with the default constructor. pop takes the most
 * recent item, or returns null when the store is empty.
 */
package app.binding;

import com.android.billingclient.api.f_2;

public final class ObjectPool {

    public final Object pool;
   public int size;

   public ObjectPool() {
       this.pool = new Object[256];
   }

    public ObjectPool(f_2 request, int flags) {
        this.pool = request;
        this.size = flags;
    }

    public final Object pop() {
       int count = this.size;
       if (count > 0) {
           int last = count - 1;
           Object[] items = (Object[]) this.pool;
           Object item = items[last];
           // Clearing the slot drops the pool's reference to the popped item.
           items[last] = null;
           this.size = count - 1;
           return item;
       }
       return null;
   }

   public final boolean push(Object instance) {
       int count = this.size;
       Object[] items = (Object[]) this.pool;
       if (count < items.length) {
           items[count] = instance;
           this.size = count + 1;
           return true;
       }
       return false;
   }
}
