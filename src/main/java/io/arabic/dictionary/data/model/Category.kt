/*
 * Lists the pronoun categories, each holding its Arabic pronoun as a fixed string of Unicode
 * escapes.
 */
package io.arabic.dictionary.data.model

enum class Category(val arabicName: String) {
    HUWA("\u0647\u0648"),
    HUMA("\u0647\u0645\u0627"),
    HUM("\u0647\u0645"),
    HIYA("\u0647\u064A"),
    /**
     * The _M entries hold two words separated by a space.
     */
    HUMA_M("\u0647\u0645\u0627 \u0645\u0624"),

    HUNNA("\u0647\u0646"),
    ANTA("\u0623\u0646\u062A"),
    ANTUMA("\u0623\u0646\u062A\u0645\u0627"),
    ANTUM("\u0623\u0646\u062A\u0645"),
    ANTI("\u0623\u0646\u062A\u0650"),

    ANTUMA_M("\u0623\u0646\u062A\u0645\u0627 \u0645\u0624"),
    ANTUNNA("\u0623\u0646\u062A\u0646"),
    ANA("\u0623\u0646\u0627"),
    NAHNU("\u0646\u062D\u0646")
}
