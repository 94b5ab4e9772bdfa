/*
 * A shared factory comes from create(), and its get() builds a fresh UserLocalDatabase through
 * newInstance() on every call.
 */
package dk.pelvania.recipe;

import dagger.internal.Factory;

public
final class UserLocalDatabase_Factory implements Factory<UserLocalDatabase> {
    @Override
    public UserLocalDatabase get() {
        return newInstance();
    }

    public static UserLocalDatabase_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static UserLocalDatabase newInstance() {
        return new UserLocalDatabase();
    }

    /**
     * The holder class delays making the single factory until create() first loads it, and class
     * initialization makes that happen only once.
     */
    private static final class InstanceHolder {
        private static final UserLocalDatabase_Factory INSTANCE = new UserLocalDatabase_Factory();

        private InstanceHolder() {
        }
    }
}
