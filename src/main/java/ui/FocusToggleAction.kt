/*
 * No-argument action whose behaviour is fixed by kind, set only through the two public
 * constructors. Kind 0 writes flag into the FocusState's a field, then calls its c callback if one
 * is set. Kind 1 clears the t_2 view's focus when flag is true and requests focus when it is
 * false.
 */
package ui

import android.view.View
import c.s_2
import kotlin.jvm.internal.Lambda
import x0.t_2

class FocusToggleAction private constructor(
    @JvmField val kind: Int,
    @JvmField val target: Any,
    @JvmField val flag: Boolean
) : Lambda<Unit>(0), () -> Unit {

    constructor(callback: FocusState, flag: Boolean) : this(0, callback, flag)

    constructor(flag: Boolean, view: t_2) : this(1, view, flag)

    override fun invoke() {
        when (this.kind) {
            0 -> {
                val callback: s_2 = this.target as FocusState
                callback.a = this.flag
                callback.c?.invoke()
            }
            else -> {
                val view: View = this.target as t_2
                if (this.flag) {
                    view.clearFocus()
                } else {
                    view.requestFocus()
                }
            }
        }
    }
}
