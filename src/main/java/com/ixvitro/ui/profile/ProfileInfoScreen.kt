/*
 * Shows the signed-in user's profile as a read-only card, using the currentUser state of
 * HomeViewModel. ProfileInfoScreen collects that state and, when it holds a user, fills a lazy
 * column with label/value rows built by ProfileInfoRow. Each field gets a row only when it is
 * non-null. When there is no user, a single message is shown instead. Timestamp fields go through
 * DateUtils, and any exception during that conversion is replaced by a fixed fallback text.
 */
package com.ixvitro.ui.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.ixvitro.ui.home.HomeViewModel
import com.ixvitro.ui.theme.DimensInstance
import com.ixvitro.util.DateUtils

/**
 * Builds one label/value line. Both Texts take weight 1f, so each gets half the row: the label
 * with a trailing colon sits on the left, and the value is end-aligned on the right. Callers can
 * override textColor, as the API message row does with the error color.
 */
@Composable
fun ProfileInfoRow(label: String, value: String, dimens: DimensInstance, textColor: androidx.compose.ui.graphics.Color = MaterialTheme.colorScheme.onSurfaceVariant) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = "$label:",
            style = MaterialTheme.typography.bodyLarge,
            color = MaterialTheme.colorScheme.onSurface,
            modifier = Modifier.weight(1f)
        )
        Text(
            text = value,
            style = MaterialTheme.typography.bodyLarge,
            color = textColor,
            textAlign = TextAlign.End,
            modifier = Modifier.weight(1f)
        )
    }
}

@Composable
fun ProfileInfoScreen(navController: NavHostController, dimens: DimensInstance, model: HomeViewModel = hiltViewModel()) {
    // collectAsState makes the screen recompose each time currentUser emits, so rows appear or
    // disappear as the user object changes.
    val currentUser by model.currentUser.collectAsState()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .padding(dimens.spacingLarge),
        contentAlignment = Alignment.Center
    ) {
        // currentUser is a delegated property, so Kotlin cannot smart-cast it after this check.
        // That is why each field below is still read through a safe call.
        if (currentUser != null) {
            // The card takes 80% of the available width and is centred by the parent Box.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth(0.8f)
                    .background(MaterialTheme.colorScheme.surfaceVariant, shape = MaterialTheme.shapes.medium)
                    .padding(dimens.spacingLarge),
                verticalArrangement = Arrangement.spacedBy(dimens.spacingMedium),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                item {
                    Text(
                        text = "Profil Bilgileri",
                        style = MaterialTheme.typography.headlineMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        modifier = Modifier.padding(bottom = dimens.spacingLarge)
                    )
                }

                // Display only the user information fields that are present
                currentUser?.profileName?.let { profileName ->
                    item { ProfileInfoRow("Profil Adı", profileName, dimens) }
                }
                currentUser?.username?.let { username ->
                    item { ProfileInfoRow("Kullanıcı Adı", username, dimens) }
                }
                currentUser?.status?.let { status ->
                    item { ProfileInfoRow("Durum", status, dimens) }
                }
                // expDate is converted with toLong() before formatting. If either the conversion
                // or the formatting throws, the row still appears, showing "Geçersiz Tarih"
                // instead of crashing the screen.
                currentUser?.expDate?.let { expDate ->
                    val formattedDate = try {
                        DateUtils.formatUnixTimestampToReadableDate(expDate.toLong())
                    } catch (e: Exception) {
                        "Geçersiz Tarih"
                    }
                    item { ProfileInfoRow("Bitiş Tarihi", formattedDate, dimens) }
                }
                currentUser?.isTrial?.let { isTrial ->
                    val trialText = if (isTrial == "1") "Evet" else "Hayır"
                    item { ProfileInfoRow("Deneme Hesabı", trialText, dimens) }
                }
                currentUser?.activeConnections?.let { activeConnections ->
                    item { ProfileInfoRow("Aktif Bağlantılar", activeConnections, dimens) }
                }
                currentUser?.maxConnections?.let { maxConnections ->
                    item { ProfileInfoRow("Maks. Bağlantı", maxConnections, dimens) }
                }
                // Follows the same conversion-and-fallback path as expDate, with its own
                // try/catch.
                currentUser?.createdAt?.let { createdAt ->
                    val formattedDate = try {
                        DateUtils.formatUnixTimestampToReadableDate(createdAt.toLong())
                    } catch (e: Exception) {
                        "Geçersiz Tarih"
                    }
                    item { ProfileInfoRow("Hesap Oluşturma", formattedDate, dimens) }
                }
                // A null message and an empty message both produce no row. A non-empty message is
                // shown in the theme's error color.
                currentUser?.message?.let { message ->
                    if (message.isNotEmpty()) {
                        item { ProfileInfoRow("API Mesajı", message, dimens, MaterialTheme.colorScheme.error) }
                    }
                }
            }
        } else {
            // Shown whenever currentUser is null, replacing the whole card.
            Text(
                text = "Profil bilgileri yüklenemedi.",
                style = MaterialTheme.typography.headlineSmall,
                color = MaterialTheme.colorScheme.onBackground
            )
        }
    }
}
