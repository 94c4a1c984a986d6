/*
 * User record from the remote data layer; every field has a default, so JSON missing a key still
 * decodes.
 */
package com.obbedex.referee.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class User(
    val id:Int=0,
    val mobile:String="",
    val nickname:String="",
    val avatar:String=""
)
