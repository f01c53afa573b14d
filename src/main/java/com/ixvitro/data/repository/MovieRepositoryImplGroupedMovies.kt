/*
 * Groups movies by category name, using the category list as a lookup from id to name.
 */
package com.ixvitro.data.repository

import com.ixvitro.data.model.Category
import com.ixvitro.data.model.Movie

// Movies whose category is unknown are grouped under "Diğer".
internal suspend fun groupedMovies(movies: List<Movie>, categories: List<Category>): Map<String, List<Movie>> {
  // If two categories share an id, the name of the last one wins.
  val categoryMap = categories.associateBy({ it.id }, { it.name })
  // For example, a movie with categoryId 9 goes under the fallback key when no category has id 9.
  val grouped = movies.groupBy { movie -> categoryMap[movie.categoryId] ?: "Diğer" }
  return grouped.mapValues { (_, movies) -> movies.toList() }.toMap()
}
