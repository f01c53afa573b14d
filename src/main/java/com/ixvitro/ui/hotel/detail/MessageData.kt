/*
 * Holds one message's title, body text and date, all as strings.
 */
package com.ixvitro.ui.hotel.detail

data class MessageData(val title: String, val content: String, val date: String)
