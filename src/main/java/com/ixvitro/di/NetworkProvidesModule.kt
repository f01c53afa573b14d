package com.ixvitro.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.ixvitro.data.remote.api.AuthApiService
import com.ixvitro.data.remote.api.DnsApiService
import com.ixvitro.data.remote.api.EpgApiService
import com.ixvitro.data.remote.api.IxviTroApiService
import com.ixvitro.data.remote.api.MessageApiService
import com.ixvitro.data.remote.api.TmdbApiService
import com.ixvitro.util.Constants
import com.ixvitro.util.VideoAudioInfoAdapterFactory
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The network objects. The lookup, trend and message services take their base from Constants when
 * they are built; the panel service follows Constants.API_BASE_URL on every request, since sign-in
 * changes it after the service exists.
 */
object NetworkProvidesModule {
    fun provideOkHttpClient(): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .build()

    fun provideTmdbOkHttpClient(): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .build()

    fun provideMessageApiOkHttpClient(): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .build()

    // The panel sends video and audio info as an object, an array or null.
    fun provideGson(): Gson = GsonBuilder()
        .registerTypeAdapterFactory(VideoAudioInfoAdapterFactory())
        .create()

    // The panel: each request is sent to the scheme, host and port of Constants.API_BASE_URL.
    fun provideRetrofit(okHttpClient: OkHttpClient, gson: Gson): Retrofit = Retrofit.Builder()
        .baseUrl(PANEL_PLACEHOLDER)
        .client(okHttpClient.newBuilder().addInterceptor { chain ->
            val panel = Constants.API_BASE_URL.toHttpUrl()
            val url = chain.request().url.newBuilder().scheme(panel.scheme).host(panel.host).port(panel.port).build()
            chain.proceed(chain.request().newBuilder().url(url).build())
        }.build())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()

    fun provideIxviTroApiService(retrofit: Retrofit): IxviTroApiService = retrofit.create(IxviTroApiService::class.java)

    // The lookup server (dns_api.php) at the first BASE_URL; sign-in's other calls use absolute addresses.
    fun provideLookupRetrofit(okHttpClient: OkHttpClient, gson: Gson): Retrofit = Retrofit.Builder()
        .baseUrl(Constants.BASE_URL + "/")
        .client(okHttpClient)
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()

    fun provideDnsApiService(retrofit: Retrofit): DnsApiService = retrofit.create(DnsApiService::class.java)

    fun provideAuthApiService(retrofit: Retrofit): AuthApiService = retrofit.create(AuthApiService::class.java)

    fun provideEpgApiService(retrofit: Retrofit): EpgApiService = retrofit.create(EpgApiService::class.java)

    fun provideTmdbRetrofit(okHttpClient: OkHttpClient, gson: Gson): Retrofit = Retrofit.Builder()
        .baseUrl(Constants.API_TMDB_URL)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()

    fun provideTmdbApiService(retrofit: Retrofit): TmdbApiService = retrofit.create(TmdbApiService::class.java)

    // After sign-in BASE_URL is the service-key server, which also serves the messages.
    fun provideMessageApiRetrofit(okHttpClient: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(Constants.BASE_URL + "/")
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    fun provideMessageApiService(retrofit: Retrofit): MessageApiService = retrofit.create(MessageApiService::class.java)

    // Never contacted: every panel request is rewritten to Constants.API_BASE_URL.
    private const val PANEL_PLACEHOLDER = "http://panel.invalid/"
}
