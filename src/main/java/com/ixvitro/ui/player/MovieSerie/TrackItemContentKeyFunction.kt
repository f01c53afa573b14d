/*
 * Returns null for every index of items. Reading items[index] first still makes an out-of-range
 * index throw.
 */
package com.ixvitro.ui.player.MovieSerie

import J4.c_2
import kotlin.jvm.internal.Lambda

class TrackItemContentKeyFunction(
    private val items: List<*>
) : Lambda<Any?>(1), c_2 {
    fun invoke(index: Int): Any? {
        items[index]
        return null
    }

    override fun invoke(p0: Any?): Any? {
        return invoke((p0 as Number).toInt())
    }
}
