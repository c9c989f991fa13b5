package app.core.download.manager.promo

import io.reactivex.disposables.Disposable

/** Holds the request still pending when the splash closes. */
class RequestTracker {
    @JvmField var disposable: Disposable? = null

    companion object {
        @JvmField var instance: RequestTracker? = null
    }
}
