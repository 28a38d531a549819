/*
 * Assembles the HTTP stack. One Gson with a DateTime adapter feeds both ErrorInterceptor and
 * Retrofit's converter, so error bodies and normal responses parse dates the same way. The OkHttp
 * client chains auth and error interceptors plus any returned by AppStartup. Retrofit, built on
 * that client, creates ApiService. All four are @AppScope, so every call shares one client and its
 * connection pool.
 */
package io.arabic.dictionary.di

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import dagger.Module
import dagger.Provides
import io.arabic.dictionary.App
import io.arabic.dictionary.R
import io.arabic.dictionary.data.api.ApiService
import io.arabic.dictionary.data.api.AuthInterceptor
import io.arabic.dictionary.data.api.ErrorInterceptor
import io.arabic.dictionary.utils.AppStartup
import io.arabic.dictionary.utils.DateTimeTypeAdapter
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.joda.time.DateTime
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Provides networking like Retrofit.
 */
@Module
class NetworkModule {

    companion object

    /**
     * The base URL comes from a string resource; Retrofit's builder throws if it does not end in
     * "/". The coroutine adapter lets ApiService methods return Deferred results.
     */
    @Provides
    @AppScope
    fun provideRetrofit(app: App, client: OkHttpClient, gson: Gson): Retrofit {
        return Retrofit.Builder()
                .baseUrl(app.getString(R.string.base_api_url))
                .client(client)
                .addCallAdapterFactory(CoroutineCallAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
    }

    /**
     * Read and write timeouts are set to 60 seconds, while the connect timeout stays at OkHttp's
     * default. Application interceptors run in the order added: the auth interceptor sees each
     * request first, and responses come back through them in reverse, so ErrorInterceptor handles
     * a response after any AppStartup interceptor has.
     */
    @Provides
    @AppScope
    fun provideHttpClient(gson: Gson, prefs: SharedPreferences): OkHttpClient {
        val clientBuilder = OkHttpClient.Builder()
        clientBuilder.readTimeout(60, TimeUnit.SECONDS)
        clientBuilder.writeTimeout(60, TimeUnit.SECONDS)
        clientBuilder.addInterceptor(AuthInterceptor(prefs))
        clientBuilder.addInterceptor(ErrorInterceptor(gson))
        // Whatever AppStartup.newList() returns is appended after the two fixed interceptors; an
        // empty list adds nothing.
        AppStartup.newList().forEach {
            clientBuilder.addInterceptor(it)
        }
        return clientBuilder.build()
    }

    /**
     * Retrofit builds a runtime proxy implementing ApiService, and scoping makes this happen once.
     */
    @Provides
    @AppScope
    fun provideApiService(retrofit: Retrofit): ApiService {
        return retrofit.create(ApiService::class.java)
    }

    /**
     * The adapter is registered for the exact DateTime type, so only fields declared as DateTime
     * use it.
     */
    @Provides
    @AppScope
    fun provideGson(): Gson {
        return GsonBuilder()
                .registerTypeAdapter(DateTime::class.java, DateTimeTypeAdapter())
                .create()
    }
}
