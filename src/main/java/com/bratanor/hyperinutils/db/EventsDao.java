package com.bratanor.hyperinutils.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.bratanor.hyperinutils.models.Event;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Ordered so higher priority comes first and, within equal priority, the newest event comes first.
 */
@Dao
public interface EventsDao {

    /**
     * REPLACE overwrites any existing row that has the same id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Nullable
    Object saveAll(@NotNull List<Event> events, @NotNull Continuation<? super Unit> $completion);

    @Query("SELECT * from events ORDER BY priority DESC, publishDate DESC")
    @NotNull
    LiveData<List<Event>> getAllEvents();

    @Query("SELECT * from events WHERE id = :id")
    @NotNull
    LiveData<Event> getEvent(long id);

    /**
     * Intended to prune rows that are no longer in a freshly fetched set of ids.
     */
    @Query("DELETE FROM events WHERE id NOT IN (:eventIds)")
    @Nullable
    Object deleteAllExcept(@NotNull List<Long> eventIds, @NotNull Continuation<? super Unit> $completion);

}
