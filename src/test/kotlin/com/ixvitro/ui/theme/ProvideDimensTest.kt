/*
 * Checks that ProvideDimens chooses its dimension set from the device configuration. A television
 * gets 8 dp small spacing and four live-TV grid columns; the default phone configuration gets 4 dp
 * and zero columns.
 */
package com.ixvitro.ui.theme

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.unit.dp
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
class ProvideDimensTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * Captures Dimens.current from inside the composition. waitForIdle makes sure the content has
     * run before the value is read.
     */
    private fun provided(): DimensInstance {
        var dims: DimensInstance? = null
        compose.setContent { ProvideDimens { dims = Dimens.current } }
        compose.waitForIdle()
        return dims!!
    }

    @Test
    @Config(qualifiers = "television")
    fun televisionGetsTheTvSet() {
        val dims = provided()
        assertEquals(8.dp, dims.spacingSmall)
        assertEquals(4, dims.tvLiveTvGridColumns)
    }

    @Test
    fun phoneGetsTheDefaultSet() {
        val dims = provided()
        assertEquals(4.dp, dims.spacingSmall)
        assertEquals(0, dims.tvLiveTvGridColumns)
    }
}
