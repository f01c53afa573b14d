/*
 * Two-value visibility state; getEntries returns one shared list built from values(), with HIDDEN
 * first.
 */
package com.ixvitro.ui.player;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum PlayerMenuState {
   HIDDEN,
   VISIBLE;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }
}
