/*
 * Builds UserRepository objects from two stored providers: each get() asks both of them for a
 * database and passes the pair to newInstance(). Unlike the database factories, create() returns a
 * new factory on each call rather than a shared one.
 */
package dk.pelvania.recipe;

import dagger.internal.Factory;

import javax.inject.Provider;

public
final class UserRepository_Factory implements Factory<UserRepository> {
    private final Provider<UserLocalDatabase> userLocalDatabaseProvider;

    private final Provider<UserRemoteDatabase> userRemoteDatabaseProvider;

    public UserRepository_Factory(
            Provider<UserLocalDatabase> userLocalDatabaseProvider,
            Provider<UserRemoteDatabase> userRemoteDatabaseProvider) {
        this.userLocalDatabaseProvider = userLocalDatabaseProvider;
        this.userRemoteDatabaseProvider = userRemoteDatabaseProvider;
    }

    @Override
    public UserRepository get() {
        // Java evaluates arguments left to right, so the local provider is asked first; whether
        // databases are reused across calls depends on each provider.
        return newInstance(
                userLocalDatabaseProvider.get(), userRemoteDatabaseProvider.get());
    }

    public static UserRepository_Factory create(
            Provider<UserLocalDatabase> userLocalDatabaseProvider,
            Provider<UserRemoteDatabase> userRemoteDatabaseProvider) {
        return new UserRepository_Factory(userLocalDatabaseProvider,
                userRemoteDatabaseProvider);
    }

    public static UserRepository newInstance(
            UserLocalDatabase userLocalDatabase, UserRemoteDatabase userRemoteDatabase) {
        return new UserRepository(userLocalDatabase, userRemoteDatabase);
    }
}
