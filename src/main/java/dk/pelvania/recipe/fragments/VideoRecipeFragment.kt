/*
 * Two LiveData observers chain the work. Each videoRecipe from the activity-scoped view model
 * starts extractYoutubeUrl, and each videoUrl emitted afterwards goes to play, which replaces any
 * running player. Both observers follow the view lifecycle, and onDestroyView releases the player
 * so it does not outlive the view.
 */
package dk.pelvania.recipe.fragments

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource

import dk.pelvania.recipe.databinding.FragmentVideoRecipeBinding
import dk.pelvania.recipe.view_models.SelectedVideoRecipeViewModel

/**
 * Plays the video recipe chosen on the home screen: its YouTube id is resolved to a stream URL,
 * which the player on video_view plays.
 */
class VideoRecipeFragment : Fragment() {

    private lateinit var binding: FragmentVideoRecipeBinding
    /**
     * activityViewModels shares one instance with the activity, so a selection made elsewhere is
     * already present when this view is created.
     */
    private val selectedVideoRecipeViewModel: SelectedVideoRecipeViewModel by activityViewModels()
    var player: SimpleExoPlayer? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentVideoRecipeBinding.inflate(inflater, container, false)

        selectedVideoRecipeViewModel.videoRecipe.observe(viewLifecycleOwner) { videoRecipe ->
            selectedVideoRecipeViewModel.extractYoutubeUrl(videoRecipe.videoId, requireContext())
        }
        selectedVideoRecipeViewModel.videoUrl.observe(viewLifecycleOwner) { url ->
            play(url)
        }
        return binding.root
    }

    private fun play(url: String) {
        // The previous player is released before a new one is built, so a second URL leaves only
        // one player running.
        player?.release()
        player = SimpleExoPlayer.Builder(requireContext()).build().also {
            binding.videoView.player = it
            it.setMediaSource(ProgressiveMediaSource.Factory(DefaultHttpDataSource.Factory().setUserAgent("pelvania"))
                .createMediaSource(MediaItem.fromUri(Uri.parse(url))))
            // playWhenReady is set before prepare, so playback starts as soon as enough data is
            // buffered.
            it.playWhenReady = true
            it.prepare()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        player?.release()
        // Clearing the reference turns a later release call into a no-op.
        player = null
    }
}
