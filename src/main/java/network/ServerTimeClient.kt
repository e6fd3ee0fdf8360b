package network

import config.AppConstants
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import java.time.format.DateTimeFormatter
import java.util.TimeZone

/**
 * Current time as the auth server sees it: the Date header of a HEAD request to the auth
 * endpoint, written in the given zone. Blocking; call it off the main thread.
 */
object ServerTimeClient {

    interface Listener {
        fun onError(e: Exception)
        fun onTimeReceived(rawDate: String)
    }

    fun fetchTime(timeZone: TimeZone, listener: Listener) {
        val rawDate = try {
            // HEAD fetches only headers, and the auth endpoint gives that server's clock.
            val request = Request.Builder().url(AppConstants.createUserApi).head().build()
            // use closes the response even when the Date header is missing.
            OkHttpClient().newCall(request).execute().use { response ->
                val date = response.headers.getDate("Date") ?: throw IOException("No server time")
                DateTimeFormatter.RFC_1123_DATE_TIME.format(date.toInstant().atZone(timeZone.toZoneId()))
            }
        } catch (e: Exception) {
            listener.onError(e)
            return
        }
        // Outside the try, so an exception thrown by the listener is never reported back through
        // onError.
        listener.onTimeReceived(rawDate)
    }
}
