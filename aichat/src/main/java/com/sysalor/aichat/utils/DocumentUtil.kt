/*
 * Exports a list of chat messages as a PDF, DOCX or plain-text file in Download/AICHAT of shared
 * storage, and reports progress and the result through a FileCallback. The DOCX and text exports
 * first build one string with generateContent, which uses appendTime to separate days. The PDF
 * export instead draws each message directly onto A4-sized pages with drawTextBlock, and
 * timeHeader leaves a gap where the day changes. The paint, cursorY, paused and cancelled state
 * live on the shared object, so concurrent PDF exports would share one cursorY, and every export
 * loop polls paused and cancelled between messages. Below Android 10, storage uses MediaStore with
 * a DATA path and a direct file write; from Android 10 it uses a RELATIVE_PATH and a
 * content-resolver stream.
 */
package com.sysalor.aichat.utils

import android.content.ContentValues
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.pdf.PdfDocument
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.StaticLayout
import android.text.TextPaint
import app.MainApplication
import com.sysalor.aichat.app.old.R
import com.sysalor.aichat.bean.old.expert.ExpertBean
import com.sysalor.aichat.db.entity.old.MessageBean
import com.sysalor.aichat.mvvm.model.repositorys.ExpertsRepository
import com.sysalor.aichat.mvvm.ui.dialog.export.ChatExportDialog
import com.sysalor.common.extensions.resToString
import androidx.core.content.ContextCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.apache.poi.xwpf.usermodel.XWPFDocument
import app.tools.FileCallback
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date

object DocumentUtil {
    /**
     * Tracks which day the PDF is on. timeTxt holds the last day text, and empty means none yet.
     * For the first message it just returns that message's day. When a later message falls on a
     * different day, it pushes cursorY down by textHeight to leave a blank gap and returns the new
     * day for the caller to store. It draws nothing itself.
     */
    fun timeHeader(time: Long, timeTxt: String, textHeight: Int): String {
        val date = Date(time)
        val dayTxt = DateFormats.formatDay(date)
        val txt = if (timeTxt.isEmpty()) {
            dayTxt
        } else {
            timeTxt
        }
        if (txt != dayTxt) {
            cursorY += textHeight
            return dayTxt
        }
        return txt
    }

    /**
     * Text-export counterpart of timeHeader. Instead of moving cursorY, it appends newLine to
     * builder, which produces an empty line between messages of different days. Example: timeTxt
     * holds the first day's text and a message from the next day arrives, so one extra separator
     * is written and the new day text is returned. With an empty timeTxt nothing is appended.
     */
    fun appendTime(
        date: Date,
        timeTxt: String,
        builder: StringBuilder,
        newLine: String
    ): String {
        val dayTxt = DateFormats.formatDay(date)
        val txt = if (timeTxt.isEmpty()) {
            dayTxt
        } else {
            timeTxt
        }

        if (!txt.equals(dayTxt)) {
            builder.append(newLine)
            return dayTxt
        }
        return txt
    }

    /**
     * Shared layout paint for drawTextBlock. Its typeface, size and colour are set only inside
     * exportPdf, so drawTextBlock measures with whatever exportPdf last configured.
     */
    val paint = TextPaint()

    // 当前页面上的绘制纵坐标
    var cursorY = 50f

    /**
     * Draws as much of text as fits between cursorY and the bottom limit 792 of an 842-high page,
     * wrapped at width 495, and returns the undrawn tail. An empty result means everything was
     * drawn. It advances cursorY by the drawn height, so whenever the result is non-empty the
     * caller opens a new page and calls again with the tail.
     */
    fun drawTextBlock(canvas: Canvas, text: String, x: Float): String {
        var remaining = text
        var textLayout = StaticLayout.Builder.obtain(text, 0, text.length, paint, 495).build()

        var overflow = false
        if (cursorY + textLayout.height > 792) {

            // Estimates how many lines fit by scaling the line count by the fraction of the block
            // height still free, which assumes equal line heights. Example: cursorY 700 and a
            // block height of 200 over 10 lines gives 92 / 200 * 10 = 4.6, truncated to 4 lines.
            val maxLines = ((792 - cursorY) / textLayout.height * textLayout.lineCount).toInt()
            // cursorY is left unchanged here, so the caller's fresh page receives the whole block.
            if (maxLines == 0) {
                // 当前页一行也放不下，整段原样返回，留到下一页绘制
                return text
            }

            // 只取当前页要添加的剩余文字
            val endOffset = textLayout.getLineEnd(maxLines - 1)
            // 当前页文字
            val content = text.substring(0, endOffset)
            // 剩余待绘制文字
            remaining = text.substring(endOffset)

            // Lays out only the head again so the drawn height, and thus the cursorY advance,
            // matches the lines actually placed on this page.
            textLayout = StaticLayout.Builder.obtain(content, 0, endOffset, paint, 495).build()
            overflow = true
        }

        // save/restore undoes the translate so later draws on this canvas keep the page origin.
        // StaticLayout draws from its own top-left corner.
        canvas.save()
        canvas.translate(x, cursorY)
        textLayout.draw(canvas)
        canvas.restore()
        cursorY += textLayout.height

        return if (overflow) {
            remaining
        } else {
            ""
        }
    }

