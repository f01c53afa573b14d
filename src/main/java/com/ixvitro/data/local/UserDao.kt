package com.ixvitro.data.local

import androidx.room.Dao
import kotlinx.coroutines.flow.Flow

@Dao
interface UserDao {
    suspend fun insertUser(user: UserEntity): Long
    suspend fun deleteAllUsers(): Int
    fun getLoggedInUser(): Flow<UserEntity?>
    suspend fun getAnyUser(): UserEntity?
    fun getAllUsers(): Flow<List<UserEntity>>
    suspend fun getUserByUsernameAndPassword(username: String, password: String): UserEntity?
}
