/*
 * Server reply to user creation; authData may be absent.
 */
package com.dorradex.proxy.data

data class UserCreateResponse(val message: String, val authData: AuthData?, val enabled: Int)
