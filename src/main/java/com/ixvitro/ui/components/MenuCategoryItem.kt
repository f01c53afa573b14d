/*
 * Pairs an optional id with a category's display text.
 */
package com.ixvitro.ui.components

data class MenuCategoryItem(
    val id: String?,
    val displayName: String
)
