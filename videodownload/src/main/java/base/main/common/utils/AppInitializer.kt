package base.main.common.utils

/** One-time init of the main process. */
class AppInitializer {
    var initialized = false

    fun init() {
        initialized = true
    }

    companion object {
        val instance = AppInitializer()
    }
}
