/*
 * Polls the message repository from the moment this ViewModel is created and publishes only
 * messages whose IDs it has not published before. A coroutine in viewModelScope collects the
 * repository flow, filters it against an in-memory ID set, writes the result to a StateFlow, then
 * waits 15 minutes and repeats. The ID set lasts only as long as this instance.
 */
package com.ixvitro.ui.message

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixvitro.domain.model.AppMessage
import com.ixvitro.domain.repository.MessageRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * 应用消息ViewModel
 * 负责获取和管理应用消息
 */
class AppMessageViewModel(
    private val messageRepository: MessageRepository
) : ViewModel() {
    private val TAG = "AppMessageViewModel"

    // 应用消息列表
    private val _appMessages = MutableStateFlow<List<AppMessage>>(emptyList())
    /**
     * Each collected emission replaces the value, and it becomes an empty list when nothing is new
     * or an error occurs.
     */
    val appMessages: StateFlow<List<AppMessage>> = _appMessages.asStateFlow()
    
    // 已经显示过的消息ID集合 - 用于去重处理
    private val _displayedMessageIds = mutableSetOf<String>()
    
    // 使用固定的15分钟轮询间隔(900000毫秒)
    private val POLLING_INTERVAL_MS = 15L * 60L * 1000L

    /**
     * Polling starts during construction, so the first request can run before any observer
     * subscribes.
     */
    init {
        // 启动定期轮询
        startMessagePolling()
    }
    
    /**
     * 启动定期轮询，每15分钟获取一次消息
     */
    private fun startMessagePolling() {
        viewModelScope.launch {
            // The loop ends when viewModelScope is cancelled, since delay then throws outside the
            // try block.
            while (true) {
                try {
                    // The wait begins only after this flow completes, so a flow that keeps
                    // emitting never reaches the next poll.
                    messageRepository.getAppMessages()
                        .catch { e ->
                            // 发生错误时清空消息列表，但不中断轮询
                            _appMessages.value = emptyList()
                        }
                        .collect { messages ->
                            // 过滤掉已经显示过的消息
                            val newMessages = messages.filter { !_displayedMessageIds.contains(it.id) }
                            
                            // 如果有新消息，更新消息列表
                            if (newMessages.isNotEmpty()) {
                                // If one poll returns A and B and a later one returns B and C,
                                // only C is published, because B's ID was recorded and IDs are
                                // never removed.
                                _appMessages.value = newMessages
                                // 记录已显示的消息ID
                                newMessages.forEach { _displayedMessageIds.add(it.id) }
                            } else {
                                // 没有新消息，使用空列表
                                _appMessages.value = emptyList()
                            }
                        }
                } catch (e: Exception) {
                    // 捕获异常，避免崩溃
                    _appMessages.value = emptyList()
                }
                
                // 等待下一次轮询，无论成功还是失败都继续轮询
                delay(POLLING_INTERVAL_MS)
            }
        }
    }
}
