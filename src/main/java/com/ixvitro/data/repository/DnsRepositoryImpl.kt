/*
 * Asks the remote DNS service for a user's dynamic address and turns the returned host and port
 * into an http URL string, or null. Every request carries the fixed action "get_user_info", and
 * any failure other than coroutine cancellation yields null instead of an exception.
 */
package com.ixvitro.data.repository

import com.ixvitro.data.remote.api.DnsApiService
import com.ixvitro.data.remote.dto.DnsRequestDto
import com.ixvitro.domain.repository.DnsRepository
import kotlin.coroutines.cancellation.CancellationException

/**
 * Repository for dynamic DNS operations.
 */
class DnsRepositoryImpl(private val dnsApiService: DnsApiService) : DnsRepository {
    private val TAG = "DnsRepositoryImpl"

    override suspend fun getDynamicDns(username: String?, password: String?): String? {
        return try {
            val request = DnsRequestDto(username.orEmpty(), password.orEmpty(), "get_user_info")
            val response = dnsApiService.getDynamicDns(request)

            if (response.isSuccessful) {
                val dto = response.body()
                val url = dto?.skeyInfo?.url
                val port = dto?.skeyInfo?.port

                if (!url.isNullOrBlank()) {
                    // Port 80 is the HTTP default and is left out of the URL
                    if (!port.isNullOrBlank() && port != "80") {
                        "http://$url:$port"
                    } else {
                        "http://$url"
                    }
                } else {
                    null
                }
            } else {
                null
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the caller's coroutine still stops, since the broader
            // catch below would otherwise swallow it.
            throw e
        } catch (e: Exception) {
            null
        }
    }
}
