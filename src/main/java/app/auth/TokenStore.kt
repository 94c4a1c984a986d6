/*
 * The tokens of the signed-in referee, kept in memory for the requests that need them.
 */
package app.auth

object TokenStore {
    var accessToken: String? = null
    var refreshToken: String? = null
}
