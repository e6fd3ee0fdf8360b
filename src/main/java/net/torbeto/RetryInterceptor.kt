/*
 * Runs the network step at the end of an interceptor chain, writing the request through the
 * chain's exchange and building the response from what the server returns. The request phase
 * writes headers, optionally honours Expect: 100-continue, writes the body and finishes the
 * request. A recorded send failure is held rather than thrown, so a server response can still be
 * read. The response phase reads headers, skips interim responses, attaches the body and checks
 * connection and content-length rules.
 */
package net.torbeto

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.EMPTY_RESPONSE
import okhttp3.internal.http.HttpMethod
import okhttp3.internal.http2.ConnectionShutdownException
import okio.buffer
import java.io.IOException
import java.net.ProtocolException

/**
 * forWebSocket decides whether a 101 response gets an empty body instead of an opened response
 * stream.
 */
class RetryInterceptor(private val forWebSocket: Boolean) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = chain as RealInterceptorChain
        var call = realChain.exchange!!
        var request = realChain.request
        val requestBody = request.body
        // Captured before any write so sentRequestAtMillis reflects when sending began.
        val sentRequestMillis = System.currentTimeMillis()

        // Cleared once responseHeadersStart has been reported, so the later header read does not
        // report it again.
        var invokeStartEvent = true
        var priorResponse: Response.Builder? = null
        var sendRequestException: IOException? = null
        try {
            //调用 Exchange.writeRequestHeaders(request) 写入请求头信息
            call.writeRequestHeaders(request)

            //根据请求方法是否允许 requestBody 和 Expect 头信息判断是否发送请求体
            if (!HttpMethod.permitsRequestBody(request.method) || requestBody == null) {
                // With no body to send, the request side is marked done right after the headers.
                call.call.messageDone(call, true, false, null)
            } else {
                // For Expect: 100-continue the headers are flushed and the server's reply is read
                // before any body is written; a non-null builder means the body will not be sent.
                if ("100-continue".equals(request.headers["Expect"], true)) {
                    try {
                        //刷新 sinkBuffer
                        call.codec.flushRequest()
                    } catch (e: IOException) {
                        call.eventListener.requestFailed(call.call, e)
                        call.trackFailure(e)
                        //重新抛出异常
                        throw e
                    }
                    priorResponse = call.readResponseHeaders(/* expectContinue = */ true)
                    call.eventListener.responseHeadersStart(call.call)
                    invokeStartEvent = false
                }

                if (priorResponse == null) {
                    call.isDuplex = false
                    val contentLength = request.body!!.contentLength()
                    call.eventListener.requestBodyStart(call.call)
                    val sinkBuffer = call.codec.createRequestBody(request, contentLength)
                    val sink = call.RequestBodySink(sinkBuffer, contentLength).buffer()
                    //写入请求体
                    requestBody.writeTo(sink)
                    sink.close()
                } else {
                    // A reply arrived without a continue, so the body is never written; a
                    // connection without HTTP/2 then stops taking new exchanges, since the
                    // declared body was never written on it.
                    call.call.messageDone(call, true, false, null)
                    if (call.connection.http2Connection == null) {
                        call.codec.getConnection().noNewExchanges()
                    }
                }
            }

            try {
                call.codec.finishRequest()
            } catch (e: IOException) {
                call.eventListener.requestFailed(call.call, e)
                call.trackFailure(e)
                throw e
            }
        } catch (e: IOException) {
            // A shut-down connection, or any failure the exchange did not record, propagates at
            // once; otherwise the error is held so the server's response can still be read.
            if (e is ConnectionShutdownException) {
                throw e
            }
            if (!call.hasFailure) {
                throw e
            }
            sendRequestException = e
        }

        try {
            if (priorResponse == null) {
                //读取响应头
                priorResponse = call.readResponseHeaders(/* expectContinue = */ false)!!
                if (invokeStartEvent) {
                    call.eventListener.responseHeadersStart(call.call)
                    invokeStartEvent = false
                }
            }

            var response: Response = priorResponse
                .request(request)
                .handshake(call.connection.handshake)
                .sentRequestAtMillis(sentRequestMillis)
                .receivedResponseAtMillis(System.currentTimeMillis())
                .build()

            var code = response.code
            // Codes 100 and 102–199 are interim, so a second header block is read; 101 is left for
            // the WebSocket check below.
            if (code == 100 || code in 102..199) {
                //重新来一次
                val response2 = call.readResponseHeaders(false)!!
                if (invokeStartEvent) {
                    call.eventListener.responseHeadersStart(call.call)
                }
                response = response2
                    .request(request)
                    .handshake(call.connection.handshake)
                    .sentRequestAtMillis(sentRequestMillis)
                    .receivedResponseAtMillis(System.currentTimeMillis())
                    .build()
                code = response.code
            }

            call.eventListener.responseHeadersEnd(call.call, response)

            if (forWebSocket && code == 101) {
                response = response
                    .newBuilder()
                    .body(EMPTY_RESPONSE)
                    .build()
            } else {
                response = response
                    .newBuilder()
                    .body(call.openResponseBody(response))
                    .build()
            }

            // Connection: close on either the request or the response stops this connection from
            // carrying further exchanges.
            if ("close".equals(response.request
                    .headers["Connection"], true
            ) || "close".equals(response.header("Connection"), true)
            ) {
                call.codec.getConnection().noNewExchanges()
            }

            if (code == 204 || code == 205) {
                val body = response
                    .body
                // An unknown or absent length counts as -1, so only a positive declared length
                // fails; for example, a 204 with length 12 throws.
                if ((body?.contentLength() ?: -1L) > 0L) {
                    throw ProtocolException(
                        "HTTP " + code +
                                " had non-zero Content-Length: " + response.body?.contentLength()
                    )
                }
            }

            return response
        } catch (e: IOException) {
            if (sendRequestException != null) {
                // The send failure stays the primary error, and the later read error is attached
                // to it as suppressed.
                sendRequestException.addSuppressed(e)
                throw sendRequestException
            }
            throw e
        }
    }
}
