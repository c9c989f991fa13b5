package app

import android.app.Application
import com.sysalor.ad.AdConfigure
import com.sysalor.common.BaseContext

/** The AI chat app. Its callers reach the one instance as instance, getInstance() or holder. */
class MainApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        BaseContext.context = this
        AdConfigure.getInstance().context = this
    }

    class Holder {
        val instance: MainApplication
            get() = MainApplication.instance
    }

    companion object {
        @JvmField
        val holder = Holder()

        @JvmStatic
        lateinit var instance: MainApplication
    }
}
