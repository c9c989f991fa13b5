package app.core.common.util

import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.collection.LruCache
import com.obsavel.ijkplayer_ui.bean.VideoFileData
import java.io.File

object VideoFileUtil {
    @JvmStatic fun isFileExists(path: String?) = path != null && File(path).isFile

    /** The MIME type named by the file's extension, "" when unknown. */
    @JvmStatic fun getMimeType(name: String): String =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substringAfterLast('.', "").lowercase()) ?: ""

    @Suppress("DEPRECATION")
    @JvmStatic fun getVideoThumbnail(path: String): Bitmap? = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND)
}

/** Video thumbnails, by the key the caller gives (a file path or name). */
object ThumbnailCache {
    private val cache = LruCache<String, Bitmap>(32)

    @JvmStatic fun get(name: String): Bitmap? = cache.get(name)
    @JvmStatic fun put(name: String, bitmap: Bitmap) {
        cache.put(name, bitmap)
    }
}

object VideoFileHelper {
    fun fromFile(file: File) = VideoFileData(file)
}