    /**
     * Builds the plain-text body for the DOCX and TXT exports. Each message becomes a "role time"
     * line followed by its content, with an extra empty line before the first message of each new
     * day. newLine is both the line separator and the day-gap marker, which lets callers split on
     * it later. If cancelled becomes true the loop stops and returns the text built so far.
     */
    suspend fun generateContent(
        messages: List<MessageBean>,
        callback: FileCallback?,
        newLine: String
    ): String {
        val separator = newLine
        // Expert names are looked up by id in a map built once. A later duplicate id overwrites an
        // earlier one.
        val experts = ExpertsRepository.instance.getExperts()
        val expertMap = mutableMapOf<Int, ExpertBean>()
        experts.forEach {
            expertMap[it.id] = it
        }

        callback?.onProgress(5)

        val builder = StringBuilder()
        var timeTxt = ""
        for ((index, messageBean) in messages.withIndex()) {
            // Polls paused every 200 ms with delay, which suspends rather than blocking a thread.
            // cancelled is checked only after the pause ends. Both flags are only read in this
            // object, never assigned.
            while (paused) {
                delay(200)
            }

            if (cancelled) {
                break
            }

            // fromType 1 with an expertId above 100, or an id that is missing from the map or has
            // no name, falls back to the g112 string. Any other fromType uses p698.
            val roleName = if (messageBean.fromType == 1) {
                if (messageBean.expertId > 100) {
                    R.string.g112.resToString()
                } else {
                    val expertBean = expertMap[messageBean.expertId]
                    val expertName = expertBean?.name

                    if (expertName == null) {
                        R.string.g112.resToString()
                    } else {
                        expertName
                    }
                }
            } else {
                R.string.p698.resToString()
            }

            val currentTime = Date(messageBean.timeStamp)
            val currentTimeText = DateFormats.formatDate(currentTime, DateFormats.TIME_PATTERN)
            // This call records the message's day and may add the day gap. The second call below
            // sees the same day and appends nothing.
            timeTxt = appendTime(currentTime, timeTxt, builder, separator)
            builder.append(
                "$roleName $currentTimeText$separator"
            )
            timeTxt = appendTime(currentTime, timeTxt, builder, separator)
            builder.append("${messageBean.msgContent}")
            // Messages of msgType 301 get the p699 string appended after their content.
            if (messageBean.msgType == 301) {
                builder.append(
                    MainApplication.instance.resources.getString(R.string.p699)
                )
            }
            builder.append(separator)
            // Integer math keeps progress within 5..99, and callers send 100 themselves. With 10
            // messages, index 0 gives 5 and index 9 gives 9 * 95 / 10 + 5 = 90. An empty list
            // never reaches this division.
            val progress = (index * 95) / messages.size + 5
            callback?.onProgress(progress)
        }

        return builder.toString()
    }

    // 导出是否已取消
    var cancelled = false

    // 导出是否已暂停
    var paused = false

