package dk.pelvania.recipe

import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start (README): RecipeApp, then the launcher activity and whatever it opens; prints the
 * visible texts of the screen it reaches and writes a screenshot to target/screen.png.
 * Run with `mvn -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppDriver.startBackend()
    }

    @Test
    fun start() {
        var activity: android.app.Activity = AppDriver.launch(MainActivity::class.java)
        AppDriver.idle()
        while (true) activity = AppDriver.followStartedActivity()?.also { AppDriver.idle() } ?: break
        println("=== ${activity.javaClass.simpleName}")
        AppDriver.visibleTexts(activity.window.decorView).forEach { println("  $it") }
        AppDriver.screenshot(activity, File("target/screen.png"))
        println("=== screenshot: target/screen.png")
    }
}
