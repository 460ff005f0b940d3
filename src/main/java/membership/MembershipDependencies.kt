package membership

import android.content.Context
import android.content.DialogInterface
import com.bratanor.hyperinutils.adapter.FilteringHeader
import com.bratanor.hyperinutils.fragment.ByFloorFragment
import com.bratanor.hyperinutils.helpers.NavigationHelper
import com.bratanor.hyperinutils.interfaces.GenericFloor
import com.bratanor.hyperinutils.models.Store
import com.bratanor.user.helper.CommonUserHelper

/**
 * Closing the logged-out dialog leads back to the home screen. For a store list's filtering
 * header, picking a floor filters the list by it and closes the floor panel.
 */
class MembershipDependencies private constructor(
    private val target: Any,
    private val helper: CommonUserHelper?,
) : DialogInterface.OnDismissListener, ByFloorFragment.FloorSelectListener {

    /**
     * target is either a Context with a helper or a FilteringHeader without one. Each callback
     * casts target to the kind it expects.
     */
    constructor(context: Context, helper: CommonUserHelper) : this(context as Any, helper)

    constructor(header: FilteringHeader) : this(header, null)

    override fun onDismiss(dialog: DialogInterface?) {
        // Valid only after the Context constructor: target must be a Context and helper must not
        // be null.
        NavigationHelper.navigateToHome(target as Context, helper!!.commonUserProxy.getMainClass())
    }

    /**
     * Valid only after the FilteringHeader constructor. The stores argument is not used.
     */
    override fun onFloorSelected(floor: GenericFloor, stores: List<Store>) {
        (target as FilteringHeader).let {
            it.selectedFloor = floor
            it.storesFragment.floorSelected(floor)
            it.toggleFloorFilter()
        }
    }
}
