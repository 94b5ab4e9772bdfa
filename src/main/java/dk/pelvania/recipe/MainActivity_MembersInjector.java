/*
 * Assigns a UserRepository to a MainActivity field through one static method; the class has no
 * usable instances.
 */
package dk.pelvania.recipe;

public
final class MainActivity_MembersInjector {
    private MainActivity_MembersInjector() {
    }

    public static void injectUserRepository(MainActivity instance, UserRepository userRepository) {
        instance.userRepository = userRepository;
    }
}
