/*
 * Renders the profile settings page as a title over a row of two equal-weight cards. The left card
 * shows details of the signed-in user from the view model's currentUser flow, or a guest card when
 * that value is null. The right card only opens a confirmation dialog. Confirming the dialog runs
 * deleteAllUserData in a coroutine and then navigates to the auth route. ProfileDetailsCard builds
 * its rows from ProfileDetailItem and skips every null user field.
 */
package com.ixvitro.ui.settings.profile

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.compose.runtime.collectAsState
import com.ixvitro.domain.model.User
import com.ixvitro.ui.navigation.Screen
import com.ixvitro.ui.settings.SettingsViewModel
import com.ixvitro.ui.theme.DimensInstance
import kotlinx.coroutines.launch

/**
 * Hosts the dialog state and the coroutine scope used for deletion. The view model defaults to a
 * Hilt-provided instance, so callers normally pass only dimens and the nav controller.
 */
@Composable
fun ProfileSettingsScreen(
    dimens: DimensInstance,
    navController: NavHostController,
    viewModel: SettingsViewModel  = hiltViewModel()
){
    // Reading .value during composition subscribes this screen, so a change to the current user
    // recomposes it and swaps the guest card for the details card.
    val currentUser = viewModel.currentUser.collectAsState()
    // The remembered flag survives recomposition but is reset when the composable leaves
    // composition, since plain remember is used rather than a saveable variant.
    var showWarningDialog by remember { mutableStateOf(false) }
    // This scope is cancelled when the screen leaves composition, so a deletion still running at
    // that moment would be cancelled with it.
    val coroutineScope = rememberCoroutineScope()

    Column(
        modifier = Modifier.fillMaxSize().padding(dimens.spacingLarge)
    ) {
        Text(
            text = "Profil Ayarları",
            modifier = Modifier.padding(bottom = dimens.spacingMedium),
            color = Color.White,
            fontSize = dimens.titleSmallSize,
            fontWeight = FontWeight.Bold
        )
        Row (
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(dimens.spacingMedium)
        ){
            // The !! on the next lines depends on this same check, and both reads happen within
            // one composition pass.
            if(currentUser.value != null){
                ProfileDetailsCard(
                    user = currentUser.value!!,
                    viewModel = viewModel,
                    modifier = Modifier.weight(1f),
                    dimens = dimens
                )
            }else{
                // The empty onClick makes the guest card look like a button while doing nothing
                // when tapped.
                ProfileCard(
                    title = "Misafir",
                    icon = Icons.Default.Person,
                    onClick = {},
                    modifier = Modifier.weight(1f),
                    dimens = dimens
                )
            }
            // Tapping this card only raises the dialog. No data is touched until the user
            // confirms.
            ProfileCard(
                title = "Yeni Kullanıcı Ekle",
                icon = Icons.Default.PersonAdd,
                onClick = {
                    showWarningDialog = true
                },
                modifier = Modifier.weight(1f),
                dimens = dimens
            )
        }
    }
    // Confirming clears all stored user data and returns to the auth screen
    if (showWarningDialog) {
        // A back press or an outside tap behaves like the dismiss button and just hides the
        // dialog. Each button keeps its own remembered focus flag, set through onFocusChanged, and
        // is made focusable so the focused one turns purple instead of dark gray.
        AlertDialog(
            onDismissRequest = { showWarningDialog = false },
            confirmButton = {
                var isConfirmFocused by remember { mutableStateOf(false) }
                TextButton(
                    onClick = {
                        showWarningDialog = false
                        coroutineScope.launch {
                            // The dialog is hidden before the coroutine starts. Navigation waits
                            // until deleteAllUserData returns, so the auth screen never appears
                            // while deletion is still in progress.
                            viewModel.deleteAllUserData()
                            navController.navigate(Screen.Auth.route) {
                                // Removing the settings entry and everything above it means back
                                // from the auth screen cannot return to this page with the deleted
                                // user.
                                popUpTo(Screen.Settings.route) { inclusive = true }
                            }
                        }
                    },
                    modifier = Modifier
                        .onFocusChanged { isConfirmFocused = it.isFocused }
                        .focusable(),
                    colors = ButtonDefaults.textButtonColors(
                        containerColor = if (isConfirmFocused) Color(0xFF673AB7) else Color.DarkGray
                    )
                ) {
                    Text("Evet")
                }
            },
            dismissButton = {
                var isDismissFocused by remember { mutableStateOf(false) }
                TextButton(
                    onClick = { showWarningDialog = false },
                    modifier = Modifier
                        .onFocusChanged { isDismissFocused = it.isFocused }
                        .focusable(),
                    colors = ButtonDefaults.textButtonColors(
                        containerColor = if (isDismissFocused) Color(0xFF673AB7) else Color.DarkGray
                    )
                ) {
                    Text("Hayır")
                }
            },
            title = { Text("Uyarı") },
            text = { Text("Yeni kullanıcı eklemek mevcut kullanıcı verilerini silecek. Devam edilsin mi?") },
            containerColor = Color.Black
        )
    }
}

