// Stand-in for YouTubeExtractor (at.huber.youtubeExtractor), which no registry here serves: it resolves a YouTube
// link to the stream that the backend stand-in serves for the video.
package at.huber.youtubeExtractor

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.SparseArray

/** One stream of a video; itag is YouTube's format number (22 = 720p mp4). */
class YtFile(val itag: Int, val url: String)

class VideoMeta(val videoId: String)

/**
 * extract() reads the video id from a watch link (…/watch?v=ID, youtu.be/ID or /embed/ID) on a background thread, and
 * calls onExtractionComplete on the main thread with the stream the backend stand-in serves (under itag 22) at
 * `<recipe.backend.url>videos/<ID>.wav`, or with nulls when the link holds no video id.
 */
abstract class YouTubeExtractor(@Suppress("UNUSED_PARAMETER") context: Context) {
    protected abstract fun onExtractionComplete(sparseArray: SparseArray<YtFile>?, videoMeta: VideoMeta?)

    /** The backend has a single stream per video, so there is no DASH manifest or WebM stream to include. */
    @Suppress("UNUSED_PARAMETER")
    fun extract(youtubeLink: String, parseDashManifest: Boolean, includeWebM: Boolean) {
        val main = Handler(Looper.getMainLooper())
        Thread {
            val id = videoId(youtubeLink)
            val files = id?.let {
                val base = System.getProperty("recipe.backend.url", "https://cloud-functions.example/")!!.trimEnd('/')
                SparseArray<YtFile>().apply { put(ITAG_MP4_720, YtFile(ITAG_MP4_720, "$base/videos/$it.wav")) }
            }
            main.post { onExtractionComplete(files, id?.let { VideoMeta(it) }) }
        }.start()
    }

    companion object {
        const val ITAG_MP4_720 = 22
        private val ID = Regex("[A-Za-z0-9_-]+")

        fun videoId(link: String): String? {
            val uri = Uri.parse(link)
            val id = when {
                uri.host?.endsWith("youtu.be") == true -> uri.pathSegments.firstOrNull()
                uri.pathSegments.firstOrNull() == "embed" -> uri.pathSegments.getOrNull(1)
                else -> uri.getQueryParameter("v")
            }
            return id?.takeIf { ID.matches(it) }
        }
    }
}
