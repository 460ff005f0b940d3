package com.bratanor.user.db

import androidx.lifecycle.LiveData
import androidx.room.Room
import com.bratanor.user.model.UrlEntity
import com.bratanor.user.model.UserDocumentEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The consent documents kept for re-approval: by language, by the ids still to approve, replaced on fetch. */
@RunWith(RobolectricTestRunner::class)
class UserDocumentsDaoTest {

    @Test
    fun documentsAreReadByLanguageAndIdAndReplaced() = runBlocking {
        val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), UserDocumentsDatabase::class.java)
            .allowMainThreadQueries().build()
        val dao = database.userDocumentsDao()
        fun document(id: Long, vararg languages: String) =
            UserDocumentEntity(id, UserDocumentEntity.MOBILE_LOYALTY_TERMS, languages.map { UrlEntity(it, "https://example.com/$it/$id") })
        dao.saveAll(listOf(document(1, "fi", "en"), document(2, "en"), document(3, "fi")))

        assertEquals(listOf(1L, 3L), dao.getLanguageSpecifiedDocuments("fi").value().map { it.id })
        // Of the ids asked for, only those having the language come back: document 2 has no fi.
        assertEquals(listOf(3L), dao.getUnapprovedDocuments("fi", listOf(2L, 3L)).value().map { it.id })
        // urls[1] is the en entry because fi comes first; a document keeps all its URLs even when
        // queried by en.
        assertEquals("https://example.com/en/1", dao.getLanguageSpecifiedDocuments("en").value().first().urls[1].url)

        // Removes every document but id 2.
        dao.deleteAllExcept(listOf(2L))
        assertEquals(listOf(2L), dao.getLanguageSpecifiedDocuments("en").value().map { it.id })
        database.close()
    }

    /** Room runs the query on its own thread and posts the rows to the main looper. */
    private fun <T> LiveData<T>.value(): T {
        var result: T? = null
        observeForever { result = it }
        val end = System.currentTimeMillis() + 5_000
        while (result == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        // Fails here with a NullPointerException if nothing arrived within 5 seconds.
        return result!!
    }
}
