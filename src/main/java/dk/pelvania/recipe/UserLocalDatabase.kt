/*
 * Empty type that Dagger builds through its @Inject constructor, for UserRepository.
 */
package dk.pelvania.recipe

import javax.inject.Inject

class UserLocalDatabase @Inject constructor()
