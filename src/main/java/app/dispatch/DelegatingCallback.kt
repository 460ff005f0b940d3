/*
 * Passes a category chosen in ByCategoryFragment on to a FilteringHeader, which stores it,
 * forwards it to its stores fragment and toggles its category filter. The list argument is never
 * used, and kind is always 3 and never read.
 */
package app.dispatch

import com.bratanor.hyperinutils.adapter.FilteringHeader
import com.bratanor.hyperinutils.fragment.ByCategoryFragment
import com.bratanor.hyperinutils.models.FieldOfBusiness

/**
 * A class that replicates the application's lambda-synthesized callback methods.
 */
class DelegatingCallback private constructor(
    private val kind: Int, private val target: Any
    )
: ByCategoryFragment.CategorySelectListener {

    constructor(target: FilteringHeader) : this(3, target)

    /* com.bratanor.hyperinutils.fragment.ByCategoryFragment$CategorySelectListener */
    override fun onCategorySelected ( arg1 : FieldOfBusiness , arg2 : List<*>? ) {

        ( target as FilteringHeader ) . let {
            // The choice is stored before the stores fragment is told and before the filter
            // toggles, so both steps run with the new category already set.
            it . selectedCategory = arg1
            it . storesFragment . categorySelected ( arg1 )
            it . toggleCategoryFilter ( )
        }
    }
}
