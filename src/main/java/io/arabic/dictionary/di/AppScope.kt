package io.arabic.dictionary.di

import javax.inject.Scope

/**
 * One instance per app component: the modules mark their shared dependencies with it.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class AppScope
