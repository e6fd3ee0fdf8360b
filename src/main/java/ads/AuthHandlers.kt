/*
 * Turns the reply of a create-user request into the next sign-in step. AuthSuccessHandler parses
 * the body with Gson and stores the returned user and password, plus the id token it was built
 * with, in the activity's auth preferences. It then runs onSignInSuccess on the UI thread.
 * AuthErrorHandler, and each failure path of AuthSuccessHandler, pass the error and the isShow
 * flag to onAuthFailure.
 */
package ads

import android.util.Log
import com.dorradex.proxy.data.UserCreateResponse
import com.google.gson.Gson
import okhttp3.Response

/** Reply callback of RestClient.post: (request tag, response). */
typealias SignInLambda = (Any?, Response) -> Unit

/** Failure callback of RestClient.post: (request tag, error). */
typealias ExceptionHandlerLambda = (Any?, Exception) -> Unit

/**
 * Stores the credentials of a successful create-user reply and continues the start; any other
 * reply ends in onAuthFailure.
 */
class AuthSuccessHandler(
    private val activity: BaseAuthActivity,
    private val isShow: Boolean,
    private val idToken: String,
) : SignInLambda {
    override fun invoke(tag: Any?, response: Response) {
        try {
            // use closes the response once the body has been read, including on the early return
            // below.
            response.use {
                val body = it.body?.string()
                // An empty or missing body gives a null reply, so the failure message falls back
                // to the HTTP code, e.g. "HTTP 500".
                val reply = if (body.isNullOrEmpty()) null else Gson().fromJson(body, UserCreateResponse::class.java)
                val authData = reply?.authData
                if (!it.isSuccessful || authData == null) {
                    activity.onAuthFailure(Exception(reply?.message ?: "HTTP ${it.code}"), isShow)
                    return
                }
                Log.d("BaseAuth", "create user: ${reply.message}")
                activity.authPreference.user = authData.user
                activity.authPreference.password = authData.password
                activity.authPreference.token = idToken
                activity.runOnUiThread { activity.onSignInSuccess() }
            }
        } catch (e: Exception) {
            activity.onAuthFailure(e, isShow)
        }
    }
}

class AuthErrorHandler(
    private val activity: BaseAuthActivity,
    private val isShow: Boolean,
) : ExceptionHandlerLambda {
    override fun invoke(tag: Any?, e: Exception) {
        activity.onAuthFailure(e, isShow)
    }
}
