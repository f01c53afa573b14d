/*
 * Renders a movie detail page in Compose from two state flows of MovieDetailViewModel: the detail
 * object and the last played position in seconds. Until the detail is non-null only a centered
 * spinner is drawn. After that a cropped backdrop, a darkening gradient and a scrollable column
 * stack on top of each other, holding the poster, title, rating, year, plot, director, actors and
 * a row of action buttons. The play position decides the play label and whether the restart and
 * remove-from-history buttons appear, while playback goes out through onPlayMovie with the movie
 * id.
 */
package com.ixvitro.ui.movies.detail

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Replay
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.Favorite
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.rememberAsyncImagePainter
import com.ixvitro.ui.theme.DimensInstance

/**
 * Screen-level composable; the view model defaults to the Hilt-provided instance for the current
 * navigation entry, so callers normally pass only the id, dimensions and callbacks.
 */
@Composable
fun MobilMovieDetailScreen(
    movieId: String,
    dimens: com.ixvitro.ui.theme.DimensInstance,
    onPlayMovie: (String) -> Unit,
    onBack: () -> Unit,
    viewModel: MovieDetailViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // Collecting as state makes every emission from either flow recompose this screen, so the
    // buttons and labels follow the view model without manual refresh.
    val movieDetail by viewModel.movieDetail.collectAsState()
    val lastPlayedPositionSeconds by viewModel.lastPlayedPositionSeconds.collectAsState()
    // Any positive second count counts as resumable, e.g. 125 shows "Devam Et" plus the restart
    // and history buttons, while 0 or a negative value shows plain "Oynat" and hides both extra
    // buttons.
    val hasResume = lastPlayedPositionSeconds > 0

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
        if (movieDetail == null) {
            // Loading indicator until the movie detail arrives
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
            // Box is inline, so this return leaves the whole composable, not just the lambda;
            // nothing below is emitted in the same pass as the spinner.
            return
        }
        // firstOrNull yields null for both a null and an empty backdrop list, so either case falls
        // back to the big cover image.
        Image(
            painter = rememberAsyncImagePainter(movieDetail?.backdropPath?.firstOrNull() ?: movieDetail?.coverBig),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // Drawn after the backdrop so it sits above it, going from 50% to 80% black toward the
        // bottom where the white text sits.
        Box(modifier = Modifier.fillMaxSize().background(Brush.verticalGradient(listOf(Color.Black.copy(alpha = 0.5f), Color.Black.copy(alpha = 0.8f)))))
        // Scroll is applied before padding, so the padding moves with the content, and the top
        // ends up with spacingMedium plus spacingLarge.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(dimens.spacingMedium)
                .padding(top = dimens.spacingLarge)
        ) {
            Row(modifier = Modifier.fillMaxWidth()) {
                Image(
                    painter = rememberAsyncImagePainter(movieDetail?.coverBig),
                    contentDescription = null,
                    modifier = Modifier.width(dimens.contentCardWidth).aspectRatio(2f / 3f).background(Color.Gray),
                    contentScale = ContentScale.Crop
                )
                Spacer(Modifier.width(dimens.spacingMedium))
                // Weight gives the text column whatever width remains after the poster and spacer.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        movieDetail?.name ?: "Bilinmeyen Film",
                        modifier = Modifier.padding(bottom = dimens.spacingExtraSmall),
                        color = Color.White,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.headlineMedium
                    )
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(dimens.spacingSmall),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        movieDetail?.rating?.let {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Icon(Icons.Filled.Star, contentDescription = "Puan", modifier = Modifier.size(dimens.iconSizeSmall), tint = Color.Yellow)
                                Spacer(Modifier.width(dimens.spacingExtraSmall))
                                // The rating is a string parsed here: "8.456" becomes "8.5", and a
                                // non-numeric value such as "abc" shows "N/A". format uses the
                                // default locale, so the separator can be a comma, as in "8,5".
                                Text(text = try { "%.1f".format(it.toFloat()) } catch (e: NumberFormatException) { "N/A" }, color = Color.White, style = MaterialTheme.typography.bodyMedium)
                            }
                        }
                        movieDetail?.year?.let { Text(it, color = Color.White.copy(alpha = 0.7f), style = MaterialTheme.typography.bodyMedium) }
                    }
                }
            }
            // Only null hides this section; an empty plot string still shows the "Özet" heading
            // with no body.
            movieDetail?.plot?.let {
                Spacer(Modifier.height(dimens.spacingLarge))
                Text("Özet", modifier = Modifier.padding(bottom = dimens.spacingSmall), color = Color.White, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
                Text(it, color = Color.White.copy(alpha = 0.8f), style = MaterialTheme.typography.bodyMedium)
            }
            movieDetail?.director?.let { Spacer(Modifier.height(dimens.spacingMedium)); Text("Yönetmen: $it", color = Color.White.copy(alpha = 0.8f), style = MaterialTheme.typography.bodyMedium) }
            // Unlike plot and director, an empty actors string is treated like null and hides the
            // line.
            val actors = movieDetail?.actors?.takeIf { it.isNotEmpty() }
            if (actors != null) {
                Spacer(Modifier.height(dimens.spacingSmall)); Text("Oyuncular: $actors", color = Color.White.copy(alpha = 0.8f), style = MaterialTheme.typography.bodyMedium)
            }
            Spacer(Modifier.height(dimens.spacingLarge))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(dimens.spacingMedium),
                verticalAlignment = Alignment.CenterVertically
            ) {
                val buttonText = if (hasResume) "Devam Et" else "Oynat"
                val playContinueButtonIcon = Icons.Filled.PlayArrow
                // Does nothing when the id is null; the same callback serves both play and resume,
                // leaving it to the receiver to use the stored position.
                Button(
                    onClick = { movieDetail?.id?.let { onPlayMovie(it) } },
                    colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary),
                    contentPadding = ButtonDefaults.ButtonWithIconContentPadding
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(playContinueButtonIcon, contentDescription = buttonText, modifier = Modifier.size(ButtonDefaults.IconSize))
                        Spacer(Modifier.width(dimens.spacingSmall))
                        Text(buttonText)
                    }
                }
                if (hasResume) {
                    // History is cleared before onPlayMovie is called, so the request to clear
                    // comes ahead of playback. The toast sits outside the let and shows even when
                    // the id is null.
                    IconButton(onClick = { movieDetail?.id?.let { viewModel.clearPlaybackHistory(); onPlayMovie(it) }; Toast.makeText(context, "Film yeniden başlatılıyor.", Toast.LENGTH_SHORT).show() }) {
                        Icon(Icons.Filled.Replay, contentDescription = "Baştan Başlat", modifier = Modifier.size(dimens.iconSizeLarge), tint = Color.White)
                    }
                }
                IconButton(onClick = { viewModel.toggleFavoriteStatus() }) {
                    // A null isFavorite is drawn the same as false: outlined white rather than
                    // filled red.
                    Icon(if (movieDetail?.isFavorite == true) Icons.Filled.Favorite else Icons.Outlined.Favorite, contentDescription = "Favorilere Ekle/Kaldır", modifier = Modifier.size(dimens.iconSizeLarge), tint = if (movieDetail?.isFavorite == true) Color.Red else Color.White)
                }
                if (hasResume) {
                    // Clears history without starting playback; if the view model then emits 0,
                    // hasResume turns false and this button and the restart button disappear.
                    IconButton(onClick = { viewModel.clearPlaybackHistory(); Toast.makeText(context, "${movieDetail?.name} geçmişten kaldırıldı.", Toast.LENGTH_SHORT).show() }) {
                        Icon(Icons.Filled.History, contentDescription = "Geçmişten Kaldır", modifier = Modifier.size(dimens.iconSizeLarge), tint = Color.White)
                    }
                }
            }
        }
    }
}
