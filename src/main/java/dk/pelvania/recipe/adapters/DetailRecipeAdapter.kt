/*
 * Shows one recipe as a vertical list of five fixed rows: an image header with a portion picker
 * and times, an ingredients/steps pager, an add-to-meal-plan row, a Firestore-backed note, and
 * nutritional values with a pie chart. The portion picker writes changedRecipeYield, hands it to
 * the shared ingredients fragment and, while the total tab is active, recomputes the nutrition
 * labels against originalRecipeYield. Views are captured into lateinit fields during binding, so
 * methods that read them act only after their row has been bound. Favorites and notes live under
 * the signed-in user's Firestore document, keyed by the recipe id. The pie chart is drawn once,
 * the first time the list comes to rest at its bottom after the nutrition row has been bound.
 */
package dk.pelvania.recipe.adapters

import android.annotation.SuppressLint
import android.content.ContentValues.TAG
import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.anychart.AnyChart
import com.anychart.AnyChartView
import com.anychart.chart.common.dataentry.DataEntry
import com.anychart.chart.common.dataentry.ValueDataEntry
import com.anychart.palettes.RangeColors
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase

import dk.pelvania.entities.Recipe
import dk.pelvania.recipe.MainActivity
import dk.pelvania.recipe.R
import dk.pelvania.recipe.adapter_rows.ViewPagerAdapterDetailHeaderImage
import dk.pelvania.recipe.databinding.DetailRecipeAddToMealPlanRowBinding
import dk.pelvania.recipe.databinding.DetailRecipeNotesRowBinding
import dk.pelvania.recipe.databinding.DetailRecipeNutritionalValuesRowBinding
import dk.pelvania.recipe.databinding.FragmentRecipeDetailBinding
import dk.pelvania.recipe.databinding.FragmentRecipeDetailIngredientsAndStepsContainerRowBinding
import dk.pelvania.recipe.fragments.DetailRecipeIngredientsFragment
import dk.pelvania.recipe.fragments.DetailRecipeStepsFragment
import dk.pelvania.recipe.util.KeyboardEditText

import java.util.Date

/**
 * The view type equals the position, so each of the five positions has its own layout and holder
 * type. The listener is invoked with true when the meal-plan row is tapped. The ingredients
 * fragment passed in is shared by the steps pager and the portion picker.
 */
