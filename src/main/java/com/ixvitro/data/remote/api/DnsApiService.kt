/*
 * Posts one DnsRequestDto to dns_api.php under the lookup base. The raw Response keeps the HTTP
 * status.
 */
package com.ixvitro.data.remote.api

import com.ixvitro.data.remote.dto.DnsRequestDto
import com.ixvitro.data.remote.dto.DnsResponseDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface DnsApiService {
    @POST("dns_api.php")
    suspend fun getDynamicDns(@Body dnsRequestDto: DnsRequestDto): Response<DnsResponseDto>
}
