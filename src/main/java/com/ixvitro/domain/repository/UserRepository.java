package com.ixvitro.domain.repository;

import V4.Flow;

import com.ixvitro.domain.model.User;

import v4.Unit;

import z4.Continuation;

public interface UserRepository {
    Object clearUser(Continuation<? super Unit> continuation);

    /**
     * deleteUser reports success as a Boolean, while clearUser returns only Unit.
     */
    Object deleteUser(Continuation<? super Boolean> continuation);

    Object getSavedUser(Continuation<? super User> continuation);

    Object getUserByUsernameAndPassword(String username, String password, Continuation<? super User> continuation);

    /**
     * Paired with setFirstLaunchCompleted; call the setter once first-run work is done.
     */
    Object isFirstLaunch(Continuation<? super Boolean> continuation);

    Object saveUser(User user, Continuation<? super Boolean> continuation);

    Object setFirstLaunchCompleted(Continuation<? super Unit> continuation);

    Flow getAllUsers();

    Flow getLoggedInUser();
}
