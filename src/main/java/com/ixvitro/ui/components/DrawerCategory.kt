/*
 * Pairs a nullable id with its display name; data-class equality compares both.
 */
package com.ixvitro.ui.components

data class DrawerCategory(val id: String?, val displayName: String)
