package com.bratanor.user.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.bratanor.user.model.UserDocumentEntity

/**
 * Documents are kept with their urls as JSON; a language matches when one url has it.
 */
@Dao
interface UserDocumentsDao {
    /**
     * Matches the exact text "lang":"<language>" inside the urls JSON, so it finds a row only when
     * the JSON has no space after the colon.
     */
    @Query("SELECT * FROM userDocuments WHERE urls LIKE '%\"lang\":\"' || :language || '\"%'")
    fun getLanguageSpecifiedDocuments(language: String): LiveData<List<UserDocumentEntity>>

    @Query("SELECT * FROM userDocuments WHERE urls LIKE '%\"lang\":\"' || :language || '\"%' AND id IN (:ids)")
    fun getUnapprovedDocuments(language: String, ids: List<Long>): LiveData<List<UserDocumentEntity>>

    /**
     * SQLite accepts an empty list here, and then every row is deleted.
     */
    @Query("DELETE FROM userDocuments WHERE id NOT IN (:ids)")
    suspend fun deleteAllExcept(ids: List<Long>)

    /**
     * A document whose id is already stored replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveAll(documents: List<UserDocumentEntity>)
}
