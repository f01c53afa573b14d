package com.ixvitro.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {
    // The panel gives dates as epoch seconds.
    fun formatUnixTimestampToReadableDate(seconds: Long): String =
        SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(Date(seconds * 1000))
}