    /**
     * Renders the messages page by page into a PdfDocument and saves it as a PDF. A non-null
     * callback must be a ChatExportDialog.ExportCallback, because it is cast for onPrepare. On
     * cancel the document is closed and nothing is saved. On success the callback gets the
     * MediaStore uri and a path string, and an IOException goes to onError.
     */
    suspend fun exportPdf(messages: List<MessageBean>, callback: FileCallback?) {
        if (callback != null) {
            (callback as ChatExportDialog.ExportCallback).onPrepare()
        }
        // 定义文件名
        val fileName = "${DateFormats.formatMillis(System.currentTimeMillis(), DateFormats.FILE_NAME_PATTERN)}.pdf"


        // 创建 PDF 文档对象
        val document = PdfDocument()

        // 设置 TextPaint 属性
        paint.apply {
            // Reconfigured on each export, since drawTextBlock uses this shared instance.
            typeface = Typeface.create(Typeface.DEFAULT, android.graphics.Typeface.NORMAL)
            textSize = 15f
            color = ContextCompat.getColor(MainApplication.instance, R.color.black)
            textAlign = Paint.Align.LEFT
        }

        // The height of the a019 string measured with this paint is used only as the vertical gap
        // timeHeader inserts on a day change.
        val bounds = Rect()
        val text0 = MainApplication.instance.getText(R.string.a019)
        val value = text0.toString()
        paint.getTextBounds(value, 0, value.length, bounds)
        val textHeight = bounds.height()

        val experts = ExpertsRepository.instance.getExperts()
        val expertMap = mutableMapOf<Int, ExpertBean>()
        experts.forEach {
            expertMap[it.id] = it
        }

        callback?.onProgress(5)

        // 初始化变量
        cursorY = 50f
        var pageNumber = 1
        // cursorY was reset to the 50 top margin so a previous export's position does not carry
        // over. Pages are 595 by 842 points (A4), and text starts at x 50 and wraps at 495,
        // leaving 50 at the sides and below the 792 limit.
        var pageInfo = PdfDocument.PageInfo.Builder(595, 842, pageNumber).create()
        var page = document.startPage(pageInfo)
        var canvas = page.canvas
        var timeTxt = ""


        val x = 50f

        for (indexedValue in messages.withIndex()) {
            while (paused) {
                delay(200)
            }

            if (cancelled) {
                break
            }

            val index = indexedValue.index
            val messageBean = indexedValue.value

            val roleName = if (messageBean.fromType == 1) {
                if (messageBean.expertId > 100) {
                    R.string.g112.resToString()
                } else {
                    val expertBean = expertMap[messageBean.expertId]
                    expertBean?.name ?: R.string.g112.resToString()
                }
            } else {
                R.string.p698.resToString()
            }

            val currentTime = Date(messageBean.timeStamp)
            val currentTimeText = DateFormats.formatDate(currentTime, DateFormats.TIME_PATTERN)

            val text = "$roleName $currentTimeText"
            timeTxt = timeHeader(messageBean.timeStamp, timeTxt, textHeight)
            // The header is drawn first. If it did not fit, a fresh page is started and the
            // remainder is drawn there without checking the return value again.
            val remains = drawTextBlock(canvas, text, x)
            if (remains.isNotEmpty()) {
                document.finishPage(page)
                pageInfo = PdfDocument.PageInfo.Builder(595, 842, ++pageNumber).create()
                page = document.startPage(pageInfo)
                cursorY = 50f
                canvas = page.canvas
                // timeTxt already holds this day, so this call adds no gap.
                timeTxt = timeHeader(messageBean.timeStamp, timeTxt, textHeight)
                drawTextBlock(canvas, remains, x)
            }

            var nextText = messageBean.msgContent
            if (messageBean.msgType == 301) {
                nextText += MainApplication.instance.resources.getString(R.string.p699)
            }

            // Draws the content in chunks. Each non-empty return means the page is full, so the
            // page is finished, a new one is started with cursorY at 50, and the tail is drawn on
            // the next pass until nothing remains.
            do {
                timeTxt = timeHeader(messageBean.timeStamp, timeTxt, textHeight)
                nextText = drawTextBlock(canvas, nextText, x)
                if (nextText.isNotEmpty()) {
                    document.finishPage(page)
                    pageInfo = PdfDocument.PageInfo.Builder(595, 842, ++pageNumber).create()
                    page = document.startPage(pageInfo)
                    cursorY = 50f
                    canvas = page.canvas
                }
            } while (nextText.isNotEmpty())


            val progress = (index * 95) / messages.size + 5
            callback?.onProgress(progress)
        }

        // The last page is always finished, even on cancel, because startPage left it open.
        document.finishPage(page)
        if (cancelled) {
            document.close()
            return
        }

        // Relative directory Download/AICHAT. It is used as RELATIVE_PATH on Android 10+ and
        // joined to the external storage root below that.
        val externalStoragePublicDirectory =
            Environment.DIRECTORY_DOWNLOADS + File.separatorChar + "AICHAT"

        // Only reported to the callback. Where the file is written is decided by path or
        // RELATIVE_PATH below.
        val fullSavePath =
            Environment.getExternalStorageDirectory().path + File.separatorChar + externalStoragePublicDirectory + File.separatorChar + fileName


        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.TITLE, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf")
            put(MediaStore.MediaColumns.DATE_MODIFIED, System.currentTimeMillis())
        }
        val contentUri = MediaStore.Files.getContentUri("external")

