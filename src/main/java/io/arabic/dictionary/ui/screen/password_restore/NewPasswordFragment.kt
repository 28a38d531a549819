/*
 * Last step of the password restore flow: the user types a new password twice, and only when the
 * first field is non-empty and both texts are equal does the first one go to the listener, which
 * the activity passes to its presenter to reset the password. Any failing check shows one message
 * under the first field.
 */
package io.arabic.dictionary.ui.screen.password_restore

import android.os.Bundle
import android.view.View
import android.widget.Button
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.arabic.dictionary.IdResources
import io.arabic.dictionary.R
import io.arabic.dictionary.base.presenter.BaseFragment

class NewPasswordFragment: BaseFragment() {

    /**
     * Set through Factory.newInstance, or from the host activity when the system rebuilds the
     * fragment. While it is null, a valid submission is dropped without any message.
     */
    private var listener: PasswordRestoreListener? = null

    override fun getLayoutId(): Int? = R.layout.fragment_password_restore_step_3

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Same fallback as the other steps: if the rebuilt fragment lost its listener, the host
        // activity is used when it implements PasswordRestoreListener.
        if (listener == null) listener = activity as? PasswordRestoreListener
        requireView().findViewById<Button>(IdResources.confirmButton).apply {
            setOnClickListener {
                requireView().findViewById<TextInputLayout>(IdResources.password1Layout).apply {
                    error = null
                    if(checkPasswords()) {
                        listener?.onPasswordSubmitted(requireView().findViewById<TextInputEditText>(IdResources.password1View).text.toString())
                    } else {
                        error = getString(R.string.passwords_not_match)
                    }
                }
            }
        }
    }


    /**
     * An empty first field returns false before any comparison; otherwise the texts are compared
     * as strings, so "abc" and "abd" fail, and "abc" with an empty second field fails too.
     */
    private fun checkPasswords() : Boolean {
        if(requireView().findViewById<TextInputEditText>(IdResources.password1View).text.isNullOrEmpty()) {
            return false
        }
        if(requireView().findViewById<TextInputEditText>(IdResources.password1View).text.toString() !=
            requireView().findViewById<TextInputEditText>(IdResources.password2View).text.toString()) {
            return false
        }
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {
        fun newInstance(listener: PasswordRestoreListener): NewPasswordFragment {
            val fragment = NewPasswordFragment()
            fragment.listener = listener
            return fragment
        }
    }

}
