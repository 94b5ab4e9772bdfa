/*
 * Shows one ingredient of a shopping-list section as a Groupie item bound through view binding.
 * bind writes the name with a capitalized first letter, builds the amount text with checkAllUnits,
 * and then lets setIsDoneValues choose the icon and the strike-through from the ingredient's
 * isDone flag. A tap on the row flips isDone on the IngredientInShoppingList object the row was
 * built with, redraws, and reports the new state to the ClickListener. In edit mode the icon
 * becomes a trash button that reports a delete instead. The handler receives the sectionIndex and
 * rowPosition given at construction, never the adapter position.
 */
package dk.pelvania.recipe.fragments

import android.content.Context
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.xwray.groupie.viewbinding.BindableItem

import dk.pelvania.entities.IngredientInShoppingList
import dk.pelvania.recipe.R
import dk.pelvania.recipe.databinding.FragmentDetailMealPlanShoppingListItemRowBinding

/**
 * rowPosition is this row's index within its section and amountInSection is that section's row
 * count; together they decide whether the divider below the row is hidden.
 */
class ShoppingListIngredientItemRow(val context: Context, val inEditMode: Boolean,
                                    val recipeIngredient: IngredientInShoppingList,
                                    val amountInSection: Int,
                                    val sectionIndex: Int,
                                    val rowPosition: Int,
                                    val ingredientRowHandler: ClickListener):
    BindableItem<FragmentDetailMealPlanShoppingListItemRowBinding>() {

    override fun bind(binding: FragmentDetailMealPlanShoppingListItemRowBinding, position: Int) {
        val fragmentDetailMealPlanShoppingListItemRowNameTextview = binding.fragmentDetailMealPlanShoppingListItemRowNameTextview
        val fragmentDetailMealPlanShoppingListItemRowAmountTextview = binding.fragmentDetailMealPlanShoppingListItemRowAmountTextview
        val fragmentDetailMealPlanShoppingListItemRowUnderline = binding.fragmentDetailMealPlanShoppingListItemRowUnderline
        val checkmarkImageView = binding.fragmentDetailMealPlanShoppingListItemRowCheckmarkImageview

        // Change first letter to upperCase.
        var ingredientName = recipeIngredient.ingredientName
        // Indexing [0] on an empty name would throw, so an empty name is shown as is; "løg"
        // becomes "Løg" and the rest of the name keeps its case.
        if (ingredientName.isNotEmpty()) {
            ingredientName = ingredientName[0].toString().uppercase() + ingredientName.substring(1)
        }

        fragmentDetailMealPlanShoppingListItemRowNameTextview.text = ingredientName
        // Strips each ".0" that ends a number, so whole amounts lose their decimals: " 2.0 stk. +
        // 150.0 g." becomes " 2 stk. + 150 g.", while 1.05 stays. The leading space from
        // checkAllUnits is kept.
        fragmentDetailMealPlanShoppingListItemRowAmountTextview.text = checkAllUnits(recipeIngredient).replace(Regex("\\.0(?!\\d)"), "")
        // A recycled view may still show another item's icon, flags or listener, so every bind
        // resets them from this item's isDone.
        setIsDoneValues(checkmarkImageView,
            fragmentDetailMealPlanShoppingListItemRowNameTextview,
            fragmentDetailMealPlanShoppingListItemRowAmountTextview)

        // With three rows in a section only rowPosition 2 hides its divider; INVISIBLE keeps the
        // row height the same as rows that show it.
        if (rowPosition == amountInSection - 1) {
            //It is the last ingredient so we do not need the line under it.
            fragmentDetailMealPlanShoppingListItemRowUnderline.visibility = View.INVISIBLE
        } else {
            // Set explicitly because a reused view may come from a last row whose divider was
            // hidden.
            fragmentDetailMealPlanShoppingListItemRowUnderline.visibility = View.VISIBLE
        }

        // The flag is flipped before redrawing and reporting, so both setIsDoneValues and the
        // handler see the new value.
        binding.root.setOnClickListener {
            // Change if its done or not
            recipeIngredient.isDone = !recipeIngredient.isDone

            // Change color on UI.
            setIsDoneValues(checkmarkImageView,
                fragmentDetailMealPlanShoppingListItemRowNameTextview,
                fragmentDetailMealPlanShoppingListItemRowAmountTextview)

            // Tell the handler that the state has changed
            ingredientRowHandler.onIngredientRowClicked(recipeIngredient.isDone, sectionIndex, rowPosition)
        }
    }

    /**
     * Change UI depending on if ingredient is done or not.
     */
    private fun setIsDoneValues(checkmarkImageView: ImageView, nameTextView: TextView, amountTextView: TextView) {
        // A reused row view may still hold the delete listener of an edit-mode row; out of edit
        // mode a tap on the checkmark goes to the row.
        checkmarkImageView.setOnClickListener(null)
        // In edit mode the later setOnClickListener makes the icon clickable again.
        checkmarkImageView.isClickable = false
        // In edit mode both states show the trash icon, so only the strike-through tells a done
        // row from an open one there.
        if (recipeIngredient.isDone) {
            // Is checked.
            if (inEditMode){
                checkmarkImageView.setImageResource(R.drawable.trash_red_icon)

                // The delete callback captures this row's construction indices, so it reports the
                // same section and row however the view is reused.
                checkmarkImageView.setOnClickListener {
                    // We are deleting this ingredient from the shoppinglist
                    ingredientRowHandler.onIngredientRowDeleteClicked(sectionIndex, rowPosition)
                }
            } else {
                checkmarkImageView.setImageResource(R.drawable.checkmark_circle)
            }

            // Makes the text cut through
            nameTextView.paintFlags = nameTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            // OR adds the strike flag and keeps any other paint flags already on the views.
            amountTextView.paintFlags = amountTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            // Isn't checked
            if (inEditMode){
                checkmarkImageView.setImageResource(R.drawable.trash_red_icon)

                checkmarkImageView.setOnClickListener {
                    // We are deleting this ingredient from the shoppinglist
                    ingredientRowHandler.onIngredientRowDeleteClicked(sectionIndex, rowPosition)
                }
            } else {
                checkmarkImageView.setImageResource(R.drawable.empty_circle)
            }

            // Removes the strike through text
            nameTextView.paintFlags = nameTextView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            // AND with the inverted flag clears only the strike-through bit and leaves every other
            // paint flag as it was.
            amountTextView.paintFlags = amountTextView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
    }

    /**
     * Groupie calls this to wrap the view inflated from getLayout, and the binding it returns is
     * what bind receives.
     */
    override fun initializeViewBinding(view: View): FragmentDetailMealPlanShoppingListItemRowBinding {
        return FragmentDetailMealPlanShoppingListItemRowBinding.bind(view)
    }

    /**
     * Groupie also uses this layout id as the item's view type by default, so views are only
     * reused between items that share this layout.
     */
    override fun getLayout(): Int =
        R.layout.fragment_detail_meal_plan_shopping_list_item_row

    /**
     * The host gets the row's sectionIndex and rowPosition, so it can find the same ingredient in
     * its own section data.
     */
    interface ClickListener {
        /**
         * isDone is the value after the toggle, not before it.
         */
        fun onIngredientRowClicked(isDone: Boolean, sectionIndex: Int, rowIndex: Int)
        /**
         * Only reachable in edit mode, through the trash icon; a tap elsewhere on the row still
         * toggles isDone.
         */
        fun onIngredientRowDeleteClicked(sectionIndex: Int, rowIndex: Int)
    }


    /**
     * Builds a text of every non-zero unit amount of the ingredient, joined by " + ".
     */
    fun checkAllUnits(recipeIngredient: IngredientInShoppingList): String {
        // Each unit adds a segment that starts with a space, and only the first one lacks " + ",
        // so stk 2.0 and gram 150.0 give " 2.0 stk. + 150.0 g."; when every amount is zero the
        // result is "".
        var text = ""

        // Any amount other than exactly 0.0 is listed, negative ones included. Double formatting
        // always shows a decimal, such as 2.0, and bind strips it.
        if (recipeIngredient.stk != 0.0)
            text += " ${recipeIngredient.stk} stk."

        if (recipeIngredient.gram != 0.0) {
            // An empty text means no earlier unit was added, so this one needs no " + " in front.
            if (text != "") {
                text += " + ${recipeIngredient.gram} g."
            } else { text += " ${recipeIngredient.gram} g." }
        }

        // Units always appear in this fixed order, not in the order they were added to the
        // ingredient, so gram comes before kilos even if the kilos amount is larger.
        if (recipeIngredient.kilos != 0.0) {
            if (text != "") {
                text += " + ${recipeIngredient.kilos} kg."
            } else { text += " ${recipeIngredient.kilos} kg." }
        }

        if (recipeIngredient.mililiter != 0.0) {
            if (text != "") {
                text += " + ${recipeIngredient.mililiter} ml."
            } else { text += " ${recipeIngredient.mililiter} ml." }
        }

        if (recipeIngredient.deciliter != 0.0) {
            if (text != "") {
                text += " + ${recipeIngredient.deciliter} dl."
            } else { text += " ${recipeIngredient.deciliter} dl." }
        }

        if (recipeIngredient.liter != 0.0) {
            if (text != "") {
                // This label has no trailing period, so the regex in bind never touches it and the
                // text ends right after "liter".
                text += " + ${recipeIngredient.liter} liter"
            } else { text += " ${recipeIngredient.liter} liter" }
        }

        if (recipeIngredient.spsk != 0.0) {
            if (text != "") {
                text += " + ${recipeIngredient.spsk} spsk."
            } else { text += " ${recipeIngredient.spsk} spsk." }
        }

        if (recipeIngredient.tsk != 0.0) {
            if (text != "") {
                text += " + ${recipeIngredient.tsk} tsk."
            } else { text += " ${recipeIngredient.tsk} tsk." }
        }

        if (recipeIngredient.bundt != 0.0) {
            if (text != "") {
                text += " + ${recipeIngredient.bundt} bundt"
            } else { text += " ${recipeIngredient.bundt} bundt" }
        }

        // The field's full name is shown as the short label "ds.", like the other abbreviated
        // labels.
        if (recipeIngredient.dåse != 0.0) {
            if (text != "") {
                text += " + ${recipeIngredient.dåse} ds."
            } else { text += " ${recipeIngredient.dåse} ds." }
        }

        if (recipeIngredient.knivspids != 0.0) {
            if (text != "") {
                text += " + ${recipeIngredient.knivspids} knivspids"
            } else { text += " ${recipeIngredient.knivspids} knivspids" }
        }

        if (recipeIngredient.fed != 0.0) {
            if (text != "") {
                text += " + ${recipeIngredient.fed} fed"
            } else { text += " ${recipeIngredient.fed} fed" }
        }

        if (recipeIngredient.blade != 0.0) {
            if (text != "") {
                text += " + ${recipeIngredient.blade} blade"
            } else { text += " ${recipeIngredient.blade} blade" }
        }

        if (recipeIngredient.skiver != 0.0) {
            if (text != "") {
                text += " + ${recipeIngredient.skiver} skiver"
            } else { text += " ${recipeIngredient.skiver} skiver" }
        }

        // Like every branch, this only reads the ingredient and never changes it, so calling
        // checkAllUnits again gives the same text.
        if (recipeIngredient.cm != 0.0) {
            if (text != "") {
                text += " + ${recipeIngredient.cm} cm."
            } else { text += " ${recipeIngredient.cm} cm." }
        }

        if (recipeIngredient.store != 0.0) {
            if (text != "") {
                text += " + ${recipeIngredient.store} store"
            } else { text += " ${recipeIngredient.store} store" }
        }

        if (recipeIngredient.håndfulde != 0.0) {
            if (text != "") {
                text += " + ${recipeIngredient.håndfulde} håndfulde"
            } else { text += " ${recipeIngredient.håndfulde} håndfulde" }
        }

        if (recipeIngredient.bakke != 0.0) {
            if (text != "") {
                text += " + ${recipeIngredient.bakke} bakke"
            } else { text += " ${recipeIngredient.bakke} bakke" }
        }

        if (recipeIngredient.dråber != 0.0) {
            if (text != "") {
                text += " + ${recipeIngredient.dråber} dråber"
            } else { text += " ${recipeIngredient.dråber} dråber" }
        }

        if (recipeIngredient.stilke != 0.0) {
            if (text != "") {
                text += " + ${recipeIngredient.stilke} stilke"
            } else { text += " ${recipeIngredient.stilke} stilke" }
        }

        if (recipeIngredient.brev != 0.0) {
            if (text != "") {
                text += " + ${recipeIngredient.brev} brev"
            } else { text += " ${recipeIngredient.brev} brev" }
        }

        if (recipeIngredient.skærme != 0.0) {
            if (text != "") {
                text += " + ${recipeIngredient.skærme} skærme"
            } else { text += " ${recipeIngredient.skærme} skærme" }
        }

        // Different units are never converted or summed: 500 g and 1 kg stay two separate
        // segments.
        return text
    }
}
