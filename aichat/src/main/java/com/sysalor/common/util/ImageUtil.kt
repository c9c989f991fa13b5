/*
 * Writes bitmaps and copies image files either into app-private storage, where the result is a
 * FileProvider content URI, or into the shared images collection through MediaStore. Private saves
 * build a path from an EnvironmentUtil directory and a timestamped name, compress the bitmap into
 * a FileOutputStream, and wrap the file with the "<package>.fileprovider" authority. Public saves
 * first insert a MediaStore row, either with createExternalPublicDirectory or inside the
 * copyImageToPublicDirectory overloads, and then stream bytes into the URI that the insert
 * returned. Below Q they also set the DATA column to an absolute path, and some of them broadcast
 * a media scan. Failures caught inside the try blocks become a null or false result.
 */
package com.sysalor.common.util

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.core.content.contentValuesOf
import com.sysalor.common.extensions.exists
import com.sysalor.common.extensions.isValid
import timber.log.Timber
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.OutputStream

/**
 * Tag that Uri.log sets before each of its Timber calls.
 */
const val TAG = "Image"
/**
 * Default folder for public saves: on Q and above it becomes RELATIVE_PATH, and below Q it is
 * appended to an external storage root.
 */
const val MY_WORKS = "DCIM/AIChat/MyWorks"

fun saveImageToInternalFile(
    context: Context,
    fileName: String,
    bitmap: Bitmap,
    compressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG,
    quality: Int = 100
): Uri? {
    // fileName is used as the whole file path, not a bare name, and no parent folder is created
    // here, so createNewFile needs the parent directory to exist already.
    val file = File(fileName)
    if (!file.exists()) {
        file.createNewFile()
    }
    // The stream is opened before the try, so a failure to open it reaches the caller instead of
    // producing null.
    val fos = FileOutputStream(file)
    try {
        bitmap.compress(compressFormat, quality, fos)
        fos.flush()
        fos.close()

        // getUriForFile throws when the file is not under a path configured for the provider; the
        // Throwable handler below turns that into a null result.
        val contentUri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
        contentUri?.let {
            it.log(context)
        }
        return contentUri
    } catch (e: Throwable) {
        // runCatching covers the case where fos is already closed or closing it throws again, so
        // the first error is the one that gets printed.
        runCatching { fos.close() }
        e.printStackTrace()
    }
    return null
}

fun saveImageToExternalDirectory(
    context: Context,
    dir: String,
    bitmap: Bitmap,
    compressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG,
    quality: Int = 100
): Uri? {
    // The name is "ai_chat" plus epoch milliseconds plus ".png", for example
    // ai_chat1700000000123.png.
    val path =
        "${EnvironmentUtil.getExternalStoragePrivateDirectory(context, dir)?.absolutePath}${File.separator}ai_chat${System.currentTimeMillis()}.png"
    File(path).apply {
        // Missing parent folders are created so that FileOutputStream can create the file.
        parentFile?.mkdirs()
    }
    val fos = FileOutputStream(File(path))
    try {
        bitmap.run {
            compress(compressFormat, quality, fos)
            fos.flush()
            fos.close()
        }

        val contentUri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", File(path))
        return contentUri
    } catch (e: java.lang.Exception) {
        runCatching { fos.close() }
        e.printStackTrace()
    }
    return null
}

/**
 * 保存图片到公共目录
 */
fun saveImageToExternalPublicDirectory(
    context: Context,
    dir: String = MY_WORKS,
    bitmap: Bitmap,
    compressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG,
    quality: Int = 100
): Uri? {
    val fileName = "ai_chat${System.currentTimeMillis()}.png"

    // The MediaStore row is inserted before any bytes are written; a null insert result returns
    // before a stream is opened.
    val uri: Uri = createExternalPublicDirectory(context, fileName, dir) ?: return null
    var outputStream: OutputStream? = null
    try {
        outputStream = context.contentResolver.openOutputStream(uri) ?: return null

        bitmap.run {
            compress(compressFormat, quality, outputStream)
            outputStream.flush()
            outputStream.close()

            // The scan broadcast rebuilds the same directory and fileName path that
            // createExternalPublicDirectory stored in the DATA column, so the scanner indexes the
            // file that was just written.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                val path = "${
                    EnvironmentUtil.getExternalStoragePublicDirectory(
                        context,
                        dir
                    )?.absolutePath
                }${File.separator}$fileName"
                context.sendBroadcast(
                    Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.parse("file://$path")
                    )
                )
            }

            uri.log(context)
        }
        return uri
    } catch (e: Throwable) {
        runCatching { outputStream?.close() }
        return null
    }
}

/**
 * 保存图片到公共目录
 */
