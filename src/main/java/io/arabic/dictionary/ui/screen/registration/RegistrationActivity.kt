/*
 * Collects the four registration fields, passes them to the presenter, and reports the result as a
 * toast. When the button is clicked it calls onLaunch and then presenter.register. The presenter
 * answers with onRegistrationSuccess, which returns RESULT_OK and closes the screen, or with
 * onError, which always ends with onFinish.
 */
package io.arabic.dictionary.ui.screen.registration

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.google.android.material.textfield.TextInputEditText
import io.arabic.dictionary.App
import io.arabic.dictionary.R
import io.arabic.dictionary.base.presenter.BaseActivity
import io.arabic.dictionary.data.api.ApiException
import javax.inject.Inject

class RegistrationActivity : BaseActivity(), RegistrationView {

    lateinit var presenter: RegistrationPresenter

    @Inject
    lateinit var registrationErrorMapper: AuthErrorMessages

    /**
     * API failures show a message the injected mapper builds from the nested error value, which
     * may be null. Other throwables go to the base handling.
     */
    override fun onError(throwable: Throwable) {
        if (throwable is ApiException) {
            Toast.makeText(
                this,
                registrationErrorMapper.getErrorMessage(this, throwable.error?.error),
                Toast.LENGTH_LONG
            ).show()
        } else {
            super.onError(throwable)
        }
        // Runs in both branches, so every onLaunch from the click handler is matched by an
        // onFinish.
        onFinish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before any use of registrationErrorMapper.
        App.appComponent.inject(this)
        setContentView(R.layout.activity_registration)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }

        findViewById<View>(R.id.toolbar).findViewById<TextView>(R.id.toolbarTitleView).setText(R.string.register)

        val registerButton = findViewById<Button>(R.id.registerButton)

        registerButton.setOnClickListener {
            // Fields are read at click time, so later edits are included. Empty fields are passed
            // on as empty strings, with no checks here.
            val email = findViewById<TextInputEditText>(R.id.emailEdit).text.toString()
            val username = findViewById<TextInputEditText>(R.id.usernameEdit).text.toString()
            val password = findViewById<TextInputEditText>(R.id.passwordEdit).text.toString()
            val passwordConfirm =
                findViewById<TextInputEditText>(R.id.passwordConfirmEdit).text.toString()

            // Called before register so the launch state is set before the request starts.
            onLaunch()
            presenter.register(username, email, password, passwordConfirm)
        }
    }

    override fun onRegistrationSuccess() {
        Toast.makeText(this, getString(R.string.registration_success), Toast.LENGTH_LONG)
            .show()
        // Tells the calling screen that registration completed.
        setResult(RESULT_OK)
        finish()
    }
}
