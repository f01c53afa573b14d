package com.ixvitro.domain.repository;

import V4.Flow;

import com.ixvitro.data.model.DetailedSeries;
import com.ixvitro.data.model.Movie;

import v4.Unit;

import z4.Continuation;

/**
 * The refresh calls need credentials and finish with only Unit, so callers read the refreshed data
 * through the matching FromDb flow.
 */
public interface IptvRepository {

    /**
     * seriesId and vodId are ints here, while other repositories key local items by String ids.
     */
    Object getSeriesDetails(String username, String password, int seriesId, Continuation<? super DetailedSeries> continuation);

    Object getVodDetails(String username, String password, int vodId, Continuation<? super Movie> continuation);

    Object refreshLiveCategories(String username, String password, Continuation<? super Unit> continuation);

    Object refreshLiveStreams(String username, String password, Continuation<? super Unit> continuation);

    Object refreshSeries(String username, String password, Continuation<? super Unit> continuation);

    Object refreshSeriesCategories(String username, String password, Continuation<? super Unit> continuation);

    Object refreshVodCategories(String username, String password, Continuation<? super Unit> continuation);

    Object refreshVodStreams(String username, String password, Continuation<? super Unit> continuation);

    Flow getLiveCategoriesFromDb();

    Flow getLiveStreamsFromDb();

    Flow getSeriesCategoriesFromDb();

    Flow getSeriesFromDb();

    Flow getVodCategoriesFromDb();

    Flow getVodStreamsFromDb();

    /**
     * Yields a Boolean rather than a Result, so the reason for a failure does not reach the
     * caller.
     */
    Object authenticateAndGetIptvData(String username, String password, Continuation<? super Boolean> continuation);
}