fun saveImageToExternalPublicDirectory(
    context: Context,
    bitmap: Bitmap,
    imageUri: Uri,
    compressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG,
    quality: Int = 100
): Boolean {
    // Writes into a URI the caller already holds, for example one returned by
    // createExternalPublicDirectory; a null stream gives false, and errors from compress are not
    // caught here.
    val outputStream: OutputStream = context.contentResolver.openOutputStream(imageUri) ?: return false

    bitmap.run {
        compress(compressFormat, quality, outputStream)
        outputStream.flush()
        outputStream.close()

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Below Q the scan path is resolved from the content URI through FileUtil.toPath.
            val path = FileUtil.toPath(context, imageUri)
            context.sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://$path")
                )
            )
        }

        imageUri.log(context)
    }

    // The result comes from whether imageUri exists afterwards, not from the return value of
    // compress.
    return imageUri.exists(context)
}

/**
 * 保存图片到公共目录
 */
fun saveImageToExternalPublicDirectory(context: Context, bitmap: Bitmap?): Uri? {
    // A null bitmap, one that fails isValid, or any throwable from the save yields null.
    if (bitmap == null) {
        return null
    }
    return try {
        if (!bitmap.isValid()) {
            return null
        }
        saveImageToExternalPublicDirectory(
            context,
            MY_WORKS,
            bitmap,
            Bitmap.CompressFormat.PNG,
            100
        )
    } catch (e: Throwable) {
        null
    }
}

/**
 * 保存图片到内部目录
 */
fun saveImageToInternalDirectory(
    context: Context,
    bitmap: Bitmap,
): Uri? {
    // Saves under "DCIM/tempEdit" inside the internal storage directory, as PNG at quality 100.
    return saveImageToInternalDirectory(
        context,
        "${Environment.DIRECTORY_DCIM}${File.separator}tempEdit",
        bitmap,
        Bitmap.CompressFormat.PNG,
        100
    )
}

/**
 * 保存图片到内部目录
 */
fun saveImageToInternalDirectory(
    context: Context,
    bitmap: Bitmap,
    compressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG
): Uri? {
    // A call with only context and bitmap resolves to the overload above, because Kotlin prefers
    // the candidate that needs no default arguments.
    return saveImageToInternalDirectory(
        context,
        "${Environment.DIRECTORY_DCIM}${File.separator}tempEdit",
        bitmap,
        compressFormat,
        100
    )
}

/**
 * 保存图片到内部目录
 */
fun saveImageToInternalDirectory(
    context: Context,
    dir: String,
    bitmap: Bitmap,
    compressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG,
    quality: Int = 100,
    fileName: String = "ai_chat${System.currentTimeMillis()}.${compressFormat.name}"
): Uri? {
    // The default fileName takes its extension from the enum name, so PNG gives
    // ai_chat1700000000123.PNG and JPEG gives ai_chat1700000000123.JPEG.
    val savePath =
        "${EnvironmentUtil.getInternalStorageDirectory(context, dir)?.absolutePath}${File.separator}${fileName}"
    File(savePath).apply {
        parentFile?.mkdirs()
    }
    val fos = FileOutputStream(File(savePath))
    try {
        bitmap.run {
            compress(compressFormat, quality, fos)
            fos.flush()
            fos.close()
        }
        // The URI is created only after the stream is closed, so whoever reads it gets the
        // complete file.
        val contentUri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", File(savePath))
        contentUri?.log(context)
        return contentUri
    } catch (e: Throwable) {
        runCatching { fos.close() }
        e.printStackTrace()
    }

    return null
}

/**
 * Returns the absolute path as a string and skips the FileProvider step, so the directory does not
 * need to be configured for the provider.
 */
fun saveImageToInternalPath(
    context: Context,
    dir: String,
    bitmap: Bitmap,
    compressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG,
    quality: Int = 100
): String? {
    val savePath =
        "${EnvironmentUtil.getInternalStorageDirectory(context, dir)?.absolutePath}${File.separator}ai_chat${System.currentTimeMillis()}.${compressFormat.name}"
    File(savePath).apply {
        parentFile?.mkdirs()
    }
    val fos = FileOutputStream(File(savePath))
    try {
        bitmap.run {
            compress(compressFormat, quality, fos)
            fos.flush()
            fos.close()
        }
        return savePath
    } catch (e: Throwable) {
        runCatching { fos.close() }
        e.printStackTrace()
    }

    return null
}

fun copyFile(context: Context, srcUri: Uri, dstUri: Uri): Boolean {
    val contentResolver = context.contentResolver
    val inputStream = contentResolver.openInputStream(srcUri)
    // Mode "wt" opens the destination for writing and truncates what it held.
    val outputStream = contentResolver.openOutputStream(dstUri, "wt")
    // The result is whatever FileUtil.writeFile reports for the two streams; if opening the source
    // throws, the exception reaches the caller.
    return FileUtil.writeFile(inputStream, outputStream)
}

