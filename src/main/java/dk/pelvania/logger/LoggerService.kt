/*
 * Sends Firebase Analytics events on a dedicated background HandlerThread and writes log lines
 * tagged with the calling thread's name. start must run first. It checks the project id and
 * number, then, under a lock, creates the thread and its Handler and stores the analytics
 * instance. logEvent and verify post their work to that Handler, so they do nothing while the
 * Handler is still null. close drops queued work and stops the thread.
 */
package dk.pelvania.logger

import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder

class LoggerService: ILoggerService {

    private val TAG: String = "LoggerService"
    private val PROJECT_ID = "YOUR_FIREBASE_PROJECT_ID"
    private val PROJECT_NUMBER = "YOUR_FIREBASE_PROJECT_NUMBER"

    private val THREAD_NAME = "logger"
    private var mFirebaseAnalytics: FirebaseAnalytics? = null
    private var mLoggerServiceThread: HandlerThread? = null
    private var mLoggerServiceHandler: Handler? = null

    private val lock = Object()

    override fun start(firebaseAnalytics: FirebaseAnalytics, projectId: String, projectNumber: String) {

        // The check runs before any thread exists, so a mismatch in either argument leaves the
        // service unstarted and throws to the caller.
        if (projectId != PROJECT_ID || projectNumber != PROJECT_NUMBER)
            throw Exception("cannot start logger")

        synchronized(lock) {
            mLoggerServiceThread = HandlerThread(THREAD_NAME,  Thread.MAX_PRIORITY)
            mLoggerServiceThread!!.start()
            mLoggerServiceHandler = Handler(mLoggerServiceThread!!.looper)
            mFirebaseAnalytics = firebaseAnalytics
        }
    }

    override fun close() {
        synchronized(lock) {
            // Removing every pending callback first means events still queued are discarded, not
            // sent, before quitSafely lets the looper end.
            mLoggerServiceHandler?.removeCallbacksAndMessages(null)
            mLoggerServiceThread?.let {
                it.quitSafely()
                it.interrupt()
            }
        }
    }

    override fun verify() {
        getInfo()
    }

    override fun log(tag: String, message: String) {
        Log.i(tag, " [" + Thread.currentThread().name + "] " + message)
    }

    override fun logEvent(event: String, id: String, name: String) {

        // The work runs on the logger thread, so the caller does not wait for the analytics call.
        mLoggerServiceHandler?.post {

            val builder = ParametersBuilder()

            builder.param(FirebaseAnalytics.Param.ITEM_ID, id)
            builder.param(FirebaseAnalytics.Param.ITEM_NAME, name)
            builder.param(FirebaseAnalytics.Param.CONTENT_TYPE, "menu item")

            mFirebaseAnalytics!!.logEvent(event, builder.bundle)
        }
    }

    private fun getInfo() {

        mLoggerServiceHandler?.post {

            val appInstanceId: Task<String> = mFirebaseAnalytics!!.appInstanceId
            val firebaseInstanceId: String? = mFirebaseAnalytics!!.getFirebaseInstanceId()

            // appInstanceId is a Task, so this logs the Task object's string form, not the
            // resolved id.
            this.log(TAG, "appInstanceId = " + appInstanceId + ", firebaseInstanceId = " + firebaseInstanceId)
        }

    }

}
