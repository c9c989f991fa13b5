package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.f_2
import kotlinx.coroutines.internal.u_2
import kotlinx.coroutines.w_2

object CoroutineStarter {
    /** Runs the block directly and resumes with its result unless it suspended. */
    @JvmStatic
    fun <T> startCoroutine(block: Function1<Continuation<T>, Any?>, receiver: Continuation<T>) {
        // A throwing block resumes receiver with the failure, and the return stops a second resume
        // below.
        val result = try {
            block.invoke(receiver)
        } catch (throwable: Throwable) {
            receiver.resumeWith(Result.failure(throwable))
            return
        }
        // COROUTINE_SUSPENDED means the block will resume receiver itself later, so resuming here
        // would resume it twice.
        if (result !== COROUTINE_SUSPENDED) {
            receiver.resumeWith(Result.success(result as T))
        }
    }

    /** Runs the block with a receiver directly and resumes with its result unless it suspended. */
    @JvmStatic
    fun <R, T> startCoroutineWithReceiver(
        block: Function2<R, Continuation<T>, Any?>,
        thisRef: R,
        receiver: Continuation<T>
    ) {
        val result = try {
            block.invoke(thisRef, receiver)
        } catch (throwable: Throwable) {
            receiver.resumeWith(Result.failure(throwable))
            return
        }
        if (result !== COROUTINE_SUSPENDED) {
            receiver.resumeWith(Result.success(result as T))
        }
    }

    /** Runs the block in the child, then completes it and returns the unboxed state or the suspend marker. */
    @JvmStatic
    fun <T, R> startUndispatchedAndGetResult(
        child: u_2<in T>,
        receiver0: R,
        block: Function2<R, Continuation<T>, Any?>
    ): Any? {
        var initial: Any? = try {
            block.invoke(receiver0, child)
        } catch (throwable: Throwable) {
            // The exception is wrapped in w_2 and, if child.j0 passes it back, rethrown from its
            // field a.
            w_2(throwable)
        }
        val suspended = COROUTINE_SUSPENDED
        if (initial !== COROUTINE_SUSPENDED) {
            initial = child.j0(initial)
            // f_2.b from j0 makes the caller receive the suspend marker.
            if (initial !== f_2.b) {
                if (initial is w_2) {
                    throw (initial as w_2).a
                }
                return f_2.l(initial)
            }
            return suspended
        }
        return suspended
    }
}