/**
 * 创建一张公共图片
 *
 * @param fileName 图片名
 */
fun createExternalPublicDirectory(
    context: Context,
    fileName: String = "ai_chat${System.currentTimeMillis()}.png",
    dir: String = MY_WORKS
): Uri? {
    // The text after the last dot is used as the format, so "ai_chat1.png" gives "png", and a name
    // without a dot yields the whole name.
    val format = fileName.split(".").last()
    val checkFormat = FileUtil.checkImageMineType(format)
    // MediaStore added and modified dates hold seconds, so 1700000000123 ms becomes 1700000000.
    val dateTaken = System.currentTimeMillis() / 1000

    val values = contentValuesOf(
        MediaStore.MediaColumns.DISPLAY_NAME to fileName,
        MediaStore.MediaColumns.MIME_TYPE to "image/${checkFormat}",
        MediaStore.MediaColumns.DATE_ADDED to dateTaken,
        MediaStore.MediaColumns.DATE_MODIFIED to dateTaken
    )

    // On Q and above, RELATIVE_PATH places the item, IS_PENDING 0 makes it visible at once, and
    // DATE_TAKEN is in milliseconds; it is rebuilt from seconds, so 1700000000123 is stored as
    // 1700000000000.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        values.apply {
            put(MediaStore.MediaColumns.DATE_TAKEN, dateTaken * 1000)
            put(MediaStore.MediaColumns.IS_PENDING, 0)
            put(MediaStore.MediaColumns.RELATIVE_PATH, dir)
        }
    } else {
        // Below Q the row carries the absolute path in DATA, and the parent folders are made so
        // that the file can be created at that path.
        val filePath =
            "${EnvironmentUtil.getExternalStoragePublicDirectory(context, dir)?.absolutePath}${File.separator}$fileName"
        values.put(
            MediaStore.Images.ImageColumns.DATA,
            filePath
        )
        File(filePath).run {
            parentFile?.mkdirs()
        }
    }

    // Returns the URI of the new row or null; the row holds no image bytes until a caller writes
    // them.
    return context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
}

/**
 * 复制一张图片至内部目录
 *
 */
fun copyFileToInternalDirectory(
    context: Context,
    uri: Uri,
    dir: String,
    mineType: String
): Uri? {
    // The copied file is named with epoch milliseconds and the given extension, for example
    // 1700000000123.jpg.
    val dateTaken = System.currentTimeMillis()
    val filePath =
        "${EnvironmentUtil.getInternalStorageDirectory(context, dir)?.absolutePath}${File.separator}$dateTaken.${mineType}"
    File(filePath).apply {
        parentFile?.mkdirs()
    }

    val descriptor = context.contentResolver.openFileDescriptor(uri, "r")
    val ist = FileInputStream(descriptor?.fileDescriptor)
    val outputStream = FileOutputStream(File(filePath))
    val isSuccess = FileUtil.writeFile(ist, outputStream)
    // The descriptor is closed after writeFile has finished reading from the stream built on it.
    descriptor?.close()

    return if (isSuccess) {
        val contentUri =
            FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", File(filePath))
                ?.apply {
                    log(context)
                }
        contentUri
    } else null
}

