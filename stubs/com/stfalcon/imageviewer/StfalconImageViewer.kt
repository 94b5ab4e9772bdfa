// Stand-in for StfalconImageViewer (com.stfalcon.imageviewer), which no registry here serves: a plain full-screen
// dialog that shows one image of a list through the caller's loader; a tap shows the next image, back closes it.
package com.stfalcon.imageviewer

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView

class StfalconImageViewer<T> private constructor(private val builder: Builder<T>) {
    val dialog = Dialog(builder.context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    val imageView = ImageView(builder.context).apply {
        setBackgroundColor(Color.BLACK)
        scaleType = ImageView.ScaleType.FIT_CENTER
    }
    var currentPosition = builder.startPosition.coerceIn(0, maxOf(builder.images.size - 1, 0))
        private set

    init {
        dialog.setContentView(imageView)
        imageView.setOnClickListener { if (builder.images.size > 1) showImage((currentPosition + 1) % builder.images.size) }
        // The view the viewer was opened from is hidden while the viewer shows, as if the image had moved into it.
        dialog.setOnDismissListener { builder.transitionView?.visibility = View.VISIBLE }
    }

    private fun showImage(position: Int) {
        currentPosition = position
        builder.loader(imageView, builder.images[position])
    }

    fun show(): StfalconImageViewer<T> {
        if (builder.images.isNotEmpty()) showImage(currentPosition)
        builder.transitionView?.visibility = View.INVISIBLE
        dialog.show()
        return this
    }

    fun dismiss() = dialog.dismiss()

    class Builder<T>(val context: Context, images: List<T>?, val loader: (ImageView, T) -> Unit) {
        val images: List<T> = images ?: emptyList()
        var startPosition = 0
            private set
        var transitionView: ImageView? = null
            private set

        fun withStartPosition(position: Int) = apply { startPosition = position }
        fun withTransitionFrom(view: ImageView?) = apply { transitionView = view }
        fun show(): StfalconImageViewer<T> = StfalconImageViewer(this).show()
    }
}
