/*
 * A no-argument callback that does nothing and returns Unit when invoked.
 */
package com.ixvitro.ui.home.tv

private object HomeScreenEmptyAction : () -> Unit {

    override operator fun invoke() = Unit
}
