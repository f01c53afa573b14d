package com.ixvitro.util

import E0.l_2
import app.net.v_2
import app.net.w_2
import g5.j_2
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Create a reusable OkHttpClient instance
private val okHttpClient = v_2().run {
    a(10, TimeUnit.SECONDS)
    b(10, TimeUnit.SECONDS)
    w_2(this)
}

/**
 * Runs on Dispatchers.IO so the request stays off the caller's thread. Gives false for a null or
 * blank url and on IOException or IllegalArgumentException, otherwise the value of response.e().
 */
suspend fun isValidImageUrl(url: String?): Boolean = withContext(Dispatchers.IO) {
    if (url.isNullOrBlank()) return@withContext false

    try {
        val request = l_2().apply {
            s("HEAD", null)  // Use HEAD to only get headers, not the full content
            C(url)
            r("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.124 Safari/537.36")
        }.f()

        val response = j_2(okHttpClient, request).f()

        val isValid = response.e()
        // The headers are walked through but not used
        for (header in response.w) {
        }
        response.close()  // Clean up the response
        // isValid is read before close, so the result does not depend on the closed response.
        isValid
    } catch (e: IOException) {
        false
    } catch (e: IllegalArgumentException) {
        false
    }
}
