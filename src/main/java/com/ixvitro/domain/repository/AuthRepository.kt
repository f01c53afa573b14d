package com.ixvitro.domain.repository

import com.ixvitro.domain.model.User

interface AuthRepository {
    /**
     * Checks the credentials through the lookup server for the service key given as host; the
     * outcome arrives as a Result.
     */
    suspend fun authenticateWithApi(username: String, password: String, host: String): Result<User>
}
