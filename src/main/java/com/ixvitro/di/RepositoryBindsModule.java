/*
 * Maps each repository interface in the domain layer to its implementation class in the data
 * layer. All seven abstract methods take an implementation and return its interface, and none has
 * a body here, so they only declare which class answers for which type. TmdbRepository is absent
 * from this list; RepositoryProvidesModule_ProvideTmdbRepositoryFactory builds it instead from an
 * API service and two DAOs.
 */
package com.ixvitro.di;

import com.ixvitro.data.repository.AuthRepositoryImpl;
import com.ixvitro.data.repository.IptvRepositoryImpl;
import com.ixvitro.data.repository.MessageRepositoryImpl;
import com.ixvitro.data.repository.MovieRepositoryImpl;
import com.ixvitro.data.repository.SeriesRepositoryImpl;
import com.ixvitro.data.repository.StreamItemRepositoryImpl;
import com.ixvitro.data.repository.UserRepositoryImpl;
import com.ixvitro.domain.repository.AuthRepository;
import com.ixvitro.domain.repository.IptvRepository;
import com.ixvitro.domain.repository.MessageRepository;
import com.ixvitro.domain.repository.MovieRepository;
import com.ixvitro.domain.repository.SeriesRepository;
import com.ixvitro.domain.repository.StreamItemRepository;
import com.ixvitro.domain.repository.UserRepository;

public abstract class RepositoryBindsModule {
    public static final int $stable = 0;

    /**
     * Any AuthRepository request is served by AuthRepositoryImpl, so changing the implementation
     * means changing only this parameter type.
     */
    public abstract AuthRepository bindAuthRepository(AuthRepositoryImpl authRepositoryImpl);

    public abstract IptvRepository bindIptvRepository(IptvRepositoryImpl iptvRepositoryImpl);

    public abstract MessageRepository bindMessageRepository(MessageRepositoryImpl messageRepositoryImpl);

    public abstract MovieRepository bindMovieRepository(MovieRepositoryImpl movieRepositoryImpl);

    public abstract SeriesRepository bindSeriesRepository(SeriesRepositoryImpl seriesRepositoryImpl);

    public abstract StreamItemRepository bindStreamItemRepository(StreamItemRepositoryImpl streamItemRepositoryImpl);

    public abstract UserRepository bindUserRepository(UserRepositoryImpl userRepositoryImpl);
}
