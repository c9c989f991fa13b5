/*
 * Runs the applicable migrations in order inside a single updateData call, then runs the cleanups
 * of those that applied and rethrows the first cleanup failure once all have run.
 */
package androidx.datastore.core

internal class DataMigrationInitializer<T> {

    companion object {
        suspend fun <T> runMigrations(
            migrations: List<DataMigration<T>>,
            api: InitializerApi<T>
        ) {
            val deferredFinalizers = mutableListOf<suspend () -> Unit>()
            // Apply every applicable migration and queue its cleanup for afterwards
            api.updateData { startingData ->
                var data = startingData
                for (migration in migrations) {
                    if (migration.shouldMigrate(data)) {
                        // Cleanups are held until updateData returns, so none runs while
                        // migrations are still changing the data.
                        deferredFinalizers.add { migration.cleanUp() }
                        // Each migration receives the output of the earlier ones, so list order
                        // matters.
                        data = migration.migrate(data)
                    }
                }
                data
            }

            var caughtException: Throwable? = null

            // Run all cleanups; later failures are attached to the first one
            deferredFinalizers.forEach {
                try {
                    it()
                } catch (t: Throwable) {
                    caughtException?.addSuppressed(t) ?: run { caughtException = t }
                }
            }

            // This is thrown only after every cleanup has been tried.
            caughtException?.let { throw it }
        }
    }
}
