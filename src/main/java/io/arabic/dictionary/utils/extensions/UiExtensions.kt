/*
 * Wraps dialog showing and toast display for Context, Fragment and DialogFragment, with aliases
 * that all end in the two Context.toast overloads. @JvmName separates each plain function from the
 * Context extension sharing its JVM signature.
 */
package io.arabic.dictionary.utils.extensions

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * A null manager throws at the !! before showing, and the dialog gets no tag.
 */
fun DialogFragment.show(fragmentManager: FragmentManager?) {
    show(fragmentManager!!, null)
}

/**
 * Does nothing while the fragment has no activity.
 */
fun Fragment.toast(@StringRes messageResId: Int,
                   duration: Int = Toast.LENGTH_SHORT) {
    activity?.toast(messageResId, duration)
}

fun Context.toast(text: String,
                  duration: Int = Toast.LENGTH_SHORT) = Toast.makeText(this, text, duration).show()

fun Context.toast(@StringRes messageResId: Int,
                  duration: Int = Toast.LENGTH_SHORT) = Toast.makeText(this, messageResId, duration).show()

fun DialogFragment.showDialog(fragmentManager: FragmentManager?) = show(fragmentManager)

fun Fragment.showFragmentToast(@StringRes messageResId: Int) = toast(messageResId)

@JvmName("showToastOf")
fun showToast(context: Context, text: String,
              duration: Int = Toast.LENGTH_SHORT) = context.toast(text, duration)

fun Context.showToast(text: String,
                      duration: Int = Toast.LENGTH_SHORT) = toast(text, duration)

@JvmName("showToastResIdOf")
fun showToastResId(context: Context, @StringRes messageResId: Int,
                   duration: Int = Toast.LENGTH_SHORT) = context.toast(messageResId, duration)

fun Context.showToastResId(@StringRes messageResId: Int,
                           duration: Int = Toast.LENGTH_SHORT) = toast(messageResId, duration)
