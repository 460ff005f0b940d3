package com.bratanor.user.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.bratanor.user.model.UserDocumentEntity

@Database(entities = [UserDocumentEntity::class], version = 1)
abstract class UserDocumentsDatabase : RoomDatabase() {

    abstract fun userDocumentsDao(): UserDocumentsDao

    companion object {
        @Volatile
        private var instance: UserDocumentsDatabase? = null

        /**
         * Double-checked singleton, as in UserDatabase, so only one thread builds the database.
         * There are no migrations, so a version bump needs them added here.
         */
        fun getInstance(context: Context): UserDocumentsDatabase {
            if (instance == null) {
                synchronized(UserDocumentsDatabase::class) {
                    instance?.let { return it }
                    instance = Room.databaseBuilder(
                        context.applicationContext,
                        UserDocumentsDatabase::class.java,
                        "loyalty_documents_data.db"
                    ).build()
                }
            }
            return instance!!
        }

        /**
         * Clears the cached reference without closing the database.
         */
        fun destroyInstance() {
            instance = null
        }
    }
}
