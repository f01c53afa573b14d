/*
 * Holds one stored series category: its id and name.
 */
package com.ixvitro.data.local

data class SeriesCategoryEntity(val categoryId: String, val name: String)
