/*
 * Downloads and parses a guide; the outcome, success or failure, is a kotlin.Result.
 */
package com.ixvitro.domain.repository

import com.ixvitro.domain.model.Epg

interface EpgRepository {
    suspend fun downloadAndParseEpg(epgUrl: String?): Result<Epg>
}
