/*
 * Supplies one shared set of spacing, size, text-size and ratio values to Compose UI through a
 * composition local, picking one of two fixed sets depending on whether the device reports a
 * television UI mode. ProvideDimens reads the current configuration, builds a DimensInstance,
 * remembers it and provides it to its content. Dimens.current reads that value back from any
 * composable below. Dimens.current may only be read inside content wrapped by ProvideDimens,
 * because the local's default factory throws. On TV, several values scale with screen width or
 * height and are clamped to a minimum.
 */
package com.ixvitro.ui.theme

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * As a static composition local, any change to the provided value recomposes the whole subtree
 * under the provider rather than only its readers. Its default lambda calls error, so reading it
 * with no provider above throws IllegalStateException("No Dimens provided").
 */
val LocalDimens =
    staticCompositionLocalOf<DimensInstance> { error("No Dimens provided") }

// Single shared instance: reads the dimensions provided by the local dimens composition local.
object Dimens {
    val current: DimensInstance
        /**
         * Marked ReadOnlyComposable so composable code can call the getter cheaply. It only
         * forwards LocalDimens.current, so it fails the same way when no ProvideDimens is above
         * the caller.
         */
        @Composable @ReadOnlyComposable get() = LocalDimens.current
}

// ---------------------------------------------------------------------------
// ProvideDimens – wrap your root composable with this
//
// Reads LocalConfiguration (UI mode, screen width/height dp), picks the TV or
// the default dimension set, then provides it via CompositionLocalProvider.
// ---------------------------------------------------------------------------
@Composable
fun ProvideDimens(content: @Composable () -> Unit) {
    // Reading LocalConfiguration here makes this function recompose on configuration changes such
    // as rotation or window resize, so the checks below see fresh values.
    val config = LocalConfiguration.current

    // Determine whether we are running on a television
    val isTelevision =
        (config.uiMode and Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION
    // screenWidthDp is an Int. Converting it to Float keeps the fractional part when it is
    // multiplied by the ratios below before being turned into dp.
    val screenWidth = config.screenWidthDp.toFloat()
    val screenHeight = config.screenHeightDp.toFloat()

    // Keyed on the TV flag and both screen sizes, a new DimensInstance is built only when one of
    // them changes. For example, rotation swaps width and height and triggers a rebuild, while
    // other recompositions reuse the cached one.
    val dims = remember(isTelevision, screenWidth, screenHeight) {
        // In the TV set, scaled values use coerceAtLeast. For example, a 960 dp width gives 960 ×
        // 0.15 = 144 dp, which is raised to 150 dp, while a 1920 dp width gives 288 dp unchanged.
        // The screenWidth × 0.4 entry has no floor. The default set is fixed apart from one
        // screenWidth × 0.5 entry.
        if (isTelevision) {
            // ── TV layouts ────────────────────────────────────────────────────
            DimensInstance(
                4.dp,
                8.dp,
                16.dp,
                24.dp,
                32.dp,
                24.dp,
                32.dp,
                48.dp,
                64.dp,
                (screenWidth * 0.15f).dp.coerceAtLeast(150.dp),
                (screenHeight * 0.2f).dp.coerceAtLeast(200.dp),
                0.65f,
                50.dp,
                16.sp,
                50.dp,
                2.dp,
                20.sp,
                (screenWidth * 0.2f).dp.coerceAtLeast(200.dp),
                0.33f,
                4,
                (0.18f * screenWidth).dp.coerceAtLeast(200.dp),
                (screenHeight * 0.2f).dp.coerceAtLeast(220.dp),
                (screenWidth * 0.2f).dp.coerceAtLeast(220.dp),
                4,
                4.dp,
                2.dp,
                4.dp,
                14.sp,
                14.sp,
                96.dp,
                28.sp,
                180.dp,
                150.dp,
                120.dp,
                14.sp,
                4.dp,
                20.sp,
                14.sp,
                16.dp,
                200.dp,
                150.dp,
                80.dp,
                100.dp,
                8.dp,
                8.dp,
                2.dp,
                12.sp,
                10.sp,
                4.dp,
                (screenWidth * 0.4f).dp,
                200.dp,
                120.dp,
                56.sp,
                48.sp,
                40.sp,
                32.sp,
                28.sp,
                24.sp,
                20.sp,
                16.sp,
                16.sp,
                14.sp,
                70.dp,
                200.dp * 0.7f,
                150.dp * 0.4f,
                60.dp,
                80.dp,
                250.dp,
                100.dp,
                64.dp,
                240.dp,
                220.dp
            )
        } else {
            // ── Default layouts ───────────────────────────────────────────────
            DimensInstance(
                2.dp,
                4.dp,
                8.dp,
                16.dp,
                24.dp,
                16.dp,
                24.dp,
                32.dp,
                48.dp,
                120.dp,
                180.dp,
                0.65f,
                48.dp,
                14.sp,
                48.dp,
                2.dp,
                16.sp,
                200.dp,
                0.33f,
                3,
                0.dp,
                0.dp,
                0.dp,
                0,
                3.dp,
                1.dp,
                2.dp,
                14.sp,
                10.sp,
                64.dp,
                24.sp,
                120.dp,
                160.dp,
                80.dp,
                16.sp,
                4.dp,
                18.sp,
                12.sp,
                8.dp,
                150.dp,
                100.dp,
                60.dp,
                80.dp,
                8.dp,
                4.dp,
                1.dp,
                12.sp,
                10.sp,
                2.dp,
                (screenWidth * 0.5f).dp,
                180.dp,
                100.dp,
                48.sp,
                40.sp,
                36.sp,
                32.sp,
                28.sp,
                24.sp,
                20.sp,
                16.sp,
                16.sp,
                14.sp,
                0.dp,
                150.dp * 0.8f,
                100.dp * 0.5f,
                50.dp,
                64.dp,
                200.dp,
                80.dp,
                48.dp,
                180.dp,
                160.dp
            )
        }
    }

    // Every composable inside content reads these dims through Dimens.current. A nested
    // ProvideDimens would override them only for its own subtree.
    CompositionLocalProvider(LocalDimens provides dims) {
        content()
    }
}
