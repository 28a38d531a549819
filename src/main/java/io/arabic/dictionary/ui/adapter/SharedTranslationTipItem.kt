/*
 * Wraps a tip string as a list item, passing it to SharedTranslationItem.
 */
package io.arabic.dictionary.ui.adapter

class SharedTranslationTipItem(val tip: String): SharedTranslationItem(tip){
}
