/*
 * Builds the Compose pieces of a sign-in flow: a form section, a status section, a decorative icon
 * layer and a count card. AuthFormSection reads field values from the AuthViewModel and sends
 * edits back through change handlers built from it. Its button calls processAuthFlow, and the new
 * status and error come back in as parameters that decide which fields, message and button fade in
 * or out. Four focus requesters, four focus flags and one scroll state are shared by the fields in
 * the form. AuthStatusSection maps the same status to a progress line or headline, plus
 * SummaryCard rows once a playlist summary exists.
 */
package com.ixvitro.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Key
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Movie
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Tv
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import com.ixvitro.R
import com.ixvitro.ui.auth.AuthViewModel
import com.ixvitro.ui.auth.OverallAuthStatus
import com.ixvitro.ui.auth.PlaylistSummary
import com.ixvitro.ui.theme.DimensInstance
import kotlinx.coroutines.launch

/**
 * Shows the input fields, an error line and a submit button, each in its own AnimatedVisibility
 * keyed on the passed status, inside one vertically scrolling column. It keeps no auth state of
 * its own: values live in the view model and the status and error are passed in, so the caller
 * must recompose it with fresh parameters for any change to show.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun AuthFormSection(
    viewModel: AuthViewModel,
    overallAuthStatus: OverallAuthStatus,
    errorMessage: String?,
    dimens: DimensInstance,
    isTelevision: Boolean,
    modifier: Modifier = Modifier
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // The four requesters are created once and kept by remember, so the Next links between fields
    // still point at the same fields after recomposition. A requester only works once its
    // focusRequester modifier is attached to a composed field.
    val (skeyFocusRequester, usernameFocusRequester, passwordFocusRequester, profileNameFocusRequester) =
        remember { FocusRequester.createRefs() }
    // One scroll state is shared by the outer column's verticalScroll and every field's
    // scroll-into-view launch, so all of them move the same content.
    val scrollState = rememberScrollState()
    // animateScrollTo suspends, and layout callbacks are not coroutines, so each scroll is
    // launched in this scope, which is tied to this composition.
    val coroutineScope = rememberCoroutineScope()

    // Runs when the input fields appear (they are composed only while the status is Idle or
    // Error), so the server field's requester is attached before it asks for focus.
    val fieldsVisible = overallAuthStatus is OverallAuthStatus.Idle || overallAuthStatus is OverallAuthStatus.Error
    // The effect restarts only when the Boolean flips. Going from Idle to Error keeps it true, so
    // focus is not pulled back to the first field. Going from Authenticating to Error flips false
    // to true and focuses it again.
    LaunchedEffect(fieldsVisible) {
        if (fieldsVisible) skeyFocusRequester.requestFocus()
    }

    // Each flag is set by its field's onFocusChanged and read and cleared by the same field's
    // onGloballyPositioned. This gives one scroll launch for each time the field gains focus.
    var isSkeyFocused by remember { mutableStateOf(false) }
    var isUsernameFocused by remember { mutableStateOf(false) }
    var isPasswordFocused by remember { mutableStateOf(false) }
    var isProfileNameFocused by remember { mutableStateOf(false) }

    // Apply sizing based on device type
    val columnModifier = (if (isTelevision) {
        modifier
            .wrapContentWidth()
            .width(dimens.sidebarWidth)
    } else {
        modifier.fillMaxWidth(0.8f)
    })
        .wrapContentHeight()
        .verticalScroll(scrollState)

    Column(
        modifier = columnModifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Input fields for Idle/Error state
        AnimatedVisibility(
            visible = overallAuthStatus is OverallAuthStatus.Idle || overallAuthStatus is OverallAuthStatus.Error,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // The three fields share this inner column, so the y offsets passed to animateScrollTo
            // below are relative to it, not to the outer column.
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // The value is read from the view model on every recomposition, and edits go only
                // through the handler built from it. The field does not show typed text until the
                // view model's value changes.
                OutlinedTextField(
                    value = viewModel.s_key,
                    onValueChange = AuthFormOnSKeyChange(viewModel),
                    label = ComposableSingletonsCommonComposables.lambda1,
                    leadingIcon = ComposableSingletonsCommonComposables.lambda2,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    keyboardActions = KeyboardActions(onNext = { usernameFocusRequester.requestFocus() }),
                    modifier = Modifier.fillMaxWidth().padding(bottom = dimens.spacingMedium).focusRequester(skeyFocusRequester).onFocusChanged { isSkeyFocused = it.isFocused }
                        // Keep the focused field visible inside the scrolling column
                        .onGloballyPositioned { coordinates ->
                            if (isSkeyFocused) {
                                // positionInParent is measured from the inner Column around the
                                // three fields, not from the scrolled content.
                                // onGloballyPositioned also fires whenever the global position
                                // changes, including during scrolling. Only the first pass after
                                // this field gains focus launches a scroll; the flag is then cleared.
                                coroutineScope.launch { scrollState.animateScrollTo(coordinates.positionInParent().y.toInt()) }
                                // Clearing the flag after the launch works the same as clearing it
                                // before, as the other fields do. launch only queues the scroll,
                                // so no later position change scrolls again until focus is lost
                                // and gained anew.
                                isSkeyFocused = false
                            }
                        }
                )
                // The IME Next action moves focus to the password field, continuing the chain that
                // starts at the first field.
                OutlinedTextField(
                    value = viewModel.username,
                    onValueChange = AuthFormOnUsernameChange(viewModel),
                    label = ComposableSingletonsCommonComposables.lambda3,
                    leadingIcon = ComposableSingletonsCommonComposables.lambda4,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    keyboardActions = KeyboardActions(onNext = { passwordFocusRequester.requestFocus() }),
                    modifier = Modifier.fillMaxWidth().padding(bottom = dimens.spacingMedium).focusRequester(usernameFocusRequester).onFocusChanged { isUsernameFocused = it.isFocused }
                        .onGloballyPositioned { coordinates ->
                            if (isUsernameFocused) {
                                isUsernameFocused = false
                                coroutineScope.launch { scrollState.animateScrollTo(coordinates.positionInParent().y.toInt()) }
                            }
                        }
                )
                // The text is masked and the keyboard is a password keyboard. Done ends the chain
                // here instead of moving focus on.
                OutlinedTextField(
                    value = viewModel.password,
                    onValueChange = AuthFormOnPasswordChange(viewModel),
                    label = ComposableSingletonsCommonComposables.lambda5,
                    leadingIcon = ComposableSingletonsCommonComposables.lambda6,
                    visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = AuthFormSectionSubmitAction(keyboardController, viewModel)),
                    modifier = Modifier.fillMaxWidth().padding(bottom = dimens.spacingLarge).focusRequester(passwordFocusRequester).onFocusChanged { isPasswordFocused = it.isFocused }
                        .onGloballyPositioned { coordinates ->
                            if (isPasswordFocused) {
                                isPasswordFocused = false
                                coroutineScope.launch { scrollState.animateScrollTo(coordinates.positionInParent().y.toInt()) }
                            }
                        }
                )
            }
        }
        // Profile name field for Summary state
        AnimatedVisibility(
            visible = overallAuthStatus is OverallAuthStatus.SummaryInput || (overallAuthStatus is OverallAuthStatus.Error && viewModel.overallAuthStatus.value is OverallAuthStatus.SummaryInput),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // Shown when the passed status is SummaryInput, or when it is Error while the view
            // model's own status value is still SummaryInput. In that Error case the three input
            // fields above are shown as well.
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // Only this field is single line. isError is true only while the status is
                // SummaryInput and a message exists. During an Error status the field is not
                // marked, even though the message is shown.
                OutlinedTextField(
                    value = viewModel.profileName,
                    onValueChange = AuthFormOnProfileNameChange(viewModel),
                    label = ComposableSingletonsCommonComposables.lambda7,
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = AuthFormSectionSubmitAction(keyboardController, viewModel)),
                    modifier = Modifier.fillMaxWidth().padding(vertical = dimens.spacingSmall).focusRequester(profileNameFocusRequester).onFocusChanged { isProfileNameFocused = it.isFocused }
                        .onGloballyPositioned { coordinates ->
                            if (isProfileNameFocused) {
                                isProfileNameFocused = false
                                coroutineScope.launch { scrollState.animateScrollTo(coordinates.positionInParent().y.toInt()) }
                            }
                        },
                    isError = errorMessage != null && overallAuthStatus is OverallAuthStatus.SummaryInput
                )
            }
        }

        // Error message
        AnimatedVisibility(visible = errorMessage != null, enter = fadeIn(), exit = fadeOut()) {
            // AnimatedVisibility keeps this content composed while it fades out, and by then
            // errorMessage may already be null. The empty-string fallback keeps Text valid for
            // that last frame.
            Text(
                text = errorMessage ?: "",
                color = MaterialTheme.colorScheme.error, // Use theme color
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier.fillMaxWidth().padding(top = dimens.spacingSmall, bottom = dimens.spacingSmall)
            )
        }

        // Action button
        AnimatedVisibility(
            visible = overallAuthStatus == OverallAuthStatus.Idle || overallAuthStatus is OverallAuthStatus.Error || overallAuthStatus == OverallAuthStatus.SummaryInput,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // The spacer sits inside the animated block, so the gap above the button fades with it
            // and takes no space while the button is hidden.
            Column {
            Spacer(modifier = Modifier.height(dimens.spacingLarge))
            // Every Error state shows the same label as Idle, whatever step failed, and
            // SummaryInput shows the other label. The empty fallback only applies to states in
            // which this block is not visible.
            val buttonText = when {
                overallAuthStatus == OverallAuthStatus.Idle || overallAuthStatus is OverallAuthStatus.Error -> "TAMAM"
                overallAuthStatus == OverallAuthStatus.SummaryInput -> "KAYDET"
                else -> "" // Should not happen in these states
            }
            // The click handler is the same for both labels. Which step runs is left to
            // processAuthFlow.
            Button(
                onClick = { viewModel.processAuthFlow() },
                modifier = Modifier.fillMaxWidth().height(dimens.buttonHeight),
                shape = MaterialTheme.shapes.medium,
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.primary,
                    contentColor = MaterialTheme.colorScheme.onPrimary
                )
            ) {
                Text(text = buttonText)
            }
            }
        }
    }
}

/**
 * Renders a fixed notice, a title, and then one status-specific block chosen by the when below. It
 * is followed by the playlist counts once the flow has reached the summary.
 */
