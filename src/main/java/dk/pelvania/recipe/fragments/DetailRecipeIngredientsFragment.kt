/*
 * Shows a recipe's ingredients as a list grouped into sections, one per section name, each with a
 * header, its ingredient rows and a footer. On attach the fragment fetches a view model shared
 * with the activity, registers itself on it and observes its recipe. Each emission stores the
 * components and standard portion and rebuilds the adapter. changeRecipeYield then replaces only
 * the rows of the existing sections, so headers and footers stay. keysArray, valuesArray and
 * sectionsCreated are parallel by index, and sectionCounter walks them.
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
import dk.pelvania.entities.Ingredient
import dk.pelvania.entities.Recipe
import dk.pelvania.entities.RecipeComponent
import dk.pelvania.recipe.databinding.DetailRecipeIngredientsSectionHeaderRowBinding
import dk.pelvania.recipe.databinding.FragmentDetailRecipeIngredientsBinding
import dk.pelvania.recipe.view_models.DetailRecipeIngredientsViewModel

class DetailRecipeIngredientsFragment : Fragment() {

    private lateinit var binding: FragmentDetailRecipeIngredientsBinding

    lateinit var rootView: View

    lateinit var mContext: Context

    lateinit var recipe: Recipe

    var recipeComponents: ArrayList<RecipeComponent> = arrayListOf()
    var recipeYieldChangedTo: Int = 0
    var recipeStandardPortion: Int? = null

    private var detailRecipeIngredientsViewModel: DetailRecipeIngredientsViewModel? = null

    lateinit var adapter: GroupieAdapter

    /**
     * Section names and their ingredient lists are filled together in setupAdapter, so index i
     * here matches index i of valuesArray and of sectionsCreated.
     */
    var keysArray = emptyArray<String>()
    var valuesArray: ArrayList<ArrayList<Ingredient>> = arrayListOf()

    var sectionsCreated: Array<Section> = emptyArray()

    var sectionCounter: Int = 0
    var itemCounter: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        mContext = context

        initDetailRecipeIngredientsViewModel()
    }

    /**
     * Scoping the model to requireActivity() makes it and its recipe outlive this fragment's view;
     * the model then holds a reference back to this fragment.
     */
    fun initDetailRecipeIngredientsViewModel() {
        detailRecipeIngredientsViewModel = ViewModelProvider(requireActivity()).get(DetailRecipeIngredientsViewModel::class.java)
        detailRecipeIngredientsViewModel!!.detailRecipeIngredientFragment = this
        detailRecipeIngredientsViewModel!!.getRecipe().observe(this, { recipe ->
            this.recipeComponents = recipe.recipeComponents ?: arrayListOf()
            this.recipeStandardPortion = recipe.recipeYield?.selectedPortion
            setupAdapter()
        } )
    }

    /**
     * A value of 0 restores the stored quantities; any other value scales each row from
     * recipeStandardPortion.
     */
    fun changeRecipeYield(amountToChangeTo: Int) {
        this.recipeYieldChangedTo = amountToChangeTo
        updateSectionsWithNewValues()
    }

    fun updateSectionsWithNewValues() {
        sectionCounter = 0
        // This relies on sectionsCreated and valuesArray coming from the same setupAdapter run;
        // sectionCounter supplies the shared index.
        sectionsCreated.forEach {
            it.update(generateIngredientItems(valuesArray[sectionCounter]))
            sectionCounter++
        }
    }

    fun setupAdapter() {
        keysArray = emptyArray<String>()
        valuesArray = arrayListOf<ArrayList<Ingredient>>()
        sectionsCreated = emptyArray()
        recipeComponents?.let {
            // Because associate keys by section name, a later component with the same name
            // replaces the earlier ingredient list, which keeps the position of the first
            // occurrence.
            val collected = it.associate { recipeComponent ->
                recipeComponent.sectionName to recipeComponent.ingredients
            }
            collected.forEach{
                keysArray += it.key
                valuesArray.add(it.value)
            }
        }

        // A new adapter on each call means a new emission replaces every section instead of adding
        // to the old ones.
        adapter = GroupieAdapter()
        sectionCounter = 0
        itemCounter = 0
        keysArray.forEach {
            val section = Section()
            val headerBinding = DetailRecipeIngredientsSectionHeaderRowBinding.inflate(
                LayoutInflater.from(
                    mContext
                )
            )
            section.setHeader(DetailRecipeIngredientHeaderSection(
                it,
                mContext,
                headerBinding
            ))
            section.addAll(generateIngredientItems(valuesArray[sectionCounter]))
            section.setFooter(DetailRecipeIngredientFooterSection())

            sectionsCreated += section
            adapter.add(section)
            sectionCounter++
        }
        // binding must already have been set by onCreateView before this runs.
        binding.fragmentDetailRecipeIngredientsRecyclerview.layoutManager = LinearLayoutManager(mContext)
        binding.fragmentDetailRecipeIngredientsRecyclerview.adapter = adapter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentDetailRecipeIngredientsBinding.inflate(inflater, container, false)
        rootView = binding.root
        // A view made again for the same recipe gets no new emission, so it gets its list here.
        if (::adapter.isInitialized) setupAdapter()

        return rootView
    }

    /**
     * Each row captures the current yield and standard portion, so a yield change needs new rows
     * rather than a rebind.
     */
    private fun generateIngredientItems(rowValuesArray: ArrayList<Ingredient>): List<DetailRecipeIngredientItemRow> {
        return List(rowValuesArray.size) { i ->
            DetailRecipeIngredientItemRow(rowValuesArray[i], recipeYieldChangedTo, recipeStandardPortion)
        }
    }

}
