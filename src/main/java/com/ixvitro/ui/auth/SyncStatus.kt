/*
 * Restricts a status to four closed cases, each passing its own message up to the shared message
 * property.
 */
package com.ixvitro.ui.auth

sealed class SyncStatus(val message: String) {
    data class Idle(val msg: String) : SyncStatus(msg)
    data class Loading(val msg: String) : SyncStatus(msg)
    data class Success(val msg: String) : SyncStatus(msg)
    data class Error(val msg: String) : SyncStatus(msg)
}
