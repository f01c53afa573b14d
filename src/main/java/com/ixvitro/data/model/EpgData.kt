/*
 * Holds a program guide as two separate lists, channels and programs.
 */
package com.ixvitro.data.model

data class EpgData(
    val channels: List<EpgChannel>,
    val programs: List<EpgProgram>
)
