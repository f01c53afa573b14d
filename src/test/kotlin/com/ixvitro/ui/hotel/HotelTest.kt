/*
 * Walks the hotel hub and its six screens, plus the smart-home and hospital screens, on phone and
 * TV configurations. Three private helpers hold the shared steps. back presses back and waits for
 * an expected route, drawer opens the drawer and picks an entry, and shows scrolls a list to each
 * text before waiting for it. Tests either start at home and move through the drawer and the
 * tiles, or open a hotel route directly and move focus with D-pad keys.
 */
package com.ixvitro.ui.hotel

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ixvitro.ui.SignedInApp
import com.ixvitro.ui.navigation.Screen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The hotel hub and its screens, the smart-home and hospital screens, reached from home. */
@OptIn(ExperimentalTestApi::class)
@RunWith(AndroidJUnit4::class)
class HotelTest : SignedInApp() {

    /**
     * The press goes through the activity's dispatcher. waitUntil then fails the test after ten
     * seconds if the route never becomes the expected one.
     */
    private fun back(to: String) {
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.waitUntil(10_000) { currentRoute() == to }
    }

    /**
     * Relies on the drawer's opener being the first Button-role node in the tree.
     */
    private fun drawer(entry: String) {
        compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).onFirst().performClick()
        compose.onNodeWithText(entry).performClick()
    }

    /**
     * onNode throws when no node, or more than one, can scroll, and performScrollToNode throws
     * when the text is not found. runCatching lets the step go on, and the text must then already
     * be on screen.
     */
    private fun shows(texts: List<String>) = texts.forEach { text ->
        runCatching { compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(text, substring = true)) }
        waitFor(text)
    }

    @Test
    @Config(qualifiers = "w400dp-h1400dp")
    fun theHubOpensEachHotelScreenWithItsContentAndBackReturns() {
        // The hub is entered from home through the drawer, so back from the hub lands on home at
        // the end.
        open(Screen.Home.route)
        drawer("OTEL")
        compose.waitUntil(10_000) { currentRoute() == Screen.Hotel.route }
        // Each tile maps to the route it must open and the texts that screen must show. After each
        // screen is checked, back must return to the hub before the next tile is clicked.
        mapOf(
            "Oda Bilgileri" to (Screen.RoomDetails.route to listOf("Oda Numarası: 1205", "Kayıtlı Misafir: JOHN DOE", "Oda Tipi: Deluxe Suit")),
            "Otel İmkanları" to (Screen.HotelAmenities.route to listOf("Spor Salonu: 24 Saat Açık", "Acil Sağlık Hizmetleri")),
            "Oda Servisi" to (Screen.RoomService.route to listOf("Ana Restoran", "Çamaşırhane", "Resepsiyon")),
            "Fatura Bilgileri" to (Screen.BillDetails.route to listOf("Oda Ücreti (2 Gece)", "Çamaşırhane", "TOPLAM TUTAR:", "1.680,50 TL")),
            "Mesajlar" to (Screen.HotelMessages.route to listOf("Hoş Geldiniz!", "Check-out Hatırlatması")),
            "Şehir Rehberi" to (Screen.CityGuide.route to listOf("Ayasofya", "Galata Kulesi", "Toplu Taşıma"))
        ).forEach { (tile, target) ->
            compose.onNodeWithText(tile).performClick()
            // Waiting on the route, not on idle, ensures the texts below are read on the new
            // screen.
            compose.waitUntil(10_000) { currentRoute() == target.first }
            shows(target.second)
            back(Screen.Hotel.route)
        }
        // The final back from the hub must return to home, where the drawer opened it.
        back(Screen.Home.route)
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-television")
    fun onTvTheDpadWalksTheAmenitiesAndScrollsToTheLast() {
        // On a 540dp-tall TV the amenity list is longer than the screen.
        open(Screen.HotelAmenities.route)
        waitFor("Ana Restoran")
        // The last amenity is not composed before any key is sent, so reaching it requires moving
        // down the list.
        assertEquals(0, count("Acil Sağlık Hizmetleri"))
        // Ten Down presses are sent. The wait below only needs them to be enough to bring the last
        // entry into view.
        keys(List(10) { Key.DirectionDown })
        waitFor("Acil Sağlık Hizmetleri")
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-television")
    fun onTvTheRemoteWalksTheCityGuideDownToTheLastTransportCardAndBackUp() {
        open(Screen.Hotel.route)
        compose.onNodeWithText("Şehir Rehberi").performClick()
        // The focused clickable node right after the guide opens is taken to be the back arrow.
        // The same matcher is reused at the end to show that focus came back to it.
        val backArrow = isFocused() and hasClickAction()
        compose.waitUntilAtLeastOneExists(backArrow, 10_000)
        val cards = listOf("Ayasofya", "Topkapı Sarayı", "Kapalıçarşı", "Sultanahmet Camii", "Galata Kulesi", "Toplu Taşıma", "Taksi Hizmetleri")
        (cards.map { Key.DirectionDown to it } + cards.reversed().drop(1).map { Key.DirectionUp to it }).forEach { (key, card) ->
            keys(listOf(key))
            // The seven Down presses must focus the cards in order down to "Taksi Hizmetleri". The
            // reversed list without its first item then gives six Up presses back to "Ayasofya".
            // Each step matches a focused node with the card's text among its descendants.
            compose.waitUntilAtLeastOneExists(isFocused() and hasAnyDescendant(hasText(card, substring = true)), 10_000)
        }
        // One more Up from the first card leaves the cards and returns focus to the back arrow.
        keys(listOf(Key.DirectionUp))
        compose.waitUntilAtLeastOneExists(backArrow, 10_000)
    }

    @Test
    fun smartHomeAndTheHospitalShowTheirScreensAndBackReturns() {
        open(Screen.Home.route)
        // The smart-home screen shows its heading together with the no-access message.
        drawer("Smart Home")
        listOf("Akıllı Ev Kontrol Ekranı", "Bu bölüme erişim yetkiniz bulunmamaktadır.").forEach(::waitFor)
        // popBackStack returns to home without going through the back handler, so the drawer is
        // available for the next entry.
        scenario.onActivity { navController.popBackStack() }
        drawer("HASTANE")
        compose.waitUntil(10_000) { currentRoute() == Screen.Hospital.route }
        waitFor("Hastane")
        // The hospital screen was opened from home, so one back press returns there.
        back(Screen.Home.route)
    }
}
