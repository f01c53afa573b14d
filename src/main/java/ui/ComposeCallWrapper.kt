/*
 * Two-argument function object that stores enabled, content, changed and defaultBits, and on
 * invoke forwards them with the given composer to k5.d_2.a; the flags argument is ignored.
 */
package ui

import P.m_2
import kotlin.jvm.internal.Lambda

class ComposeCallWrapper(
    @JvmField val enabled: Boolean,
    @JvmField val content: () -> Unit,
    @JvmField val changed: Int,
    @JvmField val defaultBits: Int
) : Lambda<Unit>(2), (m_2, Int) -> Unit {

    override fun invoke(composer: m_2, flags: Int) {
        // Sets bit 0 of changed, so 6 becomes 7.
        val i = this.changed or 1
        k5.d_2.a(this.enabled, this.content, composer, i, this.defaultBits)
    }
}
