package com.ixvitro.ui.player

import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.Tracks
import java.util.Locale

/**
 * Belirtilen track grubunu analiz ederek mevcut ses/altyazı/video seçeneklerini ViewModel akışlarına yazar.
 *
 * @param tracks Player tarafından sağlanan track grubu
 */
private fun PlayerViewModel.updateAvailableTracks(tracks: Tracks) {
    // The lists are built locally and published together at the end, so observers never see a
    // partly filled list.
    val audioTracks = mutableListOf<PlayerViewModel.PlayerTrack>()
    val subtitleTracks = mutableListOf<PlayerViewModel.PlayerTrack>()
    val videoTracks = mutableListOf<PlayerViewModel.PlayerTrack>()

    // Tüm track gruplarını dönüp uygun türleri ViewModel listelerine dönüştürüyoruz
    tracks.groups.forEach { group ->
        for (trackIndex in 0 until group.length) {
            // Tracks the device can't play are left out entirely, so they never appear as options.
            if (group.isTrackSupported(trackIndex)) {
                val format = group.getTrackFormat(trackIndex)
                val actualFormat = format
                // The id joins the group id and the index within the group, e.g. group "1" index 0
                // gives "1-0".
                val trackId = "${group.mediaTrackGroup.id}-$trackIndex"
                val isSelected = group.isTrackSelected(trackIndex)
                
                // Track types other than audio, text and video are ignored.
                when (group.mediaTrackGroup.type) {
                    C.TRACK_TYPE_AUDIO -> {
                        // Dil ismini almak için
                        val languageCode = actualFormat.language
                        // The display name comes out in the device's default locale, so the same
                        // track can get a different label on another device.
                        val languageDisplayName = if (languageCode != null) {
                            val locale = Locale(languageCode)
                            locale.displayLanguage.replaceFirstChar { 
                                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() 
                            }
                        } else {
                            "Bilinmeyen Dil"
                        }
                        
                        // Kanal sayısına, yoksa codec bilgisine göre ses formatı adı
                        val mimeType = actualFormat.sampleMimeType
                        // Channel count is checked before the MIME type. A 6-channel AC-3 track is
                        // labelled "5.1 Surround", not "Dolby Digital". Codec names only appear
                        // for other or unknown channel counts.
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
                            // Fallback: the part after the last slash, uppercased, e.g.
                            // "audio/alac" gives "ALAC".
                            mimeType != null -> mimeType.substringAfterLast('/').uppercase()
                            else -> "Diğer Ses"
                        }

                        // Dil ve codec bilgisini birleştir
                        val label = if (languageCode != null) {
                            "$languageDisplayName - $codecInfo"
                        } else {
                            // Without a language the label is only the codec text, e.g. "Stereo".
                            // With one it reads like "English - Stereo".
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


                        // Subtitles are labelled only by language, so two tracks in the same
                        // language show the same label. Their ids still differ.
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
                        
                        // Video tracks with an unknown width or height are dropped.
                        if (width != null && height != null) {
                            // Özel çözünürlük biçimi
                            val resolution = "${width}x${height}"
                            
                            // Standart çözünürlük adı (SD, HD, FHD, 2K, 4K)
                            val qualityName = when {
                                // Either dimension is enough to reach a tier, so 2560x1080 is "2K"
                                // and 1440x1080 is "FHD".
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

                            // The label truncates the frame rate (29.97 shows "@29fps"). The
                            // frameRate field keeps the raw value, even zero or negative.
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
    val subtitleDisabled = getExoPlayer().trackSelectionParameters.disabledTrackTypes.contains(C.TRACK_TYPE_TEXT)

    // This runs before "Off" is inserted, so only real tracks are checked. "Off" is marked
    // selected if text is disabled, there are no subtitles, or none is selected.
    val isDefaultSelected = subtitleDisabled || subtitleTracks.isEmpty() || subtitleTracks.none { it.isSelected }
    // A null group and index -1 mark this entry as not a real track. It always goes first, so the
    // subtitle list is never empty.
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
    
    // Each call replaces the earlier lists outright.
    _availableAudioTracks.value = audioTracks
    _availableSubtitleTracks.value = subtitleTracks
    _availableVideoTracks.value = videoTracks
}
