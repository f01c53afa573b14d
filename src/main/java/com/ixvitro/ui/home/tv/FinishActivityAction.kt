/*
 * Closes the current screen when invoked: the string argument is ignored, and the context is
 * finished only if it is an Activity.
 */
package com.ixvitro.ui.home.tv

import android.app.Activity
import android.content.Context

private class FinishActivityAction(
    private val context: Context
) : (String) -> Unit {
    override fun invoke(value: String) {
        // A context that is not an Activity makes the safe cast yield null, so the call does
        // nothing.
        val activity = context as? Activity
        activity?.finish()
    }
}
