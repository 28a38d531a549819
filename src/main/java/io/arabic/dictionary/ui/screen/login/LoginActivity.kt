/*
 * Runs the sign-in screen. It wires the toolbar, back image and buttons, reads the email and
 * password when the login button is pressed or the keyboard's done action fires, and hands them to
 * the injected LoginPresenter. The presenter reports back through the LoginView callbacks. Success
 * ends in a toast and finishing with RESULT_OK, and failure ends in an error toast. Registration
 * is opened for a result with request code 1, while password restore is started without one.
 */
package io.arabic.dictionary.ui.screen.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.google.android.material.textfield.TextInputEditText
import io.arabic.dictionary.IdResources
import io.arabic.dictionary.R
import io.arabic.dictionary.base.presenter.BaseActivity
import io.arabic.dictionary.data.api.ApiException
import io.arabic.dictionary.ui.screen.password_restore.PasswordRestoreActivity
import io.arabic.dictionary.ui.screen.registration.RegistrationActivity
import io.arabic.dictionary.utils.extensions.showToastResId
import javax.inject.Inject

class LoginActivity : BaseActivity(), LoginView {

    @Inject
    lateinit var presenter: LoginPresenter

    /**
     * Called by the presenter once the login call has succeeded, even if the profile fetch that
     * follows it failed.
     */
    override fun onLoginSucceeded() {
        Toast.makeText(this, getString(R.string.login_success), Toast.LENGTH_LONG).show()

        // Возвращаем RESULT_OK в родительскую Activity
        setResult(Activity.RESULT_OK)
        finish()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<ImageView>(IdResources.buttonBack).setOnClickListener {
            onBackPressed()
        }
        // A billing connection is requested each time the activity is created, with the activity
        // itself passed as the context, before any click listener is attached.
        presenter.connectBilling(this)
        findViewById<Button>(IdResources.loginButton).setOnClickListener { doLogin() }
        // Only IME_ACTION_DONE is consumed here; returning false for every other action leaves it
        // to the editor's default handling.
        findViewById<TextInputEditText>(IdResources.passwordEdit)
                .setOnEditorActionListener { _, actionId, _ ->
                    when (actionId) {
                        EditorInfo.IME_ACTION_DONE -> {
                            doLogin()
                            return@setOnEditorActionListener true
                        }
                        else -> return@setOnEditorActionListener false
                    }
                }
        findViewById<Button>(IdResources.registerButton).setOnClickListener {
            startActivityForResult(Intent(this, RegistrationActivity::class.java), 1)
        }
        findViewById<Button>(IdResources.passwordRestoreButton).setOnClickListener {
            startActivity(Intent(this, PasswordRestoreActivity::class.java))
        }
    }

    /**
     * A bad request gets the login-specific message and anything else the generic one. The
     * presenter sends onFinish after onError, so a recreated screen is not left blocked either.
     */
    override fun onError(throwable: Throwable) {
        if (throwable is ApiException && throwable.isBadRequest) {
            showToastResId(this, R.string.login_common_error, Toast.LENGTH_LONG)
        } else {
            showToastResId(this, R.string.common_error)
        }
    }

    /**
     * Both fields are sent exactly as typed, with no trimming, and empty strings are passed on
     * too. The keyboard is hidden after the presenter call returns, which is after the coroutine
     * has been launched but not necessarily finished.
     */
    private fun doLogin() {
        val name = findViewById<TextInputEditText>(IdResources.emailEdit).text.toString()
        val password = findViewById<TextInputEditText>(IdResources.passwordEdit).text.toString()
        presenter.login(name, password)
        hideKeyboard()
    }

    companion object

}
