/*
 * Returns its input unchanged and serves as the full-width entry offset.
 */
package com.ixvitro.ui.movies.tv

internal object IdentityOffset : (Int) -> Int {
    override fun invoke(fullOffset: Int): Int {
        return fullOffset
    }
}
