/*
 * Room database holding the Event table, kept as one lazily built instance in the companion
 * object; callers reach the DAO through getInstance(context).eventsDao().
 */
package com.bratanor.hyperinutils.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.bratanor.hyperinutils.models.Event

@Database(entities = [Event::class], version = 1)
abstract class EventsDatabase : RoomDatabase() {
    abstract fun eventsDao(): EventsDao

    companion object {
        private var instance: EventsDatabase? = null
        /**
         * Clearing the cached reference makes the next getInstance call build a new database
         * object; the old one is not closed here.
         */
        fun destroyInstance() {
            instance = null
        }

        fun getInstance(context: Context): EventsDatabase {
            if (instance == null) {
                synchronized(EventsDatabase::class) {
                    instance = Room.databaseBuilder(
                        context.applicationContext,
                        EventsDatabase::class.java, "events_data.db"
                    ).build()
                }
            }
            return instance!!
        }
    }
}
