/*
 * A load's state: not started, in progress, holding data, or failed with a message.
 */
package com.ixvitro.util

sealed class Resource<out T> {
    object Idle : Resource<Nothing>()
    object Loading : Resource<Nothing>()
    data class Success<out T>(val data: T) : Resource<T>()
    data class Error(val message: String) : Resource<Nothing>()
}
