/*
 * Thrown when a collection name being added or renamed already exists.
 */
package io.arabic.dictionary.data

class CollectionDuplicateException : IllegalStateException() {
  override val message: String? = "Collection with this name already exists"
}
