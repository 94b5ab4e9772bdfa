/*
 * Pages a recipe's header media in a ViewPager. When videos is non-empty, page 0 holds an
 * ExoPlayer for the first video and the images follow, shifted by one; otherwise every page is an
 * image. instantiateItem inflates a page, shows either the player or a Picasso image, and opens a
 * full-screen viewer when the image is tapped. releasePlayer saves play-when-ready, window and
 * position, and playUrl restores them, so a new player resumes where the old one stopped. Each new
 * page overwrites mImage and mVideo.
 */
package dk.pelvania.recipe.adapter_rows

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.squareup.picasso.Picasso
import com.stfalcon.imageviewer.StfalconImageViewer
import dk.pelvania.entities.VideoSource
import dk.pelvania.recipe.R

class ViewPagerAdapterDetailHeaderImage(
    private val context: Context,
    private val images: List<String>?,
    private val videos: ArrayList<VideoSource>?
) : PagerAdapter() {

    private var layoutInflater: LayoutInflater? = null
    private lateinit var mImage: ImageView
    private var player: SimpleExoPlayer? = null

    private lateinit var mVideo : PlayerView

    private var playWhenReady = true
    private var currentWindow = 0
    private var playbackPosition: Long = 0

    /**
     * Only the first video gets a page. For example, 3 images plus any videos give 4 pages. images
     * must be non-null here.
     */
    override fun getCount(): Int {
        val videoPages = if(videos.isNullOrEmpty()) 0 else 1
        return images!!.size + videoPages
    }

    /**
     * The key object for each page is the view returned by instantiateItem, so an identity check
     * matches them.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)as LayoutInflater
        // The view is inflated without a parent because it is added to the ViewPager below.
        val view = layoutInflater!!.inflate(R.layout.image_header_detail_recipe, null)
        mImage = view.findViewById<View>(R.id.image_view_detail_recipe_header) as ImageView
        mVideo = view.findViewById<View>(R.id.video_view_detail_recipe) as PlayerView


        // This is the offset from page index to image index: 0 without a video page and 1 with
        // one. For example, page 2 shows images[1] when a video exists.
        var imageFirstPosition = 0

        if(videos.isNullOrEmpty()) {
            mVideo.visibility = View.GONE
            mImage.visibility = View.VISIBLE
            Picasso.get().load(images?.get(position)).into(mImage)
        } else {
            imageFirstPosition= 1
            if(position == 0) {
                // video page
                mVideo.visibility = View.VISIBLE
                mImage.visibility = View.GONE
                // Releasing first saves the old player's state, so the new player resumes from it.
                releasePlayer()
                initializePlayer()
                // The player is released while its page is off the window (page dropped, list
                // scrolled, screen closed) and made again, where it stopped, when the page returns.
                mVideo.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        // The player is created again only if it was released while detached, and
                        // it is attached to the view that came back.
                        if (player == null) { mVideo = v as PlayerView; initializePlayer() }
                    }
                    override fun onViewDetachedFromWindow(v: View) = releasePlayer()
                })
            } else {
                // image page
                mVideo.visibility = View.GONE
                mImage.visibility = View.VISIBLE
                Picasso.get().load(images?.get(position - imageFirstPosition)).into(mImage)

            }
        }


        // The viewer opens over all images, starting at the index of the tapped one.
        mImage.setOnClickListener {
            StfalconImageViewer.Builder(
                context, images
            ) { view, image ->
                Picasso.get().load(
                    image
                ).into(view)
            }
                .withStartPosition(position - imageFirstPosition)
                .withTransitionFrom(it as ImageView)
                .show()
        }
        val vp = container as ViewPager
        // The page is added at index 0 of the ViewPager's children.
        vp.addView(view, 0)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val vp = container as ViewPager
        val view: View = `object` as View
        vp.removeView(view)
    }

    private fun initializePlayer() {

        if (player == null) {

            // 1. Create a default TrackSelector
            val trackSelector = DefaultTrackSelector(context)
            // Video track selection is capped at standard definition.
            trackSelector.setParameters(trackSelector.buildUponParameters().setMaxVideoSizeSd())


            // 2. Create the player
            player = SimpleExoPlayer.Builder(context)
                .setTrackSelector(trackSelector)
                .build()
        }

        mVideo.player = player

        // Without a video there is nothing to load, so the player stays attached but idle.
        if (videos.isNullOrEmpty()) {
            return
        } else {
            playUrl(videos[0].src)
        }
    }

    private fun releasePlayer() {
        if (player != null) {
            // These fields outlive the player, so the next playUrl can resume from them.
            playWhenReady = player?.getPlayWhenReady()!!
            playbackPosition = player?.getCurrentPosition()!!
            currentWindow = player?.getCurrentWindowIndex()!!
            player?.release()
            player = null
        }
    }

    private fun buildMediaSource(uri: Uri): MediaSource {
        // The video is streamed progressively over HTTP with a fixed user agent.
        return ProgressiveMediaSource.Factory(DefaultHttpDataSource.Factory().setUserAgent("pelvania"))
            .createMediaSource(MediaItem.fromUri(uri))
    }

    private fun playUrl(url: String) {
        val videoUri = Uri.parse(url)

        val mediaSource = buildMediaSource(videoUri)
        player!!.setPlayWhenReady(playWhenReady)
        // The saved window and position are applied before prepare. Passing false for
        // resetPosition keeps this seek, and false for resetState keeps the player's other state.
        player!!.seekTo(currentWindow, playbackPosition)

        // Prepare the player with the source.
        player!!.prepare(mediaSource, false, false)
    }
}
