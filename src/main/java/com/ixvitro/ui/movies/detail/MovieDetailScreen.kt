/*
 * Shows the detail page of one movie: a full-screen poster under two gradient layers, a text
 * column on the left, and an action bar at the bottom. All data comes from MovieDetailViewModel
 * through four state values collected at the top, and any change in them recomposes the screen.
 * While loading, only a spinner is shown. After loading, the column shows either the movie's
 * fields or a not-found message, and the action bar appears only when a movie is present. The bar
 * picks resume/restart or a single play button from the saved position and watched flag, and sends
 * favourite and history actions to the view model.
 */
package com.ixvitro.ui.movies.detail

import android.os.Build
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlurEffect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import coil.compose.rememberAsyncImagePainter
import com.ixvitro.ui.navigation.Screen
import com.ixvitro.ui.theme.DimensInstance

/**
 * The screen reads everything from the view model's collected flows. navController is used only
 * inside button clicks to open the player, and dimens supplies every spacing value.
 */
@Composable
fun MovieDetailScreen(
    navController: NavHostController,
    dimens: DimensInstance,
    movieId: String, // Navigasyondan gelen film ID'si
    viewModel: MovieDetailViewModel = hiltViewModel() // ViewModel'i inject et
) {
    // A null movie is used in two ways: after loading it selects the not-found text, and it also
    // hides the action bar entirely.
    val movie by viewModel.movieDetail.collectAsState()
    // The stored resume point, in seconds. Any value above zero marks the movie as started and
    // controls which buttons appear.
    val lastPlayedPositionSeconds by viewModel.lastPlayedPositionSeconds.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    // Together with the saved position, this decides whether the resume/restart pair is offered or
    // only the plain play button.
    val isMovieWatchedStatus by viewModel.isMovieWatched.collectAsState()
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    // screenWidthDp is in dp, so multiplying by density gives pixels, which is the unit the
    // gradient brushes below expect. For example, 411 dp at density 2.625 gives about 1079 px.
    val screenWidth = configuration.screenWidthDp * LocalDensity.current.density
    // Same dp-to-pixel conversion as the width. The vertical gradient uses it to start fading at
    // half the screen height.
    val screenHeight = configuration.screenHeightDp * LocalDensity.current.density

    // Box children are drawn in order, so the poster is at the bottom, the two gradients sit on
    // top of it, and the text and buttons are drawn last and stay readable over the image.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
        // Arkaplan Görseli ve Katman
        movie?.movieImage?.let {
            // Coil loads the image asynchronously. Crop fills the whole screen and cuts off
            // whatever does not fit the screen's aspect ratio.
            Image(
                painter = rememberAsyncImagePainter(it),
                contentDescription = "Movie Poster",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        } ?: run {
            // With no image URL, a plain surface-coloured layer keeps the background consistent
            // under the gradients.
            Box(modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surface)) // Dinamik arka plan
        }

        // Fotoğraf ile Detayların Arasındaki Geçişi Yumuşatan Katman
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            Color.Transparent,
                            MaterialTheme.colorScheme.background
                        ),
                        startY = screenHeight * 0.5f
                    )
                )
        )
        // This fades left to right: solid background at x=0, 80% alpha in the middle, and
        // transparent from 70% of the screen width onward. That 70% matches the width of the text
        // column, so the text always sits on a dark base.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    brush = Brush.horizontalGradient(
                        colors = listOf(
                            MaterialTheme.colorScheme.background,
                            MaterialTheme.colorScheme.background.copy(alpha = 0.8f),
                            Color.Transparent
                        ),
                        startX = 0f,
                        endX = screenWidth * 0.7f
                    )
                )
        )

        // Detaylar Alanı
        if (isLoading) {
            // In the loading state the whole else branch is skipped, so neither the details nor
            // the action bar are composed until loading ends.
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                // The spinner is indeterminate. It shows no progress value and only disappears
                // when isLoading turns false.
                CircularProgressIndicator()
                Text(
                    text = "Film Detayları Yükleniyor...",
                    color = MaterialTheme.colorScheme.onBackground,
                    style = MaterialTheme.typography.bodyLarge,
                    modifier = Modifier.padding(top = dimens.spacingMedium)
                )
            }
        } else {
            // The column takes 70% of the width and is vertically centred on the left edge, inside
            // the area covered by the horizontal gradient.
            Column(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .fillMaxWidth(0.7f)
                    .padding(dimens.spacingLarge),
                verticalArrangement = Arrangement.spacedBy(dimens.spacingSmall)
            ) {
                // The let block runs only for a non-null movie. The elvis branch below covers the
                // case where loading has finished but no movie is available.
                movie?.let { currentMovie ->
                    // Film Adı
                    Text(
                        text = currentMovie.name,
                        color = MaterialTheme.colorScheme.onBackground,
                        style = MaterialTheme.typography.headlineLarge.copy(fontWeight = FontWeight.Bold),
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                    // This spacer adds to the column's spacedBy gap, so the title is separated
                    // more clearly than the other rows.
                    Spacer(modifier = Modifier.height(dimens.spacingMedium))
                    // Yıl ve Kategori
                    val infoBuilder = StringBuilder()
                    // Year and genre are both optional. The builder joins only the parts that are
                    // present.
                    currentMovie.year?.let { infoBuilder.append(it) }
                    // The separator is added only if the year was already appended. This prevents
                    // a leading " | " when only the genre exists.
                    currentMovie.genre?.let { category ->
                        if (infoBuilder.isNotEmpty()) infoBuilder.append(" | ")
                        infoBuilder.append(category)
                    }
                    // Examples: year 2010 and genre "Drama" give "2010 | Drama". Only the genre
                    // gives "Drama". Neither gives an empty string.
                    val infoText = infoBuilder.toString()
                    // The check is isNotBlank rather than isNotEmpty, so a whitespace-only genre
                    // with no year also hides the row instead of showing an empty line.
                    if (infoText.isNotBlank()) {
                        Text(
                            text = infoText,
                            color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.7f),
                            style = MaterialTheme.typography.bodyLarge
                        )
                    }
                    // Each optional field below adds a row only when it is non-null, so missing
                    // fields leave no blank gaps.
                    Spacer(modifier = Modifier.height(dimens.spacingSmall))
                    // Yönetmen
                    currentMovie.director?.let {
                        Text(
                            text = "Yönetmen: $it",
                            color = MaterialTheme.colorScheme.onBackground,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                    // Oyuncular
                    currentMovie.actors?.let {
                        // The actors text is cut to 100 characters, with "..." added only when it
                        // was longer. For example, a 130-character list shows its first 100
                        // characters plus "...". maxLines 2 can shorten it further on narrow
                        // screens.
                        Text(
                            text = "Oyuncular: ${it.take(100)}${if (it.length > 100) "..." else ""}",
                            color = MaterialTheme.colorScheme.onBackground,
                            style = MaterialTheme.typography.bodyMedium,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                    // Puan
                    currentMovie.rating?.let {
                        Text(
                            text = "Puan: $it",
                            color = MaterialTheme.colorScheme.onBackground,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                    // Ülke
                    currentMovie.country?.let {
                        Text(
                            text = "Ülke: $it",
                            color = MaterialTheme.colorScheme.onBackground,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                    // Yaş Sınırı
                    currentMovie.age?.let {
                        Text(
                            text = "Yaş Sınırı: $it",
                            color = MaterialTheme.colorScheme.onBackground,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                    // Süre
                    currentMovie.duration?.let {
                        Text(
                            text = "Süre: $it",
                            color = MaterialTheme.colorScheme.onBackground,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                    Spacer(modifier = Modifier.height(dimens.spacingSmall))
                    // Açıklama
                    currentMovie.description?.let {
                        // The description is limited to five lines, so a long synopsis cannot push
                        // the column past the action bar.
                        Text(
                            text = it,
                            color = MaterialTheme.colorScheme.onBackground,
                            style = MaterialTheme.typography.bodyMedium,
                            maxLines = 5,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                    // The extra-large spacer at the end leaves room at the bottom of the centred
                    // column.
                    Spacer(modifier = Modifier.height(dimens.spacingExtraLarge))
                } ?: run {
                    // fillMaxSize here fills the remaining space of the parent column. The message
                    // is centred in that space, not across the whole screen.
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center
                    ) {
                        Text(
                            text = "Film Detayları Bulunamadı.",
                            color = MaterialTheme.colorScheme.onBackground,
                            style = MaterialTheme.typography.bodyLarge
                        )
                    }
                }
            }

            // Aksiyon Butonları
            movie?.let { currentMovie ->
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .padding(bottom = dimens.spacingLarge)
                        .background(
                            MaterialTheme.colorScheme.surface.copy(alpha = 0.6f),
                            MaterialTheme.shapes.medium
                        )
                        .graphicsLayer {
                            // Android 12+ cihazlarda render efekti uygulanır
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                // The render effect is set only on API 31 (S) and above, as the
                                // version check ensures. On older devices the bar keeps just its
                                // translucent background.
                                renderEffect = BlurEffect(0f, 0f)
                            }
                        }
                        .padding(horizontal = dimens.spacingMedium, vertical = dimens.spacingSmall)
                ) {
                    // The row is full width, and the two weighted spacers below share the leftover
                    // space. This places the favourite button between the play buttons and either
                    // the history button or the row's end.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A saved position of 0 means the movie was never started or its history
                        // was cleared, so only the plain play button and no history button appear.
                        val isPlayable = lastPlayedPositionSeconds > 0L
                        // A movie already marked as watched falls through to the plain play
                        // button, even if a positive position remains.
                        if (isPlayable && !isMovieWatchedStatus) {
                            // Devam Et Butonu
                            TextButton(
                                onClick = {
                                    if (!currentMovie.url.isNullOrEmpty()) {
                                        // The position is converted from seconds to milliseconds
                                        // before it goes into the player route. For example, 95 s
                                        // becomes 95000.
                                        navController.navigate(
                                            Screen.MovieSeriePlayer.createRoute(currentMovie.url, "movie", lastPlayedPositionSeconds * 1000, currentMovie.id)
                                        ) {
                                            // popUpTo with inclusive=false keeps this detail entry
                                            // and removes anything above it, so Back from the
                                            // player returns here. saveState keeps the popped
                                            // entries' state.
                                            popUpTo(Screen.MovieDetail.createRoute(currentMovie.id)) { inclusive = false; saveState = true }
                                            // launchSingleTop prevents a second player copy when
                                            // the player route is already on top, for example
                                            // after repeated taps.
                                            launchSingleTop = true
                                        }
                                    } else {
                                        // A null or empty URL never reaches navigation. The user
                                        // sees a short toast instead.
                                        Toast.makeText(context, "Oynatma URL'si bulunamadı.", Toast.LENGTH_SHORT).show()
                                    }
                                },
                                colors = ButtonDefaults.textButtonColors(contentColor = Color.White)
                            ) {
                                Row(
                                    horizontalArrangement = Arrangement.Center,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // The resume action uses a larger icon and bold text than
                                    // restart, so it stands out as the main action in this pair.
                                    Icon(imageVector = Icons.Default.PlayArrow, contentDescription = "Devam Et", modifier = Modifier.size(32.dp))
                                    Spacer(modifier = Modifier.width(dimens.spacingSmall))
                                    Text(text = "Devam Et", style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold))
                                }
                            }
                            Spacer(modifier = Modifier.width(dimens.spacingExtraLarge))
                            // Baştan Oynat Butonu
                            TextButton(
                                onClick = {
                                    if (!currentMovie.url.isNullOrEmpty()) {
                                        // Restart sends start position 0 regardless of the saved
                                        // position.
                                        navController.navigate(
                                            route = Screen.MovieSeriePlayer.createRoute(currentMovie.url, "movie", 0L, currentMovie.id)
                                        ) {
                                            popUpTo(Screen.MovieDetail.createRoute(currentMovie.id)) { inclusive = false; saveState = true }
                                            launchSingleTop = true
                                        }
                                        // After navigating, the stored position is reset to 0
                                        // along with the movie's media duration. A later visit
                                        // then no longer offers resume unless playback saves a new
                                        // position.
                                        viewModel.updateLastPlayedPosition(0, currentMovie.mediaDurationSeconds)
                                    } else {
                                        // The same missing-URL toast as resume. The stored
                                        // position is not reset in this case.
                                        Toast.makeText(context, "Oynatma URL'si bulunamadı.", Toast.LENGTH_SHORT).show()
                                    }
                                },
                                colors = ButtonDefaults.textButtonColors(contentColor = Color.White.copy(alpha = 0.8f))
                            ) {
                                Row(
                                    horizontalArrangement = Arrangement.Center,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Icon(imageVector = Icons.Default.Refresh, contentDescription = "Baştan Oynat", modifier = Modifier.size(24.dp))
                                    Spacer(modifier = Modifier.width(dimens.spacingSmall))
                                    Text(text = "Baştan Oynat", style = MaterialTheme.typography.bodyLarge)
                                }
                            }
                        } else {
                            // Normal Oynat Butonu
                            TextButton(
                                onClick = {
                                    if (!currentMovie.url.isNullOrEmpty()) {
                                        // The plain play button also starts at 0, but unlike
                                        // restart it does not change the stored position.
                                        navController.navigate(
                                            route = Screen.MovieSeriePlayer.createRoute(currentMovie.url, "movie", 0L, currentMovie.id)
                                        ) {
                                            popUpTo(Screen.MovieDetail.createRoute(currentMovie.id)) { inclusive = false; saveState = true }
                                            launchSingleTop = true
                                        }
                                    } else {
                                        Toast.makeText(context, "Oynatma URL'si bulunamadı.", Toast.LENGTH_SHORT).show()
                                    }
                                },
                                colors = ButtonDefaults.textButtonColors(contentColor = Color.White)
                            ) {
                                Row(
                                    horizontalArrangement = Arrangement.Center,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Icon(imageVector = Icons.Default.PlayArrow, contentDescription = "Oynat", modifier = Modifier.size(32.dp))
                                    Spacer(modifier = Modifier.width(dimens.spacingSmall))
                                    Text(text = "Oynat", style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold))
                                }
                            }
                        }

                        // The first weighted spacer, which pushes the favourite button away from
                        // the play buttons.
                        Spacer(modifier = Modifier.weight(1f))

                        // Favorilere Ekle/Çıkar Butonu
                        TextButton(
                            onClick = {
                                viewModel.toggleFavoriteStatus()
                                val message = if(currentMovie.isFavorite) "${currentMovie.name} listenizden çıkarıldı." else "${currentMovie.name} listenize eklendi."
                                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                            },
                            colors = ButtonDefaults.textButtonColors(
                                contentColor = if (currentMovie.isFavorite) Color(0xFFFF4081) else Color.White.copy(alpha = 0.8f)
                            )
                        ) {
                            // When the enclosing button is clicked, it calls toggleFavoriteStatus
                            // and then picks the toast text from currentMovie.isFavorite as read
                            // in that click. A true value produces the "removed" message and false
                            // produces the "added" message. The colour, icon and label all follow
                            // the same flag: pink with a check when true, faded white with a plus
                            // when false.
                            Row(
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The icon's contentDescription describes the action the tap will
                                // perform, while the visible label below shows the current state
                                // ("Listemde").
                                Icon(
                                    imageVector = if (currentMovie.isFavorite) Icons.Default.Check else Icons.Default.Add,
                                    contentDescription = if (currentMovie.isFavorite) "Listemden Çıkar" else "Listeme Ekle",
                                    modifier = Modifier.size(24.dp)
                                )
                                Spacer(modifier = Modifier.width(dimens.spacingSmall))
                                Text(
                                    text = if (currentMovie.isFavorite) "Listemde" else "Listeme Ekle",
                                    style = MaterialTheme.typography.bodyLarge
                                )
                            }
                        }

                        // The second weighted spacer. It takes the remaining width even when the
                        // history button is absent.
                        Spacer(modifier = Modifier.weight(1f))

                        // Geçmişten Kaldır Butonu
                        if (isPlayable) {
                            // The history button appears whenever a positive position exists,
                            // including for watched movies that only show the plain play button.
                            // Clicking it calls clearPlaybackHistory and shows a toast.
                            TextButton(
                                onClick = {
                                    viewModel.clearPlaybackHistory()
                                    Toast.makeText(context, "${currentMovie.name} geçmişten kaldırıldı.", Toast.LENGTH_SHORT).show()
                                },
                                colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colorScheme.error)
                            ) {
                                Row(
                                    horizontalArrangement = Arrangement.Center,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // The error colour from the enclosing button's contentColor
                                    // marks this as a removing action, unlike the neutral buttons.
                                    Icon(
                                        imageVector = Icons.Default.Delete,
                                        contentDescription = "Geçmişten Kaldır",
                                        modifier = Modifier.size(24.dp)
                                    )
                                    Spacer(modifier = Modifier.width(dimens.spacingSmall))
                                    Text(
                                        text = "Geçmişten Kaldır",
                                        style = MaterialTheme.typography.bodyLarge
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
