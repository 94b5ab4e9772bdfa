/*
 * A shared factory comes from create(), and its get() builds a fresh UserRemoteDatabase through
 * newInstance() on every call.
 */
package dk.pelvania.recipe;

import dagger.internal.Factory;

public
final class UserRemoteDatabase_Factory implements Factory<UserRemoteDatabase> {
    @Override
    public UserRemoteDatabase get() {
        return newInstance();
    }

    public static UserRemoteDatabase_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static UserRemoteDatabase newInstance() {
        return new UserRemoteDatabase();
    }

    /**
     * The holder class delays making the single factory until create() first loads it, and class
     * initialization makes that happen only once.
     */
    private static final class InstanceHolder {
        private static final UserRemoteDatabase_Factory INSTANCE = new UserRemoteDatabase_Factory();

        private InstanceHolder() {
        }
    }
}
