/*
 * First step of the password restore flow: on each confirm click it checks the typed address and
 * either hands it to the listener, which the activity uses to request a reset email, or shows an
 * error under the email field. The listener is taken from Factory.newInstance or, if still null
 * when the view is created, from the host activity.
 */
package io.arabic.dictionary.ui.screen.password_restore

import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.widget.Button
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.arabic.dictionary.IdResources
import io.arabic.dictionary.R
import io.arabic.dictionary.base.presenter.BaseFragment

class EmailEntryFragment : BaseFragment() {

    private var listener: PasswordRestoreListener? = null

    override fun getLayoutId(): Int? = R.layout.fragment_password_restore_step_1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (listener == null) listener = activity as? PasswordRestoreListener
        requireView().findViewById<Button>(IdResources.confirmButton).apply {
            setOnClickListener {
                requireView().findViewById<TextInputLayout>(IdResources.emailInputLayout).apply {
                    error = null
                    if(checkEmailValid()) {
                        listener?.onEmailSubmitted(requireView().findViewById<TextInputEditText>(IdResources.emailEdit).text.toString())
                    } else {
                        error = getString(R.string.incorrect_email)
                    }
                }
            }
        }
    }

    private fun checkEmailValid() = requireView().findViewById<TextInputEditText>(IdResources.emailEdit).text!!.isNotEmpty()
            && Patterns.EMAIL_ADDRESS.toRegex().matches(requireView().findViewById<TextInputEditText>(IdResources.emailEdit).text!!)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {
        fun newInstance(listener: PasswordRestoreListener): EmailEntryFragment {
            val fragment = EmailEntryFragment()
            fragment.listener = listener
            return fragment
        }
    }

}
