/*
 * Second step of the password restore flow: it reads the code the user typed and, once the field
 * is non-empty, passes it as a string to the listener, which the activity implements to ask its
 * presenter to check the code. The listener comes from Factory.newInstance or, after the system
 * rebuilds the fragment, from the host activity in onViewCreated.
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

class CodeEntryFragment: BaseFragment()  {

    /**
     * Set through Factory.newInstance, or from the host activity when the system rebuilds the
     * fragment. While it is null, submissions are ignored.
     */
    private var listener: PasswordRestoreListener? = null

    override fun getLayoutId(): Int? = R.layout.fragment_password_restore_step_2

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast yields null when the host does not implement the listener, so later clicks then
        // do nothing.
        if (listener == null) listener = activity as? PasswordRestoreListener
        requireView().findViewById<Button>(IdResources.confirmButton).apply {
            setOnClickListener {
                requireView().findViewById<TextInputLayout>(IdResources.codeEditLayout).apply {
                    // Clearing first means an earlier message disappears once a non-empty code is
                    // sent.
                    error = null
                    if(checkCodeNotEmpty()) {
                        listener?.onCodeSubmitted(requireView().findViewById<TextInputEditText>(IdResources.codeEdit).text.toString())
                    } else {
                        error = getString(R.string.enter_code)
                    }
                }
            }
        }
    }

    private fun checkCodeNotEmpty() : Boolean {
        return requireView().findViewById<TextInputEditText>(IdResources.codeEdit).text!!.isNotEmpty()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {
        fun newInstance(listener: PasswordRestoreListener): CodeEntryFragment {
            val fragment = CodeEntryFragment()
            fragment.listener = listener
            return fragment
        }
    }

}
