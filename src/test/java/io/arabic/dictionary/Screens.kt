package io.arabic.dictionary

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import io.arabic.dictionary.ui.screen.splash.SplashActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.ApiServer

/** Runs the main looper while the app's background coroutines go on, until [done] holds or 10 s pass. */
fun waitUntil(done: () -> Boolean): Boolean {
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return true
        Thread.sleep(50)
    }
    return false
}

/** Creates, starts and resumes the activity the intent names, as the system would on startActivity. */
fun <T : Activity> launch(type: Class<T>, intent: Intent = Intent(RuntimeEnvironment.getApplication(), type)): T =
    Robolectric.buildActivity(type, intent).setup().get()

/** The next activity the app asked to start, once it has asked. */
fun nextStartedActivity(): Intent? {
    var next: Intent? = null
    waitUntil { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { next = it } != null }
    return next
}

/** The stand-in server on the port the app's base_api_url names, for a test's duration. */
fun <T> withServer(block: (ApiServer) -> T): T {
    val app = RuntimeEnvironment.getApplication()
    val server = ApiServer.start(Uri.parse(app.getString(R.string.base_api_url)).port)
    try {
        return block(server)
    } finally {
        server.stop()
    }
}

/** Forgets snackbars left queued by earlier tests (SnackbarManager is one for the whole JVM). */
fun forgetSnackbars() {
    val type = Class.forName("com.google.android.material.snackbar.SnackbarManager")
    val manager = type.getDeclaredMethod("getInstance").apply { isAccessible = true }.invoke(null)
    for (name in listOf("currentSnackbar", "nextSnackbar")) type.getDeclaredField(name).apply { isAccessible = true }.set(manager, null)
}

/** Installs the dictionary the way the app does on first start: the splash screen copies the asset, then Main opens. */
fun installDictionary() {
    launch(SplashActivity::class.java)
    nextStartedActivity()
}

/** Runs [block] off the main thread, as the app runs its database and network work, idling the main looper meanwhile. */
fun <T> offMain(block: suspend () -> T): T {
    val job = GlobalScope.async(Dispatchers.IO) { block() }
    assertTrue("call timed out", (1..6).any { waitUntil { job.isCompleted } })
    return runBlocking { job.await() }
}
