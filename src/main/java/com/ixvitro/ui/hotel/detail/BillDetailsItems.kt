/*
 * Builds the bill detail list: three header items, one row per bill item, then a divider, the
 * total and a notice. On television each bill row is made focusable through its matching requester
 * and writes its key to the shared focus state when focused.
 */
package com.ixvitro.ui.hotel.detail

import androidx.compose.foundation.focusable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import com.ixvitro.ui.theme.DimensInstance

fun LazyListScope.billDetailsItems(
    billItems: List<BillItemData>,
    isTelevision: Boolean,
    dimens: DimensInstance,
    billItemFocusRequesters: List<FocusRequester>,
    currentFocusedElement: MutableState<String>
) {
    item {
        TitleItem(isTelevision, dimens)(this)
    }

    item {
        SummaryCardItem(dimens, isTelevision)(this)
    }

    item {
        ExpensesHeaderItem(dimens, isTelevision)(this)
    }

    // The requesters list must be at least as long as billItems, because each row looks up its
    // requester by index. After the three header items, bill row 2 sits at list position 5.
    itemsIndexed(billItems) { index, item ->
        val modifier = if (isTelevision) {
            // Remembers which bill item currently holds focus
            val onFocusChanged = remember(index) {
                { focusState: FocusState ->
                    if (focusState.isFocused) {
                        // Only gaining focus writes the key. Losing focus keeps the old value
                        // until another row takes focus.
                        currentFocusedElement.value = "bill_item_$index"
                    }
                }
            }

            Modifier
                .focusRequester(billItemFocusRequesters[index])
                .onFocusChanged(onFocusChanged)
                .focusable(
                    enabled = true
                )
        } else {
            // Off television, rows get no requester or focus handling.
            Modifier
        }

        BillItemRow(
            title = item.title,
            amount = item.amount,
            dimens = dimens,
            isTelevision = isTelevision,
            modifier = modifier
        )
    }

    item {
        DividerItem(dimens)(this)
    }

    item {
        TotalItem(isTelevision)(this)
    }

    item {
        NoticeItem(dimens, isTelevision)(this)
    }
}
