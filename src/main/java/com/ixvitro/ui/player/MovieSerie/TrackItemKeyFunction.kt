/*
 * Turns a list index into a key by passing the index and items[index] to key and returning its
 * result. An index outside items throws before key runs.
 */
package com.ixvitro.ui.player.MovieSerie

import J4.c_2
import J4.e_2
import kotlin.jvm.internal.Lambda

class TrackItemKeyFunction(
    private val key: e_2,
    private val items: List<*>
) : Lambda<Any?>(1), c_2 {
    fun invoke(index: Int): Any? {
        return key.invoke(index, items[index])
    }

    override fun invoke(p0: Any?): Any? {
        return invoke((p0 as Number).toInt())
    }
}
