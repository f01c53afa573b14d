/*
 * Returns a null-filled array with one slot per flow in flowArray; the flows are never collected
 * here.
 */
package com.ixvitro.ui.series.detail

import kotlinx.coroutines.flow.Flow

class SeriesDetailFlowArrayFactory(private val flowArray: Array<Flow<List<Nothing?>>>) :
    () -> Array<List<Nothing?>?> {
    override operator fun invoke(): Array<List<Nothing?>?> = arrayOfNulls<List<Nothing?>?>(size = flowArray.size)
}
