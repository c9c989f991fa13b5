/*
 * Robolectric tests for the chat export dialog. openExport stores a question and an answer, opens
 * ChatActivity and then its export dialog, and each test taps a format button. Each test then
 * polls the dialog's status text until it names a file of that format. The saved file is read back
 * from FakeMediaStore. Every test calls FakeMediaStore.install() before openExport, so the store
 * is in place before any export starts. The @After hook closes the shared database so the next
 * test starts from a new one.
 */
package com.sysalor.aichat.mvvm.ui.dialog.export

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.testing.FakeMediaStore
import app.testing.FakeMediaStore.Companion.waitUntil
import app.testing.ShadowPdfDocument
import com.sysalor.aichat.app.old.R
import com.sysalor.aichat.db.AppDatabase
import com.sysalor.aichat.db.entity.old.MessageBean
import com.sysalor.aichat.mvvm.model.repositorys.ExpertsRepository
import com.sysalor.aichat.mvvm.model.repositorys.MessageRepository
import com.sysalor.aichat.mvvm.ui.activity.ChatActivity
import org.apache.poi.xwpf.extractor.XWPFWordExtractor
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPdfDocument::class])
class ChatExportDialogTest {

    @After
    fun close() {
        AppDatabase.INSTANCE?.close()
        // Setting INSTANCE to null stops the next test from finding the database that was just
        // closed.
        AppDatabase.INSTANCE = null
    }

    /** Stores a question and its answer in the first expert's chat, opens that chat and its export dialog. */
    private fun openExport(): Pair<String, View> {
        // Only the first expert is used: its id owns both messages, and its name must show up in
        // the export.
        val expert = ExpertsRepository.instance.getExperts().first()
        // get() blocks until both inserts have finished, so the chat screen is built with the
        // messages already stored.
        Executors.newSingleThreadExecutor().submit {
            // The two timestamps are 60_000 ms apart. 1_699_963_200_000 ms is noon UTC on
            // 2023-11-14, which is why the first test looks for "Me 2023-11-14".
            MessageRepository.get().insertMessage(MessageBean(0L, expert.id, 1_699_963_200_000L, 2, "How tall is Everest?", 0, null, 0F, 102))
            MessageRepository.get().insertMessage(MessageBean(0L, expert.id, 1_699_963_260_000L, 1, "8849 metres.", 0, null, 0F, 102))
        }.get()
        val intent = Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java).putExtra(ChatActivity.EXTRA_EXPERT, expert)
        // setup() takes the activity through create, start and resume, so its views exist before
        // the export button is clicked.
        val chat = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
        chat.findViewById<View>(R.id.tv_chat_export).performClick()
        // Running the posted main-thread work attaches the dialog fragment, so the lookup by the
        // "ChatExportDialog" tag can find it.
        ShadowLooper.idleMainLooper()
        // The !! on the name and the cast fail the test outright if either is missing.
        return expert.name!! to (chat.supportFragmentManager.findFragmentByTag("ChatExportDialog") as ChatExportDialog).requireView()
    }

    @Test
    fun eachFormatSavesAFileUnderDownloadHoldingTheMessages() {
        val media = FakeMediaStore.install()
        val (expertName, dialog) = openExport()
        val status = dialog.findViewById<TextView>(R.id.tv_export_status)
        // Each button id maps to the file suffix it should produce and a reader that turns the
        // saved file into text. A .docx is read through Apache POI's word extractor.
        val formats = mapOf<Int, Pair<String, (File) -> String>>(
            R.id.tv_export_txt to (".txt" to { it.readText() }),
            R.id.tv_export_docx to (".docx" to { f -> XWPFWordExtractor(XWPFDocument(f.inputStream())).text })
        )
        for ((button, format) in formats) {
            dialog.findViewById<View>(button).performClick()
            // The status text ending with the suffix is what marks that format's export as done.
            waitUntil { status.text.endsWith(format.first) }
            assertTrue(status.text.toString(), status.text.contains("Download/AICHAT/"))
            // fileEndingWith picks the saved file of this format; the !! fails the test if none
            // was written.
            val text = format.second(media.fileEndingWith(format.first)!!)
            // The question must appear with its "Me" label and date, and the answer with the
            // expert's name.
            for (part in listOf("Me 2023-11-14", "How tall is Everest?", expertName, "8849 metres.")) {
                assertTrue("$part in ${format.first}: $text", text.contains(part))
            }
        }
        // The PDF is laid out on one A4 page and saved the same way (its text needs the device's PDF engine).
        dialog.findViewById<View>(R.id.tv_export_pdf).performClick()
        waitUntil { status.text.endsWith(".pdf") }
        // The whole file is compared to a fixed header with its page count, so a layout spilling
        // onto a second page fails here.
        assertEquals("%PDF-1.4 pages=1", media.fileEndingWith(".pdf")!!.readText())
    }

    @Test
    fun theDocxPutsEachLineOfTheChatOnItsOwnLine() {
        val media = FakeMediaStore.install()
        val dialog = openExport().second
        dialog.findViewById<View>(R.id.tv_export_docx).performClick()
        val status = dialog.findViewById<TextView>(R.id.tv_export_status)
        waitUntil { status.text.endsWith(".docx") }
        val text = XWPFWordExtractor(XWPFDocument(media.fileEndingWith(".docx")!!.inputStream())).text
        // Splitting on "\n" and matching whole lines means each message must form a line of its
        // own, not be run together with other text.
        assertTrue(text, text.split("\n").containsAll(listOf("How tall is Everest?", "8849 metres.")))
    }

    @Test
    fun aRefusedMediaStoreEntryShowsTheError() {
        // With refuse set, the store rejects the new entry, so the export cannot create its file.
        FakeMediaStore.install().refuse = true
        val dialog = openExport().second
        dialog.findViewById<View>(R.id.tv_export_txt).performClick()
        val status = dialog.findViewById<TextView>(R.id.tv_export_status)
        waitUntil { status.text.startsWith("Export failed") }
        // The status must equal "Export failed: " followed by exactly this error text.
        assertEquals("Export failed: 文件插入失败", status.text.toString())
    }
}
