package com.ixvitro.domain.repository;

import z4.Continuation;

public interface DnsRepository {
    /**
     * Resolves the dynamic DNS value for these credentials and delivers it as a String through the
     * continuation.
     */
    Object getDynamicDns(String username, String password, Continuation<? super String> continuation);
}
