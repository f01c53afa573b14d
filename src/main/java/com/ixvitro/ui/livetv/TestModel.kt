/*
 * Exposes every stream item from the repository as a StateFlow that starts as an empty list. It
 * collects that flow in init, so the upstream stays subscribed while the ViewModel lives.
 */
package com.ixvitro.ui.livetv

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixvitro.data.model.StreamItem
import com.ixvitro.domain.repository.StreamItemRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class TestModel(
    private val streamItemRepository: StreamItemRepository
) : ViewModel() {

    private val TAG = "TestModel"

    val allDatabaseStreamItems: StateFlow<List<StreamItem>> = streamItemRepository.getAllStreamItems()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = emptyList()
        )

    init {
        viewModelScope.launch {
            // The collector runs for each emitted list, including the initial empty one.
            allDatabaseStreamItems.collect { items ->
                items.forEachIndexed {index, streamItems  -> }

            }
        }
    }
}
