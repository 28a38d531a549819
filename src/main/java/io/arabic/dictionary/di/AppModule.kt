/*
 * Exposes the App given to the module and one private SharedPreferences file named "prefs", scoped
 * so every consumer shares it.
 */
package io.arabic.dictionary.di

import android.content.Context
import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import io.arabic.dictionary.App

/**
 * Provides app-wide dependencies.
 */
@Module
class AppModule(private val app: App) {

    /**
     * Unscoped, yet it always returns the same App.
     */
    @Provides
    fun provideApp(): App {
        return app
    }

    /**
     * The same App, read by AppFactory.
     */
    fun getApp(): App = app

    @Provides
    @AppScope
    fun provideSharedPreferences(): SharedPreferences {
        return app.getSharedPreferences("prefs", Context.MODE_PRIVATE)
    }
}
