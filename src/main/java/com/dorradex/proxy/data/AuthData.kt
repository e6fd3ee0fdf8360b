/*
 * A user name and password pair returned with a created user.
 */
package com.dorradex.proxy.data

data class AuthData(val user: String, val password: String)
