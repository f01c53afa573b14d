package com.ixvitro.data.local.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Clase para gestionar la información de autenticación y otras preferencias cifradas.
 */
class EncryptedPrefsManager(private val context: Context) {

    private val sharedPreferences: SharedPreferences

    /**
     * Builds an AES-256-GCM master key and opens the encrypted preferences file. If any step
     * throws, it switches to a separate plain file named fallback_prefs, so values already stored
     * in the encrypted file are not read back in that case.
     */
    init {
        sharedPreferences = try {
            val masterKeyBuilder = MasterKey.Builder(context)
            masterKeyBuilder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM)

            EncryptedSharedPreferences.create(
                context,
                PREFS_FILE_NAME,
                masterKeyBuilder.build(),
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        } catch (e: Exception) {
            // Si falla todo, usar unas SharedPreferences normales como fallback de emergencia
            context.getSharedPreferences("fallback_prefs", Context.MODE_PRIVATE)
        }
    }

    companion object {
        private const val PREFS_FILE_NAME = "ixvitro_encrypted_prefs"
        private const val PREF_KEY_FIRST_LAUNCH = "is_first_launch"
        private const val AUTO_UPDATE_ENABLED_KEY = "auto_update_enabled"
        private const val AUTO_UPDATE_INTERVAL_KEY = "auto_update_interval"
        private const val LAST_M3U_UPDATE_TIMESTAMP_KEY = "last_m3u_update_timestamp"
    }

    /**
     * Writes all three values in one editor. apply() updates memory at once and writes to disk in
     * the background, so the getters see the new values right away.
     */
    fun saveAuthInfo(username: String, password: String, sKey: String) {
        with(sharedPreferences.edit()) {
            putString("username", username)
            putString("password", password)
            putString("s_key", sKey)
            apply()
        }
    }

    /**
     * Returns null when no username was saved or after clearAuthInfo.
     */
    fun getUsername(): String? {
        return sharedPreferences.getString("username", null)
    }

    fun getPassword(): String? {
        return sharedPreferences.getString("password", null)
    }

    fun getSKey(): String? {
        return sharedPreferences.getString("s_key", null)
    }

    /**
     * Removes only the three credential keys. The first-launch flag and the update settings stay
     * as they are.
     */
    fun clearAuthInfo() {
        with(sharedPreferences.edit()) {
            remove("username")
            remove("password")
            remove("s_key")
            apply()
        }
    }

    /**
     * Returns true until setFirstLaunchCompleted stores false, including on a fresh file.
     */
    fun isFirstLaunch(): Boolean {
        return sharedPreferences.getBoolean(PREF_KEY_FIRST_LAUNCH, true)
    }

    fun setFirstLaunchCompleted() {
        sharedPreferences.edit().putBoolean(PREF_KEY_FIRST_LAUNCH, false).apply()
    }

    // --- Funciones para Actualizaciones Automáticas ---

    fun saveAutoUpdateEnabled(enabled: Boolean) {
        sharedPreferences.edit().putBoolean(AUTO_UPDATE_ENABLED_KEY, enabled).apply()
    }

    fun isAutoUpdateEnabled(): Boolean {
        return sharedPreferences.getBoolean(AUTO_UPDATE_ENABLED_KEY, false) // Por defecto desactivado
    }

    /**
     * Stores the interval in milliseconds with no range check. For example, 3600000 stands for one
     * hour.
     */
    fun saveAutoUpdateInterval(intervalMillis: Long) {
        sharedPreferences.edit().putLong(AUTO_UPDATE_INTERVAL_KEY, intervalMillis).apply()
    }

    /**
     * Returns 0 when nothing was saved, so callers cannot tell an unset interval from a stored 0.
     */
    fun getAutoUpdateInterval(): Long {
        return sharedPreferences.getLong(AUTO_UPDATE_INTERVAL_KEY, 0L)
    }

    fun saveLastM3uUpdateTimestamp(timestamp: Long) {
        sharedPreferences.edit().putLong(LAST_M3U_UPDATE_TIMESTAMP_KEY, timestamp).apply()
    }

    /**
     * Returns 0 when no update has been recorded, so any real timestamp compares as later.
     */
    fun getLastM3uUpdateTimestamp(): Long {
        return sharedPreferences.getLong(LAST_M3U_UPDATE_TIMESTAMP_KEY, 0L)
    }

    /**
     * Proporciona un Flow que emite los cambios en la preferencia 'auto_update_enabled'.
     */
    fun isAutoUpdateEnabledFlow(): Flow<Boolean> =
        callbackFlow {
            // Fires for every key change in the file. The key check lets this flow react only to
            // the auto-update flag.
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, key ->
                if (key == AUTO_UPDATE_ENABLED_KEY) {
                    trySend(prefs.getBoolean(AUTO_UPDATE_ENABLED_KEY, false)) // Valor predeterminado si la clave no existe
                }
            }
            // The listener is registered before the first read, so a change made between the two
            // steps is still delivered. distinctUntilChanged then drops the duplicate value, for
            // example an initial false followed by a listener false.
            sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
            // Emitir el valor inicial
            trySend(sharedPreferences.getBoolean(AUTO_UPDATE_ENABLED_KEY, false))
            // Suspends until the collector cancels, then unregisters the listener so the
            // preferences no longer hold a reference to it.
            awaitClose { sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener) }
        }.distinctUntilChanged()

    /**
     * Proporciona un Flow que emite los cambios en la preferencia 'auto_update_interval'.
     */
    fun getAutoUpdateIntervalFlow(): Flow<Long?> =
        callbackFlow {
            // The type is Long?, but this listener and the initial read only ever send non-null
            // longs, with 0 when the key is missing.
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, key ->
                if (key == AUTO_UPDATE_INTERVAL_KEY) {
                    trySend(prefs.getLong(AUTO_UPDATE_INTERVAL_KEY, 0L))
                }
            }
            sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
            // Emitir el valor inicial
            trySend(sharedPreferences.getLong(AUTO_UPDATE_INTERVAL_KEY, 0L))
            awaitClose { sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener) }
        }.distinctUntilChanged()
}
