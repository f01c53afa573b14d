/*
 * Lists the phases the authentication flow can report, from Initial and Idle through
 * authenticating, saving, each download kind and parsing, to Success, SummaryInput, or an Error
 * carrying its message.
 */
package com.ixvitro.ui.auth

sealed class OverallAuthStatus {
    object Initial : OverallAuthStatus()
    object Idle : OverallAuthStatus()
    object Authenticating : OverallAuthStatus()
    object SavingProfile : OverallAuthStatus()
    object DownloadingLive : OverallAuthStatus()
    object DownloadingVod : OverallAuthStatus()
    object DownloadingSeries : OverallAuthStatus()
    object DownloadingPlaylist : OverallAuthStatus()
    object ParsingComplete : OverallAuthStatus()
    object Success : OverallAuthStatus()
    object SummaryInput : OverallAuthStatus()
    data class Error(val message: String) : OverallAuthStatus()
}
