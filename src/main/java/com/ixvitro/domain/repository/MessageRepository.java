package com.ixvitro.domain.repository;

import V4.Flow;

public interface MessageRepository {
    /**
     * Returns a Flow instead of suspending; values arrive only while it is collected.
     */
    Flow getAppMessages();
}
