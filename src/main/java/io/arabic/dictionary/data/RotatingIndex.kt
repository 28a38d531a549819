package io.arabic.dictionary.data

class RotatingIndex(
  private val max: Int,
  value: Int
) : ValueSource {
  override var value = 0
    set(value) {
      field = if (value > max) 0 else value
    }
  private var enabled = false

  // Returns the current value and advances it, wrapping to 0 after max
  fun next(): Int {
    val result = value
    if (value < max) {
      this.value = value + 1
    } else {
      this.value = 0
    }
    return result
  }

  override val isActive: Boolean
    get() = enabled

  override val level: Int
    get() = next()

  init {
    // Goes through the setter, so an initial value above max starts at 0; negatives are kept.
    this.value = value
  }
}