class DetailRecipeAdapter(val mainActivity: MainActivity, val recipe: Recipe, val context: Context, var recyclerView: RecyclerView, val detailRecipeIngredientsFragment: DetailRecipeIngredientsFragment, val listener: (Boolean) -> Unit): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Mirrors the last favorites lookup or successful write; the heart click decides between
     * delete and set from this value.
     */
    private var isFavorite = false
    /**
     * Number of header pages, which is also the number of slider dots; the page listener loops
     * over this many dots.
     */
    private var dotsCount: Int = 0

    /**
     * Overwritten on every onCreateViewHolder call; since getItemViewType returns the position and
     * getItemCount is 5, only the types 0 to 4 reach it.
     */
    lateinit var viewHolderToReturn: RecyclerView.ViewHolder

    /**
     * Assigned when row 3 is bound; moveRecyclerViewDown and saveNoteToFirestore read it and so
     * need that row to have been bound first.
     */
    lateinit var editText: KeyboardEditText

    /**
     * Set in the binds of rows 0 and 3 and in saveNoteToFirestore; every Firestore path
     * dereferences it and currentUser with !!, so a signed-in user is required.
     */
    private var mAuth: FirebaseAuth? = null

    /**
     * Zero means the picker has not been moved; otherwise it is the portion count the picker
     * shows, which is its index plus one.
     */
    var changedRecipeYield: Int = 0
    /**
     * Holds the saved portion count minus one, the picker's zero-based index, so the nutrition
     * math adds 1 back: selectedPortion 4 is stored as 3 and divides by 4.
     */
    var originalRecipeYield: Int = 0

    /**
     * True while the per-unit tab is active; yield changes refresh the labels only while it is
     * false.
     */
    var isOnPerUnitNutrition = false
    /**
     * The nutrition and time views below are captured during binding (rows 4 and 0) and are reused
     * by the label and time methods.
     */
    lateinit var energyTextView: TextView
    lateinit var fatTextView: TextView
    lateinit var proteinTextView: TextView
    lateinit var kolhydratTextView: TextView
    lateinit var prepTimeTextView: TextView
    lateinit var cookingTimeTextView: TextView
    lateinit var totalTimeTextView: TextView
    lateinit var chartView: AnyChartView
    /**
     * Filled by setupPieChart and paired by index into chart entries.
     */
    var nutritionUnitArray = ArrayList<String> ()
    var nutritionValuesArray = ArrayList<Int> ()
    /**
     * Set at the start of setupPieChart so that the chart is built only once.
     */
    var didShowPieChart = false

    /**
     * Each call adds another scroll listener to the list; didShowPieChart keeps only the first one
     * that reaches the bottom from drawing.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        checkIfRecyclerViewIsOnLastItem()

        when (viewType) {

            0 -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val recipeDetailCustomViewBinding = FragmentRecipeDetailBinding.inflate(layoutInflater, parent, false)
                viewHolderToReturn = DetailRecipeCustomViewHolder(recipeDetailCustomViewBinding)
            }
            1 -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val recipeDetailStepsIngredientsCustomViewBinding = FragmentRecipeDetailIngredientsAndStepsContainerRowBinding.inflate(layoutInflater, parent, false)
                viewHolderToReturn = StepsIngredientsCustomViewHolder(recipeDetailStepsIngredientsCustomViewBinding)
            }

            2 -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val recipeDetailAddToMealPlanCustomViewBinding = DetailRecipeAddToMealPlanRowBinding.inflate(layoutInflater, parent, false)
                viewHolderToReturn = DetailRecipeAddToMealPlanViewHolder(recipeDetailAddToMealPlanCustomViewBinding)
            }

            3 -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val recipeDetailNotesCustomViewBinding = DetailRecipeNotesRowBinding.inflate(layoutInflater, parent, false)
                viewHolderToReturn = DetailRecipeNotesViewHolder(recipeDetailNotesCustomViewBinding)
            }

            4 -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val detailRecipeNutritionalValuesRowBinding = DetailRecipeNutritionalValuesRowBinding.inflate(layoutInflater, parent, false)
                viewHolderToReturn = DetailRecipeNutritionalValuesViewHolder(detailRecipeNutritionalValuesRowBinding)

            }
        }


        return viewHolderToReturn
    }

    /**
     * Rows are told apart by itemViewType, which equals the position, and each branch casts the
     * holder to the type that onCreateViewHolder made for it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder.itemViewType) {

            0 -> {

                val customViewHolder = holder as DetailRecipeCustomViewHolder
                // Must be set here, before seeIfFavorite and the heart listener dereference it.
                mAuth = FirebaseAuth.getInstance()

                val viewPager: ViewPager = customViewHolder.binding.viewPagerDetailRecipeImageHeader
                val recipeName = customViewHolder.binding.recipeName
                val favoritesImage = customViewHolder.binding.fragmentRecipeDetailHeartImageview
                val sliderDotsLinearLayout: LinearLayout = customViewHolder.binding.fragmentDetailRecipeSliderDots

                val dots: ArrayList<ImageView> = arrayListOf()

                // Picker labels "1" to "100"; the initial filler is overwritten in full, so picker
                // index i shows i + 1.
                val strings = Array(100){"-1'"}
                for (i in 0 until 100){
                    strings[i] = (i + 1).toString()
                }

                val intervalPicker = customViewHolder.binding.intervalPicker
                val intervalPickerRightTextview = customViewHolder.binding.intervalPickerRightTextview
                prepTimeTextView = customViewHolder.binding.prepTime
                cookingTimeTextView = customViewHolder.binding.cookingTime
                totalTimeTextView = customViewHolder.binding.totalTime
                // Needs the three time views captured just above.
                setupTimeValues()


                intervalPicker.minValue = 0
                intervalPicker.maxValue = strings.size - 1

                intervalPicker.displayedValues = strings
                // newVal is the zero-based index, so index 5 becomes 6 portions; the ingredients
                // fragment is rescaled each time, while the labels follow only on the total tab.
                intervalPicker.setOnValueChangedListener { _, oldVal, newVal ->
                    changedRecipeYield = newVal + 1

                    detailRecipeIngredientsFragment.changeRecipeYield(changedRecipeYield)
                    if (!isOnPerUnitNutrition) {
                        setLabelsForNutritionTotalValues()
                    }
                }

                // Starts the picker at the saved portion count; selectedPortion 4 selects index 3.
                // Without a saved value the picker stays at index 0 and originalRecipeYield stays
                // 0, so the nutrition math divides by 1.
                if (recipe.recipeYield?.selectedPortion != null) {
                    intervalPicker.value = recipe.recipeYield?.selectedPortion!! - 1
                    originalRecipeYield = recipe.recipeYield?.selectedPortion!! - 1
                }

                val str = recipe.recipeYield?.portionUnit
                // Strips every whitespace character from the portion unit before it is shown next
                // to the picker.
                val newStr = str?.replace("\\s".toRegex(), "")
                intervalPickerRightTextview.text = newStr


                // A single image is shown as is; with two or more, the first one is left out of
                // the header. Null images give null sources.
                val sources = if (recipe.images?.size == 1) {
                    recipe.images
                }
                else {
                    recipe.images?.drop(1)
                }

                val viewPagerAdapter = ViewPagerAdapterDetailHeaderImage(context, sources, recipe.videoSources)
                viewPager.adapter = viewPagerAdapter

                // display recipe name
                recipeName.text = recipe.name

                // One dot per page that the header adapter reports.
                dotsCount = viewPagerAdapter.count

                // Clears dots from any earlier bind so that rebinding does not stack them.
                sliderDotsLinearLayout.removeAllViews()

                for (i in 0 until dotsCount) {

                    dots.add(ImageView(context))
                    dots[i].layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    val params = dots[i].layoutParams as LinearLayout.LayoutParams
                    params.setMargins(8, 0, 8, 0)
                    dots[i].layoutParams = params
                    dots[i].setImageResource(R.drawable.nonactive_dot)

                    // The first dot is marked active on every pass of the loop; the rest stay
                    // inactive.
                    if (dots.isNotEmpty()) {
                        dots[0].setImageDrawable(ContextCompat.getDrawable(context, R.drawable.active_dot))
                    }

                    sliderDotsLinearLayout.addView(dots[i])
                }

                // Requires the header adapter to report at least one page, since the dots list is
                // indexed at 0.
                dots[0].setImageDrawable(ContextCompat.getDrawable(context, R.drawable.active_dot))

                seeIfFavorite(favoritesImage)

                setClickListenerToFavoritesImage(favoritesImage)

                // On each page change every dot is reset to inactive and only the selected page's
                // dot is made active.
                viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    }

                    override fun onPageSelected(position: Int) {

                        for (i in 0 until dotsCount) {
                            dots[i].setImageDrawable(ContextCompat.getDrawable(context, R.drawable.nonactive_dot))
                        }

                        dots[position].setImageDrawable(ContextCompat.getDrawable(context, R.drawable.active_dot))
                    }

                    override fun onPageScrollStateChanged(state: Int) {

                    }
                })

            }

            1 -> {

                val customViewHolder = holder as StepsIngredientsCustomViewHolder

                val radioGroup: RadioGroup = customViewHolder.binding.ingredientsAndStepsContainerRowRadioGroup
                val radioBtnIngredients: RadioButton = customViewHolder.binding.ingredientsAndStepsContainerRowRadioButtonIngredients
                val radioBtnSteps: RadioButton = customViewHolder.binding.ingredientsAndStepsContainerRowRadioButtonSteps
                val viewPager: ViewPager = customViewHolder.binding.ingredientsAndStepsContainerRowViewpager

                // The pager opens on page 0, so the ingredients button starts checked and the
                // height is first sized for ingredients.
                radioBtnIngredients.isChecked = true

                // The pager's height is set from an estimate built from the recipe data, not from
                // measuring the fragments.
                var stepsHeight = calculateHeightOfIngredients()
                var params = viewPager.layoutParams
                params.height = stepsHeight.toInt()
                viewPager.layoutParams = params

                // Choosing a button moves the pager to that page and resizes the pager to that
                // page's estimate.
                radioGroup.setOnCheckedChangeListener { _, checkedId ->
                    if (checkedId == R.id.ingredients_and_steps_container_row_radio_button_ingredients) {
                        viewPager.currentItem = 0

                        stepsHeight = calculateHeightOfIngredients()
                        params = viewPager.layoutParams
                        params.height = stepsHeight.toInt()
                        viewPager.layoutParams = params
                    }

                    if (checkedId == R.id.ingredients_and_steps_container_row_radio_button_steps) {
                        viewPager.currentItem = 1

                        stepsHeight = calculateHeightOfSteps()
                        params = viewPager.layoutParams
                        params.height = stepsHeight.toInt()
                        viewPager.layoutParams = params
                    }
                }

                // The pager's fragments go through the activity's supportFragmentManager. Page 0
                // is the shared ingredients fragment that also receives yield changes.
                val viewPagerAdapterIngredientsSteps = ViewPagerAdapterIngredientsSteps(mainActivity.supportFragmentManager)

                val detailRecipeStepsFragment = DetailRecipeStepsFragment()

                viewPagerAdapterIngredientsSteps.addFragment(detailRecipeIngredientsFragment, "Ingredients")
                viewPagerAdapterIngredientsSteps.addFragment(detailRecipeStepsFragment, "Steps")

                viewPager.adapter = viewPagerAdapterIngredientsSteps

                // keep the radio buttons in sync with the selected page
                viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) {}
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                    // Page 0 checks ingredients and any other page checks steps; checking a button
                    // inside the RadioGroup also fires the group listener above, so a swipe
                    // resizes the pager too.
                    override fun onPageSelected(position: Int) {
                        when (position) {
                            0 -> {
                                // set ingredients RadioBtn checked
                                radioBtnIngredients.isChecked = true
                                radioBtnSteps.isChecked = false
                            }
                            else -> {
                                // set steps RadioBtn checked
                                radioBtnIngredients.isChecked = false
                                radioBtnSteps.isChecked = true
                            }
                        }
                    }
                })
            }

            2 -> {
                val customViewHolder = holder as DetailRecipeAddToMealPlanViewHolder
                val addToMealPlanRowRootview = customViewHolder.binding.detailRecipeAddToMealPlanRowRootview

                // The adapter only reports the tap to its caller; nothing else happens here.
                addToMealPlanRowRootview.setOnClickListener {

                    listener(true)
                }
            }

            3 -> {
                val customViewHolder = holder as DetailRecipeNotesViewHolder

                mAuth = FirebaseAuth.getInstance()
                // Each bind replaces the field, so the later save reads whichever note view was
                // bound last.
                editText = customViewHolder.binding.detailRecipeNotesRowEdittext

                editText.tag = "keyboardEditText"

                // Reads users/{uid}/notes/{recipeId}; a snapshot with null data means no saved
                // note and clears the field.
                Firebase.firestore.collection("users").document(mAuth!!.currentUser!!.uid).collection("notes").document(recipe.id.toString())
                    .get()
                    .addOnSuccessListener { document ->
                        if (document != null) {
                            Log.d(TAG, "DocumentSnapshot data: " + document.data)
                            if (document.data != null) {
                                val note = document.get("note") as String
                                editText.setText(note)
                            } else {
                                editText.setText("")
                            }
                        } else {
                            Log.d(TAG, "No such document")
                        }
                    }
                    .addOnFailureListener { exception ->
                        Log.d(TAG, "get failed with ", exception)
                    }

                // The IME back callback is registered but does nothing.
                editText.listener = (object: KeyboardEditText.Listener {
                    override fun onImeBack(editText: KeyboardEditText) {
                    }
                })
            }

            4 -> {

                val customViewHolder = holder as DetailRecipeNutritionalValuesViewHolder

                // Assigning chartView here is what lets the scroll listener's isInitialized check
                // pass.
                chartView = customViewHolder.binding.detailRecipeNutritionalValuesChartView

                val totalTextview = customViewHolder.binding.detailRecipeNutritionalValuesRowTotalTextview
                val perUnitTextview = customViewHolder.binding.detailRecipeNutritionalValuesRowPerUnitTextview

                val totalUnderlineView = customViewHolder.binding.detailRecipeNutritionalValuesRowTotalUnderlineView
                val perUnitUnderlineView = customViewHolder.binding.detailRecipeNutritionalValuesRowPerUnitUnderlineView

                energyTextView = customViewHolder.binding.detailRecipeNutritionalValuesRowEnergyTextview
                fatTextView = customViewHolder.binding.detailRecipeNutritionalValuesRowFatTextview
                proteinTextView = customViewHolder.binding.detailRecipeNutritionalValuesRowProteinTextview
                kolhydratTextView = customViewHolder.binding.detailRecipeNutritionalValuesRowKolhydratTextview

                // The two tabs set the mode flag, show only their own underline through alpha, and
                // redraw the labels.
                totalTextview.setOnClickListener {
                    isOnPerUnitNutrition = false
                    totalUnderlineView.alpha = 1F
                    perUnitUnderlineView.alpha = 0F
                    setLabelsForNutritionTotalValues()
                }

                perUnitTextview.setOnClickListener {
                    isOnPerUnitNutrition = true
                    perUnitUnderlineView.alpha = 1F
                    totalUnderlineView.alpha = 0F
                    setLabelsForNutritionPerUnitValues()
                }

                // Labels open in total mode, which matches the isOnPerUnitNutrition default.
                setLabelsForNutritionTotalValues()
            }
        }
    }

    /**
     * The count is fixed at five, one per row type.
     */
    override fun getItemCount(): Int {
        return 5
    }

    /**
     * The flag and the heart icon change only in success callbacks, so a failed delete or write
     * leaves both as they were. The document id is the recipe id, so set replaces any earlier
     * favorite entry, and MainActivity is told of each change.
     */
    private fun setClickListenerToFavoritesImage(favoritesImage: ImageView) {
        favoritesImage.setOnClickListener {
            if (isFavorite) {
                // Delete the recipe from favorites
                Firebase.firestore.collection("users")
                    .document(mAuth!!.currentUser!!.uid)
                    .collection("favorites")
                    .document(recipe.id.toString())
                    .delete()
                    .addOnSuccessListener {
                        Log.d(TAG, "DocumentSnapshot successfully deleted!")
                        favoritesImage.setImageResource(R.drawable.heart_empty)
                        isFavorite = false
                        mainActivity.removeFavoriteRecipe(recipe)
                    }
                    .addOnFailureListener { e -> Log.w(TAG, "Error deleting document", e) }
            }
            else {
                // Add the recipes id to the list of the users favorites
                val hashMap = hashMapOf(
                    "recipeId" to recipe.id.toString(),
                    "recipeName" to recipe.name.toString(),
                    "timestamp" to Timestamp(Date())
                )
                Firebase.firestore.collection("users")
                    .document(mAuth!!.currentUser!!.uid)
                    .collection("favorites")
                    .document(recipe.id.toString())
                    .set(hashMap)
                    .addOnSuccessListener {
                        Log.d(TAG, "DocumentSnapshot successfully written!")
                        favoritesImage.setImageResource(R.drawable.heart_filled)
                        isFavorite = true
                        mainActivity.addFavoriteRecipe(recipe)
                    }
                    .addOnFailureListener { e -> Log.w(TAG, "Error writing document", e) }
            }
        }
    }

    /**
     * Any favorites document with data counts as a favorite; a missing document, null data or a
     * failed read all show the empty heart and clear the flag.
     */
    private fun seeIfFavorite(favoritesImage: ImageView) {
        Firebase.firestore.collection("users")
            .document(mAuth!!.currentUser!!.uid)
            .collection("favorites")
            .document(recipe.id.toString())
            .get()
            .addOnSuccessListener { document ->
                if (document != null) {
                    if (document.data != null) {
                        Log.d(TAG, "DocumentSnapshot data: " + document.data)
                        favoritesImage.setImageResource(R.drawable.heart_filled)
                        isFavorite = true
                    } else {
                        Log.d(TAG, "No such document data")
                        favoritesImage.setImageResource(R.drawable.heart_empty)
                        isFavorite = false
                    }

                } else {
                    Log.d(TAG, "No such document")
                    favoritesImage.setImageResource(R.drawable.heart_empty)
                    isFavorite = false
                }
            }
            .addOnFailureListener { exception ->
                Log.d(TAG, "get failed with ", exception)
                favoritesImage.setImageResource(R.drawable.heart_empty)
                isFavorite = false
            }
    }

    /**
     * Each position is its own view type, which the when branches in create and bind rely on.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * canScrollVertically(1) is false at the bottom of the list, so the chart is built the first
     * time scrolling comes to rest there, provided row 4 has been bound.
     */
    fun checkIfRecyclerViewIsOnLastItem() {
        recyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE && !didShowPieChart && this@DetailRecipeAdapter::chartView.isInitialized) {
                    setupPieChart(chartView)
                }
            }
        })
    }

    /**
     * Estimates the keyboard height as the root view height minus the visible frame height and
     * only logs it; each call adds another layout listener.
     */
    fun calculateKeyboardHeight() {

        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener {

            var r: Rect = Rect()
            recyclerView.getWindowVisibleDisplayFrame(r)

            // Root height 2000 px with a visible frame from 0 to 1200 px gives 800 px.
            var keyboardHeight = recyclerView.rootView.height - (r.bottom - r.top)
            Log.d("Keyboard Size", "Size: " + keyboardHeight);
        }
    }

    /**
     * Resets the list's vertical offset, drops focus from the note and saves it; row 3 must have
     * been bound first.
     */
    fun moveRecyclerViewDown() {

        recyclerView.translationY = 0F

        editText.clearFocus()
        saveNoteToFirestore()
    }

    /**
     * set replaces the whole note document, and the server assigns the timestamp.
     */
    fun saveNoteToFirestore() {

        mAuth = FirebaseAuth.getInstance()

        val hashMap = hashMapOf(
            "note" to editText.text.toString(),
            "timestamp" to FieldValue.serverTimestamp()
        )
        Firebase.firestore.collection("users")
            .document(mAuth!!.currentUser!!.uid)
            .collection("notes")
            .document(recipe.id.toString())
            .set(hashMap)
            .addOnSuccessListener { Log.d(TAG, "DocumentSnapshot successfully written!") }
            .addOnFailureListener { e -> Log.w(TAG, "Error writing document", e) }
    }

    /**
     * Estimates the steps page in pixels: each step's measured text height plus a 24 dp minimum
     * row, plus 36 dp and 20 dp for each instruction group. With density 2, one group of two steps
     * that each measure 40 px gives 2 × (40 + 48) + 72 + 40 = 288 px. Null instructions give 0.
     */
    private fun calculateHeightOfSteps(): Float {

        val recipeInstructions = recipe.recipeInstructions

        var totalStepRowsHeight = 0
        var sum = 0
        var stepAmountInt: Int

        val displayWidth = context.resources.displayMetrics.widthPixels

        //24dp is the minHeight of each stepsRow!
        var stepRowHeight = context.resources.displayMetrics.density * 24
        // The dp-to-pixel conversions below drop the fraction through toInt.
        var stepRowHeightInt: Int = stepRowHeight.toInt()

        //36dp is the distanceFromTitleToStepsContainer
        val distanceStepTitleNumberToStep = context.resources.displayMetrics.density * 36
        val distanceStepTitleNumberToStepInt: Int = distanceStepTitleNumberToStep.toInt()

        //20dp is the margin from different step titles
        val distanceStepsNumberSingleInstructionToStep = context.resources.displayMetrics.density * 20
        val distanceStepsNumberSingleInstructionToStepInt: Int = distanceStepsNumberSingleInstructionToStep.toInt()

        val typeFace = ResourcesCompat.getFont(context, R.font.airbnb_cereal_book)

        // Text is measured at the display width minus 70 dp.
        val grandTotal = context.resources.displayMetrics.density * 70
        val grandTotalInt = grandTotal.toInt()

        if (recipeInstructions != null) {
            stepAmountInt = 0

            for (recipeInstruction in recipeInstructions) {
                stepAmountInt = stepAmountInt + 1
                // Every group must have a non-null instructions list because of the !!.
                for (step in recipeInstruction.instructions!!) {
                    // These four markup strings are removed before the text is measured.
                    var stepText = step.replace("<span class=\"special-character\">","")
                    stepText = stepText.replace("</span>","")
                    stepText = stepText.replace("<strong>","")
                    stepText = stepText.replace("</strong>","")
                    val row = getHeight(context, stepText, 15, displayWidth-grandTotalInt, typeFace, 0)
                    totalStepRowsHeight = totalStepRowsHeight + row + stepRowHeightInt
                }
            }
            sum = totalStepRowsHeight + (distanceStepTitleNumberToStepInt * stepAmountInt) + (stepAmountInt * distanceStepsNumberSingleInstructionToStepInt)
        }
        return sum.toFloat()
    }

    /**
     * Lays out an unattached TextView at the given sp size, wrapped to at most deviceWidth and
     * unbounded in height, and returns its measured height in pixels. The padding is applied to
     * the left, right and bottom only.
     */
    fun getHeight(context: Context, text: CharSequence?, textSize: Int, deviceWidth: Int, typeface: Typeface?, padding: Int): Int {
        val textView = TextView(context)
        textView.setPadding(padding, 0, padding, padding)
        textView.typeface = typeface
        textView.setText(text, TextView.BufferType.SPANNABLE)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(deviceWidth, View.MeasureSpec.AT_MOST)
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        textView.measure(widthMeasureSpec, heightMeasureSpec)
        return textView.measuredHeight
    }

    /**
     * Sums in dp and converts once to pixels, adding 0.5 before the caller's toInt for rounding.
     * Two components with 3 and 4 ingredients give 7 × 30 + 2 × 36 + 2 × 20 = 322 dp, which is
     * 644.5 at density 2. Null components give 0.5.
     */
    private fun calculateHeightOfIngredients(): Float {

        val recipeComponents = recipe.recipeComponents
        var totalIngredients = 0
        var amountIngredients = 0
        var grandTotal: Int

        //36dp for title+subtitle
        val distanceTitleToIngredients = 36

        //30dp height of ingredient in ingredientsRecyclerView
        val ingredientFixedHeight = 30

        //20dp is the margin from different ingredient titles
        val ingredientsMargin = 20

        if (recipeComponents != null) {
            amountIngredients = 0
            for (recipeComponent in recipeComponents) {
                amountIngredients = amountIngredients + 1
                totalIngredients = totalIngredients + recipeComponent.ingredients.size
            }
            grandTotal = (totalIngredients * ingredientFixedHeight) + (amountIngredients * distanceTitleToIngredients) + (amountIngredients * ingredientsMargin)
        } else {
            grandTotal = totalIngredients
        }
        return (context.resources.displayMetrics.density * grandTotal) + 0.5f
    }

    @SuppressLint("SetTextI18n")
    fun setLabelsForNutritionTotalValues() {
        val nutritionalValue = recipe.nutritionalValue

        // The views are captured only when row 4 is bound, and the picker can call this before
        // then, so it does nothing until all four exist.
        if (nutritionalValue != null && ::energyTextView.isInitialized && ::fatTextView.isInitialized && ::proteinTextView.isInitialized && ::kolhydratTextView.isInitialized) {

            // With the picker untouched the stored values are shown as is; the replace strips only
            // the exact sequence ".0, ".
            if (changedRecipeYield == 0) {
                val energyLabel = "Energi: " + nutritionalValue.energy + " kalorier"
                energyTextView.text = energyLabel.replace(".0, ", "")

                val fatLabel = "Fedt: " + nutritionalValue.fat + " gram"
                fatTextView.text = fatLabel.replace(".0, ", "")

                val proteinLabel = "Protein: " + nutritionalValue.protein + " gram"
                proteinTextView.text = proteinLabel.replace(".0, ", "")

                val kolhydratLabel = "Kulhydrater: " + nutritionalValue.carbohydrate + " gram"
                kolhydratTextView.text = kolhydratLabel.replace(".0, ", "")

            }
            else {
                // Scales to the chosen portions and rounds to three, then two, then one decimal.
                // Energy 800 from a saved 4 portions (index 3) chosen at 6: 800 / 4 × 6 = 1200.0,
                // and removing ".0" shows "1200".
                val energy = Math.round(nutritionalValue.energy.toFloat() / ((originalRecipeYield)+1).toFloat() * changedRecipeYield * 1000.0) / 1000.0
                val energy1 = Math.round(energy * 100.0) / 100.0
                val energyLabel = "Energi: " + Math.round(energy1 * 10.0) / 10.0 + " kalorier"
                energyTextView.text = energyLabel.replace(".0","")


                val fatChosen = Math.round((nutritionalValue.fat.toFloat() / ((originalRecipeYield)+1).toFloat() * changedRecipeYield * 1000.0)) / 1000.0
                val fat1 = Math.round(fatChosen * 100.0) / 100.0
                val fatLabel = "Fedt: " + Math.round(fat1 * 10.0) / 10.0 + " gram"
                fatTextView.text = fatLabel.replace(".0","")

                val proteinChosen = Math.round((nutritionalValue.protein.toFloat() / ((originalRecipeYield)+1).toFloat() * changedRecipeYield * 1000.0)) / 1000.0
                val protein1 = Math.round(proteinChosen * 100.0) / 100.0
                val proteinLabel = "Protein: " + Math.round(protein1 * 10.0) / 10.0 + " gram"
                proteinTextView.text = proteinLabel.replace(".0","")

                val carbohydrateChosen = Math.round((nutritionalValue.carbohydrate.toFloat() / ((originalRecipeYield)+1).toFloat() * changedRecipeYield * 1000.0)) / 1000.0
                val carbohydrate1 = Math.round(carbohydrateChosen * 100.0) / 100.0
                val carbohydrateLabel = "Kulhydrater: " + Math.round(carbohydrate1 * 10.0) / 10.0 + " gram"
                kolhydratTextView.text = carbohydrateLabel.replace(".0","")
            }
        }

    }

    /**
     * Divides by the saved portion count only, so the picker's value has no effect here; fat 40 at
     * index 3 gives 40 / 4 = 10.0, shown as "10". It has no isInitialized guard, so it relies on
     * row 4 having been bound, as it is when its tab is clicked.
     */
    @SuppressLint("SetTextI18n")
    fun setLabelsForNutritionPerUnitValues() {
        val nutritionalValue = recipe.nutritionalValue

        if (nutritionalValue != null) {

            val energyChosen = Math.round(nutritionalValue.energy.toFloat() / ((originalRecipeYield)+1).toFloat() * 1000.0) / 1000.0
            val energy1 = Math.round(energyChosen * 100.0) / 100.0
            val energyLabel = "Energi: " + Math.round(energy1 * 10.0) / 10.0 + " kalorier"
            energyTextView.text = energyLabel.replace(".0","")

            val fatChosen = Math.round((nutritionalValue.fat.toFloat() / ((originalRecipeYield)+1).toFloat() * 1000.0)) / 1000.0
            val fat1 = Math.round(fatChosen * 100.0) / 100.0
            val fatLabel = "Fedt: " + Math.round(fat1 * 10.0) / 10.0 + " gram"
            fatTextView.text = fatLabel.replace(".0","")

            val proteinChosen = Math.round((nutritionalValue.protein.toFloat() / ((originalRecipeYield)+1).toFloat() * 1000.0)) / 1000.0
            val protein1 = Math.round(proteinChosen * 100.0) / 100.0
            val proteinLabel = "Protein: " + Math.round(protein1 * 10.0) / 10.0 + " gram"
            proteinTextView.text = proteinLabel.replace(".0","")

            val carbohydrateChosen = Math.round((nutritionalValue.carbohydrate.toFloat() / ((originalRecipeYield)+1).toFloat() * 1000.0)) / 1000.0
            val carbohydrate1 = Math.round(carbohydrateChosen * 100.0) / 100.0
            val carbohydrateLabel = "Kulhydrater: " + Math.round(carbohydrate1 * 10.0) / 10.0 + " gram"
            kolhydratTextView.text = carbohydrateLabel.replace(".0","")
        }


    }

    /**
     * Labels and values are matched by index in the order fat, protein, carbohydrate. The values
     * list is filled only when nutritionalValue is non-null; without it the pie gets no slices.
     */
    fun setupPieChart(pieChart: AnyChartView){
        // Set before any chart work so that stacked scroll listeners firing on the same event skip
        // the rebuild.
        didShowPieChart = true
        // The labels are appended on every call, and each list grows with it.
        nutritionUnitArray.add("Fedt")
        nutritionUnitArray.add("Protein")
        nutritionUnitArray.add("Kulhydrater")

        val nutritionalValue = recipe.nutritionalValue

        if (nutritionalValue != null) {
            nutritionValuesArray.add(nutritionalValue.fat)
            nutritionValuesArray.add(nutritionalValue.protein)
            nutritionValuesArray.add(nutritionalValue.carbohydrate)
        }

        val pie = AnyChart.pie()
        val data: MutableList<DataEntry> = ArrayList()
        for (i in nutritionValuesArray.indices) {
            data.add(ValueDataEntry(nutritionUnitArray[i], nutritionValuesArray[i]))
        }
        pie.data(data)

        // The three colours are applied to the slices in order.
        val rangeColors = RangeColors.instantiate()
        rangeColors.items(arrayOf("#D98961", "#E2B187", "#FBF2E9"), "")
        pie.palette(rangeColors)

        pie.labels().fontColor("#000000")
        pie.tooltip().enabled(false)
        pie.legend(false)

        pieChart.setChart(pie)
    }

    /**
     * Turns duration strings of the form "PT1H30M" into Danish text. "PT1H30M" loses "PT", has
     * both M and H, and becomes "1 time og 30 minuter"; "PT45M" becomes "45 minuter"; "PT2H"
     * becomes "2 timer". An empty or null value leaves that view's text untouched.
     */
    private fun setupTimeValues() {
        if (recipe.prepTime != "" && recipe.prepTime != null) {
            var prepValue = ""
            val prepValue1 = recipe.prepTime!!.replace("PT", "")
            if (prepValue1.contains("M")) {
                // With both hours and minutes, the hour letter is replaced by the unit plus " og "
                // so the minutes follow.
                if (prepValue1.contains("H")) {
                    val prepValue2 = prepValue1.replace(
                        "H", " " +
                                if (prepValue1.contains("1H")) {
                                    "time"
                                } else {
                                    "timer"
                                } + " og "
                    )
                    prepValue = prepValue2.replace("M", " minuter")
                } else {
                    prepValue = prepValue1.replace("M", " minuter")
                }
            } else {
                prepValue = prepValue1.replace(
                    "H", " " +
                            if (prepValue1.contains("1H")) {
                                "time"
                            } else {
                                "timer"
                            }
                )
            }
            prepTimeTextView.text = prepValue
        }

        // Cook time uses the same rules as prep time.
        if (recipe.cookTime != "" && recipe.cookTime != null) {
            var cookValue = ""
            val cookValue1 = recipe.cookTime!!.replace("PT", "")
            if (cookValue1.contains("M")) {
                if (cookValue1.contains("H")) {
                    val cookValue2 = cookValue1.replace(
                        "H", " " +
                                if (cookValue1.contains("1H")) {
                                    "time"
                                } else {
                                    "timer"
                                } + " og "
                    )
                    cookValue = cookValue2.replace("M", " minuter")
                } else {
                    cookValue = cookValue1.replace("M", " minuter")
                }
            } else {
                cookValue = cookValue1.replace(
                    "H", " " +
                            if (cookValue1.contains("1H")) {
                                "time"
                            } else {
                                "timer"
                            }
                )
            }
            cookingTimeTextView.text = cookValue
        }

        // Total time uses the same rules as prep time.
        if (recipe.totalTime != "" && recipe.totalTime != null) {
            var totalValue = ""
            val totalValue1 = recipe.totalTime!!.replace("PT", "")
            if (totalValue1.contains("M")) {
                if (totalValue1.contains("H")) {
                    val totalValue2 = totalValue1.replace(
                        "H", " " +
                                if (totalValue1.contains("1H")) {
                                    "time"
                                } else {
                                    "timer"
                                } + " og "
                    )
                    totalValue = totalValue2.replace("M", " minuter")
                } else {
                    totalValue = totalValue1.replace("M", " minuter")
                }
            } else {
                totalValue = totalValue1.replace(
                    "H", " " +
                            if (totalValue1.contains("1H")) {
                                "time"
                            } else {
                                "timer"
                            }
                )
            }
            totalTimeTextView.text = totalValue
        }
    }
}
