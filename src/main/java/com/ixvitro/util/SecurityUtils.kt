/*
 * Reads the device's Settings.Secure ANDROID_ID through the given context's content resolver.
 */
package com.ixvitro.util

import android.content.Context
import android.provider.Settings

object SecurityUtils {
    fun getAndroidId(context: Context): String? =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
}
