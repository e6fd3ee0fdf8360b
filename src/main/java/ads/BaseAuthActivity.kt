/*
 * Drives Google sign-in for subclasses and registers the signed-in user with a server. onCreate
 * registers the result launcher, reads default shared preferences, builds the sign-in client and
 * gets FirebaseAuth, so it must run before any sign-in call. An interactive or silent sign-in ends
 * in handleSignInTask, which stores the ID token and fetches UTC server time on a new thread.
 * SignInTimeCallback then calls handleSignInToken, which posts the token and a hash of that time
 * to createUserApi. Errors are recorded with CrashReporter and shown as long toasts unless the
 * activity is finishing.
 */
package ads

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.preference.PreferenceManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.melrivio.ProtectionUtils
import com.dorradex.proxy.R
import com.dorradex.proxy.data.AuthPreference
import app.ads.RestClient
import config.AppConstants
import crash.CrashReporter
import network.ServerTimeClient
import util.encodeHash
import java.util.TimeZone

abstract class BaseAuthActivity : NetworkAwareActivity() {

    /**
     * Nullable so trySilentSignIn and startGoogleSignIn can tell whether configureGoogleSignIn
     * succeeded; onCreate swallows its failure and leaves this null.
     */
    protected var googleSignInClient: GoogleSignInClient? = null
    protected lateinit var firebaseAuth: FirebaseAuth
    lateinit var authPreference: AuthPreference
    /**
     * Set in onCreate and cleared in onDestroy; startGoogleSignIn launches through a safe call, so
     * after onDestroy a launch does nothing.
     */
    private var signInLauncher: ActivityResultLauncher<Intent>? = null

    private val signInErrorHandler = SignInErrorHandler()

