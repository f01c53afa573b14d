package com.ixvitro.ui.series.tv

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.ixvitro.data.model.SeriesItem
import com.ixvitro.ui.series.SeriesViewModel

/**
 * SeriesCard öğesine odak alındığında [invoke] olarak çağrılır; odaklanan
 * serinin [seriesToShow] içindeki dizinini [selectedSeriesItemIndex] olarak
 * kaydeder ve seriyi [viewModel]'e seçili olarak bildirir.
 */
internal class SeriesFocusListener(
    private val viewModel: SeriesViewModel,
    private val seriesToShow: State<List<SeriesItem>>,
    private val selectedSeriesItemIndex: MutableState<Int>
) : (SeriesItem) -> Unit {
    override fun invoke(focusedSeries: SeriesItem) {
        // indexOf relies on SeriesItem equality; a series missing from the current list (-1)
        // leaves the index unchanged.
        val currentIndex = seriesToShow.value.indexOf(focusedSeries)
        if (currentIndex != -1 && selectedSeriesItemIndex.value != currentIndex) {
            // Önemli: Sadece odak gerçekten değişiyorsa güncelle
            selectedSeriesItemIndex.value = currentIndex
        }
        // Runs even when the index is unchanged or not found, so the view model always gets the
        // focused series.
        viewModel.setSelectedSeriesInList(focusedSeries)
    }
}
