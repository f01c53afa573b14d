/*
 * Plain getters and setters over Compose state holders. Getters take a read-only State and setters
 * a MutableState. Each write goes through value, so composables that read it recompose.
 */
package com.ixvitro.ui.settings.favorites

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

// The favourites screen's state holders, read and written through the names its compiled pieces
// use for the screen's delegated locals.

internal fun getSelectedIndex(state: State<Int>): Int = state.value
internal fun setSelectedIndex(state: MutableState<Int>, value: Int) { state.value = value }
internal fun getPendingIndex(state: State<Int>): Int = state.value
internal fun setPendingIndex(state: MutableState<Int>, value: Int) { state.value = value }
internal fun isMoving(state: State<Boolean>): Boolean = state.value
internal fun setIsMoving(state: MutableState<Boolean>, value: Boolean) { state.value = value }
internal fun isLongPressHandled(state: State<Boolean>): Boolean = state.value
internal fun setLongPressHandled(state: MutableState<Boolean>, value: Boolean) { state.value = value }
/**
 * The two dialog flags have setters only here; they are read through their State directly.
 */
internal fun setShowDeleteDialog(state: MutableState<Boolean>, value: Boolean) { state.value = value }
internal fun setShowDeleteAllDialog(state: MutableState<Boolean>, value: Boolean) { state.value = value }
/**
 * Generic over the element type, so a favourites list of any item type can be read.
 */
internal fun <T> getFavorites(state: State<List<T>>): List<T> = state.value
