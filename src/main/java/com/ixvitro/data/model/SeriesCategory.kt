/*
 * A series category as an id and display-name pair.
 */
package com.ixvitro.data.model

data class SeriesCategory(val id: String, val name: String)
