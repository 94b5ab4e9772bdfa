/*
 * Shows a fixed shop banner image in one home list row and reports a tap anywhere on the row to
 * the handler.
 */
package dk.pelvania.recipe.adapter_rows

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import dk.pelvania.recipe.R

class HomeShopRow(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var shopImageView: ImageView? = null

    private val SHOP_PIC = "https://media.example/wp-content/uploads/2021/02/FORUDBESTIL-NU-SPAR-10-NU-225-.jpg"
    init {
        shopImageView = itemView.findViewById<ImageView>(R.id.shop_image_view)
    }

    interface ClickListener {
        fun onVisitShopClicked()
    }

    /**
     * Reloads the image on every bind, and the new click listener replaces any listener set by an
     * earlier bind.
     */
    fun setValue(handler: ClickListener) {
        Picasso.get()
            .load(SHOP_PIC)
            .into(shopImageView)
        itemView.setOnClickListener { handler.onVisitShopClicked() }

    }


}
