package com.ixvitro.domain.repository;

import V4.Flow;

import com.ixvitro.data.model.Movie;
import com.ixvitro.util.Result;

import v4.Unit;

import z4.Continuation;

/**
 * API fetches take an int movieId while local updates take a String movieId; convert between them
 * when wiring the two.
 */
public interface MovieRepository {
    Object clearAllMoviesAndCategories(Continuation<? super Unit> continuation);

    /**
     * The fetch methods report through Result of Unit, unlike the Unit-returning local updates, so
     * the caller can handle network failures.
     */
    Object fetchAndSaveAllMovies(String username, String password, Continuation<? super Result<Unit>> continuation);

    Object fetchAndSaveDetailedMovie(int movieId, String username, String password, Continuation<? super Result<Unit>> continuation);

    Object fetchAndSaveMovieCategories(String username, String password, Continuation<? super Result<Unit>> continuation);

    Object getMovieDetailsFromApi(int movieId, String username, String password, Continuation<? super Result<Movie>> continuation);

    Object refreshWatchedMovies(Continuation<? super Unit> continuation);

    Object removeAllFavoriteMovies(Continuation<? super Unit> continuation);

    Object updateMovieFavoriteStatus(String movieId, boolean isFavorite, int favoriteOrder, Continuation<? super Unit> continuation);

    Object updateMovieMediaDuration(String movieId, long duration, Continuation<? super Unit> continuation);

    Object updateMoviePlaybackPosition(String movieId, long position, long duration, Continuation<? super Unit> continuation);

    Flow getAllMovies();

    /**
     * The paged flows take limit, then offset: with limit 20, an offset of 40 starts the third
     * page.
     */
    Flow getAllMoviesByPage(int limit, int offset);

    Flow getAllMoviesCount();

    Flow getFavoriteMovies();

    Flow getGroupedMovies();

    Flow getLatestMovies();

    Flow getMovieById(String movieId);

    Flow getMovieCategories();

    /**
     * Overloaded: the no-argument form and the categoryId form are separate queries.
     */
    Flow getMovieCountByCategoryId();

    Flow getMovieCountByCategoryId(String categoryId);

    Flow getMoviesByCategoryByPage(String categoryId, int limit, int offset);

    Flow getWatchedMovies();

    Flow searchMovies(String query);

    Flow searchMoviesByPage(String query, int limit, int offset);
}
