/*
 * Adapts a Kotlin lambda to TimePickerDialog.OnTimeSetListener, forwarding the picker, hour and
 * minute unchanged.
 */
package io.arabic.dictionary.ui.screen.settings

import android.app.TimePickerDialog
import android.widget.TimePicker

class TimeSetListener(private val callback: (TimePicker, Int, Int) -> Unit) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(view: TimePicker, hour: Int, minute: Int) {
        callback(view, hour, minute)
    }
}
