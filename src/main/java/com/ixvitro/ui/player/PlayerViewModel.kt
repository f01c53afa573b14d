/*
 * Drives both players from one ExoPlayer. The live channel menu is built from the live streams and
 * categories in the database. Each play request resolves a StreamItem, points the player at its
 * URL and resets the on-screen state. Player callbacks feed back in: READY clears the status and
 * records progress, ENDED stores the finished position, and an error schedules a delayed
 * re-prepare. A 500 ms polling job mirrors position, duration and buffer into state flows, and
 * collectLatest timers started in init hide the status text and channel banner after 5 s.
 */
package com.ixvitro.ui.player

import android.app.Application
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer
import com.ixvitro.data.local.toStreamItem
import com.ixvitro.data.model.Category
import com.ixvitro.data.model.StreamItem
import com.ixvitro.domain.repository.IptvRepository
import com.ixvitro.domain.repository.MovieRepository
import com.ixvitro.domain.repository.SeriesRepository
import com.ixvitro.domain.repository.StreamItemRepository
import com.ixvitro.util.Constants
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The players' view model: the live player (channel zapping, channel menu, favourites) and the
 * movie/episode player (progress, tracks). One ExoPlayer, rebuilt when it was released; a player
 * error is retried up to MAX_RETRIES times with the "Yeniden bağlanılıyor" status.
 */
