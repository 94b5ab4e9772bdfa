/*
 * Declares a logger that is started with Firebase Analytics and project identifiers, logs messages
 * and analytics events, and is then closed.
 */
package dk.pelvania.logger

import com.google.firebase.analytics.FirebaseAnalytics

interface ILoggerService {
    fun start(firebaseAnalytics: FirebaseAnalytics, projectId: String, projectNumber: String)
    fun close()
    fun verify()
    fun log(tag: String, message: String)
    fun logEvent(event: String, id: String, name: String)
}
