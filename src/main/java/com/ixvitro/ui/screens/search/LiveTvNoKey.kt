/*
 * A content-type function that returns null for every stream, so all live TV cards share one type.
 */
package com.ixvitro.ui.screens.search

import com.ixvitro.data.model.StreamItem

object LiveTvNoKey : (StreamItem) -> Nothing? {
    override fun invoke(liveTv: StreamItem): Nothing? = null
}
