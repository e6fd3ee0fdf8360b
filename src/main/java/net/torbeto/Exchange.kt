/*
 * Declares the operations for one HTTP exchange over a connection: writing headers and body,
 * flushing and finishing the request, reading response headers, body length and body, and
 * cancelling.
 */
package net.torbeto

import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.connection.RealConnection
import okio.Sink
import okio.Source

interface Exchange {

    fun getConnection(): RealConnection

    fun createRequestBody(request: Request, contentLength: Long): Sink

    fun flushRequest()

    fun finishRequest()

    fun writeRequestHeaders(request: Request)

    fun readResponseHeaders(expectContinue: Boolean): Response.Builder?

    fun reportedContentLength(response: Response): Long

    fun openResponseBody(response: Response): Source

    fun cancel()

}
