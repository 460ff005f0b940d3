/*
 * Exposes the signed-in user held by the shared `UserRepository` as read-only LiveData.
 */
package com.bratanor.citycon.community.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.bratanor.user.model.User
import com.bratanor.user.repositories.UserRepository

class CityconParkingViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Both lazies defer fetching the repository and its `user` LiveData until `communityUser` is
     * first read.
     */
    private val userRepositoryLazy = lazy {
        UserRepository.getInstance(application.applicationContext)
    }

    private val communityUserLazy = lazy {
        userRepositoryLazy.value.user
    }

    val communityUser: LiveData<User>
        get() = communityUserLazy.value
}
