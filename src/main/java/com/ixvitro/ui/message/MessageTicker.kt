package com.ixvitro.ui.message

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.material3.Text
import com.ixvitro.domain.model.AppMessage
import com.ixvitro.domain.model.AppMessagePriority
import com.ixvitro.ui.theme.DimensInstance
import kotlinx.coroutines.delay
import kotlin.math.max

/**
 * Advanced message ticker composable for displaying scrolling messages.
 *
 * - Dışarıdan gelen mesaj listesini (priority, cycles ile) alır.
 * - Metni sağdan girip sola doğru kayarak çıkacak şekilde canlandırır.
 * - Bir mesajı gösterirken, listedeki tüm mesajları belirlenen döngü sayısı kadar
 *   göstermeyi amaçlar.
 *
 * @param messages Currently active messages to cycle through.
 * @param dimens Dimensions instance for theming.
 * @param onPlaybackComplete Callback when current message list playback cycles are complete.
 * @param modifier Modifier for the composable.
 */
@Composable
fun MessageTicker(
    messages: List<AppMessage>,
    dimens: DimensInstance,
    onPlaybackComplete: () -> Unit,
    modifier: Modifier = Modifier
) {
    // An empty list composes nothing and never reports completion.
    if (messages.isEmpty()) return

    // Keyed on messages, so a new list restarts at the first message with zero completed cycles.
    var currentMessageIndex by remember(messages) { mutableStateOf(0) }
    var currentListCycleCount by remember(messages) { mutableStateOf(0) }

    // These widths are not keyed, so they survive list changes until layout measures again.
    var textWidthPx by remember { mutableStateOf(0) }
    var containerWidthPx by remember { mutableStateOf(0) }
    val density = LocalDensity.current
    val xOffset = remember { Animatable(0f) }

    // Animasyonun toplam döngü sayısı: Etiket üzerindeki "cycles" parametresini al.
    // Birden fazla etiket varsa, bunları sırayla oynatırken döngü sayısı yine ilk etiketten alınır.
    val totalListCycles = remember(messages) {
        // Only the first message's cycles counts for the whole list. 2 is used when that gives
        // null.
        messages.firstOrNull()?.cycles ?: 2
    }

    // Writing currentMessageIndex below changes a key, so this coroutine is cancelled and
    // relaunched at the new index. currentListCycleCount lives outside the effect and carries
    // progress across relaunches. Width keys relaunch it once layout reports sizes.
    LaunchedEffect(messages, currentMessageIndex, containerWidthPx, textWidthPx) {
        // Mesaj değiştiğinde animasyonu her zaman sağdan başlat
        xOffset.snapTo(containerWidthPx.toFloat())

        // Both widths stay 0 until the first layout pass, so no animation runs and
        // onPlaybackComplete is not called before then.
        if (messages.isNotEmpty() && containerWidthPx > 0 && textWidthPx > 0) {
            while (currentListCycleCount < totalListCycles) {
                // currentMessageIndex'in messages'ın geçerli bir indeksi olduğundan emin ol
                val currentMessage = messages.getOrNull(currentMessageIndex)
                if (currentMessage == null) {
                    // Bu durum normalde olmamalı, ama güvenlik için
                    currentMessageIndex = (currentMessageIndex + 1) % messages.size
                    // Wrapping back to index 0 counts as one full pass over the list.
                    if (currentMessageIndex == 0) currentListCycleCount++
                    continue // Yeni indeksle döngüye devam et
                }

                xOffset.snapTo(containerWidthPx.toFloat()) // Kapsayıcının sağından başlar

                // dp başına animasyon süresi (ms)
                val millisPerDp = 8f
                val distancePx = textWidthPx + containerWidthPx
                // The duration scales with the distance in dp and has a 3000 ms floor. For
                // example, 600 px of text plus a 1080 px container at density 3 is 560 dp, or 4480
                // ms. 300 px plus 600 px at density 3 is 300 dp, or 2400 ms, so it is raised to
                // 3000.
                val durationMillis = max(((distancePx / density.density) * millisPerDp).toInt(), 3000)

                xOffset.animateTo(
                    targetValue = -textWidthPx.toFloat() - with(density) { dimens.spacingLarge.toPx() }, // Kendi genişliğiyle birlikte ekranı terk etsin
                    animationSpec = tween(
                        durationMillis = durationMillis,
                        easing = LinearEasing
                    )
                )
                delay(3000) // Animasyon bitimi ve sıradaki metin başlamadan önce bekleme

                // Sonraki mesaja veya liste döngüsüne geç
                currentMessageIndex = (currentMessageIndex + 1) % messages.size
                if (currentMessageIndex == 0) {
                    currentListCycleCount++
                }
            }
            // Tüm liste döngüsü tamamlandığında parent'a bildir
            onPlaybackComplete()
        }
    }

    val currentMessage = messages.getOrNull(currentMessageIndex) ?: return // Eğer işaret edilen mesaj yoksa, bir şey gösterme.

    val backgroundColor: Color = when (currentMessage.priority) {
        AppMessagePriority.YUKSEK -> Color(0xFFC0392B)
        AppMessagePriority.ORTA -> Color(0xFFF39C12)
        AppMessagePriority.DUSUK -> Color(0xFFF1C40F)
        AppMessagePriority.BILGI -> Color.Unspecified // BILGI durumunda arkaplan rengi uygulanmaz
        else -> Color.Gray.copy(alpha = 0.5f) // Diğer durumlar için fallback
    }

    var layoutModifier = modifier
        .fillMaxWidth()
        .height(dimens.dashboardCardHeight * 0.4f) // Mesaj bandı yüksekliği

    // Arkaplan rengi uygula
    if (backgroundColor != Color.Unspecified) {
        layoutModifier = layoutModifier.background(backgroundColor)
    }

    // This is measured before the padding is applied, so the width covers the whole band and the
    // start position is its right edge.
    layoutModifier = layoutModifier.onGloballyPositioned { coordinates ->
        containerWidthPx = coordinates.size.width
    }
    layoutModifier = layoutModifier.padding(horizontal = dimens.spacingSmall)

    Box(
        modifier = layoutModifier,
        contentAlignment = Alignment.CenterStart
    ) {
        // The lambda form of offset reads xOffset during placement, so animation frames do not
        // recompose the text.
        Text(
            text = currentMessage.text.uppercase(),
            modifier = Modifier
                .wrapContentWidth(align = Alignment.Start, unbounded = true)
                .offset { IntOffset(xOffset.value.toInt(), 0) }
                .onGloballyPositioned { coordinates ->
                    textWidthPx = coordinates.size.width
                },
            color = Color.White,
            fontSize = dimens.menuItemTextSize,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Clip,
            maxLines = 1,
            style = TextStyle(
                shadow = if (currentMessage.priority != AppMessagePriority.BILGI) {
                    // Gölge sadece BILGI dışındaki durumlar için uygula
                    androidx.compose.ui.graphics.Shadow(
                        color = Color.Black,
                        offset = Offset(2f, 2f),
                        blurRadius = 8f
                    )
                } else {
                    null // BILGI durumunda gölgeyi kaldır
                }
            )
        )
    }
}
