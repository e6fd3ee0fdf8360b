package app.ads

import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Passes both outcomes on with the request's tag, which is null when no tag was set.
 */
class OkHttpCallback(
    private val failureCallback: ((Any?, Exception) -> Unit)?,
    private val responseCallback: ((Any?, Response) -> Unit)?
) :
    Callback {
    override fun onFailure(call: Call, e: IOException) {
        failureCallback?.invoke(call.request().tag(), e)
    }

    override fun onResponse(call: Call, response: Response) {
        // With no callback to take the response, its body is closed here.
        responseCallback?.invoke(call.request().tag(), response) ?: response.close()
    }
}
