/*
 * Negates its input and serves as the full-width exit offset, moving content left.
 */
package com.ixvitro.ui.movies.tv

internal object NegatedOffset : (Int) -> Int {
    override fun invoke(fullOffset: Int): Int {
        return -fullOffset
    }
}
