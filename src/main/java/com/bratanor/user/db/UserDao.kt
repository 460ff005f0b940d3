package com.bratanor.user.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.bratanor.user.model.User

/**
 * The one stored user is the row with dbId 1.
 */
@Dao
interface UserDao {
    /**
     * REPLACE overwrites the row with the same dbId, so saving keeps a single user.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(user: User)

    @Query("DELETE FROM user")
    suspend fun clean()

    /**
     * Emits null while no row with dbId 1 exists.
     */
    @Query("SELECT * FROM user WHERE dbId = 1")
    fun getUser(): LiveData<User>

    @Query("SELECT * FROM user WHERE dbId = 1")
    suspend fun getSynchronousUser(): User?
}
