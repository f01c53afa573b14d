package com.ixvitro.util

import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

// Create a reusable OkHttpClient instance
private val okHttpClient = OkHttpClient.Builder().run {
    connectTimeout(10, TimeUnit.SECONDS)
    readTimeout(10, TimeUnit.SECONDS)
    build()
}

/**
 * Runs on Dispatchers.IO so the request stays off the caller's thread. Gives false for a null or
 * blank url and on IOException or IllegalArgumentException, otherwise whether the response is successful.
 */
suspend fun isValidImageUrl(url: String?): Boolean = withContext(Dispatchers.IO) {
    if (url.isNullOrBlank()) return@withContext false

    try {
        val request = Request.Builder().apply {
            method("HEAD", null)  // Use HEAD to only get headers, not the full content
            url(url)
            header("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.124 Safari/537.36")
        }.build()

        val response = okHttpClient.newCall(request).execute()

        val isValid = response.isSuccessful
        // The headers are walked through but not used
        for (header in response.headers) {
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
