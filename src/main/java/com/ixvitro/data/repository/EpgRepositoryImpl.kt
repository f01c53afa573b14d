package com.ixvitro.data.repository

import com.ixvitro.data.remote.api.EpgApiService
import com.ixvitro.domain.model.Epg
import com.ixvitro.domain.repository.EpgRepository
import com.ixvitro.util.EpgParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Implementation of the [EpgRepository] interface.
 *
 * This class uses [EpgApiService] to download the EPG XML data and [EpgParser] to parse it into
 * an [Epg] object. It handles potential network or parsing errors.
 *
 * @param epgApiService The service for downloading EPG data.
 * @param epgParser The utility class for parsing the XML string.
 */
class EpgRepositoryImpl(
    private val epgApiService: EpgApiService,
    private val epgParser: EpgParser
) : EpgRepository {

    /**
     * Downloads the EPG file from a given URL and parses it on a background thread.
     *
     * It uses [withContext] to ensure that the blocking network and parsing operations are moved to
     * an IO-optimized thread pool, preventing them from blocking the main thread.
     *
     * @param epgUrl The URL of the XMLTV EPG file.
     * @return A [Result] object containing the parsed [Epg] on success, or an exception on failure.
     */
    override suspend fun downloadAndParseEpg(epgUrl: String?): Result<Epg> = withContext(Dispatchers.IO) {
        // Failures in both download and parse come back as Result.failure instead of being thrown,
        // so callers must check the Result. A null epgUrl is passed to the service unchanged.
        try {
            // Use the API service to make the network call.
            val xmlString = epgApiService.downloadEpgXml(epgUrl)
            // Parse the resulting XML string into our domain model.
            val epg = epgParser.parse(xmlString)
            // Wrap the successful result in a Result.success object.
            Result.success(epg)
        } catch (e: Exception) {
            // If any exception occurs during download or parsing, catch it.
            e.printStackTrace()
            // Wrap the exception in a Result.failure object.
            Result.failure(e)
        }
    }
}
