package app.ads

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

/** Logs each request of the shared client and passes it on unchanged. */
class RequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        Log.d("RestManger", "${request.method} ${request.url}")
        // The request goes on unmodified; only its method and URL are logged.
        return chain.proceed(request)
    }
}
