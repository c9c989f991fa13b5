package androidx.room

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.asContextElement

/**
 * Builds the [CoroutineContext] in which a database transaction runs, tied to a new control job.
 */
suspend fun RoomDatabase.createTransactionContext(): CoroutineContext {
    val controlJob = Job()

    // Completion of the caller's job, whether normal or cancelled, cancels controlJob.
    coroutineContext[Job]?.invokeOnCompletion {
        controlJob.cancel()
    }

    // No transaction dispatcher is available here; this always throws.
    val transactionDispatcher: ContinuationInterceptor = throw NullPointerException()

    val transactionElement = v_2(controlJob, transactionDispatcher)
    // The thread-local value is the identity hash of controlJob, so each transaction context
    // carries a distinct id.
    val threadLocalElement =
        suspendingTransactionId.asContextElement(System.identityHashCode(controlJob))
    return transactionDispatcher + transactionElement + threadLocalElement
}
