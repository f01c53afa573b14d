package com.ixvitro.domain.repository;

import V4.Flow;

import com.ixvitro.data.model.StreamItem;

import java.util.List;

import v4.Unit;

import z4.Continuation;

/**
 * Items are keyed by String id throughout.
 */
public interface StreamItemRepository {
    Object clearStreamItemPlaybackHistory(String id, Continuation<? super Unit> continuation);

    Object deleteAllStreamItems(Continuation<? super Unit> continuation);

    Object deleteStreamItems(List<String> ids, Continuation<? super Unit> continuation);

    Object getStreamItemById(String id, Continuation<? super StreamItem> continuation);

    Object insertStreamItems(List<StreamItem> items, Continuation<? super Unit> continuation);

    Object removeAllFavoriteChannels(Continuation<? super Unit> continuation);

    Object resetAllFavoriteOrders(Continuation<? super Unit> continuation);

    /**
     * The order is set apart from updateFavoriteStatus, so toggling a favourite leaves its order
     * to a separate call.
     */
    Object updateFavoriteOrder(String id, int order, Continuation<? super Unit> continuation);

    Object updateFavoriteStatus(String id, boolean isFavorite, Continuation<? super Unit> continuation);

    /**
     * lastPlayedAt is supplied by the caller along with position and duration.
     */
    Object updateStreamItemPlaybackProgress(String id, long position, long duration, long lastPlayedAt, Continuation<? super Unit> continuation);

    Object updateStreamItems(List<StreamItem> items, Continuation<? super Unit> continuation);

    Flow getAllStreamItems();

    Flow getFavoriteStreamItems();

    Flow getLatestMovies(int limit);

    Flow getLatestSeries(int limit);

    Flow getLiveTvChannels();

    /**
     * In the flows that take a limit, it caps how many items each list holds.
     */
    Flow getRecentlyPlayedStreamItems(int limit);

    Flow getRecentlyWatchedMoviesAndLiveTv(int limit);

    Flow getRecentlyWatchedSeriesList(int limit);

    Flow searchLiveTvChannels(String query);
}
