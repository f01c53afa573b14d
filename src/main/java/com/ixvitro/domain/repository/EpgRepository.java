package com.ixvitro.domain.repository;

import com.ixvitro.util.Result;

import z4.Continuation;

public interface EpgRepository {
    /**
     * Fetches the guide at epgUrl and parses it; success or failure arrives as a Result.
     */
    Object downloadAndParseEpg_gIAlu_s(String epgUrl, Continuation<? super Result> continuation);
}
