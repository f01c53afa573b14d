/*
 * Looks up the dynamic DNS for optional credentials; the answer may be null.
 */
package com.ixvitro.domain.repository

interface DnsRepository {
    suspend fun getDynamicDns(username: String?, password: String?): String?
}
