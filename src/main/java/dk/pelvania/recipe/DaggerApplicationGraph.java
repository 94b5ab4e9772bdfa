/*
 * Builds the app's object graph: builder() or create() yields an ApplicationGraphImpl whose
 * repository() makes a new UserRepository from new local and remote databases, and whose inject()
 * passes one such repository to MainActivity through MainActivity_MembersInjector.
 */
package dk.pelvania.recipe;

public
final class DaggerApplicationGraph {

    private DaggerApplicationGraph() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static ApplicationGraph create() {
        return new Builder().build();
    }

    public static final class Builder {

        private Builder() {
        }

        public ApplicationGraph build() {
            return new ApplicationGraphImpl();
        }
    }

    private static final class ApplicationGraphImpl implements ApplicationGraph {

        private final ApplicationGraphImpl applicationGraphImpl = this;

        @Override
        public UserRepository repository() {
            // Nothing is cached here, so every call, including the one inside injectMainActivity,
            // yields a separate repository; callers that need to share one must keep their own
            // reference.
            return new UserRepository(
                    new UserLocalDatabase(),
                    new UserRemoteDatabase()
            );
        }

        @Override
        public void inject(MainActivity activity) {
            injectMainActivity(activity);
        }

        private MainActivity injectMainActivity(MainActivity instance) {
            MainActivity_MembersInjector.injectUserRepository(instance, repository());
            return instance;
        }
    }
}
