/*
 * Hosts the password restore flow and links its three fragments to the presenter: each fragment
 * reports input through PasswordRestoreListener, the activity forwards it to the presenter, and
 * the presenter's replies through PasswordRestoreView swap in the next fragment. The email step is
 * put in without a back stack entry, while the code and new-password steps are added to it, so
 * Back returns to the earlier step. A successful reset shows a toast and closes the activity.
 */
package io.arabic.dictionary.ui.screen.password_restore

import android.os.Bundle
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.FragmentTransaction
import io.arabic.dictionary.IdResources
import io.arabic.dictionary.R
import io.arabic.dictionary.base.presenter.BaseActivity
import io.arabic.dictionary.data.api.ApiException
import io.arabic.dictionary.data.response.AuthErrorType
import io.arabic.dictionary.utils.extensions.showToastResId

class PasswordRestoreActivity : BaseActivity(), PasswordRestoreView, PasswordRestoreListener{

    /**
     * Must be assigned before any step submits input; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: PasswordRestorePresenter

    private fun showEmailStep() {
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.fragmentContainer, EmailEntryFragment.Factory.newInstance(this@PasswordRestoreActivity))
            commit()
        }
    }

    override fun onEmailSent() {
        supportFragmentManager.beginTransaction().apply {
            val fragment = CodeEntryFragment.Factory.newInstance(this@PasswordRestoreActivity)
            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            replace(R.id.fragmentContainer, fragment)
            addToBackStack(null)
            commit()
        }
    }

    override fun onPasswordSubmitted(password: String) {
        presenter.resetPassword(password)
    }

    override fun onEmailSubmitted(email: String) {
        presenter.sendResetEmail(email)
    }

    override fun onCodeSubmitted(code: String) {
        presenter.verifyCode(code)
    }

    override fun onCodeVerified() {
        supportFragmentManager.beginTransaction().apply {
            val fragment = NewPasswordFragment.Factory.newInstance(this@PasswordRestoreActivity)
            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            replace(R.id.fragmentContainer, fragment)
            addToBackStack(null)
            commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_password_restore)
        // A recreated activity gets its steps and back stack back from the fragment manager.
        if (savedInstanceState == null) showEmailStep()
        findViewById<ImageView>(IdResources.buttonBack).apply {
            setOnClickListener {
                // Closes the whole flow at once, without walking back through the stacked steps.
                finish()
            }
        }
    }

    override fun onPasswordReset() {
        showToastResId(this, R.string.password_change_success, Toast.LENGTH_LONG)
        finish()
    }

    override fun onCodeExpired() {
        // Only a toast is shown; the code step stays on screen so the user can enter another code.
        showToastResId(this, R.string.entered_wrong_code)
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        onFinish()
    }

    override fun showError(e: Throwable) {
        // Only an ApiException whose error type is WRONG_PASSWORD_FORMAT gets its own message; any
        // other failure, including a null error, gets the generic one.
        if(e is ApiException && e.error?.error == AuthErrorType.WRONG_PASSWORD_FORMAT) {
            showToastResId(this, R.string.wrong_password_format)
        } else {
            showToastResId(this, R.string.password_change_error)
        }
        onFinish()
    }

}
