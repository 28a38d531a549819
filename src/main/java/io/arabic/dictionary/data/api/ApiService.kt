/*
 * Declares the server's HTTP endpoints for Retrofit: account and password handling, verb
 * conjugation, purchases and subscription status, collection sync, shared translation requests
 * with answers and thumbs, and article suggestions. Each call returns a Deferred that the caller
 * awaits, and request bodies are serialized by whatever converter the Retrofit instance is built
 * with. Paths starting with a slash replace any path in the base URL, while the others are
 * appended to it, so the two forms only resolve alike when the base URL has no path.
 */
package io.arabic.dictionary.data.api

import okhttp3.ResponseBody
import io.arabic.dictionary.data.request.ChangePasswordRequest
import io.arabic.dictionary.data.request.LoginRequest
import io.arabic.dictionary.data.request.LogoutRequest
import io.arabic.dictionary.data.request.RegistrationRequest
import io.arabic.dictionary.data.request.SharedTranslationAnswerCheckRequest
import io.arabic.dictionary.data.request.SharedTranslationAnswerRequest
import io.arabic.dictionary.data.request.SharedTranslationRequestBody
import io.arabic.dictionary.data.request.SharedTranslationThumbRequest
import io.arabic.dictionary.data.request.TasrifRequest
import io.arabic.dictionary.data.response.LoginResponse
import io.arabic.dictionary.data.response.PurchaseStatusResponse
import io.arabic.dictionary.data.response.SharedTranslationDetailResponse
import io.arabic.dictionary.data.model.CollectionResponse
import io.arabic.dictionary.data.model.LastSync
import io.arabic.dictionary.data.model.NewArticleSuggestion
import io.arabic.dictionary.data.model.Purchase
import io.arabic.dictionary.data.model.SharedTranslationRequest
import io.arabic.dictionary.data.model.Vote
import io.arabic.dictionary.data.model.Conjugation

import kotlinx.coroutines.Deferred

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {

    @POST("/login")
    fun login(@Body request: LoginRequest): Deferred<LoginResponse>

    @POST("/password/change")
    fun changePassword(@Body request: ChangePasswordRequest): Deferred<ResponseBody>

    /**
     * Form-encoded, so the email travels as a form field rather than a JSON body; the reply is
     * returned as a raw, unparsed body.
     */
    @FormUrlEncoded
    @POST("/password/request-code")
    fun createPasswordRecoveryCode(
            @Field("email") email: String
    ): Deferred<ResponseBody>

    /**
     * Sends the same email together with the code it was issued for; the reply body is returned
     * unparsed.
     */
    @FormUrlEncoded
    @POST("/password/validate-code")
    fun validatePasswordRecoveryCode(@Field("email") email: String,
                                     @Field("code") code: String): Deferred<ResponseBody>

    @POST("/register")
    fun register(@Body request: RegistrationRequest): Deferred<ResponseBody>

    @POST("tasrif")
    fun tasrif(@Body request: TasrifRequest): Deferred<List<Conjugation>>

    /**
     * Sends the whole purchase list in one call; the reply maps string keys to booleans.
     */
    @POST("validate-purchase")
    fun validatePurchase(@Body purchases: List<Purchase>): Deferred<Map<String, Boolean>>

    @POST("create-purchase")
    fun createPurchase(@Body purchase: Purchase): Deferred<Map<String, Boolean>>

    @POST("logout")
    fun logout(@Body request: LogoutRequest): Deferred<ResponseBody>

    @GET("check-subscription")
    fun checkSubscription(): Deferred<PurchaseStatusResponse>

    /**
     * Returns only the LastSync record, while the calls below move the whole CollectionResponse at
     * once.
     */
    @GET("collections/last-sync")
    fun getLastSync(): Deferred<LastSync>

    @GET("collections")
    fun getCollections(): Deferred<CollectionResponse>

    /**
     * POST and PUT below share the path and body type, so only the HTTP method tells the server
     * whether to add or replace.
     */
    @POST("collections")
    fun addCollections(@Body collections: CollectionResponse): Deferred<ResponseBody>

    @PUT("collections")
    fun replaceCollections(@Body collections: CollectionResponse): Deferred<ResponseBody>

    /**
     * Offset paging: limit caps the page size and offset counts items skipped, so limit 20 with
     * offset 40 asks for the third page of twenty.
     */
    @GET("/shared-translation")
    fun getSharedTranslations(
            @Query("limit") limit: Int,
            @Query("offset") offset: Int
    ): Deferred<List<SharedTranslationRequest>>

    @GET("/shared-translation/{id}")
    fun getSharedTranslation(@Path("id") id: Long): Deferred<SharedTranslationDetailResponse>

    @POST("/shared-translation-request")
    fun createSharedRequest(
            @Body body: SharedTranslationRequestBody
    ): Deferred<ResponseBody>

    @PATCH("/shared-translation-request/{id}")
    fun updateSharedRequest(
            @Path("id") id: Long,
            @Body body: SharedTranslationRequestBody
    ): Deferred<ResponseBody>

    /**
     * Deletion targets the shared-translation path, not the shared-translation-request path used
     * by create and update.
     */
    @DELETE("/shared-translation/{id}")
    fun deleteSharedRequest(@Path("id") id: Long): Deferred<ResponseBody>

    @POST("/shared-translation-answer")
    fun createAnswer(
            @Body request: SharedTranslationAnswerRequest
    ): Deferred<ResponseBody>

    @POST("shared-translation-answer/check")
    fun checkCorrectAnswer(@Body request: SharedTranslationAnswerCheckRequest): Deferred<ResponseBody>

    @POST("shared-translation-answer/thumb")
    fun thumbAdd(@Body request: SharedTranslationThumbRequest): Deferred<ResponseBody>

    /**
     * Retrofit's DELETE annotation cannot carry a body, so the generic HTTP annotation with
     * hasBody sends the thumb request with DELETE.
     */
    @HTTP(method = "DELETE", path = "shared-translation-answer/thumb", hasBody = true)
    fun thumbRemove(@Body request: SharedTranslationThumbRequest): Deferred<ResponseBody>

    /**
     * Returns votes keyed by Long ids for the given request.
     */
    @GET("shared-translation/thumb/{requestId}")
    fun getUserThumbs(@Path("requestId") requestId: Long): Deferred<Map<Long, Vote>>

    @POST("article")
    fun addArticle(@Body article: NewArticleSuggestion): Deferred<ResponseBody>

}
