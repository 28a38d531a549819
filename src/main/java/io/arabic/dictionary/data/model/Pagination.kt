package io.arabic.dictionary.data.model

data class Pagination<T>(val limit: Int, private var offset: Int = 0) {

    /**
     * Starts at the first page with perPage items on each page.
     */
    constructor(perPage: Int) : this(limit = perPage)

    fun getOffset(): Int {
        return offset
    }

    fun setOffset(offset: Int) {
        this.offset = offset
    }

    /**
     * With limit 20, offset goes 0, 20, 40 on each call.
     */
    fun advance() {
        offset += limit
    }

    val pageSize: Int
        get() = limit

    /**
     * Zero-based page index; with 30 per page, page 2 starts at offset 60.
     */
    var page: Int
        get() = offset / limit
        set(value) {
            offset = value * limit
        }

    fun nextPage() = advance()
}
