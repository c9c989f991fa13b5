/*
 * Lazily creates a single shared ConfigSingleton on the first getInstance call and hands the same
 * object to later callers.
 */
package app.gallery3;

public final class ConfigSingleton {
   public static ConfigSingleton instance;
   public static final Companion companion = new Companion();

   public static final class Companion {
      public final ConfigSingleton getInstance() {
         ConfigSingleton current = ConfigSingleton.instance;
         if (current == null) {
            synchronized (this) {
               // Re-read under the lock, since another thread may have created the instance after
               // the unlocked check.
               current = ConfigSingleton.instance;
               if (current == null) {
                  current = new ConfigSingleton();
                  ConfigSingleton.instance = current;
               }
            }
         }

         return current;
      }
   }
}
