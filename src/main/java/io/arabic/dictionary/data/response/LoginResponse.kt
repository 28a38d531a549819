package io.arabic.dictionary.data.response

/**
 * Login response.
 */
data class LoginResponse(

        val id: Int,

        val email: String?,

        val username: String?,

        val token: String?,

        val permissions: List<UserPermission>?
)
