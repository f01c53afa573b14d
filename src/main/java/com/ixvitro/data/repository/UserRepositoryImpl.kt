/*
 * Keeps one user in two stores: the username, password and s_key go to encrypted preferences, and
 * the full record goes to a Room table through UserDao. saveUser empties the table before
 * inserting, and clearUser and deleteUser empty both stores. Reads combine the two stores and
 * return a user only when stored credentials exist, with the preference values replacing the row's
 * credential fields. Some reads also clear the preferences when the two stores disagree, so
 * reading can change state.
 */
package com.ixvitro.data.repository

import com.ixvitro.data.local.UserDao
import com.ixvitro.data.local.UserEntity
import com.ixvitro.data.local.preferences.EncryptedPrefsManager
import com.ixvitro.domain.model.User
import com.ixvitro.domain.repository.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class UserRepositoryImpl(
    private val userDao: UserDao,
    private val encryptedPrefsManager: EncryptedPrefsManager
) : UserRepository {

    /**
     * A one-to-one field copy that is the inverse of toUserEntity; both must list the same fields
     * for a save followed by a read to give back the same values.
     */
    private fun UserEntity.toUser(): User {
        return User(
            id = id,
            profileName = profileName,
            username = username,
            password = password,
            s_key = s_key,
            message = message,
            auth = auth,
            status = status,
            expDate = expDate,
            isTrial = isTrial,
            activeConnections = activeConnections,
            createdAt = createdAt,
            maxConnections = maxConnections
        )
    }

    private fun User.toUserEntity(): UserEntity {
        return UserEntity(
            id = id,
            profileName = profileName,
            username = username,
            password = password,
            s_key = s_key,
            message = message,
            auth = auth,
            status = status,
            expDate = expDate,
            isTrial = isTrial,
            activeConnections = activeConnections,
            createdAt = createdAt,
            maxConnections = maxConnections
        )
    }

    /**
     * Preferences are written before the table, and a null s_key is stored as an empty string;
     * deleting all rows before the insert keeps at most one row.
     */
    override suspend fun saveUser(user: User): Boolean {
        // Salvar nas EncryptedSharedPreferences
        encryptedPrefsManager.saveAuthInfo(
            username = user.username,
            password = user.password,
            sKey = user.s_key ?: ""
        )

        // Salvar no Room
        userDao.deleteAllUsers()
        val userEntity = user.toUserEntity()
        val id = userDao.insertUser(userEntity)
        // Room returns the new rowId from an insert, or -1 when no row was written, so only -1
        // gives false.
        return id != -1L
    }

    override fun getAllUsers(): Flow<List<User>> {
        return userDao.getAllUsers().map { users ->
            users.map { it.toUser() }
        }
    }

    override suspend fun getUserByUsernameAndPassword(username: String, password: String): User? {
        val savedUsername = encryptedPrefsManager.getUsername()
        val savedPassword = encryptedPrefsManager.getPassword()

        // Verificar se os dados correspondem
        if (savedUsername != username || savedPassword != password) {
            // Both values must equal the saved preferences, so a mismatch or missing saved
            // credentials returns null without querying the DAO.
            return null
        }

        return userDao.getUserByUsernameAndPassword(username, password)?.toUser()
    }

    override fun getLoggedInUser(): Flow<User?> {
        return userDao.getLoggedInUser().map { userEntity ->
            val savedUsername = encryptedPrefsManager.getUsername()
            val savedPassword = encryptedPrefsManager.getPassword()
            val savedSKey = encryptedPrefsManager.getSKey()

            // Verificar se existem credenciais salvas
            if (userEntity != null && !savedUsername.isNullOrEmpty() && !savedPassword.isNullOrEmpty()) {
                // The row's username and password are replaced with the preference values, and
                // s_key may be null here.
                userEntity.toUser().copy(
                    username = savedUsername,
                    password = savedPassword,
                    s_key = savedSKey
                )
            } else {
                // Credentials are missing: clear the stored information
                if (userEntity != null) encryptedPrefsManager.clearAuthInfo()
                // An emission with a row but empty stored credentials also wipes the stored
                // preferences; an emission with no row leaves them as they are.
                null
            }
        }
    }

    override suspend fun clearUser() {
        encryptedPrefsManager.clearAuthInfo()
        userDao.deleteAllUsers()
    }

    override suspend fun deleteUser(): Boolean {
        // Deletar das EncryptedSharedPreferences
        encryptedPrefsManager.clearAuthInfo()

        // Deletar do Room
        val affectedRows = userDao.deleteAllUsers()
        // Preferences are cleared either way, but an already empty table gives false.
        return affectedRows > 0
    }

    override suspend fun isFirstLaunch(): Boolean {
        return encryptedPrefsManager.isFirstLaunch()
    }

    override suspend fun setFirstLaunchCompleted() {
        encryptedPrefsManager.setFirstLaunchCompleted()
    }

    // Verificar se o usuário está logado verificando se existem credenciais salvas
    override suspend fun getSavedUser(): User? {
        val savedUsername = encryptedPrefsManager.getUsername()
        val savedPassword = encryptedPrefsManager.getPassword()
        val savedSKey = encryptedPrefsManager.getSKey()

        // The row is looked up using the saved credentials, so a row whose username or password
        // differs counts as missing and the preferences are cleared.
        if (!savedUsername.isNullOrEmpty() && !savedPassword.isNullOrEmpty()) {
            // Buscar o usuário no Room Database
            val userEntity = userDao.getUserByUsernameAndPassword(savedUsername, savedPassword)
            if (userEntity != null) {
                // Only s_key is taken from the preferences, because the lookup already matched
                // username and password.
                return userEntity.toUser().copy(s_key = savedSKey)
            }
            // Usuário não encontrado: limpar as credenciais salvas
            encryptedPrefsManager.clearAuthInfo()
            return null
        }
        return null
    }
}
