/*
 * Stateless function object that returns its Int argument unchanged.
 */
package com.ixvitro.ui.player.MovieSerie

internal object IntIdentityA : Function1<Int, Int> { override fun invoke(value: Int): Int { return value } }
