/*
 * Immutable user record; id defaults to 0, s_key must be passed though it may be null, and every
 * field after it defaults to null.
 */
package com.ixvitro.domain.model

data class User(
    val id: Long = 0,
    val profileName: String,
    val username: String,
    val password: String,
    val s_key: String?,
    val message: String? = null,
    val auth: Int? = null,
    val status: String? = null,
    val expDate: String? = null,
    val isTrial: String? = null,
    val activeConnections: String? = null,
    val createdAt: String? = null,
    val maxConnections: String? = null
)
