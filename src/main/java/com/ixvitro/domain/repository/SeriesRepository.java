package com.ixvitro.domain.repository;

import V4.Flow;

import com.ixvitro.data.model.StreamItem;
import com.ixvitro.util.Result;

import v4.Unit;

import z4.Continuation;

/**
 * Series ids are int for fetching and favourite updates, but String for lookups and flows.
 */
public interface SeriesRepository {
    Object clearAllSeriesData(Continuation<? super Unit> continuation);

    Object fetchAndSaveDetailedSeries(int seriesId, String username, String password, Continuation<? super Result<Unit>> continuation);

    /**
     * Suspends once and returns a single StreamItem, not a flow, so later progress is not
     * followed.
     */
    Object getLastWatchedEpisodeForSeries(String seriesId, Continuation<? super StreamItem> continuation);

    Object removeAllFavoriteSeriesFavorites(Continuation<? super Unit> continuation);

    Object updateEpisodeMediaDuration(String episodeId, long duration, Continuation<? super Unit> continuation);

    /**
     * Episodes, not series, carry playback position and duration.
     */
    Object updateEpisodePlaybackPosition(String episodeId, long position, long duration, Continuation<? super Unit> continuation);

    Object updateSeriesFavoriteStatus(int seriesId, boolean isFavorite, int favoriteOrder, Continuation<? super Unit> continuation);

    Flow getAllSeriesItems();

    Flow getEpisodesForSeason(String seasonId);

    Flow getFavoriteSeries();

    Flow getGroupedSeriesItems();

    Flow getLatestSeries();

    Flow getSeasonsForSeries(String seriesId);

    Flow getSeriesCategories();

    Flow getSeriesCountByCategory(String categoryId);

    Flow getSeriesCountByCategoryId();

    Flow getSeriesItemById(String seriesId);

    Flow getWatchedSeries();

    Flow isSeriesFavorite(String seriesId);

    Flow searchSeries(String query);
}
