/*
 * A category with id, name and type; parent id and slug may be null.
 */
package com.ixvitro.data.model

data class Category(
    val id: String,
    val name: String,
    val type: String,
    val parentId: String?,
    val slug: String?
)