        // Progress is set to 100 before the file is actually written.
        callback?.onProgress(100)


        val contentResolver = MainApplication.instance.contentResolver
        try {
            // Below Android 10, the MediaStore row gets an absolute DATA path and the bytes are
            // written straight to that file, creating the directory if missing. From Android 10,
            // the row gets RELATIVE_PATH and the bytes go through the stream the resolver opens
            // for the returned uri.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                val path =
                    Environment.getExternalStorageDirectory().absolutePath + File.separator + externalStoragePublicDirectory + File.separator + fileName

                contentValues.put(MediaStore.MediaColumns.DATA, path)
                val uri = contentResolver?.insert(contentUri, contentValues)
                if (uri == null) {
                    callback?.onError("文件插入失败")
                    return
                }

                val file = File(path)
                val parentFile = file.parentFile
                if (parentFile != null && !parentFile.exists()) {
                    parentFile.mkdirs()
                }

                // Opening, writing and closing the file run on the IO dispatcher.
                withContext(Dispatchers.IO) {
                    val fos = FileOutputStream(file)
                    document.writeTo(fos)
                    fos.close()
                    document.close()
                }

                callback?.onFileSaved(
                    uri,
                    fullSavePath
                )

            } else {
                // 如果是 Android 10 及以上版本，使用 Scoped Storage
                contentValues.put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    externalStoragePublicDirectory
                )
                val uri = contentResolver?.insert(contentUri, contentValues)

                if (uri == null) {
                    callback?.onError("文件插入失败")
                    return
                }

                // Here writeTo runs on the calling dispatcher, and only close is moved to IO.
                val os = contentResolver.openOutputStream(uri)
                document.writeTo(os)
                withContext(Dispatchers.IO) {
                    os?.close()
                }
                document.close()  // 确保在写入文件后关闭 PDF 文档

