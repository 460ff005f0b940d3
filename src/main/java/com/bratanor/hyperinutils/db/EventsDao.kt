package com.bratanor.hyperinutils.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.bratanor.hyperinutils.models.Event

/**
 * Ordered so higher priority comes first and, within equal priority, the newest event comes first.
 */
@Dao
interface EventsDao {

    /**
     * REPLACE overwrites any existing row that has the same id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveAll(events: List<Event>)

    /**
     * LiveData re-runs the query and emits the whole sorted list whenever the events table
     * changes.
     */
    @Query("SELECT * from events ORDER BY priority DESC, publishDate DESC")
    fun getAllEvents(): LiveData<List<Event>>

    /**
     * Emits null while no row has this id.
     */
    @Query("SELECT * from events WHERE id = :id")
    fun getEvent(id: Long): LiveData<Event>

    /**
     * Intended to prune rows that are no longer in a freshly fetched set of ids.
     */
    @Query("DELETE FROM events WHERE id NOT IN (:eventIds)")
    suspend fun deleteAllExcept(eventIds: List<Long>)

}
