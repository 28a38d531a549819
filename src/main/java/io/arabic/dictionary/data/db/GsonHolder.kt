/*
 * One shared Gson instance, which StringListConverter uses to write and read string lists as JSON.
 */
package io.arabic.dictionary.data.db

import com.google.gson.Gson

val GSON = Gson()
