package com.ixvitro.domain.repository;

import com.ixvitro.data.local.MovieEntity;
import com.ixvitro.data.local.SeriesEntity;

import java.util.List;

import z4.Continuation;

public interface TmdbRepository {
    /**
     * Trending lists come back as MovieEntity and SeriesEntity lists, the local storage types.
     */
    Object getTrendingMovies(Continuation<? super List<MovieEntity>> continuation);

    Object getTrendingSeries(Continuation<? super List<SeriesEntity>> continuation);
}