class PlayerViewModel(
    internal val streamItemRepository: StreamItemRepository,
    private val application: Application,
    internal val movieRepository: MovieRepository,
    private val iptvRepository: IptvRepository,
    internal val seriesRepository: SeriesRepository
) : ViewModel() {

    /**
     * The three kinds the track menus list; selectTrack maps each to a media3 C.TRACK_TYPE
     * constant.
     */
    enum class TrackType { AUDIO, SUBTITLE, VIDEO }

    /**
     * One entry of a track menu. trackGroup is null only for the "Kapalı" subtitle entry, whose
     * trackIndex is -1. Every other id is the media group id and the track index joined by a dash.
     */
    data class PlayerTrack(
        val id: String,
        val trackGroup: TrackGroup?,
        val trackIndex: Int,
        val language: String?,
        val label: String?,
        val type: TrackType,
        val isSelected: Boolean,
        val codec: String? = null,
        val resolution: String? = null,
        val frameRate: Float? = null
    )

    internal val TAG = "PlayerViewModel"
    /**
     * Pause between a player error and the re-prepare in retryPlayer.
     */
    internal val RETRY_DELAY_MS = 2000L
    /**
     * Errors in a row that get a retry; the count goes back to 0 on READY and on every new stream.
     */
    private val MAX_RETRIES = 5
    /**
     * How long the channel banner stays up after the latest play request.
     */
    private val CHANNEL_INFO_MS = 5000L

    /**
     * Assigned in init before any use and replaced by initializeExoPlayer after a release. Callers
     * read exoPlayer each time rather than keeping a reference.
     */
    internal lateinit var _exoPlayer: ExoPlayer
    val exoPlayer: ExoPlayer get() = _exoPlayer

    /**
     * The full URL being played, set by playStream. It is null when no item resolved, and then
     * resumePlayback and rePreparePlayer do nothing.
     */
    internal val _currentPlayingStreamUrl = MutableStateFlow<String?>(null)
    val currentPlayingStreamUrl: StateFlow<String?> = _currentPlayingStreamUrl.asStateFlow()
    /**
     * Status line: "Yükleniyor..." while loading, retry or failure text on errors, empty on READY.
     * Any text other than a retry message is cleared after 5 s.
     */
    internal val _playerStatusMessage = MutableStateFlow("")
    val playerStatusMessage: StateFlow<String> = _playerStatusMessage.asStateFlow()
    internal val _channelName = MutableStateFlow<String?>(null)
    val channelName: StateFlow<String?> = _channelName.asStateFlow()
    internal val _channelLogoUrl = MutableStateFlow<String?>(null)
    val channelLogoUrl: StateFlow<String?> = _channelLogoUrl.asStateFlow()
    internal val _channelResolution = MutableStateFlow<String?>(null)
    val channelResolution: StateFlow<String?> = _channelResolution.asStateFlow()
    /**
     * Banner visibility. Together with the request counter it drives the 5 s hide timer.
     */
    internal val _showChannelInfo = MutableStateFlow(false)
    /**
     * Bumped on every play so that the hide timer restarts even when the banner is already up. A
     * StateFlow does not re-emit an unchanged true.
     */
    private val _channelInfoRequests = MutableStateFlow(0)
    val showChannelInfo: StateFlow<Boolean> = _showChannelInfo.asStateFlow()
    private val _menuState = MutableStateFlow(PlayerMenuState.HIDDEN)
    val menuState: StateFlow<PlayerMenuState> = _menuState.asStateFlow()
    /**
     * Index into the list that menuCategories builds, where favourites come first.
     */
    private val _currentCategoryIndex = MutableStateFlow(0)
    val currentCategoryIndex: StateFlow<Int> = _currentCategoryIndex.asStateFlow()
    /**
     * Index within the selected menu category; playChannelAt steps from here.
     */
    private val _currentChannelIndex = MutableStateFlow(0)
    val currentChannelIndex: StateFlow<Int> = _currentChannelIndex.asStateFlow()
    private val _isCategoryColumnFocused = MutableStateFlow(true)
    val isCategoryColumnFocused: StateFlow<Boolean> = _isCategoryColumnFocused.asStateFlow()
    /**
     * Source of the menu: "Favoriler" first when there are any, then each category name with its
     * channels. groupStreams rebuilds it on every database change.
     */
    internal val _groupedStreamItems = MutableStateFlow<Map<String, List<StreamItem>>>(emptyMap())
    val groupedStreamItems: StateFlow<Map<String, List<StreamItem>>> = _groupedStreamItems.asStateFlow()
    /**
     * The item behind the current URL. Its streamType decides where progress is stored and whether
     * a retry keeps the position.
     */
    internal val _currentStreamItem = MutableStateFlow<StreamItem?>(null)
    internal val _playerRetryCount = MutableStateFlow(0)
    /**
     * When the current load or buffering began; it is reset to 0 on READY.
     */
    internal val _bufferingTimeoutStart = MutableStateFlow(0L)
    /**
     * The three track lists are rebuilt together on every onTracksChanged.
     */
    internal val _availableAudioTracks = MutableStateFlow<List<PlayerTrack>>(emptyList())
    val availableAudioTracks: StateFlow<List<PlayerTrack>> = _availableAudioTracks.asStateFlow()
    internal val _availableSubtitleTracks = MutableStateFlow<List<PlayerTrack>>(emptyList())
    val availableSubtitleTracks: StateFlow<List<PlayerTrack>> = _availableSubtitleTracks.asStateFlow()
    internal val _availableVideoTracks = MutableStateFlow<List<PlayerTrack>>(emptyList())
    val availableVideoTracks: StateFlow<List<PlayerTrack>> = _availableVideoTracks.asStateFlow()
    /**
     * In milliseconds, refreshed by the progress job every 500 ms.
     */
    private val _currentPlaybackPosition = MutableStateFlow(0L)
    val currentPlaybackPosition: StateFlow<Long> = _currentPlaybackPosition.asStateFlow()
    /**
     * In milliseconds; 0 while the player does not know the duration.
     */
    private val _totalDuration = MutableStateFlow(0L)
    val totalDuration: StateFlow<Long> = _totalDuration.asStateFlow()
    /**
     * The buffered share of the media, from 0 to 1.
     */
    private val _bufferedPercentage = MutableStateFlow(0f)
    val bufferedPercentage: StateFlow<Float> = _bufferedPercentage.asStateFlow()
    /**
     * Mirrors the player's state from the listener for the UI.
     */
    private val _playbackState = MutableStateFlow(Player.STATE_IDLE)
    val playbackState: StateFlow<Int> = _playbackState.asStateFlow()
    private val _playWhenReady = MutableStateFlow(false)
    val playWhenReady: StateFlow<Boolean> = _playWhenReady.asStateFlow()
    /** Written by the screens from their lifecycle: no reconnect while the app is in the background. */
    val isAppInForeground = MutableStateFlow(true)

    /**
     * The single polling job; every start cancels the previous one.
     */
    private var progressJob: Job? = null

    /**
     * Attached to every player that initializeExoPlayer builds, so the callbacks carry over a
     * rebuild.
     */
    private val playerListener = object : Player.Listener {
        override fun onTracksChanged(tracks: Tracks) = updateAvailableTracks(tracks)

        override fun onPlaybackStateChanged(playbackState: Int) {
            _playbackState.value = playbackState
            when (playbackState) {
                // READY ends a load or retry: the status and retry state reset, and the position
                // is stored once.
                Player.STATE_READY -> {
                    _playerStatusMessage.value = ""
                    _playerRetryCount.value = 0
                    _bufferingTimeoutStart.value = 0L
                    // The repositories suspend and the callback does not, so the write runs in a
                    // coroutine.
                    _currentStreamItem.value?.let { viewModelScope.launch { updatePlaybackProgress(it) } }
                }
                // Stamps the start of each buffering phase.
                Player.STATE_BUFFERING -> _bufferingTimeoutStart.value = System.currentTimeMillis()
                // ENDED stores the item with position 0 and its duration in seconds, for example
                // 5,400,000 ms becomes 5400. An unknown duration is stored as 0.
                Player.STATE_ENDED -> _currentStreamItem.value?.let { item ->
                    val duration = if (exoPlayer.duration > 0) exoPlayer.duration / 1000 else 0L
                    viewModelScope.launch { updatePlaybackState(item, duration) }
                }
                else -> Unit
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            Log.w(TAG, "Player error: ${error.errorCodeName}")
            // Keeps the position reached before the error, so a retry or a later visit can resume
            // from it.
            _currentStreamItem.value?.let { viewModelScope.launch { handlePlayerErrorProgress(it) } }
            // Retries only while the app is in the foreground and at most MAX_RETRIES times in a
            // row. Errors one to five show "(1/5)" to "(5/5)", and the sixth shows the failure
            // text.
            if (_playerRetryCount.value < MAX_RETRIES && isAppInForeground.value) {
                _playerRetryCount.value += 1
                _playerStatusMessage.value = "Yeniden bağlanılıyor... (${_playerRetryCount.value}/$MAX_RETRIES)"
                // retryPlayer waits RETRY_DELAY_MS before re-preparing.
                viewModelScope.launch { retryPlayer() }
            } else {
                _playerStatusMessage.value = "Yayın oynatılamadı: ${error.errorCodeName}"
            }
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            _playWhenReady.value = playWhenReady
        }

        // Zero sizes are ignored, so the last real resolution stays shown until playStream clears
        // it.
        override fun onVideoSizeChanged(videoSize: VideoSize) {
            if (videoSize.width > 0 && videoSize.height > 0) _channelResolution.value = "${videoSize.width}x${videoSize.height}"
        }
    }

    init {
        // Built first, because every other member reads _exoPlayer.
        initializeExoPlayer()
        viewModelScope.launch {
            // Regroups the menu whenever either the streams or the live categories change. The
            // grouping is a side effect, so the collector discards the results.
            combine(streamItemRepository.getAllStreamItems(), iptvRepository.getLiveCategoriesFromDb()) { streams, categories ->
                groupStreams(streams, categories)
            }.collect(PlayerViewModelUnitCollector)
        }
        // collectLatest cancels a pending clear when a new status arrives, so every message gets
        // its full 5 s.
        viewModelScope.launch { _playerStatusMessage.collectLatest { handleStatusMessage(it) } }
        viewModelScope.launch {
            // Only the banner flag matters here. The counter is combined in so that a new play
            // restarts the 5 s wait.
            combine(_showChannelInfo, _channelInfoRequests) { shown, _ -> shown }.collectLatest { shown ->
                if (shown) {
                    delay(CHANNEL_INFO_MS)
                    _showChannelInfo.value = false
                }
            }
        }
    }

    internal fun initializeExoPlayer() {
        // Every build attaches the shared listener.
        _exoPlayer = ExoPlayer.Builder(application).build().apply { addListener(playerListener) }
    }

    /**
     * Sets the current URL again after an error and plays it: a movie or an episode goes on from the
     * position where the error stopped it, a live channel starts again at its default position.
     */
    internal fun rePreparePlayer() {
        // Nothing to retry when no URL was resolved.
        val url = _currentPlayingStreamUrl.value ?: return
        if (exoPlayer.isReleased) initializeExoPlayer()
        // Movies and episodes keep their position (resetPosition false). Any other type, including
        // a missing item, starts again at the default position.
        val keepPosition = _currentStreamItem.value?.streamType in setOf("movie", "series", "series_episode")
        exoPlayer.setMediaItem(MediaItem.fromUri(url), !keepPosition)
        exoPlayer.prepare()
        exoPlayer.playWhenReady = true
    }

    /**
     * URL-only entry: the private overload resolves the StreamItem from the URL's path. That
     * overload takes startPosition before playWhenReady.
     */
    fun playStream(url: String, playWhenReady: Boolean = true, startPosition: Long = 0L) {
        viewModelScope.launch { playStream(null, url, startPosition, playWhenReady) }
    }

    /**
     * Stops playback and polling but keeps the player, so resumePlayback can prepare it again.
     */
    fun stopLiveStream() {
        progressJob?.cancel()
        if (!exoPlayer.isReleased) exoPlayer.stop()
    }

    fun resumePlayback() {
        if (_currentPlayingStreamUrl.value == null || exoPlayer.isReleased) return
        // A stopped player is IDLE and has to be prepared before it can play.
        if (exoPlayer.playbackState == Player.STATE_IDLE) exoPlayer.prepare()
        exoPlayer.play()
        startPlaybackProgressTracking()
    }

    fun setInitialFocus(url: String) {
        // Matches the URL exactly or by suffix, because the screen may pass a full URL while
        // stored URLs can be relative. With no match, the playing item is used.
        val item = _groupedStreamItems.value.values.flatten().firstOrNull { it.url == url || url.endsWith(it.url ?: "\u0000") }
            ?: _currentStreamItem.value
        item?.let { findCurrentChannelIndices(it) }
        // Focus lands on the channel column, at the channel just found.
        _isCategoryColumnFocused.value = false
    }

    fun onMenuStateChanged(state: PlayerMenuState) {
        _menuState.value = state
    }

    fun onCategoryIndexChanged(index: Int) {
        // Switching to another category starts at its first channel.
        if (index != _currentCategoryIndex.value) _currentChannelIndex.value = 0
        _currentCategoryIndex.value = index
    }

    fun onChannelIndexChanged(index: Int) {
        _currentChannelIndex.value = index
    }

    fun onCategoryColumnFocusChanged(focused: Boolean) {
        _isCategoryColumnFocused.value = focused
    }

    fun onChannelSelectedFromMenu(item: StreamItem) {
        // Menu picks always play from position 0 with playWhenReady.
        viewModelScope.launch { playStream(item, item.url ?: "", 0L, true) }
    }

    suspend fun toggleFavoriteStatus(item: StreamItem) {
        // Only the stored flag changes; the menu follows through the stream flow collected in
        // init.
        persistFavoriteStatus(item)
    }

    /** The categories as the channel menu lists them: "Favoriler" first, each with its channels. */
    private fun menuCategories(): List<Pair<String, List<StreamItem>>> {
        val grouped = _groupedStreamItems.value
        // Favourites are sorted again here with the comparator, and this list replaces the
        // "Favoriler" group from groupStreams.
        val favorites = grouped.values.flatten().filter { it.isFavorite }.sortedWith(PlayerViewModelFindCurrentChannelIndicesComparator())
        return buildList {
            if (favorites.isNotEmpty()) add("Favoriler" to favorites)
            // The other groups keep the insertion order of groupStreams, which is the order of the
            // categories.
            grouped.filterKeys { it != "Favoriler" }.forEach { (name, items) -> add(name to items) }
        }
    }

    /**
     * When the item is found in no category, both indices stay as they were.
     */
    private fun findCurrentChannelIndices(item: StreamItem) {
        val categories = menuCategories()
        // the channel's own category first; "Favoriler" only when it is in no other
        val order = categories.indices.filter { categories[it].first != "Favoriler" } + categories.indices.filter { categories[it].first == "Favoriler" }
        // Example: for the menu [Favoriler, Haber, Spor] the search order is [1, 2, 0]. A channel
        // at index 3 of Spor sets category 2 and channel 3.
        for (categoryIndex in order) {
            val channelIndex = categories[categoryIndex].second.indexOfFirst { it.id == item.id }
            if (channelIndex >= 0) {
                _currentCategoryIndex.value = categoryIndex
                _currentChannelIndex.value = channelIndex
                return
            }
        }
    }

    /** Plays the channel [step] places away in the current category, wrapping at either end. */
    private fun playChannelAt(step: Int) {
        // Nothing plays for an out-of-range or empty category.
        val channels = menuCategories().getOrNull(_currentCategoryIndex.value)?.second ?: return
        if (channels.isEmpty()) return
        // floorMod wraps both ways. With 12 channels, step -1 from index 0 gives 11, and step +1
        // from 11 gives 0.
        val index = Math.floorMod(_currentChannelIndex.value + step, channels.size)
        _currentChannelIndex.value = index
        val item = channels[index]
        viewModelScope.launch { playStream(item, item.url ?: "", 0L, true) }
    }

    fun playNextChannel() = playChannelAt(1)

    fun playPreviousChannel() = playChannelAt(-1)

    fun selectTrack(type: TrackType, track: PlayerTrack) {
        // The "Kapalı" entry has no group, so selecting it does nothing here; subtitles are turned
        // off through disableSubtitles.
        val group = track.trackGroup ?: return
        val trackType = when (type) {
            TrackType.AUDIO -> C.TRACK_TYPE_AUDIO
            TrackType.SUBTITLE -> C.TRACK_TYPE_TEXT
            TrackType.VIDEO -> C.TRACK_TYPE_VIDEO
        }
        // Re-enables the type first, since disableSubtitles turns text off. The override then pins
        // this one track of the group.
        exoPlayer.trackSelectionParameters = exoPlayer.trackSelectionParameters.buildUpon()
            .setTrackTypeDisabled(trackType, false)
            .setOverrideForType(TrackSelectionOverride(group, track.trackIndex))
            .build()
    }

    /**
     * playStream calls this for every new stream, so each one starts without subtitles.
     */
    fun disableSubtitles() {
        exoPlayer.trackSelectionParameters = exoPlayer.trackSelectionParameters.buildUpon()
            .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true)
            .build()
    }

    fun savePlaybackProgress(id: String, categoryType: String, positionSec: Long, durationSec: Long) {
        // Runs on the view model scope, so the write does not depend on the caller's scope.
        viewModelScope.launch { persistPlaybackProgress(categoryType, id, positionSec, durationSec) }
    }

    /** The id a path such as /live/u/p/101.ts stands for in the database: live_101, vod_… or episode_…. */
    private fun extractStreamIdFromPath(path: String): String? {
        val parts = path.substringBefore('?').trimEnd('/').split('/')
        // Fewer than four segments cannot hold a type, two further segments and an id.
        if (parts.size < 4) return null
        // The extension is cut off. A name that is only an extension, such as ".ts", yields no id.
        val id = parts.last().substringBeforeLast('.').ifEmpty { return null }
        return when (parts[parts.size - 4]) {
            "live" -> "live_$id"
            "movie" -> "vod_$id"
            "series" -> "episode_$id"
            else -> null
        }
    }

    private fun startPlaybackProgressTracking() {
        progressJob?.cancel()
        progressJob = viewModelScope.launch {
            // The loop ends by itself once the player has been released.
            while (isActive && !exoPlayer.isReleased) {
                _currentPlaybackPosition.value = exoPlayer.currentPosition
                // ExoPlayer reports an unknown duration as a negative value, which shows here as
                // 0.
                _totalDuration.value = exoPlayer.duration.coerceAtLeast(0L)
                // The percentage (0 to 100) is scaled to 0..1, so 45 becomes 0.45.
                _bufferedPercentage.value = exoPlayer.bufferedPercentage / 100f
                delay(500)
            }
        }
    }

    override fun onCleared() {
        // Polling stops before the player is released.
        progressJob?.cancel()
        _exoPlayer.release()
        super.onCleared()
    }


    private suspend fun playStream(streamItem: StreamItem?, relativePath: String, startPosition: Long, playWhenReady: Boolean) {
        // With no item given, a vod_ id is read from the movie repository and converted; any other
        // path is looked up in the stream table.
        val item = streamItem ?: run {
            val id = extractStreamIdFromPath(relativePath)
            if (id != null && id.startsWith("vod_")) {
                movieRepository.getMovieById(id).first()?.toStreamItem()
            } else {
                streamItemRepository.getStreamItemById(id.toString())
            }
        }

        if (item != null) {
            _currentStreamItem.value = item
            // The menu indices follow the new item, so zapping goes on from it.
            findCurrentChannelIndices(item)

            val fullUrl = if (relativePath.startsWith("http://", true) || relativePath.startsWith("https://", true)) {
                relativePath
            } else {
                Constants.API_BASE_URL.removeSuffix("/") + item.url
            }

            if (exoPlayer.isReleased) {
                initializeExoPlayer()
            }

            exoPlayer.setMediaItem(MediaItem.fromUri(fullUrl))
            // Subtitles are switched off before prepare, so the new stream starts without them.
            disableSubtitles()

            // A positive start (in milliseconds, as seekTo takes) is applied before prepare.
            if (startPosition > 0L) {
                exoPlayer.seekTo(startPosition)
            }
            exoPlayer.prepare()
            exoPlayer.playWhenReady = playWhenReady

            // The UI state changes only after the player is set up. The banner is raised, its
            // timer restarts through the counter, and the retry count resets.
            _currentPlayingStreamUrl.value = fullUrl
            _channelName.value = item.name
            _channelLogoUrl.value = item.streamIcon
            _channelResolution.value = null
            _showChannelInfo.value = true
            _channelInfoRequests.value += 1
            _playerRetryCount.value = 0
            _bufferingTimeoutStart.value = System.currentTimeMillis()
            // Cleared by READY or, at the latest, after 5 s by handleStatusMessage.
            _playerStatusMessage.value = "Yükleniyor..."

            startPlaybackProgressTracking()
        } else {
            // No item: the not-found texts are shown, the URL is cleared so that retry and resume
            // stop, and the player is stopped but kept.
            _playerStatusMessage.value = "İçerik bilgileri bulunamadı veya veritabanı eşleşmesi başarısız oldu."
            _channelName.value = "İçerik Bulunamadı"
            _channelLogoUrl.value = null
            _channelResolution.value = null
            _currentPlayingStreamUrl.value = null
            _currentStreamItem.value = null
            if (!exoPlayer.isReleased) {
                exoPlayer.stop()
                exoPlayer.pause()
            }
        }
    }

    /**
     * Favourites of any stream type go under "Favoriler", ordered by favoriteOrder. The other
     * groups take only live, non-favourite channels whose category id is known, so a favourite
     * appears only in "Favoriler".
     */
    private fun groupStreams(streams: List<StreamItem>, categories: List<Category>) {
        val categoryMap = categories.associate { it.id to it.name }
        val liveStreams = streams.filter { 
            it.streamType == "live" && !it.isFavorite && categoryMap.containsKey(it.category)
        }

        val finalGroupedItems = mutableMapOf<String, List<StreamItem>>()

        val favorites = streams.filter { it.isFavorite }.sortedBy { it.favoriteOrder }
        if (favorites.isNotEmpty()) {
            finalGroupedItems["Favoriler"] = favorites
        }

        // Categories keep the database order and empty ones are left out. A category with a null
        // or empty name shows as "Unknown Category", and its channels are sorted by num.
        categories.forEach { category ->
            val name = (category.name ?: "").ifEmpty { "Unknown Category" }
            val channelsInCategory = liveStreams.filter { it.category == category.id }.sortedBy { it.num }
            if (channelsInCategory.isNotEmpty()) {
                finalGroupedItems[name] = channelsInCategory
            }
        }
        // A single assignment publishes the whole map.
        _groupedStreamItems.value = finalGroupedItems
    }

    /**
     * Runs on READY. The position is converted from ms to s (754,300 becomes 754), and an unknown
     * duration is stored as 0.
     */
    private suspend fun updatePlaybackProgress(streamItem: StreamItem) {
        val currentPosition = exoPlayer.currentPosition
        val currentTime = System.currentTimeMillis()
        val duration = exoPlayer.duration
        val mediaDuration = if (duration > 0) duration / 1000 else 0L

        // Live rows get only the timestamp; stream types outside these branches store nothing.
        when (streamItem.streamType) {
            "movie" -> streamItemRepository.updateStreamItemPlaybackProgress(streamItem.id, currentPosition / 1000, currentTime, mediaDuration)
            "series", "series_episode" -> {
                val id = streamItem.id
                if (id != null) {
                    seriesRepository.updateEpisodePlaybackPosition(id, currentPosition / 1000, currentTime)
                    seriesRepository.updateEpisodeMediaDuration(id, mediaDuration)
                } else {
                    Log.e(TAG, "Series item ID is null in STATE_READY")
                }
            }
            "live" -> streamItemRepository.updateStreamItemPlaybackProgress(streamItem.id, 0L, currentTime, 0L)
        }
    }

    /**
     * Belirtilen track grubunu analiz ederek mevcut ses/altyazı/video seçeneklerini ViewModel akışlarına yazar.
     *
     * @param tracks Player tarafından sağlanan track grubu
     */
    private fun updateAvailableTracks(tracks: Tracks) {
        val audioTracks = mutableListOf<PlayerViewModel.PlayerTrack>()
        val subtitleTracks = mutableListOf<PlayerViewModel.PlayerTrack>()
        val videoTracks = mutableListOf<PlayerViewModel.PlayerTrack>()

        // Tüm track gruplarını dönüp uygun türleri ViewModel listelerine dönüştürüyoruz
        tracks.groups.forEach { group ->
            for (trackIndex in 0 until group.length) {
                // Unsupported tracks are left out of every menu.
                if (group.isTrackSupported(trackIndex)) {
                    val format = group.getTrackFormat(trackIndex)
                    val actualFormat = format
                    // Unique per track: the media group id plus the index within the group.
                    val trackId = "${group.mediaTrackGroup.id}-$trackIndex"
                    val isSelected = group.isTrackSelected(trackIndex)

                    when (group.mediaTrackGroup.type) {
                        C.TRACK_TYPE_AUDIO -> {
                            // Dil ismini almak için
                            val languageCode = actualFormat.language
                            val languageDisplayName = if (languageCode != null) {
                                // The code is named in the device language with its first letter
                                // upper-cased, so "tr" reads "Turkish" on an English device.
                                val locale = Locale(languageCode)
                                locale.displayLanguage.replaceFirstChar { 
                                    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() 
                                }
                            } else {
                                "Bilinmeyen Dil"
                            }

                            // Kanal sayısına, yoksa codec bilgisine göre ses formatı adı
                            val mimeType = actualFormat.sampleMimeType
                            // The channel count wins over the MIME type: a 6-channel AC-3 track is
                            // "5.1 Surround", not "Dolby Digital". Other counts fall through to
                            // the MIME names, and an unlisted MIME type shows its subtype
                            // upper-cased, so audio/mp4a-latm gives "MP4A-LATM".
                            val codecInfo = when {
                                actualFormat.channelCount == 1 -> "Mono"
                                actualFormat.channelCount == 2 -> "Stereo"
                                actualFormat.channelCount == 6 -> "5.1 Surround"
                                actualFormat.channelCount == 8 -> "7.1 Surround"
                                mimeType == "audio/ac3" -> "Dolby Digital"
                                mimeType == "audio/eac3" -> "Dolby Digital Plus"
                                mimeType == "audio/dts" -> "DTS"
                                mimeType == "audio/dts-hd" -> "DTS-HD"
                                mimeType == "audio/aac" -> "AAC"
                                mimeType == "audio/flac" -> "FLAC"
                                mimeType == "audio/mpeg" -> "MPEG Audio"
                                mimeType == "audio/opus" -> "Opus"
                                mimeType == "audio/vorbis" -> "Vorbis"
                                mimeType == "audio/raw" -> "RAW Audio"
                                mimeType != null -> mimeType.substringAfterLast('/').uppercase()
                                else -> "Diğer Ses"
                            }

                            // Dil ve codec bilgisini birleştir
                            val label = if (languageCode != null) {
                                "$languageDisplayName - $codecInfo"
                            } else {
                                // Without a language, the label is just the format, such as
                                // "Stereo".
                                codecInfo
                            }

                            audioTracks.add(
                                PlayerViewModel.PlayerTrack(
                                    id = trackId,
                                    trackGroup = group.mediaTrackGroup,
                                    trackIndex = trackIndex,
                                    language = languageCode,
                                    label = label,
                                    type = PlayerViewModel.TrackType.AUDIO,
                                    isSelected = isSelected,
                                    codec = actualFormat.sampleMimeType
                                )
                            )
                        }

                        C.TRACK_TYPE_TEXT -> {
                            // Dil ismini almak için
                            val languageCode = actualFormat.language
                            val languageDisplayName = if (languageCode != null) {
                                val locale = Locale(languageCode)
                                locale.displayLanguage.replaceFirstChar { 
                                    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() 
                                }
                            } else {
                                "Bilinmeyen Dil"
                            }


                            // Subtitle labels carry the language name only, with no format.
                            val label = languageDisplayName

                            subtitleTracks.add(
                                PlayerViewModel.PlayerTrack(
                                    id = trackId,
                                    trackGroup = group.mediaTrackGroup,
                                    trackIndex = trackIndex,
                                    language = languageCode,
                                    label = label,
                                    type = PlayerViewModel.TrackType.SUBTITLE,
                                    isSelected = isSelected,
                                    codec = actualFormat.sampleMimeType
                                )
                            )
                        }

                        C.TRACK_TYPE_VIDEO -> {
                            // Video kalitesini çözünürlük ve kare hızıyla göster; boyutu bilinmeyen track atlanır
                            val width = if (actualFormat.width != Format.NO_VALUE) actualFormat.width else null
                            val height = if (actualFormat.height != Format.NO_VALUE) actualFormat.height else null

                            // Tracks with an unknown width or height get no entry.
                            if (width != null && height != null) {
                                // Özel çözünürlük biçimi
                                val resolution = "${width}x${height}"

                                // Standart çözünürlük adı (SD, HD, FHD, 2K, 4K)
                                val qualityName = when {
                                    // Reaching one threshold in either dimension is enough:
                                    // 1920x800 is FHD and 1280x544 is HD.
                                    width >= 3840 || height >= 2160 -> "4K"
                                    width >= 2560 || height >= 1440 -> "2K"
                                    width >= 1920 || height >= 1080 -> "FHD"
                                    width >= 1280 || height >= 720 -> "HD"
                                    else -> "SD"
                                }

                                // FPS bilgisini göster (tanımsız veya geçersiz değer için boş string döndür)
                                val fpsInfo = if (actualFormat.frameRate != -Float.MAX_VALUE && actualFormat.frameRate > 0)
                                    " @${actualFormat.frameRate.toInt()}fps" else ""

                                // Etiket oluşturma
                                // Örnek: "FHD 1920x1080 @30fps"
                                val label = "$qualityName $resolution${fpsInfo}"

                                // The frame rate is truncated and left out unless positive, so
                                // 29.97 fps shows as "@29fps".
                                videoTracks.add(
                                    PlayerViewModel.PlayerTrack(
                                        id = trackId,
                                        trackGroup = group.mediaTrackGroup,
                                        trackIndex = trackIndex,
                                        language = null,
                                        label = label,
                                        type = PlayerViewModel.TrackType.VIDEO,
                                        isSelected = isSelected,
                                        codec = actualFormat.sampleMimeType,
                                        resolution = "${width}x${height}",
                                        frameRate = if (actualFormat.frameRate != -Float.MAX_VALUE) actualFormat.frameRate else null
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }

        // Altyazıları kapat seçeneği ekle
        val subtitleDisabled = exoPlayer.trackSelectionParameters.disabledTrackTypes.contains(C.TRACK_TYPE_TEXT)

        // "Kapalı" is marked when subtitles are disabled, none exist or none is selected. It is
        // inserted first, so the subtitle menu always has at least one entry.
        val isDefaultSelected = subtitleDisabled || subtitleTracks.isEmpty() || subtitleTracks.none { it.isSelected }
        val defaultSubtitleOption = PlayerViewModel.PlayerTrack(
            id = "off_subtitle",
            trackGroup = null,
            trackIndex = -1,
            language = null,
            label = "Kapalı",
            type = PlayerViewModel.TrackType.SUBTITLE,
            isSelected = isDefaultSelected
        )

        // İlk sıraya "Kapalı" seçeneğini ekle
        subtitleTracks.add(0, defaultSubtitleOption)

        // All three lists are published together after the scan.
        _availableAudioTracks.value = audioTracks
        _availableSubtitleTracks.value = subtitleTracks
        _availableVideoTracks.value = videoTracks
    }

    private suspend fun handleStatusMessage(status: String) {
        // Retry text is not cleared here, so it stays until READY or the final error replaces it;
        // blank text needs no clearing.
        if (!status.isBlank() && !status.startsWith("Yeniden bağlanılıyor")) {
            delay(5000)
            _playerStatusMessage.value = ""
        }
    }

    internal suspend fun retryPlayer() {
        delay(RETRY_DELAY_MS) // Wait before retrying
        rePreparePlayer() // Re-attempt preparation
    }

    /**
     * Stores the position the error stopped at, in seconds, for movies and episodes. An unknown
     * duration is stored as 0.
     */
    internal suspend fun handlePlayerErrorProgress(streamItem: StreamItem) {
        val playbackPositionSec = _exoPlayer.currentPosition / 1000
        val durationSec = if (_exoPlayer.duration > 0) _exoPlayer.duration / 1000 else 0L

        when (streamItem.streamType) {
            "movie" -> {
                movieRepository.updateMoviePlaybackPosition(
                    streamItem.id,
                    playbackPositionSec,
                    System.currentTimeMillis()
                )
                movieRepository.updateMovieMediaDuration(streamItem.id, durationSec)
            }
            "series", "series_episode" -> {
                seriesRepository.updateEpisodePlaybackPosition(
                    streamItem.id,
                    playbackPositionSec,
                    System.currentTimeMillis()
                )
                seriesRepository.updateEpisodeMediaDuration(streamItem.id, durationSec)
            }
            // Other stream types are not persisted
        }
    }

    /**
     * Updates playback state in database and emits updated StreamItem
     */
    internal suspend fun updatePlaybackState(
        streamItem: StreamItem,
        durationSeconds: Long
    ) {
        // Nothing is stored for an item without a streamType.
        val streamType = streamItem.streamType ?: return

        when (streamType) {
            "live" -> {
                // Live streams: reset playback position, update last played, clear duration
                streamItemRepository.updateStreamItemPlaybackProgress(
                    streamItem.id,
                    0, // playbackPosition reset
                    System.currentTimeMillis(),
                    0  // mediaDuration cleared for live
                )
                // The in-memory item is updated too, so later callbacks see the reset position.
                _currentStreamItem.value = streamItem.copy(
                    lastPlayedPositionSeconds = 0,
                    lastPlayedTimestamp = System.currentTimeMillis(),
                    mediaDurationSeconds = 0
                )
            }
            "movie" -> {
                // Movies: reset playback position, update last played, save duration
                streamItemRepository.updateStreamItemPlaybackProgress(
                    streamItem.id,
                    0, // playbackPosition reset
                    System.currentTimeMillis(),
                    durationSeconds
                )
                _currentStreamItem.value = streamItem.copy(
                    lastPlayedPositionSeconds = 0,
                    lastPlayedTimestamp = System.currentTimeMillis(),
                    mediaDurationSeconds = durationSeconds
                )
            }
            "series", "series_episode" -> {
                // Series episodes: reset playback position, update last played, save duration
                val episodeId = streamItem.id
                // Nothing is stored for a blank episode id.
                if (!episodeId.isNullOrBlank()) {
                    seriesRepository.updateEpisodePlaybackPosition(episodeId, 0, System.currentTimeMillis())
                    seriesRepository.updateEpisodeMediaDuration(episodeId, durationSeconds)
                    _currentStreamItem.value = streamItem.copy(
                        lastPlayedPositionSeconds = 0,
                        lastPlayedTimestamp = System.currentTimeMillis(),
                        mediaDurationSeconds = durationSeconds
                    )
                }
            }
        }
    }

    internal suspend fun persistFavoriteStatus(streamItem: StreamItem) {
        // Writes the opposite of the flag carried by the item as it was passed in.
        val newFavoriteStatus = !streamItem.isFavorite
        streamItemRepository.updateFavoriteStatus(streamItem.id, newFavoriteStatus)
    }

    /**
     * Persists playback progress to the appropriate repository based on categoryType.
     * 
     * @param categoryType The type of category (e.g., "movie", "series")
     * @param id The ID of the item to update
     * @param playbackPositionSec The current playback position in seconds
     * @param durationSec The total duration in seconds
     */
    internal suspend fun persistPlaybackProgress(
        categoryType: String?,
        id: String,
        playbackPositionSec: Long,
        durationSec: Long
    ) {
        // The match ignores case. Only "movie" and "series" are stored, so values such as "live"
        // or "series_episode" are ignored.
        when (categoryType?.lowercase()) {
            "movie" -> {
                movieRepository.updateMoviePlaybackPosition(
                    id,
                    playbackPositionSec,
                    System.currentTimeMillis()
                )
                movieRepository.updateMovieMediaDuration(id, durationSec)
            }
            "series" -> {
                seriesRepository.updateEpisodePlaybackPosition(
                    id,
                    playbackPositionSec,
                    System.currentTimeMillis()
                )
                seriesRepository.updateEpisodeMediaDuration(id, durationSec)
            }
            // Other categories are not persisted
        }
    }
}

/**
 * Drains the grouping flow started in init. The grouping happens inside combine, so each emitted
 * Unit is discarded.
 */
private object PlayerViewModelUnitCollector : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {}
}