                callback?.onFileSaved(uri, fullSavePath)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            callback?.onError(e.message ?: "")
        } finally {
            document.close()
        }
    }


    /**
     * Saves the generateContent text as a single-paragraph DOCX. "\r" is the separator so the text
     * can be split back into lines, joined by line breaks inside one run; a "\r" inside a message
     * also becomes a break. It uses the same callback cast as exportPdf, and nothing is saved when
     * cancelled.
     */
    suspend fun exportDocx(messages: List<MessageBean>, callback: FileCallback?) {
        if (callback != null) {
            (callback as ChatExportDialog.ExportCallback).onPrepare()
        }
        // 定义文件名
        val fileName = "${DateFormats.formatMillis(System.currentTimeMillis(), DateFormats.FILE_NAME_PATTERN)}.docx"

        // 生成导出内容
        val pdfContent = generateContent(messages, callback, "\r")

        if (cancelled) {
            return
        }

        // 准备文件存储信息
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.TITLE, fileName)
            put(MediaStore.MediaColumns.DATE_MODIFIED, System.currentTimeMillis())
        }

        val contentUri = MediaStore.Files.getContentUri("external")
        val externalStoragePublicDirectory =
            Environment.DIRECTORY_DOWNLOADS + File.separatorChar + "AICHAT"
        val fullSavePath =
            Environment.getExternalStorageDirectory().path + File.separatorChar + externalStoragePublicDirectory + File.separatorChar + fileName

        // 更新进度条到 100%
        callback?.onProgress(100)

        val contentResolver = MainApplication.instance.contentResolver
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val path =
                Environment.getExternalStorageDirectory().absolutePath + File.separator + externalStoragePublicDirectory + File.separator + fileName

            contentValues.put(MediaStore.MediaColumns.DATA, path)
            try {
                val uri = contentResolver.insert(contentUri, contentValues)
                if (uri == null) {
                    callback?.onError("文件插入失败")
                    return
                }

                val file = File(path)
                val parentFile = file.parentFile
                if (parentFile != null && !parentFile.exists()) {
                    parentFile.mkdirs()
                }

                val os = withContext(Dispatchers.IO) { FileOutputStream(file) }

                // 生成 DOCX 文件内容
                val document = XWPFDocument()
                val run = document.createParagraph().createRun()
                // split yields one more element than there are separators, so the separator after
                // the last message produces a final empty line.
                pdfContent.split("\r").forEachIndexed { i, line ->
                    if (i > 0) run.addBreak()
                    run.setText(line)
                }
                // Font size is 24 on this branch and 16 on the Android 10+ branch.
                run.setFontSize(24)
                document.write(os) // 写入DOCX文件
                withContext(Dispatchers.IO) {
                    os.close()
                }
                document.close()

                callback?.onFileSaved(uri, fullSavePath)
            } catch (e: IOException) {
                e.printStackTrace()
                callback?.onError(e.message ?: "")
            }

        } else {
            // Android 10 及以上使用 Scoped Storage
            contentValues.put(
                MediaStore.MediaColumns.RELATIVE_PATH,
                externalStoragePublicDirectory
            )
            try {
                val uri = contentResolver.insert(contentUri, contentValues)
                if (uri == null) {
                    callback?.onError("文件插入失败")
                    return
                }

                val os = contentResolver.openOutputStream(uri)

                // 生成 DOCX 文件内容
                val document = XWPFDocument()
                val run = document.createParagraph().createRun()
                pdfContent.split("\r").forEachIndexed { i, line ->
                    if (i > 0) run.addBreak()
                    run.setText(line)
                }
                run.setFontSize(16)
                document.write(os)  // 写入到新的OutputStream

                withContext(Dispatchers.IO) {
                    os?.close()
                }
                document.close()

                callback?.onFileSaved(uri, fullSavePath)
            } catch (e: Throwable) {
                e.printStackTrace()
                callback?.onError(e.message ?: "")
            }
        }
    }

    /**
     * Saves the generateContent text with "\n" separators as a .txt file, through the same two
     * storage paths as the other exports.
     */
    suspend fun exportTxt(messages: List<MessageBean>, callback: FileCallback?) {
        if (callback != null) {
            (callback as ChatExportDialog.ExportCallback).onPrepare()
        }
        // 定义文件名
        val fileName = "${DateFormats.formatMillis(System.currentTimeMillis(), DateFormats.FILE_NAME_PATTERN)}.txt"

        // 生成导出内容
        val pdfContent = generateContent(messages, callback, "\n")

        if (cancelled) {
            return
        }

        // 准备文件存储信息
        val externalStoragePublicDirectory =
            Environment.DIRECTORY_DOWNLOADS + File.separatorChar + "AICHAT"

        val fullSavePath =
            Environment.getExternalStorageDirectory().path + File.separatorChar + externalStoragePublicDirectory + File.separatorChar + fileName

        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.TITLE, fileName)
            put(MediaStore.MediaColumns.DATE_MODIFIED, System.currentTimeMillis())
        }
        val contentUri = MediaStore.Files.getContentUri("external")

        // 更新进度条到 100%
        callback?.onProgress(100)

        val contentResolver = MainApplication.instance.contentResolver
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                val path =
                    Environment.getExternalStorageDirectory().absolutePath + File.separator + externalStoragePublicDirectory + File.separator + fileName

                contentValues.put(MediaStore.MediaColumns.DATA, path)
                val uri = contentResolver?.insert(contentUri, contentValues)
                if (uri == null) {
                    callback?.onError("文件插入失败")
                    return
                }

                val file = File(path)
                val parentFile = file.parentFile
                if (parentFile != null && !parentFile.exists()) {
                    parentFile.mkdirs()
                }

                // 写入文本内容
                withContext(Dispatchers.IO) {
                    val os = FileOutputStream(file)
                    val bos = BufferedOutputStream(os)
                    // toByteArray encodes the text as UTF-8 by default.
                    bos.write(pdfContent.toByteArray())
                    bos.close()
                    os.close()  // 确保在写入文件后关闭流
                }

                callback?.onFileSaved(uri, fullSavePath)

            } else {
                // Android 10 及以上使用 Scoped Storage
                contentValues.put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    externalStoragePublicDirectory
                )
                val uri = contentResolver?.insert(contentUri, contentValues)
                if (uri == null) {
                    callback?.onError("文件插入失败")
                    return
                }


                val os = contentResolver.openOutputStream(uri)
                // The buffered stream is created on the calling dispatcher, while writing and
                // closing run on IO.
                val bos = BufferedOutputStream(os)

                // 写入文本内容
                withContext(Dispatchers.IO) {
                    bos.write(pdfContent.toByteArray())
                    bos.close()
                    os?.close()  // 确保在写入文件后关闭流
                }
                callback?.onFileSaved(uri, fullSavePath)
            }


        } catch (e: IOException) {
            e.printStackTrace()
            callback?.onError(e.message ?: "")
        }
    }
}
