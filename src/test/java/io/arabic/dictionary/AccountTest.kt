/*
 * Drives account flows through the real screens under Robolectric: registration, login, logout,
 * password restore and error mapping. Each test runs inside withServer, whose server argument
 * yields the last reset code and can be stopped. Screens are launched, filled through type and
 * pressed through click. Outcomes are read from toasts, result codes, the finishing state and the
 * navigation header, and asynchronous results are awaited with waitUntil before asserting. users()
 * reaches the repository through a fresh RegistrationPresenter, so setup steps can create or log
 * in accounts without going through any screen.
 */
package io.arabic.dictionary

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.navigation.NavigationView
import com.google.android.material.textfield.TextInputLayout
import io.arabic.dictionary.data.UserRepository
import io.arabic.dictionary.data.api.ApiException
import io.arabic.dictionary.data.api.NotAuthorizedException
import io.arabic.dictionary.data.request.RegistrationRequest
import io.arabic.dictionary.data.response.AuthErrorType
import io.arabic.dictionary.ui.screen.registration.AuthErrorMessages
import io.arabic.dictionary.ui.screen.login.LoginActivity
import io.arabic.dictionary.ui.screen.main.MainActivity
import io.arabic.dictionary.ui.screen.password_restore.PasswordRestoreActivity
import io.arabic.dictionary.ui.screen.registration.RegistrationActivity
import io.arabic.dictionary.ui.screen.registration.RegistrationPresenter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Issue 16: register, log in, restore a password and log out through the screens and the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {

    private val app: Context get() = RuntimeEnvironment.getApplication()
    /**
     * The logout test reads LAST_COLLECTIONS_UPDATE from this file, so it has to be the same
     * preferences file the app writes to.
     */
    private val prefs get() = app.getSharedPreferences("prefs", Context.MODE_PRIVATE)

    /**
     * Each pair is a view id and its text. The !! makes a missing field fail the test instead of
     * being skipped.
     */
    private fun type(screen: Activity, vararg fields: Pair<Int, String>) =
        fields.forEach { (id, text) -> screen.findViewById<EditText>(id)!!.setText(text) }

    private fun click(screen: Activity, id: Int) = screen.findViewById<View>(id)!!.performClick()

    /**
     * Only the latest toast is compared, so a loop that checks toasts calls ShadowToast.reset
     * first to stop an earlier round's toast from passing the check.
     */
    private fun toastShows(res: Int) = waitUntil { ShadowToast.getTextOfLatestToast() == app.getString(res) }

    /** The app's own repository, as Dagger gives it to the presenters. */
    private fun users(): UserRepository = RegistrationPresenter().userProfileRepository

    /**
     * The password is repeated as the confirmation, so the request is always consistent and the
     * registration screen is skipped.
     */
    private fun registerAccount(name: String, email: String, password: String) =
        offMain { users().register(RegistrationRequest(name, email, password, password)) }

    /** Login screen → registration screen, filled in and sent. */
    private fun registerOnScreen(name: String, email: String, password: String, confirm: String = password): RegistrationActivity {
        val login = launch(LoginActivity::class.java)
        click(login, R.id.registerButton)
        // Under Robolectric the register button only records the start request, so the intent is
        // captured, its target checked and the activity launched by hand.
        val intent = nextStartedActivity()!!
        assertEquals(RegistrationActivity::class.java.name, intent.component?.className)
        val screen = launch(RegistrationActivity::class.java, intent)
        type(screen, R.id.usernameEdit to name, R.id.emailEdit to email, R.id.passwordEdit to password,
            R.id.passwordConfirmEdit to confirm)
        // Returns straight after the click without waiting, so each caller waits for its own toast
        // or finishing state.
        click(screen, R.id.registerButton)
        return screen
    }

    private fun logInOnScreen(intent: android.content.Intent, email: String, password: String): LoginActivity {
        // Checking the target first makes a wrong intent fail here rather than inside launch.
        assertEquals(LoginActivity::class.java.name, intent.component?.className)
        val login = launch(LoginActivity::class.java, intent)
        type(login, R.id.emailEdit to email, R.id.passwordEdit to password)
        click(login, R.id.loginButton)
        return login
    }

    /**
     * Logged in, this reads "name · email"; logged out, it reads the not_logged_in string.
     */
    private fun header(main: MainActivity) =
        main.findViewById<NavigationView>(R.id.navView)!!.getHeaderView(0).findViewById<TextView>(R.id.versionView)!!.text.toString()

    @Test
    fun twoUsersRegisterFromTheLoginScreen() = withServer { server ->
        for ((name, email) in listOf("amina" to "amina@example.com", "bilal" to "bilal@example.com")) {
            // Resetting each round makes the success check below read this round's toast.
            ShadowToast.reset()
            val screen = registerOnScreen(name, email, "secret1")
            // Waiting for finishing first makes sure the response arrived before the toast is
            // read.
            assertTrue(waitUntil { screen.isFinishing })
            assertEquals(app.getString(R.string.registration_success), ShadowToast.getTextOfLatestToast())
            assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        }
        // both accounts exist: the second registration of either is refused
        val again = registerOnScreen("bilal", "bilal@example.com", "secret1")
        // The refusal arrives asynchronously, so the toast is awaited, and the screen stays open.
        assertTrue(toastShows(R.string.user_already_exists))
        assertFalse(again.isFinishing)
    }

    @Test
    fun profileItemLogsInAndStartsTheSession() = withServer { server ->
        registerAccount("amina", "amina@example.com", "secret1")
        // The controller is kept so the same MainActivity can be paused and resumed later.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        val menu = main.findViewById<NavigationView>(R.id.navView)!!.menu
        assertTrue(menu.findItem(R.id.actionProfile).isVisible)
        assertFalse(menu.findItem(R.id.actionExit).isVisible)
        // Flags 0 runs the profile item as a plain tap.
        menu.performIdentifierAction(R.id.actionProfile, 0)
        val intent = nextStartedActivity()!!

        val wrong = logInOnScreen(intent, "amina@example.com", "not-her-password")
        assertTrue(toastShows(R.string.login_common_error))
        assertFalse(wrong.isFinishing)

        // Reusing the intent builds a second LoginActivity, and the correct password then finishes
        // it with RESULT_OK.
        val login = logInOnScreen(intent, "amina@example.com", "secret1")
        assertTrue(waitUntil { login.isFinishing })
        assertEquals(app.getString(R.string.login_success), ShadowToast.getTextOfLatestToast())
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        assertTrue(users().hasUserToken())
        assertTrue(users().getUserPermissions().isNotEmpty())

        // The header is checked only after a pause and resume, so the test relies on the resume
        // path to pick up a login made on another screen.
        controller.pause().resume()
        assertTrue(waitUntil { header(main) == "amina · amina@example.com" })
        assertFalse(menu.findItem(R.id.actionProfile).isVisible)
        assertTrue(menu.findItem(R.id.actionExit).isVisible)
    }

    @Test
    fun exitItemAsksThenLogsOut() = withServer { server ->
        registerAccount("bilal", "bilal@example.com", "secret1")
        // Logging in before MainActivity starts makes the screen open logged in.
        offMain { users().login("bilal@example.com", "secret1") }
        // Seeds a value other than -1, so the later check shows that logout wrote -1.
        prefs.edit().putLong("LAST_COLLECTIONS_UPDATE", 1234L).apply()
        val main = launch(MainActivity::class.java)
        val menu = main.findViewById<NavigationView>(R.id.navView)!!.menu
        assertTrue(waitUntil { header(main) == "bilal · bilal@example.com" })
        assertTrue(menu.findItem(R.id.actionExit).isVisible)

        menu.performIdentifierAction(R.id.actionExit, 0)
        assertTrue(waitUntil { ShadowDialog.getLatestDialog() != null })
        // The cast fails the test if the latest dialog is not a MaterialDialog.
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertEquals(app.getString(R.string.logout_exit_title), dialog.titleView.text.toString())
        dialog.getActionButton(DialogAction.POSITIVE).performClick()

        assertTrue(toastShows(R.string.on_logout_desc))
        assertFalse(users().hasUserToken())
        assertEquals(false, App.enabled)
        // The default is 0, not -1, so a removed key also fails this check.
        assertEquals(-1L, prefs.getLong("LAST_COLLECTIONS_UPDATE", 0))
        assertTrue(waitUntil { header(main) == app.getString(R.string.not_logged_in) })
        assertTrue(menu.findItem(R.id.actionProfile).isVisible)
        assertFalse(menu.findItem(R.id.actionExit).isVisible)
    }

    @Test
    fun passwordIsRestoredWithTheMailedCode() = withServer { server ->
        registerAccount("amina", "amina@example.com", "secret1")
        // The login screen is used only to start the restore screen.
        click(launch(LoginActivity::class.java), R.id.passwordRestoreButton)
        val intent = nextStartedActivity()!!
        assertEquals(PasswordRestoreActivity::class.java.name, intent.component?.className)
        val screen = launch(PasswordRestoreActivity::class.java, intent)

        type(screen, R.id.emailEdit to "amina@example.com")
        click(screen, R.id.confirmButton)
        assertTrue(waitUntil { screen.findViewById<View>(R.id.codeEdit) != null })
        // The code is taken from the server, as though read from the mail.
        val code = server.lastResetCode("amina@example.com")!!

        // Prefixing "x" gives a code that differs from the real one, so the wrong-code toast must
        // appear.
        type(screen, R.id.codeEdit to "x$code")
        click(screen, R.id.confirmButton)
        assertTrue(toastShows(R.string.entered_wrong_code))

        // The real code then works on the same screen, so a wrong attempt does not end the step.
        type(screen, R.id.codeEdit to code)
        click(screen, R.id.confirmButton)
        assertTrue(waitUntil { screen.findViewById<View>(R.id.password1View) != null })
        type(screen, R.id.password1View to "newsecret", R.id.password2View to "newsecret")
        click(screen, R.id.confirmButton)
        assertTrue(waitUntil { screen.isFinishing })
        assertEquals(app.getString(R.string.password_change_success), ShadowToast.getTextOfLatestToast())

        // A fresh intent is used because nothing was captured here. Logging in with the new
        // password proves the change reached the server.
        val login = logInOnScreen(android.content.Intent(app, LoginActivity::class.java), "amina@example.com", "newsecret")
        assertTrue(waitUntil { login.isFinishing })
        assertEquals(app.getString(R.string.login_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aFailedLoginLeavesNoProgressOverARecreatedScreen() = withServer { _ ->
        val controller = Robolectric.buildActivity(LoginActivity::class.java).setup()
        type(controller.get(), R.id.emailEdit to "nobody@example.com", R.id.passwordEdit to "secret1")
        click(controller.get(), R.id.loginButton)
        assertTrue(toastShows(R.string.login_common_error))
        // After recreation the restored screen must not bring back the progress layout left by the
        // failed request.
        controller.recreate()
        assertEquals(View.GONE, controller.get().findViewById<View>(R.id.progressLayout)!!.visibility)
    }

    @Test
    fun eachRestoreStepGoesOnAfterTheScreenIsRecreated() = withServer { server ->
        registerAccount("amina", "amina@example.com", "secret1")
        val controller = Robolectric.buildActivity(PasswordRestoreActivity::class.java).setup()
        // A local function, so each call returns the current activity; after recreate, a saved
        // reference would point at the destroyed one.
        fun screen() = controller.get()
        // Recreating before any input checks that the first step survives on its own.
        controller.recreate()
        type(screen(), R.id.emailEdit to "amina@example.com")
        click(screen(), R.id.confirmButton)
        assertTrue(waitUntil { screen().findViewById<View>(R.id.codeEdit) != null })
        controller.recreate()
        assertTrue(waitUntil { screen().findViewById<View>(R.id.codeEdit) != null })
        // back from the code step still leads to the email step alone
        assertEquals(1, screen().supportFragmentManager.backStackEntryCount)
        type(screen(), R.id.codeEdit to server.lastResetCode("amina@example.com")!!)
        click(screen(), R.id.confirmButton)
        assertTrue(waitUntil { screen().findViewById<View>(R.id.password1View) != null })
        controller.recreate()
        // The password step survives recreation as well, and submitting from it still finishes the
        // flow.
        assertTrue(waitUntil { screen().findViewById<View>(R.id.password1View) != null })
        type(screen(), R.id.password1View to "newsecret", R.id.password2View to "newsecret")
        click(screen(), R.id.confirmButton)
        assertTrue(waitUntil { screen().isFinishing })
        assertEquals(app.getString(R.string.password_change_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun serverErrorsAreMappedToMessages() = withServer { server ->
        // 400 {"error": type} becomes an ApiException with that type; AuthErrorMessages names it
        val failure = runCatching { runBlocking { users().register(RegistrationRequest("amina", "no-at-sign", "secret1", "secret1")) } }
            .exceptionOrNull() as ApiException
        // A 400 response sets isBadRequest, and the error type comes from its body.
        assertTrue(failure.isBadRequest)
        assertEquals(AuthErrorType.WRONG_EMAIL_FORMAT, failure.error?.error)
        val messages = AuthErrorMessages()
        assertEquals(app.getString(R.string.wrong_password_format), messages.getErrorMessage(app, AuthErrorType.WRONG_PASSWORD_FORMAT))
        assertEquals(app.getString(R.string.wrong_username_format), messages.getErrorMessage(app, AuthErrorType.WRONG_USERNAME_FORMAT))
        // Types with no message of their own, as well as null, fall back to common_error.
        assertEquals(app.getString(R.string.common_error), messages.getErrorMessage(app, AuthErrorType.NOT_AUTHORIZED))
        assertEquals(app.getString(R.string.common_error), messages.getErrorMessage(app, null))

        // a mismatched confirmation is refused with the code's message
        val screen = registerOnScreen("amina", "amina@example.com", "secret1", "secret2")
        assertTrue(toastShows(R.string.passwords_not_match))
        assertFalse(screen.isFinishing)

        // 401 becomes NotAuthorizedException, which sends the user to the login screen
        val unauthorized = runCatching { runBlocking { users().refreshSubscription() } }.exceptionOrNull()
        assertTrue(unauthorized is NotAuthorizedException)
        // Clearing the started activities makes the next check see only what onError starts, not
        // the screens opened earlier.
        shadowOf(app as android.app.Application).clearNextStartedActivities()
        // onError is called directly on the registration screen to check how a 401 is handled.
        screen.onError(unauthorized!!)
        assertEquals(LoginActivity::class.java.name, nextStartedActivity()?.component?.className)

        // no server at all: NO_INTERNET, shown as the common error
        server.stop()
        val offline = runCatching { runBlocking { users().requestPasswordRecovery("amina@example.com") } }.exceptionOrNull() as ApiException
        assertEquals(AuthErrorType.NO_INTERNET, offline.error?.error)
        // An unreachable server yields NO_INTERNET without marking the failure as a bad request.
        assertFalse(offline.isBadRequest)
    }

    @Test
    fun newPasswordStepRefusesEmptyOrDifferentPasswords() = withServer { server ->
        registerAccount("amina", "amina@example.com", "secret1")
        val screen = launch(PasswordRestoreActivity::class.java)
        type(screen, R.id.emailEdit to "amina@example.com")
        click(screen, R.id.confirmButton)
        assertTrue(waitUntil { screen.findViewById<View>(R.id.codeEdit) != null })
        type(screen, R.id.codeEdit to server.lastResetCode("amina@example.com")!!)
        click(screen, R.id.confirmButton)
        assertTrue(waitUntil { screen.findViewById<View>(R.id.password1View) != null })
        val layout = screen.findViewById<TextInputLayout>(R.id.password1Layout)!!
        // The second pair differs only in the last letter's case, so the comparison must be
        // case-sensitive to refuse it.
        for ((first, second) in listOf("" to "", "newsecret" to "newsecreT")) {
            ShadowToast.reset()
            type(screen, R.id.password1View to first, R.id.password2View to second)
            click(screen, R.id.confirmButton)
            assertEquals(app.getString(R.string.passwords_not_match), layout.error.toString())
            // Idling the main looper lets any pending toast post first, so the null check shows
            // that the refusal produced only the field error.
            shadowOf(android.os.Looper.getMainLooper()).idle()
            assertNull(ShadowToast.getTextOfLatestToast())
            assertFalse(screen.isFinishing)
        }
        // the server refuses a too short one with its own message
        type(screen, R.id.password1View to "abc", R.id.password2View to "abc")
        // "abc" passes the local check because both fields match, and it is the server that
        // refuses it.
        click(screen, R.id.confirmButton)
        assertTrue(toastShows(R.string.wrong_password_format))
    }
}
