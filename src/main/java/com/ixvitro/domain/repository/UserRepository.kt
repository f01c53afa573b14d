/*
 * Saved account and first-launch flag. deleteUser and saveUser report success as a Boolean.
 * getLoggedInUser and getAllUsers are flows, while getSavedUser is a single read.
 */
package com.ixvitro.domain.repository

import com.ixvitro.domain.model.User
import kotlinx.coroutines.flow.Flow

interface UserRepository {
    suspend fun clearUser()

    suspend fun deleteUser(): Boolean

    suspend fun getSavedUser(): User?

    suspend fun getUserByUsernameAndPassword(username: String, password: String): User?

    suspend fun isFirstLaunch(): Boolean

    suspend fun saveUser(user: User): Boolean

    suspend fun setFirstLaunchCompleted()

    fun getAllUsers(): Flow<List<User>>

    fun getLoggedInUser(): Flow<User?>
}
