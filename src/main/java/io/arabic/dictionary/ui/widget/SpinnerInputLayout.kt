/*
 * Turns an auto-complete text field inside a Material input layout into a tap-to-open picker over
 * a list of strings. Touches on the whole layout are swallowed, and ACTION_UP toggles the
 * drop-down, tracked in dropdownShown. Picking an entry, or setting text, fires the text watcher,
 * which maps the text back to a position in items and reports it to listener. Both constructors
 * wire the same watcher and focus handler.
 */
package io.arabic.dictionary.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ArrayAdapter
import com.google.android.material.textfield.TextInputLayout
import io.arabic.dictionary.R
import io.arabic.dictionary.utils.extensions.afterTextChanged
import kotlinx.android.synthetic.main.spinner_input_layout.view.*

class SpinnerInputLayout : TextInputLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.spinner_input_layout, this)

        autoCompleteEdit.afterTextChanged {
            this.dropdownShown = false

            // Text not in items gives -1, which is stored but not reported; with items a and b,
            // choosing b reports 1.
            val index = items.indexOf(it.toString())
            this.selectedIndex = index

            if (index >= 0)
                this.listener?.invoke(index)
        }

        autoCompleteEdit.setBackgroundResource(R.color.primaryBackground)
        // Resets the flag when focus leaves, so the next tap opens the list again rather than
        // trying to close it.
        autoCompleteEdit.setOnFocusChangeListener { _, hasFocus -> if (!hasFocus) this.dropdownShown = false }
    }

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.spinner_input_layout, this)

        autoCompleteEdit.afterTextChanged {
            this.dropdownShown = false

            val index = items.indexOf(it.toString())
            this.selectedIndex = index

            if (index >= 0)
                this.listener?.invoke(index)
        }

        autoCompleteEdit.setBackgroundResource(R.color.primaryBackground)
        autoCompleteEdit.setOnFocusChangeListener { _, hasFocus -> if (!hasFocus) this.dropdownShown = false }
    }

    private var dropdownShown: Boolean = false
    private var selectedIndex: Int = 0

    var items: List<String> = emptyList()
        set(value) {
            field = value
            // A new adapter is built on every assignment, so the suggestions match the current
            // list.
            val adapter = ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, value)
            autoCompleteEdit.setAdapter(adapter)
        }

    var text: CharSequence
        set(value) { autoCompleteEdit?.setText(value) }
        get() = autoCompleteEdit!!.text

    // Returning true for every event keeps touches from reaching the child field; only ACTION_UP
    // acts, toggling the drop-down and taking focus.
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_UP -> {
                if (!dropdownShown) autoCompleteEdit.showDropDown()
                else autoCompleteEdit.dismissDropDown()

                this.dropdownShown = !dropdownShown
                this.requestFocus()
            }
        }
        return true
    }

    var listener: ((Int) -> Unit)? = null
}
