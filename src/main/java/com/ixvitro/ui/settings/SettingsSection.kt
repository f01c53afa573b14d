/*
 * Pairs a card title with the navigation route that the card opens.
 */
package com.ixvitro.ui.settings

data class SettingsSection(val title: String, val route: String)
