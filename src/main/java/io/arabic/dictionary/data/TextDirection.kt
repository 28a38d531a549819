/*
 * Exposes a direction value of -1 when isAndroidPie holds, otherwise 1.
 */
package io.arabic.dictionary.data

import io.arabic.dictionary.utils.extensions.isAndroidPie

object TextDirection {
  val direction = if (isAndroidPie) -1 else 1
}
