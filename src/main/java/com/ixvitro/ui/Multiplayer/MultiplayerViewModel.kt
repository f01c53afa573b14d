package com.ixvitro.ui.Multiplayer

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.ixvitro.data.model.StreamItem
import com.ixvitro.data.model.StreamStatus
import com.ixvitro.domain.repository.StreamItemRepository
import com.ixvitro.util.Constants
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Drives four ExoPlayer slots at once. Every per-slot list below has exactly four entries, and the
 * same index refers to the same slot in all of them. An index outside 0..3 throws.
 */
@UnstableApi
class MultiplayerViewModel(
    private val streamItemRepository: StreamItemRepository,
    private val application: Application
) : ViewModel() {

    private val TAG = "MultiplayerViewModel"

    /**
     * Slot index to assigned stream. Null means nothing has been assigned to that slot yet.
     */
    private val _playerStreams = MutableStateFlow<List<StreamItem?>>(List(4) { null })
    val playerStreams: StateFlow<List<StreamItem?>> = _playerStreams.asStateFlow()

    private val _exoPlayers = MutableStateFlow<List<ExoPlayer?>>(List(4) { null })
    val exoPlayers: StateFlow<List<ExoPlayer?>> = _exoPlayers.asStateFlow()

    // Player states
    private val _playerStatuses = MutableStateFlow<List<StreamStatus>>(List(4) { StreamStatus.IDLE })
    val playerStatuses: StateFlow<List<StreamStatus>> = _playerStatuses.asStateFlow()

    /**
     * Counts consecutive failed attempts per slot. It is reset to 0 when a channel is assigned and
     * when the player reaches STATE_READY, so the budget applies to one run of failures.
     */
    private val _playerRetryCounts = MutableStateFlow<List<Int>>(List(4) { 0 })

    // Track buffering timeout for each player
    private val _bufferingTimeouts = MutableStateFlow<List<Long>>(List(4) { 0L })

    /**
     * A slot gets at most 5 delayed re-prepares before it is marked ERROR. That takes at least 5 ×
     * 2000 ms = 10 s of waiting, plus load time.
     */
    private val MAX_RETRIES = 5
    private val RETRY_DELAY_MS = 2000L
    /**
     * No timer enforces this. It is only compared when the player next reports STATE_IDLE, against
     * the time recorded on entering STATE_BUFFERING.
     */
    private val BUFFERING_TIMEOUT_MS =
        10000L // 10 seconds in milliseconds before considering buffering stuck

    // Menu visibility state
    private val _showMenuForPlayerIndex =
        MutableStateFlow<Int>(-1) // 0-3 for player, -1 for none
    val showMenuForPlayerIndex: StateFlow<Int> = _showMenuForPlayerIndex.asStateFlow()


    private val _playerIndexBeforeMenuOpened = MutableStateFlow<Int>(-1)
    val playerIndexBeforeMenuOpened: StateFlow<Int> = _playerIndexBeforeMenuOpened.asStateFlow()

    private val _activePlayerIndex = MutableStateFlow<Int>(0)
    val activePlayerIndex: StateFlow<Int> = _activePlayerIndex.asStateFlow()

    // All available streams, offered in the menu
    private val _allAvailableStreams = MutableStateFlow<List<StreamItem>>(emptyList())
    val allAvailableStreams: StateFlow<List<StreamItem>> = _allAvailableStreams.asStateFlow()


    // Current multiplayer layout
    private val _multiplayerLayoutType = MutableStateFlow(MultiplayerLayoutType.TWO_TOP_ONE_BOTTOM)
    val multiplayerLayoutType: StateFlow<MultiplayerLayoutType> = _multiplayerLayoutType.asStateFlow()

    init {

        // Fetch all streams when the ViewModel is initialized
        viewModelScope.launch { // Use viewModelScope to manage coroutine lifecycle
            // Runs for the lifetime of viewModelScope and replaces the whole menu list on every
            // emission.
            streamItemRepository.getAllStreamItems().collect { streams ->
                _allAvailableStreams.value = streams
            }
        }
        // Must run before setPlayerVolume, otherwise the player list is still all nulls and no
        // volume is applied.
        initializePlayers() // Initialize players when ViewModel is created
        setPlayerVolume(_activePlayerIndex.value) // Ensure correct initial volume
    }

    private fun initializePlayers() {
        // One media source factory is shared by all four players. Each player gets its own track
        // selector, so the 720p cap is applied per slot.
        val mediaSourceFactory = DefaultMediaSourceFactory(DefaultHttpDataSource.Factory())
        val initialPlayers = mutableListOf<ExoPlayer?>()

        for (i in 0 until 4) {
            val trackSelector = DefaultTrackSelector(application)
            val parametersBuilder = trackSelector.buildUponParameters()
            parametersBuilder.setMaxVideoSize(1280, 720) // Limit video to HD
            trackSelector.setParameters(parametersBuilder)

            val player =
                ExoPlayer.Builder(application).setTrackSelector(trackSelector)
                    .setMediaSourceFactory(mediaSourceFactory).build()
            player.playWhenReady = true
            // Every player starts muted. Only the active slot is made audible afterwards.
            player.volume = 0f
            // Each listener is bound to a fixed slot index and reads and writes only that slot's
            // entries.
            player.addListener(PlayerEventListener(i))
            initialPlayers.add(player)
        }
        _exoPlayers.value = initialPlayers
    }
    
    /**
     * Hides the settings menu for the multiplayer screen
     * and restores the active player's volume.
     */
    fun hideMenu() {
        _showMenuForPlayerIndex.value = -1
        // When the menu is hidden, ensure the volume of the active player is correctly set.
        setPlayerVolume(_activePlayerIndex.value)
    }

    /**
     * Call this when a player's UI view gains or loses focus (or hover).
     */
    fun onPlayerFocusChanged(index: Int, hasFocus: Boolean) {
        // Losing focus changes nothing, so audio stays with the last slot that gained focus.
        if (hasFocus) {
            _activePlayerIndex.value = index
            setPlayerVolume(index)
        }
    }

    /**
     * Sets the layout type for the multiplayer screen
     * @param layoutType The layout type to set
     */
    fun setLayoutType(layoutType: MultiplayerLayoutType) {
        _multiplayerLayoutType.value = layoutType
    }

    /**
     * Shows the settings menu for the specified player index
     * @param playerIndex The index of the player to show the menu for
     */
    fun showMenu(playerIndex: Int) {
        // Mute all players when menu is shown
        setAllPlayersVolume(0f)
        // Then set the specific player index to show the menu
        _showMenuForPlayerIndex.value = playerIndex
    }
    
    /**
     * Re-prepares the ExoPlayer for a given player index, typically after a
     * temporary failure, using the stream information already assigned to that player.
     * Assumes playerStreams.value[playerIndex] still holds the StreamItem for the
     * failed stream.
     */
    private fun rePreparePlayer(playerIndex: Int) {
        // This reads the slot when the call runs, which is after the retry delay. If the slot was
        // reassigned in the meantime, the newly assigned stream is prepared instead.
        val streamToRetry = _playerStreams.value[playerIndex]
        val player = _exoPlayers.value[playerIndex]
        val streamUrl = streamToRetry?.url

        if (streamToRetry != null && streamUrl != null && player != null) {
            // The stream URL is expected to begin with "/", since no separator is inserted.
            // Example: a base ending in "/api/" plus "/live/7" gives ".../api/live/7".
            val fullStreamUrl = Constants.API_BASE_URL.removeSuffix("/") + streamUrl
            val mediaItem = MediaItem.fromUri(fullStreamUrl)
            player.setMediaItem(mediaItem)
            player.prepare() // Initiates the prepare process again
            player.playWhenReady = true // Ensure it plays if it was set to play
            // The status will be updated by the onPlaybackStateChanged listener
        } else {
            // If retry fails due to missing info, ensure status is ERROR.
            _playerStatuses.update { statuses ->
                statuses.toMutableList().apply {
                    // The list is copied before the change, so the StateFlow gets a new list that
                    // is not equal to the old one and emits it.
                    this[playerIndex] = StreamStatus.ERROR
                }
            }
        }
    }
    /**
     * Helper function to set all players' volume
     */
    private fun setAllPlayersVolume(volume: Float) {
        exoPlayers.value.forEachIndexed { _, player ->
            player?.volume = volume
        }
    }

    /**
     * Helper function to set volume based on active player
     */
    private fun setPlayerVolume(activeIndex: Int) {
        exoPlayers.value.forEachIndexed { index, player ->
            if (player != null) {
                // Exactly one player is audible at full volume and all others are at 0. An index
                // outside 0..3 leaves every player muted.
                player.volume = if (index == activeIndex) 1f else 0f
            }
        }
    }

    // Call this method from the dialog when a stream is selected
    fun assignChannelToSlot(playerIndex: Int, streamItem: StreamItem) {
        // Update the list of streams for UI purposes (e.g., channel name display)
        _playerStreams.update { streams ->
            streams.toMutableList().also {
                // The stream is recorded even if the player is missing or the URL is null, so the
                // UI and the retry logic see the slot's current choice.
                it[playerIndex] = streamItem
            }
        }

        val playerToAssign = _exoPlayers.value[playerIndex]
        if (playerToAssign != null) {
            val streamUrl = streamItem.url
            if (streamUrl != null) {
                val fullStreamUrl = Constants.API_BASE_URL.removeSuffix("/") + streamUrl
                val mediaItem = MediaItem.fromUri(fullStreamUrl)
                playerToAssign.setMediaItem(mediaItem)
                playerToAssign.prepare()
                playerToAssign.playWhenReady = true
                _playerStatuses.update { statuses ->
                    statuses.toMutableList().also {
                        // LOADING_CHANNEL keeps the IDLE and BUFFERING callbacks from overwriting
                        // the status until the player reaches READY, or a failure handler sets
                        // RETRYING or ERROR.
                        it[playerIndex] = StreamStatus.LOADING_CHANNEL
                    }
                }
                _playerRetryCounts.update { counts ->
                    counts.toMutableList().also {
                        // A newly assigned channel starts with the full retry budget, whatever the
                        // previous stream used.
                        it[playerIndex] = 0
                    }
                }
            } else {
                _playerStatuses.update { statuses ->
                    statuses.toMutableList().also {
                        it[playerIndex] = StreamStatus.ERROR
                    }
                }
            }
        }
        // After assignment, hide the menu.
        hideMenu()
    }

    /**
     * Players are released but left in the list, so nothing may use them after this point.
     */
    override fun onCleared() {
        super.onCleared()
        // Release each player
        _exoPlayers.value.forEach { player ->
            player?.release()
        }
    }

    // --- Player Event Listener to handle errors, buffering, etc. ---
    inner class PlayerEventListener(private val playerIndex: Int) : Player.Listener {
        override fun onPlayerError(error: PlaybackException) {
            val currentRetryCount = _playerRetryCounts.value[playerIndex]

            val streamItemForRetry = _playerStreams.value[playerIndex]
            // A slot with no URL has nothing to re-prepare, so it goes straight to ERROR.
            if (streamItemForRetry?.url != null) {
                if (currentRetryCount < MAX_RETRIES) {
                    _playerRetryCounts.update { counts ->
                        counts.toMutableList().also { it[playerIndex] = currentRetryCount + 1 }
                    }
                    _playerStatuses.update { statuses ->
                        statuses.toMutableList().also {
                            it[playerIndex] = StreamStatus.RETRYING
                        }
                    }
                    _bufferingTimeouts.update { timeouts ->
                        timeouts.toMutableList().also {
                            it[playerIndex] = 0L
                        }
                    } // Reset buffering timeout
                    // The retry is launched in viewModelScope, so a pending delay is cancelled if
                    // the ViewModel is cleared.
                    viewModelScope.launch {
                        kotlinx.coroutines.delay(RETRY_DELAY_MS)
                        rePreparePlayer(playerIndex)
                    }
                } else {
                    _playerStatuses.update { statuses ->
                        statuses.toMutableList().also {
                            it[playerIndex] = StreamStatus.ERROR
                        }
                    }
                }
            } else {
                _playerStatuses.update { statuses ->
                    statuses.toMutableList().also {
                        it[playerIndex] = StreamStatus.ERROR
                    }
                }
            }
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            val currentStatus = _playerStatuses.value[playerIndex]
            val player = _exoPlayers.value[playerIndex]

            when (playbackState) {
                // Apart from updating the status, STATE_IDLE is the only place where the
                // stuck-buffering timeout is checked.
                Player.STATE_IDLE -> {
                    // Only set to IDLE if there's no active error or retry or loading channel process.
                    // If it's loading a new channel, STATE_IDLE might be a transient state before STATE_BUFFERING.
                    // If it's an error or retrying, that status should persist from onPlayerError.
                    if (currentStatus != StreamStatus.ERROR && currentStatus != StreamStatus.RETRYING && currentStatus != StreamStatus.LOADING_CHANNEL) {
                        _playerStatuses.update { statuses ->
                            statuses.toMutableList().also {
                                it[playerIndex] = StreamStatus.IDLE
                            }
                        }
                    }

                    // Check for stuck buffering state
                    val bufferingStartTime = _bufferingTimeouts.value[playerIndex]
                    // Example: buffering was recorded at 1000 and IDLE arrives at 12500. The
                    // difference of 11500 is over 10000, so a retry is scheduled if retries
                    // remain. A recorded value of 0 means the slot is not buffering.
                    val currentTime = System.currentTimeMillis()
                    val retryCount = _playerRetryCounts.value[playerIndex]

                    // If we've been buffering for a long time and retries remain, retry now
                    if (bufferingStartTime > 0L && currentTime - bufferingStartTime > BUFFERING_TIMEOUT_MS && retryCount < MAX_RETRIES) {

                        // Increment retry counter and set status to RETRYING (regardless of current status)
                        _playerRetryCounts.update { counts ->
                            counts.toMutableList().also {
                                it[playerIndex] = retryCount + 1
                            }
                        }
                        _playerStatuses.update { statuses ->
                            statuses.toMutableList().also {
                                it[playerIndex] = StreamStatus.RETRYING
                            }
                        }
                        _bufferingTimeouts.update { timeouts ->
                            timeouts.toMutableList().also {
                                it[playerIndex] = 0L
                            }
                        } // Reset buffering timeout

                        // Delay retry
                        viewModelScope.launch {
                            kotlinx.coroutines.delay(RETRY_DELAY_MS)
                            // Attempt to re-prepare
                            rePreparePlayer(playerIndex)
                        }
                    } else if (retryCount >= MAX_RETRIES && currentStatus != StreamStatus.RETRYING) {
                        // Max retries reached, set status to ERROR
                        _playerStatuses.update { statuses ->
                            statuses.toMutableList().also {
                                it[playerIndex] = StreamStatus.ERROR
                            }
                        }
                    }
                }

                Player.STATE_BUFFERING -> {
                    // Only set to BUFFERING if not already retrying or loading a channel.
                    // If it's already retrying, the RETRYING state implies buffering is part of that process.
                    if (currentStatus != StreamStatus.RETRYING && currentStatus != StreamStatus.LOADING_CHANNEL) {
                        _playerStatuses.update { statuses ->
                            statuses.toMutableList().also {
                                it[playerIndex] = StreamStatus.BUFFERING
                            }
                        }
                    }

                    // Record when buffering started
                    _bufferingTimeouts.update { timeouts ->
                        timeouts.toMutableList().also {
                            // This is overwritten on every entry into BUFFERING, so the timeout is
                            // measured from the latest buffering start.
                            it[playerIndex] = System.currentTimeMillis()
                        }
                    }
                }

                Player.STATE_READY -> {
                    // Reaching READY clears the retry count, so any later failure starts again
                    // from 0.
                    _playerRetryCounts.update { counts ->
                        counts.toMutableList().also { it[playerIndex] = 0 }
                    }
                    _playerStatuses.update { statuses ->
                        statuses.toMutableList().also {
                            it[playerIndex] = StreamStatus.PLAYING
                        }
                    }
                    _bufferingTimeouts.update { timeouts -> // Reset buffering timeout when ready
                        timeouts.toMutableList().also { it[playerIndex] = 0L }
                    }

                    // Re-enables playback when the player is ready but playWhenReady has been
                    // switched off.
                    if (player != null && !player.playWhenReady) {
                        if (player.playbackState == Player.STATE_READY) {
                            player.playWhenReady = true
                        }
                    }
                }

                // For an assigned stream, reaching the end is treated like a failure and retried
                // with the same budget and delay. This keeps a stream that ends or drops
                // reconnecting.
                Player.STATE_ENDED -> {
                    val currentRetryCount = _playerRetryCounts.value[playerIndex]
                    val streamItem = _playerStreams.value[playerIndex]

                    if (streamItem?.url != null) {
                        if (currentRetryCount < MAX_RETRIES) {
                            _playerRetryCounts.update { counts ->
                                counts.toMutableList().also {
                                    it[playerIndex] = currentRetryCount + 1
                                }
                            }
                            _playerStatuses.update { statuses ->
                                statuses.toMutableList().also {
                                    it[playerIndex] = StreamStatus.RETRYING
                                }
                            }
                            _bufferingTimeouts.update { timeouts ->
                                timeouts.toMutableList().also {
                                    it[playerIndex] = 0L
                                }
                            } // Reset buffering timeout

                            // Delay before re-preparing
                            viewModelScope.launch {
                                kotlinx.coroutines.delay(RETRY_DELAY_MS)
                                rePreparePlayer(playerIndex)
                            }
                        } else {
                            // Max retries reached, set status to ERROR
                            _playerStatuses.update { statuses ->
                                statuses.toMutableList().also {
                                    it[playerIndex] = StreamStatus.ERROR
                                }
                            }
                        }
                    } else {
                        // No stream URL to retry, so the player goes back to IDLE
                        _playerStatuses.update { statuses ->
                            statuses.toMutableList().also {
                                // With no stream assigned there is nothing to reconnect, so the
                                // slot returns to IDLE and its buffering timestamp is cleared.
                                it[playerIndex] = StreamStatus.IDLE
                            }
                        }
                        _bufferingTimeouts.update { timeouts ->
                            timeouts.toMutableList().also {
                                it[playerIndex] = 0L
                            }
                        } // Reset buffering timeout
                    }
                }
            }
        }
    }
}
