package com.ixvitro.ui.player.MovieSerie;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

/**
 * Shares its simple name with com.ixvitro.ui.player.PlayerMenuState, so imports must pick the
 * intended package.
 */
public enum PlayerMenuState {
   HIDDEN,
   CONTROLS_VISIBLE,
   TRACK_SELECTION_VISIBLE,
   AUDIO_TRACK_POPUP_VISIBLE,
   SUBTITLE_TRACK_POPUP_VISIBLE,
   VIDEO_TRACK_POPUP_VISIBLE;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }
}
