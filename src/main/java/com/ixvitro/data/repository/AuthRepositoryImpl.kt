/*
 * Signs a user in through a chain of three HTTP calls, each one feeding the next. The first is a
 * DNS lookup keyed by the entered host and the device's Android ID. The second goes to
 * iptv_dns.php on the address that lookup returns, and the third is a player_api.php login on the
 * address the second call returns. Between calls the method rewrites the shared URL fields in
 * Constants, so each later call depends on the writes made before it. A missing field, a failed
 * response or a thrown exception ends the chain early as Result.failure, any Constants writes
 * already made are kept, and only an auth value of 1 yields a User.
 */
package com.ixvitro.data.repository

import android.content.Context
import com.ixvitro.data.remote.api.AuthApiService
import com.ixvitro.data.remote.api.DnsApiService
import com.ixvitro.data.remote.dto.DnsRequestDto
import com.ixvitro.data.remote.dto.SkeyIptvRequestDto
import com.ixvitro.domain.model.User
import com.ixvitro.domain.repository.AuthRepository
import com.ixvitro.util.Constants
import com.ixvitro.util.SecurityUtils
import java.net.URLEncoder

class AuthRepositoryImpl(
    private val authApiService: AuthApiService,
    private val dnsApiService: DnsApiService,
    private val context: Context // SecurityUtils.getAndroidId için context gerekli
) : AuthRepository {

    private val TAG = "AuthRepositoryImpl"

    /**
     * ORIGINAL_BASE_URL is read once when the class is initialized, before any call here rewrites
     * Constants.BASE_URL. Because of that, API_TMDB_URL keeps pointing at that first address even
     * on repeated sign-ins.
     */
    private companion object {
        // Dinamik DNS ile değiştirilmeden önceki ilk adres
        val ORIGINAL_BASE_URL = Constants.BASE_URL
    }

    override suspend fun authenticateWithApi(
        username: String,
        password: String,
        host: String
    ): Result<User> {
        // Every exception thrown inside is caught at the end and wrapped, including network errors
        // and the null assertions below.
        return try {
            val currentAndroidId = SecurityUtils.getAndroidId(context)
            // Without a device ID none of the three requests can be built, so the method stops
            // before any network call.
            if (currentAndroidId.isNullOrBlank()) {
                return Result.failure(Exception("Cihaz kimliği alınamadı. Kimlik doğrulama yapılamıyor."))
            }

            // 1. Dinamik DNS al
            val dnsRequestDto = DnsRequestDto(
                sKey = host,
                dsdpId = currentAndroidId,
                action = "get_user_info"
            )
            // Retrofit servisini çağırıyoruz ve Response<DnsResponseDto> alıyoruz
            val dnsSuccessfulResponse = dnsApiService.getDynamicDns(dnsRequestDto)
            val dnsResponse = dnsSuccessfulResponse.body() // DnsResponseDto?
            val skeyInfo = dnsResponse?.skeyInfo

            // This check fails both a non-2xx status and a 2xx body that lacks skeyInfo; the error
            // body is read only to build the message.
            if (!dnsSuccessfulResponse.isSuccessful || skeyInfo == null) {
                val errorMessage = "Dinamik DNS alma başarısız veya yanıt eksik: ${dnsSuccessfulResponse.code()} - ${dnsSuccessfulResponse.errorBody()?.string()}"
                return Result.failure(Exception(errorMessage))
            }

            // A null url or port throws here instead of returning, and the outer catch turns that
            // into a failure.
            val dnsUrlFromResponse = skeyInfo.url!!
            val dnsPortFromResponse = skeyInfo.port!!

            if (dnsUrlFromResponse.isBlank() || dnsPortFromResponse.isBlank()) {
                 return Result.failure(Exception("API yanıtında DNS bilgileri (url veya port) eksik."))
            }

            // 2. Alınan dinamik DNS ile Constants'ı güncelle
            Constants.API_TMDB_URL = ORIGINAL_BASE_URL + "/"
            Constants.BASE_URL = "https://$dnsUrlFromResponse:$dnsPortFromResponse"

            // 3. iptv_dns.php'den iptv_dns ve iptv_port al
            val skeyDtoRequest = SkeyIptvRequestDto(
                android_id = currentAndroidId,
                action = "get_user_info",
                host = host,
                username = username,
                password = password
            )
            // Retrofit servisini çağırıyoruz ve Response<LoginResponseDto> alıyoruz
            val iptvDnsUrl = Constants.BASE_URL + "/iptv_dns.php"
            val skeySuccessfulResponse = authApiService.postSkeyIptv(iptvDnsUrl,skeyDtoRequest)
            val skeyResponse = skeySuccessfulResponse.body() // LoginResponseDto?
            val playerApiCredentials = skeyResponse?.skeyInfo // SkeyInfo?

            if (!skeySuccessfulResponse.isSuccessful || playerApiCredentials == null) {
                val errorMessage = "Skey IPTV bilgisi alma başarısız veya yanıt eksik: ${skeySuccessfulResponse.code()} - ${skeySuccessfulResponse.errorBody()?.string()}"
                return Result.failure(Exception(errorMessage))
            }
            
            val iptvDns = playerApiCredentials.iptvDns
            val iptvPort = playerApiCredentials.iptvPort

            if (iptvDns.isNullOrBlank() || iptvPort.isNullOrBlank()) {
                return Result.failure(Exception("player_api yanıtında iptv_dns veya iptv_port bilgileri eksik."))
            }

            // This is an interim player address, used only to build the login URL below and
            // replaced on success by the server_info address.
            Constants.API_BASE_URL = "http://$iptvDns:$iptvPort"

            // 4. player_api.php'ye giriş yap
            val encodedUsername = URLEncoder.encode(username, "UTF-8")
            val encodedPassword = URLEncoder.encode(password, "UTF-8")
            val targetPlayerApiUrl = "${Constants.API_BASE_URL}/player_api.php?username=$encodedUsername&password=$encodedPassword&action=get_user_info"
            
            // Retrofit servisini çağırıyoruz ve Response<LoginResponseDto> alıyoruz
            val playerResponseSuccess =authApiService.loginWithGet(targetPlayerApiUrl)
            val loginResponseDtoFromGet = playerResponseSuccess.body() // LoginResponseDto?
            val userInfoDtoFromGet = loginResponseDtoFromGet?.userInfo // UserInfo?
            val serverInfoDtoFromGet = loginResponseDtoFromGet?.serverInfo // ServerInfo?


            // The same pattern as the earlier checks applies: a bad status or a body without
            // user_info fails before auth is inspected.
            if (!playerResponseSuccess.isSuccessful || userInfoDtoFromGet == null) {
                 val errorMessage = "Kimlik doğrulama başarısız veya yanıt eksik: ${playerResponseSuccess.code()} - ${playerResponseSuccess.errorBody()?.string()}"
                return Result.failure(Exception(errorMessage))
            }
            
            // Only auth equal to 1 counts as signed in; any other value returns the server's
            // message when it has one, or the fallback text.
            if (userInfoDtoFromGet.auth == 1) {
                 val serverUrl = serverInfoDtoFromGet?.url
                 val serverPort = serverInfoDtoFromGet?.port
                 // server_info must carry both url and port, because together they replace the
                 // interim API_BASE_URL set above.
                 if (serverUrl.isNullOrBlank() || serverPort.isNullOrBlank()) {
                     return Result.failure(Exception("API yanıtında sunucu bilgileri (server_info, url veya port) eksik."))
                }
                 val serverProtocol = serverInfoDtoFromGet?.serverProtocol ?: "http"
                Constants.API_BASE_URL = "$serverProtocol://$serverUrl:$serverPort"

                // A null username or password becomes an empty string, profileName is always
                // empty, and s_key keeps the entered host. expDate, activeConnections and
                // maxConnections are stored as their toString() text.
                val user = User(
                    username = userInfoDtoFromGet.username ?: "",
                    password = userInfoDtoFromGet.password ?: "",
                    profileName = "",
                    s_key = host, // Kullanıcının girdiği host
                    message = userInfoDtoFromGet.message,
                    auth = userInfoDtoFromGet.auth,
                    status = userInfoDtoFromGet.status,
                    expDate = userInfoDtoFromGet.expDate?.toString(),
                    isTrial = userInfoDtoFromGet.isTrial,
                    activeConnections = userInfoDtoFromGet.activeConnections?.toString(),
                    createdAt = userInfoDtoFromGet.createdAt,
                    maxConnections = userInfoDtoFromGet.maxConnections?.toString()
                )
                Result.success(user)
            } else {
                Result.failure(Exception(userInfoDtoFromGet.message ?: "API kimlik doğrulama başarısız: Auth değeri 1 değil."))
            }
        } catch (e: Exception) {
            // The caught exception is kept as the cause, so its type and stack trace survive the
            // wrapping.
            Result.failure(Exception("Kimlik doğrulama sırasında bir hata oluştu: ${e.message}", e))
        }
    }
}