fun copyImageToPublicDirectory(
    context: Context,
    imageUri: Uri,
    dir: String? = MY_WORKS,
    mineType: String = "png"
): Uri? {
    val checkMineType = FileUtil.checkImageMineType(mineType)
    val currentTime = System.currentTimeMillis()
    // DATE_ADDED and DATE_MODIFIED take seconds, while DATE_TAKEN on Q and above takes the full
    // millisecond value.
    val dateTaken = currentTime / 1000
    val values = contentValuesOf(
        MediaStore.MediaColumns.DISPLAY_NAME to "ai_chat${currentTime}.${checkMineType}",
        MediaStore.MediaColumns.MIME_TYPE to "image/${checkMineType}",
        MediaStore.MediaColumns.TITLE to "ai_chat${currentTime}.${checkMineType}",
        MediaStore.MediaColumns.DATE_ADDED to dateTaken,
        MediaStore.MediaColumns.DATE_MODIFIED to dateTaken
    )

    // Width, height and size are copied from the source only when ImageMediaStoreUtil returns
    // information for it.
    ImageMediaStoreUtil.getImageUriInfo(context, imageUri)?.let {
        values.put(MediaStore.Images.ImageColumns.WIDTH, it.width)
        values.put(MediaStore.Images.ImageColumns.HEIGHT, it.height)
        values.put(MediaStore.Images.ImageColumns.SIZE, it.size)
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        values.apply {
            put(MediaStore.Images.ImageColumns.DATE_TAKEN, currentTime)
            put(MediaStore.Images.ImageColumns.IS_PENDING, 0)
            put(MediaStore.Images.ImageColumns.RELATIVE_PATH, dir)
        }
    } else {
        // Below Q the path is built from Environment.getExternalStorageDirectory and dir, for
        // example <root>/DCIM/AIChat/MyWorks/ai_chat1700000000123.png.
        val filePath =
            "${Environment.getExternalStorageDirectory()}${File.separator}${dir}${File.separator}ai_chat${currentTime}.${checkMineType}"
        values.put(
            MediaStore.Images.ImageColumns.DATA,
            filePath
        )
        File(filePath).run {
            parentFile?.mkdirs()
        }
    }

    return try {
        val targetUri =
            context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        // If the insert returned null, writeFile receives a null output stream.
        val isSuccess = FileUtil.writeFile(
            context.contentResolver.openInputStream(imageUri),
            targetUri?.let { context.contentResolver.openOutputStream(it) }
        )
        // A failed copy deletes the inserted row, so no empty entry stays in the collection.
        if (!isSuccess) {
            targetUri?.let { context.contentResolver.delete(it, null, null) }
            return null
        }
        // Below Q a scan broadcast is sent for the new item, carrying the content URI returned by
        // the insert.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            context.sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    targetUri
                )
            )
        }
        targetUri
    } catch (e: Throwable) {
        null
    }
}

fun copyImageToPublicDirectory(
    context: Context,
    path: String?
): Uri? {
    if (path == null) return null
    // The text after the last dot is passed through FileUtil.checkImageMineType before use as the
    // MIME subtype.
    val mimeType = FileUtil.checkImageMineType(path.split(".").last())
    val values = ContentValues().apply {
        put(
            MediaStore.Images.ImageColumns.DISPLAY_NAME,
            "ai_chat${System.currentTimeMillis()}.${mimeType}"
        )
        put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/${mimeType}")
        // System.currentTimeMillis is read separately for the display name, title, date and path,
        // so these values can differ by a few milliseconds.
        put(MediaStore.Images.ImageColumns.TITLE, "ai_chat${System.currentTimeMillis()}.${mimeType}")
        put(
            MediaStore.Images.ImageColumns.DATE_TAKEN,
            System.currentTimeMillis()
        )
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        values.apply {
            // This overload always targets MY_WORKS and takes no directory argument.
            put(MediaStore.Images.ImageColumns.RELATIVE_PATH, MY_WORKS)
        }
    } else {
        val filePath =
            "${Environment.getExternalStorageDirectory()}${File.separator}${MY_WORKS}${File.separator}ai_chat${System.currentTimeMillis()}.${mimeType}"
        values.put(
            MediaStore.Images.ImageColumns.DATA,
            filePath
        )
        File(filePath).run {
            parentFile?.mkdirs()
        }
    }

    val imageUri =
        context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
    // FileInputStream(path) sits outside any try, so a missing file throws to the caller instead
    // of returning null.
    val isSuccess = FileUtil.writeFile(
        FileInputStream(path),
        imageUri?.let { context.contentResolver.openOutputStream(it) }
    )
    if (!isSuccess) {
        imageUri?.let { context.contentResolver.delete(it, null, null) }
        return null
    }
    return imageUri
}

/**
 * A call with only context and a String path resolves to the overload above, since it needs no
 * default argument; this one runs only when dir is passed explicitly.
 */
fun copyImageToPublicDirectory(
    context: Context,
    path: String,
    dir: String? = MY_WORKS
): Uri? {
    // The copy goes through the uri overload with the type taken from the path's extension.
    return Uri.fromFile(File(path))?.let {
        copyImageToPublicDirectory(context, it, dir, path.split(".").last())
    }
}

/**
 * Logs the path of the URI at debug level; a failure in FileUtil.toPath is logged as an error
 * rather than thrown.
 */
fun Uri.log(context: Context) {
    try {
        // Timber.tag applies only to the next log call, which is why it is set again before the
        // error log.
        Timber.tag(TAG)
        Timber.d(FileUtil.toPath(context, this))
    } catch (e: Exception) {
        Timber.tag(TAG)
        Timber.e(e)
    }
}

/**
 * True only when exactly one row is deleted; a count of zero, or of more than one, gives false.
 */
fun deleteFile(context: Context, fileUri: Uri): Boolean {
    //删除图片
    return context.contentResolver.delete(fileUri, null, null) == 1
}
