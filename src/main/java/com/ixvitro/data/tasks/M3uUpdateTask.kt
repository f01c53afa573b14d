/*
 * Refreshes the saved user's IPTV content on the IO dispatcher and reports the outcome as a
 * Resource instead of throwing. It loads the saved credentials, checks that the active network has
 * internet capability, and then calls the repository refreshes in a fixed order: live, VOD and
 * series streams first, then their categories. Any exception becomes an Error that carries the
 * exception message.
 */
package com.ixvitro.data.tasks

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.ixvitro.domain.repository.IptvRepository
import com.ixvitro.domain.repository.UserRepository
import com.ixvitro.util.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class M3uUpdateTask(
    private val userRepository: UserRepository,
    private val iptvRepository: IptvRepository,
    private val context: Context
) {
    private val TAG = "M3uUpdateTask"

    suspend fun executeContentRefresh(): Resource<Unit> = withContext(Dispatchers.IO) {
        // A missing saved user ends the call here, before any connectivity check or repository
        // call.
        val user = userRepository.getSavedUser() ?: return@withContext Resource.Error("Kullanıcı bulunamadı. Lütfen tekrar giriş yapın.")
        
        if (!isConnected()) {
            return@withContext Resource.Error("İnternet bağlantısı yok. Lütfen bağlantınızı kontrol edin.")
        }
        
        // A single try covers all six refreshes, so if refreshVodStreams throws, the series and
        // category refreshes are skipped, and this method does not roll back refreshes that
        // already finished.
        try {
            iptvRepository.refreshLiveStreams(user.username, user.password)
            iptvRepository.refreshVodStreams(user.username, user.password)
            iptvRepository.refreshSeries(user.username, user.password)
            
            iptvRepository.refreshLiveCategories(user.username, user.password)
            iptvRepository.refreshVodCategories(user.username, user.password)
            iptvRepository.refreshSeriesCategories(user.username, user.password)
            
            Resource.Success(Unit)
        } catch (e: Exception) {
            Resource.Error("Veri senkronizasyonu sırasında bir hata oluştu: ${e.message}")
        }
    }

    private fun isConnected(): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // Returns false when the service, the active network or its capabilities are unavailable;
        // the internet capability alone does not mean the network has been validated.
        val network = connectivityManager?.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
