/*
 * Draws a single back button as a lazy list item; tapping it pops the navigation back stack,
 * returning to the previous destination if there is one.
 */
package com.ixvitro.ui.series.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavHostController
import com.ixvitro.ui.theme.DimensInstance
import androidx.compose.foundation.shape.RoundedCornerShape

class SeriesDetailPlayItem(
    private val dimens: DimensInstance,
    private val navController: NavHostController
) {

    @Composable
    fun LazyItemScope.Content() {
        // RoundedCornerShape(50) rounds each corner by 50 percent, giving a circle or pill, and
        // the half-transparent black backing keeps the icon readable over whatever lies behind it.
        IconButton(
            onClick = { navController.popBackStack() },
            modifier = Modifier
                .padding(dimens.spacingSmall)
                .background(Color.Black.copy(alpha = 0.5f), RoundedCornerShape(50))
        ) {
            Icon(
                Icons.Default.ArrowBack,
                contentDescription = "Geri",
                tint = MaterialTheme.colorScheme.onSurface
            )
        }
    }
}
