/*
 * Adds helpers on Context and Fragment for unit conversion, sharing, opening the Play Store or a
 * browser, theme-aware colors and clipboard copying. The later plain functions forward to the
 * extensions, and @JvmName keeps their JVM signatures from clashing with those of the extensions
 * they wrap.
 */
package io.arabic.dictionary.utils.extensions

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.fragment.app.Fragment
import io.arabic.dictionary.R

/**
 * Truncates toward zero: 10dp at density 2.625 is 26.25 and becomes 26.
 */
fun Context.dp(dp: Float) = (dp * resources.displayMetrics.density).toInt()

/**
 * Also truncates, so 41px at density 2.625 gives 15 rather than 15.6.
 */
fun Context.px(px: Float) = (px / resources.displayMetrics.density).toInt()

fun Context.shareTextIntent(text: String) {
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "text/plain"
    intent.putExtra(Intent.EXTRA_TEXT, text)
    // The chooser makes the user pick the target app each time, titled with the share string.
    startActivity(Intent.createChooser(intent, resources.getString(R.string.share)))
}

/**
 * Tries the market scheme first and falls back to the web store page when no installed app handles
 * it.
 */
fun Context.startGooglePlayIntent() {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)))
    } catch (e: ActivityNotFoundException) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)))
    }
}

/**
 * Only builds the intent; the caller must start it.
 */
fun Context.browseIntent(uri: Uri): Intent = Intent(Intent.ACTION_VIEW, uri)

@ColorInt
fun Context.getColorCompat(@ColorRes colorRes: Int) =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) resources.getColor(colorRes, theme) else
    resources.getColor(colorRes)

@ColorInt
fun Fragment.getColorCompat(@ColorRes colorRes: Int) =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) resources.getColor(colorRes, context?.theme) else
    resources.getColor(colorRes)

/**
 * A missing clipboard service skips the copy, but the message still shows when requested.
 */
fun Context.copyToClipboard(text: String, showMessage: Boolean) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
    val clip = ClipData.newPlainText(getString(R.string.app_name), text)
    clipboard?.setPrimaryClip(clip)
    if (showMessage)
        toast(getString(R.string.copy_to_clipboard))
}

fun Context.dpToPx(dp: Float) = dp(dp)

/**
 * px to dp without truncation: 42px at density 2.625 gives 16.0.
 */
fun Context.pxToDp(px: Float): Float = px / resources.displayMetrics.density

@JvmName("pxToDpOf")
fun pxToDp(context: Context, px: Float) = context.pxToDp(px)

fun shareText(context: Context, text: String) = context.shareTextIntent(text)

fun Context.openPlayStore() = startGooglePlayIntent()

fun Context.createBrowseIntent(uri: Uri): Intent = browseIntent(uri)

@ColorInt
@JvmName("getColorCompatOf")
fun getColorCompat(context: Context, @ColorRes colorRes: Int) = context.getColorCompat(colorRes)

@ColorInt
fun Fragment.getFragmentColorCompat(@ColorRes colorRes: Int) = getColorCompat(colorRes)