    /**
     * Records the error, logs it and shows its localized message, or the unknown-error string when
     * it has none.
     */
    private inner class SignInErrorHandler : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            CrashReporter.getInstance().recordException(e)
            Log.d(TAG, "handleSignInResult:error", e)
            showError(e.localizedMessage ?: getString(R.string.unknown_error))
        }
    }

    abstract fun onSignInSuccess()

    fun configureGoogleSignIn() {

        // Requests the email and an ID token for the server client ID; that ID token is what
        // handleSignInTask stores and handleSignInToken sends.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).apply {
            requestEmail()
            requestIdToken(AppConstants.serverClientId)
        }.build()

        googleSignInClient = gso.let { GoogleSignIn.getClient(this, it) }
    }

    /**
     * Builds the request parameters and posts them; isShow decides whether onAuthFailure shows a
     * toast, and both time callbacks pass false.
     */
    fun handleSignInToken(
        idToken: String, currentDate: String?, isShow: Boolean
    ) {
        val paramsMap = hashMapOf<String, String>() // empty map

        // If ProtectionUtils cannot be built, the error is shown and nothing is posted.
        val protectionUtils = try {

            ProtectionUtils(this)

        } catch (e: Exception) {

            signInErrorHandler.invoke(e)

            return
        }

        CrashReporter.getInstance().log("HASH currentDate=${protectionUtils.currentUtcTimestamp()}")

        // Logic for hash
        try {
            // A missing server date falls back to currentUtcTimestamp(). Either way, a null digest
            // becomes an empty hash string.
            val hash: String? = if (currentDate != null) {

                protectionUtils
                    .encryptWithProxyFlag(currentDate)
                    ?.let { bytes -> encodeHash(bytes) }

            } else {
                val defHash = protectionUtils.currentUtcTimestamp()

                protectionUtils
                    .encryptWithProxyFlag(defHash)
                    ?.let { bytes -> encodeHash(bytes) }
            }

            paramsMap["hash"] = hash.orEmpty()

            // The token is added only after the hash, so if anything above throws, the catch below
            // records it and the post still runs with whatever entries were already set.
            paramsMap["token"] = idToken

            CrashReporter.getInstance().log("HASH hash=${paramsMap["hash"]}")

        } catch (e: Exception) {
            CrashReporter.getInstance().recordException(e)
        }

        Log.d(TAG, "handleSignInResult:success - ${paramsMap.keys}")

        try {
            // Only exceptions thrown by post itself reach onAuthFailure; other outcomes are left
            // to AuthSuccessHandler and AuthErrorHandler, which get isShow and, for success, the
            // token.
            RestClient.post(
                AppConstants.createUserApi,
                paramsMap,
                AuthSuccessHandler(this, isShow, idToken),
                AuthErrorHandler(this, isShow)
            )
        } catch (e: Exception) {
            onAuthFailure(e, isShow)
        }
    }

    /**
     * Logs a non-null exception and its stack trace; the toast appears only when isShow is true
     * and the activity is not finishing.
     */
    fun onAuthFailure(e: Exception?, isShow: Boolean) {
        e?.let {
            CrashReporter.getInstance().log("onAuthFailure $it")
            e.printStackTrace()
        }

        if (isShow) {
            val errorMessage = e?.message
            if (!isFinishing) {
                runOnUiThread {
                    Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * runOnUiThread lets callers off the UI thread show the toast too.
     */
    fun showError(error: String) {
        if (!isFinishing) {
            runOnUiThread {
                Toast.makeText(this, error, Toast.LENGTH_LONG).show()
            }
        }
    }

    @Suppress("DEPRECATION")
    fun trySilentSignIn() {
        // With a client, a silent sign-in is tried and its task goes to handleSignInTask; without
        // one, the client is rebuilt and the interactive flow started, and any failure shows the
        // must-be-authenticated message.
        if (googleSignInClient != null) {
            googleSignInClient?.let { gs ->
                gs.silentSignIn().addOnCompleteListener { task -> handleSignInTask(task) }
            }
        } else {
            try {
                // Re-create googleSignInClient, if needed.
                configureGoogleSignIn()
                startGoogleSignIn()
            } catch (e: Exception) {
                showError(getString(R.string.must_be_auth_message))
            }
        }
    }

    fun startGoogleSignIn() {

        try {

            if (googleSignInClient != null) {

                Log.d(TAG, "startGoogleSignIn ")

                val signInIntent = (googleSignInClient ?: throw NullPointerException("googleSignInClient")).signInIntent

                // The result arrives in the callback registered in onCreate.
                signInLauncher?.launch(signInIntent)
            } else {
                showError(getString(R.string.must_be_auth_message))
            }
        } catch (e: Exception) {
            showError(getString(R.string.must_be_auth_message))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate because AndroidX requires result launchers to be registered
        // before the activity is started.
        signInLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            // A cancelled sign-in shows the must-be-authenticated message and stops.
            if (result.resultCode == Activity.RESULT_CANCELED) {
                showError(getString(R.string.must_be_auth_message))
            } else {
                handleSignInTask(GoogleSignIn.getSignedInAccountFromIntent(result.data))
            }
        }

        val shared = PreferenceManager.getDefaultSharedPreferences(this)

        authPreference = AuthPreference(shared)

        // A failure here is only recorded; googleSignInClient stays null, and later sign-in calls
        // take their null-client paths.
        try {
            configureGoogleSignIn()
        } catch (e: Exception) {
            CrashReporter.getInstance().recordException(e)
        }

        firebaseAuth = FirebaseAuth.getInstance()
    }

    override fun onDestroy() {
        signInLauncher = null
        super.onDestroy()
    }

    /**
     * Stores the account's token and fetches the server time on a background thread
     * before registering the sign-in.
     *
     * @param task
     */
    fun handleSignInTask(task: Task<GoogleSignInAccount>) {
        try {
            // getResult throws ApiException for a failed sign-in, which goes to
            // signInErrorHandler; other exception types are not caught here.
            val account = task.getResult(ApiException::class.java)
            Log.d(TAG, "idToken ${if (account.idToken != null) "received" else "null"}")

            // A null token leaves the stored token unchanged, and the time callbacks then post
            // nothing.
            account.idToken?.let { idToken -> authPreference.token = idToken }

            val timeZone = TimeZone.getTimeZone("UTC")

            val serverTimeCallback: ServerTimeClient.Listener =
                SignInTimeCallback(account, this@BaseAuthActivity)

            // The fetch is started on a new plain thread instead of the calling one.
            Thread {
                ServerTimeClient.fetchTime(timeZone, serverTimeCallback)
            }.start()
        } catch (e: ApiException) {
            signInErrorHandler.invoke(e)
        }
    }

    /**
     * Bridges the server-time result back to the activity: on success the raw date is hashed, on
     * error handleSignInToken falls back to the local UTC timestamp; both pass isShow false, so
     * failures of the post show no toast.
     */
    class SignInTimeCallback(
        private val account: GoogleSignInAccount,
        private val activity: BaseAuthActivity,
    ) : ServerTimeClient.Listener {
        override fun onError(e: Exception) {
            Log.d("TIMING", "onError")
            account.idToken?.let { idToken -> activity.handleSignInToken(idToken, null, false) }
        }

        override fun onTimeReceived(rawDate: String) {

            CrashReporter.getInstance().log("HASH currentDate=$rawDate")
            Log.d("TIMING", "onTimeReceived $rawDate")

            account.idToken?.let { idToken -> activity.handleSignInToken(idToken, rawDate, false) }
        }
    }

    companion object {
        private const val TAG = "BaseAuth"
    }
}