@Composable
fun AuthStatusSection(
    overallAuthStatus: OverallAuthStatus,
    playlistSummary: PlaylistSummary?,
    dimens: DimensInstance,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is applied first, then full height and padding. Arrangement.Center
    // then centres the whole group vertically inside that height.
    Column(
        modifier = modifier.fillMaxHeight().padding(dimens.spacingSmall), // Apply modifier passed from parent
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // This string is shown as the large title in the second row.
        val dsdInfo = "DSD"

        Row(
            modifier = Modifier.padding(bottom = dimens.spacingLarge),
            horizontalArrangement = Arrangement.spacedBy(dimens.spacingMedium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "DSD bir içerik oynatıcısıdır. Uygulama herhangi bir içerik sağlamamaktadır.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.bodySmall
            )
        }

        Row(
            modifier = Modifier.padding(bottom = dimens.spacingMedium),
            horizontalArrangement = Arrangement.spacedBy(dimens.spacingMedium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = dsdInfo,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.displaySmall
            )
        }

        // Every loading state shows a spinner with one line of text. SummaryInput and Success show
        // only a headline. Error shows a headline in the theme's error colour.
        when (overallAuthStatus) {
            OverallAuthStatus.Initial -> {
                CircularProgressIndicator(modifier = Modifier.padding(top = dimens.spacingMedium))
                Text(text = "Hazırlanıyor...", modifier = Modifier.padding(top = dimens.spacingSmall), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
            }
            // Nothing is drawn for Idle, because the form section shows the fields in that state.
            OverallAuthStatus.Idle -> {}
            OverallAuthStatus.Authenticating -> {
                CircularProgressIndicator(modifier = Modifier.padding(top = dimens.spacingMedium))
                Text(text = "Kimlik Doğrulanıyor...", modifier = Modifier.padding(top = dimens.spacingSmall), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
            }
            OverallAuthStatus.DownloadingLive -> {
                CircularProgressIndicator(modifier = Modifier.padding(top = dimens.spacingMedium))
                Text(text = "Canlı yayınlar indiriliyor...", modifier = Modifier.padding(top = dimens.spacingSmall), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
            }
            OverallAuthStatus.DownloadingVod -> {
                CircularProgressIndicator(modifier = Modifier.padding(top = dimens.spacingMedium))
                Text(text = "Filmler indiriliyor...", modifier = Modifier.padding(top = dimens.spacingSmall), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
            }
            OverallAuthStatus.DownloadingSeries -> {
                CircularProgressIndicator(modifier = Modifier.padding(top = dimens.spacingMedium))
                Text(text = "Diziler indiriliyor...", modifier = Modifier.padding(top = dimens.spacingSmall), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
            }
            OverallAuthStatus.DownloadingPlaylist -> {
                CircularProgressIndicator(modifier = Modifier.padding(top = dimens.spacingMedium))
                Text(text = "Liste indiriliyor...", modifier = Modifier.padding(top = dimens.spacingSmall), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
            }
            OverallAuthStatus.ParsingComplete -> {
                CircularProgressIndicator(modifier = Modifier.padding(top = dimens.spacingMedium))
                Text(text = "Liste işleniyor...", modifier = Modifier.padding(top = dimens.spacingSmall), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
            }
            // No spinner is shown here, because the flow is waiting for the user to enter a
            // profile name.
            OverallAuthStatus.SummaryInput -> {
                Text(text = "Hazırsınız!", modifier = Modifier.padding(top = dimens.spacingMedium), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.headlineSmall)
            }
            OverallAuthStatus.SavingProfile -> {
                CircularProgressIndicator(modifier = Modifier.padding(top = dimens.spacingMedium))
                Text(text = "Profil kaydediliyor...", modifier = Modifier.padding(top = dimens.spacingSmall), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
            }
            OverallAuthStatus.Success -> {
                Text(text = "Giriş Başarılı!", modifier = Modifier.padding(top = dimens.spacingMedium), color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.headlineSmall)
            }
            is OverallAuthStatus.Error -> {
                // The message text is not shown here. The form section renders errorMessage.
                Text(text = "Hata Oluştu!", modifier = Modifier.padding(top = dimens.spacingMedium), color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.headlineSmall)
            }
            else -> {}
        }

        // The counts stay visible through SummaryInput, SavingProfile and Success, so they do not
        // flicker while the profile is saved.
        AnimatedVisibility(
            visible = overallAuthStatus is OverallAuthStatus.SummaryInput || overallAuthStatus is OverallAuthStatus.SavingProfile || overallAuthStatus is OverallAuthStatus.Success,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // If the summary is null, the animated block has no content, and nothing is shown even
            // in the states above.
            playlistSummary?.let {
                Column(
                    modifier = Modifier.padding(top = dimens.spacingMedium),
                    verticalArrangement = Arrangement.spacedBy(dimens.spacingSmall),
                    horizontalAlignment = Alignment.Start
                ) {
                    // The cards take the live, movie and series counts from the summary in that
                    // order, each with its own icon.
                    SummaryCard(Icons.Default.Tv, "Canlı TV", it.liveCount, dimens)
                    SummaryCard(Icons.Default.Movie, "Filmler", it.movieCount, dimens)
                    SummaryCard(Icons.Default.Videocam, "Diziler", it.seriesCount, dimens)
                }
            }
        }
    }
}

/**
 * Draws the three drawables as faint tinted images over a full-size Box, for use as a background
 * layer behind other content.
 */
@Composable
fun FiligreeIcons(dimens: DimensInstance, modifier: Modifier = Modifier) {
    val icons = listOf(
        R.drawable.ic_movie,
        R.drawable.ic_tv,
        R.drawable.ic_music_note
    )
    // The box side is twice the extra-large spacing, so 32 dp spacing gives 64 dp icons before
    // padding.
    val iconSize = dimens.spacingExtraLarge * 2
    Box(modifier = modifier.fillMaxSize()) {
        // Index 0 goes to the top-start corner, 1 to the bottom-end corner, and 2 to the centre.
        // Any icon added later would also land in the centre.
        icons.forEachIndexed { index, iconRes ->
            // Spread the icons over the top-start corner, the bottom-end corner and the centre
            val alignment = when (index) { 0 -> Alignment.TopStart; 1 -> Alignment.BottomEnd; else -> Alignment.Center }
            // Padding comes after size, so it shrinks the drawing area inside the fixed box. A 64
            // dp box with 16 dp padding draws a 32 dp image. A null contentDescription keeps these
            // images out of accessibility.
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier.size(iconSize).align(alignment).padding(dimens.spacingLarge),
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.2f))
            )
        }
    }
}

/**
 * Shows one labelled count in a translucent rounded box, using fixed white colours instead of
 * theme colours.
 */
@Composable
fun SummaryCard(icon: ImageVector, title: String, count: Int, dimens: DimensInstance) {
    // The clip comes before the background so the tint gets rounded corners. The padding after the
    // background insets the row inside the tinted area.
    Box(
        modifier = Modifier
            .fillMaxWidth(0.9f)
            .clip(RoundedCornerShape(dimens.spacingSmall))
            .background(Color.White.copy(alpha = 0.2f))
            .padding(dimens.spacingSmall)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The title doubles as the icon's content description, so screen readers announce the
            // category.
            Icon(imageVector = icon, contentDescription = title, modifier = Modifier.size(dimens.iconSizeMedium), tint = Color.White)
            Spacer(Modifier.width(dimens.spacingMedium))
            Column {
                Text(text = title, color = Color.White, style = MaterialTheme.typography.titleMedium)
                // The count is shown as is, with no grouping or limit, so zero shows as 0.
                Text(text = "Toplam: $count", color = Color.White.copy(alpha = 0.7f), style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}
