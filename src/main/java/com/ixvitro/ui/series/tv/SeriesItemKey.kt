package com.ixvitro.ui.series.tv

import com.ixvitro.data.model.SeriesItem

/**
 * Seri grid öğeleri için kararlı anahtar üretici.
 * Composable dışında tanımlandığı için her çağrıda yeniden oluşturulmaz.
 */
val seriesItemKey: (Int, SeriesItem) -> Any = { _, seriesItem -> seriesItem.seriesId }
