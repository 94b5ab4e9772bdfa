/*
 * Dagger component that supplies a UserRepository and injects fields into MainActivity.
 */
package dk.pelvania.recipe

import dagger.Component

@Component
interface ApplicationGraph {
    fun repository(): UserRepository
    fun inject(activity: MainActivity)

}
