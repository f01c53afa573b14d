/*
 * An outcome: a value on success, or an error message.
 */
package com.ixvitro.util

sealed class Result<out T> {
    data class Success<out T>(val value: T) : Result<T>()
    data class Error(val message: String) : Result<Nothing>()
}
