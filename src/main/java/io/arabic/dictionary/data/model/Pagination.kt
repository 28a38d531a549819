package io.arabic.dictionary.data.model

data class Pagination(val limit: Int, private var offset: Int = 0) {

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
}
