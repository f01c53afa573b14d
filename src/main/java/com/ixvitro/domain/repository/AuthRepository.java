package com.ixvitro.domain.repository;

import com.ixvitro.util.Result;

import z4.Continuation;

public interface AuthRepository {
    /**
     * Checks the credentials against serverUrl; the outcome arrives as a Result through the
     * continuation.
     */
    Object authenticateWithApi_BWLJW6A(String serverUrl, String username, String password, Continuation<? super Result> continuation);
}
