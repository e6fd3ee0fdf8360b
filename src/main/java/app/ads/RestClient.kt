/*
 * Sends JSON POST requests through one shared OkHttp client and reports their results
 * asynchronously through OkHttpCallback.
 */
package app.ads

import ads.ExceptionHandlerLambda
import ads.SignInLambda
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.net.Proxy
import java.util.concurrent.TimeUnit

object RestClient {
    private val client: OkHttpClient

    init {
        val requestInterceptor = RequestInterceptor()
        // Connections go direct and ignore any system proxy. With followRedirects off, no redirect
        // is followed, so followSslRedirects has no effect and 3xx responses reach the response
        // callback.
        client = OkHttpClient.Builder()
            .proxy(Proxy.NO_PROXY)
            .followRedirects(false)
            .followSslRedirects(true)
            .retryOnConnectionFailure(true)
            .connectTimeout(100, TimeUnit.SECONDS)
            .readTimeout(100, TimeUnit.SECONDS)
            .writeTimeout(100, TimeUnit.SECONDS)
            .addInterceptor(requestInterceptor).build()
    }

    fun post(
        path: String, data: HashMap<String, *>?,
        responseCallback: SignInLambda?, failureCallback: ExceptionHandlerLambda?
    ) {
        val rb = Request.Builder()
        // ws: and wss: URLs are mapped to http: and https:
        rb.url(path)
        // Gson serializes a null map as the JSON literal null.
        val jsonBody = Gson().toJson(data)
        val requestBody = jsonBody.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        rb.method("POST", requestBody)
        val call = client.newCall(rb.build())
        try {
            // enqueue returns at once, and the callbacks run later on an OkHttp worker thread, not
            // the main thread.
            call.enqueue(OkHttpCallback(failureCallback, responseCallback))
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log(e.toString())
            Log.e("RestManger", "enqueue $e")
        }
    }
}
