/*
 * Holds the chosen video recipe and turns a YouTube video id into a direct stream URL.
 * extractYoutubeUrl builds a watch URL, passes it to YouTubeExtractor, and on completion posts the
 * chosen stream URL to videoUrl for observers. Setting a recipe does not start extraction, because
 * the two are separate streams.
 */
package dk.pelvania.recipe.view_models

import android.app.Application
import android.content.Context
import android.util.SparseArray
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import at.huber.youtubeExtractor.VideoMeta
import at.huber.youtubeExtractor.YouTubeExtractor
import at.huber.youtubeExtractor.YtFile
import dk.pelvania.entities.VideoRecipe

class SelectedVideoRecipeViewModel(application: Application) : RecipeBaseViewModel(application) {


    private val TAG = "VideoRecipeViewModel"
    private val YOUTUBE_BASE_URL = "https://www.youtube.com/watch?v="
    private val HTML5_EURL_PATH = "&html5=1&eurl="
    private val HTML5_PATH = "&html5=1"

    private val _videoRecipe = MutableLiveData<VideoRecipe>()
    private val _videoUrl = MutableLiveData<String>()

    fun setVideoRecipe(videoRecipe: VideoRecipe) {
        _videoRecipe.postValue(videoRecipe)
    }
    val videoRecipe : LiveData<VideoRecipe>
        get() = _videoRecipe

    val videoUrl : LiveData<String>
        get() = _videoUrl

    fun extractYoutubeUrl(videoId: String, context: Context) {

        val mExtractor =  object : YouTubeExtractor(context) {
           override fun onExtractionComplete(sparseArray: SparseArray<YtFile>?, videoMeta: VideoMeta? ) {
               // If there is no stream table or no entry for itag 22, nothing is posted, so
               // videoUrl keeps its previous value and observers get no error signal.
               if (sparseArray != null) {
                   val itag = 22;
                   val download_url = sparseArray.get(itag)?.url

                   // itag 22 (720p) er ikke garanteret tilgængelig
                   if (download_url != null) {
                       _videoUrl.postValue(download_url)
                   }
               }
            }
        }

        // For the id abc123, the request is the base watch URL, then abc123, then the html5
        // suffix.
        mExtractor.extract(YOUTUBE_BASE_URL + videoId+ HTML5_PATH, true, true)
    }
}
