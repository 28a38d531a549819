/*
 * Manages the user's session on top of the API service. It keeps the token, the permissions JSON
 * and the subscription flag in SharedPreferences through property delegates, and caches the
 * profile through the DAO. login stores all three pieces of session data. logout asks the server
 * to drop this device's FCM token before clearing local state. Each network call awaits a
 * Deferred, so server errors reach the caller. The FCM token comes from suspending until
 * Firebase's instance-ID task completes.
 */
package io.arabic.dictionary.data

import android.content.SharedPreferences
import app.prefs.delegate.BooleanPref
import app.prefs.delegate.PreferencesOwner
import app.prefs.delegate.StringPref
import com.android.billingclient.api.Purchase as BillingPurchase
import com.google.firebase.iid.FirebaseInstanceId
import io.arabic.dictionary.App
import io.arabic.dictionary.data.api.ApiService
import io.arabic.dictionary.data.api.NotAuthorizedException
import io.arabic.dictionary.data.db.GSON
import io.arabic.dictionary.data.db.dao.ProfileDao
import io.arabic.dictionary.data.model.Purchase
import io.arabic.dictionary.data.model.UserProfile
import io.arabic.dictionary.data.request.ChangePasswordRequest
import io.arabic.dictionary.data.request.LoginRequest
import io.arabic.dictionary.data.request.LogoutRequest
import io.arabic.dictionary.data.request.RegistrationRequest
import io.arabic.dictionary.data.response.PurchaseStatusResponse
import io.arabic.dictionary.data.response.UserPermission
import kotlinx.coroutines.Deferred
import kotlin.coroutines.suspendCoroutine

class UserRepository(
        private val api: ApiService,
        private val profileDao: ProfileDao,
        override val preferences: SharedPreferences
) : PreferencesOwner {

    /**
     * An empty string marks a signed-out user, and hasUserToken treats null and empty alike.
     */
    private var userToken: String? by StringPref("", "PREF_USER_TOKEN")
    // Default value and default key of the delegate
    private var permissionsJson: String? by StringPref()
    var hasSubscription: Boolean by BooleanPref(false, "HAS_SUBSCRIPTION")

    suspend fun logout() {
        try {
            api.logout(LogoutRequest(fetchFcmToken())).await()
        } catch (e: NotAuthorizedException) {
            e.printStackTrace()
        }
        App.enabled = false
        userToken = ""
        profileDao.clear()
    }

    suspend fun login(email: String, password: String) {
        val request = LoginRequest(email, password, fetchFcmToken())
        val response = api.login(request).await()
        // A null permission list is saved as an empty JSON array rather than left unset.
        permissionsJson = GSON.toJson(response.permissions ?: emptyList<UserPermission>())
        userToken = response.token
        profileDao.replaceUser(UserProfile(response.id, response.email!!, response.username!!))
    }

    suspend fun verifyRecoveryCode(email: String, code: String) {
        api.validatePasswordRecoveryCode(email, code).await()
    }

    suspend fun getProfile(): UserProfile? {
        return profileDao.loadUser()
    }

    fun hasUserToken(): Boolean {
        return !userToken.isNullOrEmpty()
    }

    suspend fun register(registrationRequest: RegistrationRequest) {
        api.register(registrationRequest).await()
    }

    /**
     * The billing purchase is wrapped in the app's Purchase model and sent to the server. The
     * result is reduced to the server's isActive flag.
     */
    suspend fun purchase(purchase: BillingPurchase) = isSubscriptionActive(api.createPurchase(Purchase(purchase)))

    suspend fun refreshSubscription(): PurchaseStatusResponse {
        val status = api.checkSubscription().await()
        // The persisted flag and the global App.enabled both follow the server's answer.
        hasSubscription = status.isActive
        App.enabled = status.isActive
        return status
    }

    private suspend fun isSubscriptionActive(subscription: Deferred<Map<String, Boolean>>): Boolean {
        // A missing isActive key or a null value compares unequal to true, so either gives false.
        return subscription.await()["isActive"] == true
    }

    suspend fun requestPasswordRecovery(email: String) {
        api.createPasswordRecoveryCode(email).await()
    }

    suspend fun changePassword(email: String, token: String, password: String) {
        api.changePassword(ChangePasswordRequest(token, email, password)).await()
    }

    fun getUserPermissions(): List<UserPermission> {
        // Null or empty JSON returns an empty list without calling Gson.
        return if (!permissionsJson.isNullOrEmpty()) GSON.fromJson(permissionsJson, UserPermissionListType().type) else emptyList()
    }

    val userPermissions: List<UserPermission>
        /**
         * The property's default getter would be named getUserPermissions and clash on the JVM
         * with the function above, so it gets a distinct name.
         */
        @JvmName("getUserPermissionList")
        get() = getUserPermissions()

    private suspend fun fetchFcmToken(): String {
        // Suspends until the instance-ID task finishes. The listeners either resume with the token
        // or rethrow the task's exception here.
        return suspendCoroutine { continuation ->
            FirebaseInstanceId.getInstance().instanceId.apply {
                addOnSuccessListener(TokenSuccessListener(continuation))
                addOnFailureListener(TokenFailureListener(continuation))
            }
        }
    }

}