/**
 * Renders a fixed 300dp-tall, fully clickable card with a centered icon above a title. The title
 * also serves as the icon's content description for accessibility services.
 */
@Composable
fun ProfileCard(
    title: String,
    icon: ImageVector,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    dimens: DimensInstance
) {
    // The alpha applies to the whole card, including the icon and text, not only the background.
    Card(
        onClick = onClick,
        modifier = modifier.height(300.dp).alpha(0.7f),
        shape = RoundedCornerShape(dimens.spacingSmall),
        colors = CardDefaults.cardColors(containerColor = Color.DarkGray)
    ) {
        Column(
            modifier = Modifier.fillMaxSize().padding(dimens.spacingLarge),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                imageVector = icon,
                contentDescription = title,
                modifier = Modifier.size(dimens.iconSizeMedium),
                tint = Color.White
            )
            Spacer(modifier = Modifier.height(dimens.spacingMedium))
            Text(
                text = title,
                color = Color.White,
                fontSize = dimens.titleSmallSize,
                fontWeight = FontWeight.Medium
            )
        }
    }
}

/**
 * Shows one label and value pair. The colon is appended here, so callers pass the bare label.
 */
@Composable
fun ProfileDetailItem(
    label: String,
    value: String,
    dimens: DimensInstance
) {
    // SpaceEvenly spreads the two texts by their own widths, so values in different rows do not
    // line up in a column.
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = dimens.spacingExtraSmall),
        horizontalArrangement = Arrangement.SpaceEvenly
    ) {
        Text(
            text = "$label:",
            color = Color.LightGray,
            fontSize = dimens.bodySmallSize,
            fontWeight = FontWeight.Normal
        )
        Text(
            text = value,
            color = Color.White,
            fontSize = dimens.bodySmallSize,
            fontWeight = FontWeight.Medium
        )
    }
}

/**
 * Lists the user's fields under a heading. Unlike ProfileCard it is not clickable, and it fills
 * the available height instead of using a fixed 300dp.
 */
@Composable
fun ProfileDetailsCard(
    user: User,
    viewModel: SettingsViewModel,
    modifier: Modifier = Modifier,
    dimens: DimensInstance
) {
    Card(
        modifier = modifier.fillMaxHeight().alpha(0.7f),
        shape = RoundedCornerShape(dimens.spacingSmall),
        colors = CardDefaults.cardColors(containerColor = Color.DarkGray)
    ) {
        Column(
            modifier = Modifier.fillMaxSize().padding(dimens.spacingLarge)
        ) {
            Text(
                text = "Profil Bilgileri",
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = Color.White,
                fontSize = dimens.titleSmallSize,
                fontWeight = FontWeight.Normal
            )
            HorizontalDivider(
                modifier = Modifier.padding(vertical = dimens.spacingSmall),
                thickness = 1.dp,
                color = Color.White.copy(alpha = 0.5f)
            )
            Column(
                modifier = Modifier.padding(start = dimens.spacingSmall)
            ) {
                // Every field below is optional and gets a row only when non-null, so the row
                // count varies with the user. The order of rows is fixed.
                user.profileName?.let {
                    ProfileDetailItem("Profil Adı", it, dimens)
                }
                user.username?.let {
                    ProfileDetailItem("Kullanıcı Adı", it, dimens)
                }
                user.s_key?.let {
                    ProfileDetailItem("Server Anahtarı", it, dimens)
                }
                user.status?.let {
                    ProfileDetailItem("Durum", it, dimens)
                }
                // maxConnections is used directly as the value text, so like the other fields it
                // is a nullable String rather than a number.
                user.maxConnections?.let {
                    ProfileDetailItem("Maximum Bağlantı", it, dimens)
                }
                // expDate is checked twice so that the formatted date and the remaining-day count
                // appear as separate rows. Both strings come from the view model's formatDate and
                // calculateRemainingDays.
                user.expDate?.let {
                    ProfileDetailItem("Son Kullanma Tarihi", viewModel.formatDate(it), dimens)
                }
                user.expDate?.let {
                    ProfileDetailItem("Kalan Gün", viewModel.calculateRemainingDays(it), dimens)
                }
                // isTrial is a string flag, and only exactly "1" is shown as the yes text. Any
                // other non-null value, for example "0" or "true", shows the no text.
                user.isTrial?.let {
                    ProfileDetailItem("Deneme Süresi", if (it == "1") "Evet" else "Hayır", dimens)
                }
            }
        }
    }
}
