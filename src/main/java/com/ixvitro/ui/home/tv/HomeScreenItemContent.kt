/*
 * Draws one app tile in the TV home screen's content row and opens that app when the tile is
 * activated. The tile's data comes from launchableApps using data.route as the key; when the key
 * is missing, nothing is drawn. Gaining focus writes to three shared MutableState values: row
 * index 0, topbar index -1 and selectedAppCardIndex set to this tile's index. That last value
 * decides which tile gets the orange highlight. Enter, D-pad centre or a click calls launchApp,
 * which starts the installed app or falls back to its Play Store page. Pressing Up on the first
 * tile moves focus to the first topbar item.
 */
package com.ixvitro.ui.home.tv

import android.content.Context
import android.content.Intent
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent as ComposeKeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ixvitro.ui.theme.DimensInstance
import com.ixvitro.ui.theme.Orange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * HomeScreen'de kullanılan uygulama içeriğini gösteren composable fonksiyon
 */
@Composable
fun HomeScreenItemContent(
    index: Int,
    data: TopbarMenuItemData,
    selected: Boolean,
    width: Dp,
    height: Dp,
    launchableApps: Map<String, Triple<String, String, Int>>,
    currentFocusedContentRowIndex: MutableState<Int>,
    currentFocusedTopbarIndex: MutableState<Int>,
    selectedAppCardIndex: MutableState<Int>,
    dimens: DimensInstance,
    context: Context,
    coroutineScope: CoroutineScope,
    topbarFocusRequesters: List<FocusRequester>
) {
    // Uygulama bilgilerini al
    val appData = launchableApps[data.route]

    // remember keeps the same FocusRequester across recompositions, so the LaunchedEffect below
    // still targets the modifier it was attached to.
    val focusRequester = remember { FocusRequester() }

    // Seçildiğinde kutucuğa odaklan
    LaunchedEffect(selected) {
        // The effect restarts only when selected changes. A change to false does nothing and does
        // not take focus away from the tile.
        if (selected) {
            focusRequester.requestFocus()
        }
    }

    // The Triple is read as route, Play Store id and drawable resource id, in that order. The
    // resource id goes to painterResource and the Play Store id goes to launchPlayStore.
    appData?.let { (route, playStoreId, iconRes) ->
        // Renk animasyonu
        val backgroundColor by animateColorAsState(
            targetValue = if (selected) Orange else Color.White,
            animationSpec = tween(durationMillis = 150),
            label = "bg"
        )

        val textColor by animateColorAsState(
            targetValue = if (selected) MaterialTheme.colorScheme.onPrimary else Color.Black,
            animationSpec = tween(durationMillis = 150),
            label = "text"
        )

        // Odak durumunda büyütme animasyonu
        val scale by animateFloatAsState(
            targetValue = if (selected) 1.15f else 1f,
            animationSpec = tween(durationMillis = 150),
            label = "scale"
        )

        // Uygulama açma işlevi
        val launchApp = launchApp@{
            // The package is looked up by the tile's display text, not by the route key or the
            // Play Store id. A tile whose text differs from the installed app's name therefore
            // takes the Play Store path.
            val appName = data.text
            val packageName = findPackageNameByAppName(context, appName)

            // A null package name skips the try block entirely and falls through to
            // launchPlayStore below.
            if (packageName != null) {
                try {
                    // Uygulamayı açmayı dene
                    val launchIntent = context.packageManager.getLaunchIntentForPackage(packageName)
                    if (launchIntent != null) {
                        // The start is delayed by 200 ms inside coroutineScope, but
                        // return@launchApp runs at once, so the Play Store fallback is already
                        // ruled out. The try block covers only the lookup and the scheduling;
                        // startActivity runs later, inside the coroutine.
                        coroutineScope.launch {
                            delay(200)
                            // With SINGLE_TOP, an instance of the target activity already on top
                            // of its task is reused instead of a new one being created. CLEAR_TOP
                            // removes any activities stacked above an existing instance.
                            launchIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            context.startActivity(launchIntent)
                        }
                        // Play Store is opened when no package matches the name, the package has
                        // no launch intent, or the lookup throws.
                        return@launchApp
                    }
                } catch (e: Exception) {
                    // Uygulama açılamazsa Play Store'u aç
                }
            }

            // Uygulama bulunamazsa Play Store'da aç
            launchPlayStore(context, playStoreId)
        }

        // Kutucuk içeriği için boyutlandırma
        Box(
            modifier = Modifier
                .size(width, height)
                .scale(scale)
                .focusRequester(focusRequester)
                .onFocusChanged { focusState: FocusState ->
                    if (focusState.isFocused) {
                        // Row 0 together with topbar -1 records that focus is now in the content
                        // row and not in the topbar.
                        currentFocusedContentRowIndex.value = 0
                        currentFocusedTopbarIndex.value = -1
                    }
                }
                .onKeyEvent { keyEvent: ComposeKeyEvent ->
                    when {
                        // Only KeyDown is consumed. The matching KeyUp reaches the else branch and
                        // returns false, so each press launches the app once.
                        keyEvent.type == KeyEventType.KeyDown &&
                                (keyEvent.key == Key.Enter || keyEvent.key == Key.DirectionCenter) -> {
                            launchApp()
                            true
                        }

                        // The Up arrow is taken over only on index 0. On other tiles it returns
                        // false and normal focus movement handles it. This branch needs
                        // topbarFocusRequesters to hold at least one element, or indexing [0]
                        // throws.
                        keyEvent.type == KeyEventType.KeyDown &&
                                keyEvent.key == Key.DirectionUp &&
                                index == 0 -> {
                            topbarFocusRequesters[0].requestFocus()
                            true
                        }

                        else -> false
                    }
                }
                .clickable { launchApp() }
                .border(
                    if (selected) 2.dp else 0.dp,
                    if (selected) Orange else Color.Transparent,
                    RoundedCornerShape(dimens.spacingSmall)
                ),
            contentAlignment = Alignment.Center
        ) {
            // The Card's highlight comes from selectedAppCardIndex, not from selected. Its scale
            // also multiplies with the Box's: a selected, highlighted tile is drawn at 1.15 × 1.05
            // ≈ 1.21 of its size.
            Card(
                modifier = Modifier
                    .size(width, height)
                    .scale(if (index == selectedAppCardIndex.value) 1.05f else 1f)
                    .focusRequester(focusRequester)
                    .onFocusChanged { focusState: FocusState ->
                        // Mevcut row ve topbar seçimini güncelle
                        if (focusState.isFocused) {
                            // These writes repeat the Box's writes and add the index, so any focus
                            // path that reaches the Card updates all three shared values.
                            currentFocusedContentRowIndex.value = 0
                            currentFocusedTopbarIndex.value = -1
                            // Writing this index makes every other tile see a mismatch on its next
                            // recomposition, which drops its orange fill, black border and
                            // enlarged scale.
                            selectedAppCardIndex.value = index
                        }

                        // Odaklandığında selectedAppCardIndex'i güncelle!
                    }
                    .focusable()
                    .onKeyEvent { keyEvent: ComposeKeyEvent ->
                        when {
                            // Enter tuşu - uygulamayı başlat
                            keyEvent.type == KeyEventType.KeyDown &&
                                    (keyEvent.key == Key.Enter || keyEvent.key == Key.DirectionCenter) -> {
                                // Enter and centre on the Card behave the same as on the Box.
                                // Whichever node receives the event first consumes it by returning
                                // true.
                                launchApp()
                                true
                            }

                            // Yukarı tuşu - üst satıra geç (sadece ilk öğede)
                            keyEvent.type == KeyEventType.KeyDown &&
                                    keyEvent.key == Key.DirectionUp &&
                                    index == 0 -> {
                                // Topbar menüsündeki ilk öğeye odaklan
                                topbarFocusRequesters[0].requestFocus()
                                // Returning true stops the Up event, so default focus search does
                                // not also move focus somewhere else.
                                true
                            }

                            else -> false
                        }
                    }
                    .clickable { launchApp() }
                    .border(
                        if (index == selectedAppCardIndex.value) 2.dp else 1.dp,
                        if (index == selectedAppCardIndex.value) Color.Black else Color.Transparent,
                        RoundedCornerShape(dimens.spacingSmall)
                    ),
                shape = RoundedCornerShape(dimens.spacingSmall),
                colors = CardDefaults.cardColors(
                    containerColor = if (index == selectedAppCardIndex.value) Orange else Color.White
                ),
                elevation = CardDefaults.cardElevation(defaultElevation = dimens.elevationSmall)
            ) {
                // The column centres the icon and the label on both axes inside the card's padded
                // area.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(dimens.spacingSmall),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The icon is drawn at 70% of dashboardCardIconSize; for example, 60.dp gives
                    // 42.dp. The accessibility label is the tile text followed by " Logosu".
                    Image(
                        painter = painterResource(iconRes),
                        contentDescription = data.text + " Logosu",
                        modifier = Modifier.size(dimens.dashboardCardIconSize * 0.7f),
                        contentScale = ContentScale.Fit
                    )
                    // This is a small fixed gap, so the label does not touch the icon.
                    Spacer(modifier = Modifier.height(dimens.spacingExtraSmall))
                    // The label is white only while this tile is the highlighted one, for contrast
                    // against the orange fill. maxLines = 1 cuts long app names to a single line.
                    Text(
                        text = data.text,
                        color = if (index == selectedAppCardIndex.value) Color.White else Color.Black,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                        style = MaterialTheme.typography.titleSmall
                    )
                }
            }
        }
    }
}
