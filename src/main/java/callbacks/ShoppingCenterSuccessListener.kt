package callbacks

import com.bratanor.hyperinutils.activity.DefaultBratanorActivity
import com.bratanor.hyperinutils.models.ShoppingCenter

/**
 * Hands a loaded shopping centre to the activity that asked for it.
 */
class ShoppingCenterSuccessListener(private val activity: DefaultBratanorActivity) : (ShoppingCenter) -> Unit {
    override fun invoke(shoppingCenter: ShoppingCenter) {
        // This only runs the activity's handler. Nothing is kept here.
        activity.handleShoppingCenterResponse(shoppingCenter)
    }
}
