/*
 * Three singleton outcomes; since the class is sealed, a when over WorkResult can list them
 * without an else branch.
 */
package com.ixvitro.util

sealed class WorkResult {
    object Success : WorkResult()
    object Retry : WorkResult()
    object Failure : WorkResult()
}
