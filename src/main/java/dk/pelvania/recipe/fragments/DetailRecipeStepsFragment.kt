/*
 * Shows a recipe's instructions as a sectioned, numbered list in a RecyclerView. onAttach gets the
 * activity-scoped view model, registers the fragment on it and observes its recipe. Each emission
 * stores the instructions and calls setupAdapter. setupAdapter groups the steps into the parallel
 * keysArray and valuesArray, then builds one Groupie Section per key, each with a header, numbered
 * rows and a footer. The binding must be inflated before setupAdapter runs, because setupAdapter
 * writes the finished adapter into the RecyclerView.
 */
package dk.pelvania.recipe.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Section
import dk.pelvania.entities.RecipeInstruction
import dk.pelvania.recipe.databinding.FragmentDetailRecipeStepsBinding
import dk.pelvania.recipe.view_models.DetailRecipeStepsViewModel

/**
 * Deals with displaying each step of the recipe instructions in a RecyclerView
 */
class DetailRecipeStepsFragment: Fragment() {

    /**
     * Used as the index into valuesArray alongside keysArray while sections are built, and reset
     * to 0 on each rebuild.
     */
    var sectionCounter = 0
    var itemCounter = 0
    private lateinit var binding: FragmentDetailRecipeStepsBinding
    lateinit var rootView: View
    lateinit var adapter: GroupieAdapter
    lateinit var mContext: Context

    /**
     * keysArray and valuesArray are parallel: index i holds a section name and that section's step
     * strings, and both are rebuilt from scratch on every setupAdapter call.
     */
    var keysArray: Array<String> = Array(0) { "" }
    var valuesArray = ArrayList<ArrayList<String>>()

    private var detailRecipeStepsViewModel: DetailRecipeStepsViewModel? = null

    var recipeInstructions: ArrayList<RecipeInstruction> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        initDetailRecipeStepsViewModel()
    }

    fun initDetailRecipeStepsViewModel() {
        // Scoped to the activity, so the fragment shares one view model instance with anything
        // else in that activity.
        detailRecipeStepsViewModel = ViewModelProvider(requireActivity()).get(DetailRecipeStepsViewModel::class.java)
        detailRecipeStepsViewModel!!.detailRecipeStepsFragment = this@DetailRecipeStepsFragment

        // The fragment is the lifecycle owner, so LiveData delivers only once the fragment is
        // started, which is after onCreateView has set binding. A null instruction list becomes
        // empty.
        detailRecipeStepsViewModel!!.getRecipe().observe(this) {
            recipeInstructions = it.recipeInstructions ?: ArrayList()
            setupAdapter()
        }
    }



    fun setupAdapter() {
        keysArray = emptyArray()
        valuesArray = arrayListOf()
        // With no instructions both arrays stay empty, and an adapter with no sections is still
        // attached.
        if (recipeInstructions.isNotEmpty()) {
            // Map each section to its instructions; a later entry for the same section replaces an earlier one
            val sectionedInstructions = mutableMapOf<String, ArrayList<String>>()
            for (instruction in recipeInstructions) {
                val section = instruction.section
                val instructions = instruction.instructions
                if (section != null && instructions != null) {
                    sectionedInstructions[section] = instructions
                }
            }
            // Iterate over the sectioned instructions and add them to the keysArray and valuesArray
            for ((section, instructions) in sectionedInstructions) {
                keysArray += section
                valuesArray.add(instructions)
            }
        }

        // A fresh adapter each time replaces the previous list wholesale rather than updating it.
        adapter = GroupieAdapter()
        sectionCounter = 0
        itemCounter = 0

        for (myKey in keysArray) {

            val section = Section()
            section.setHeader(
                DetailRecipeStepsHeaderSection(
                    keyHeader = myKey,
                    mContext = mContext
                )
            )
            section.addAll(generateStepItems(valuesArray[sectionCounter]))
            section.setFooter(DetailRecipeStepsFooterSection())

            adapter.add(section)
            sectionCounter++
        }

        // Inside run the receiver is the RecyclerView, so the qualified this is needed to read the
        // fragment's adapter instead of the RecyclerView's own property.
        binding.fragmentDetailRecipeStepsRecyclerview.run {
            layoutManager = LinearLayoutManager(mContext)
            adapter = this@DetailRecipeStepsFragment.adapter
        }


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentDetailRecipeStepsBinding.inflate(inflater, container, false)
        rootView = binding.root
        // A view made again for the same recipe gets no new emission, so it gets its list here.
        if (::adapter.isInitialized) setupAdapter()


        return rootView
    }

    /**
     * Makes one row per string, with itemPosition restarting at 0 for every section.
     */
    private fun generateStepItems(rowValuesArray: ArrayList<String>): List<DetailRecipeStepsItemRow> =
        (0 until rowValuesArray.size).map { itemPosition ->
            DetailRecipeStepsItemRow(
                recipeStep = rowValuesArray[itemPosition],
                itemPosition = itemPosition
            )
        }

}
