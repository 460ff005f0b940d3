/*
 * Routes item clicks from several lists and screens through one View.OnClickListener. The screen
 * or callback is kept as target and the clicked item as extra. Each constructor fixes a caseIndex,
 * and onClick casts both values back for that index. Case 0 starts the stored Intent, cases 1 and
 * 3 pass the item to the adapter's listener, and case 2 calls the given function with the view
 * holder.
 */
package app.membership.observers

import android.content.Intent
import android.view.View
import com.bratanor.citycon.community.activity.CityconProfilePermissions
import com.bratanor.lannorio.adapter.CityconInfoAdapter
import com.bratanor.lannorio.data.CityconInfoItem
import com.bratanor.hyperinutils.adapter.ChangeLanguageAdapter.LanguageViewHolder
import com.bratanor.hyperinutils.adapter.OffersListAdapter
import com.bratanor.hyperinutils.models.Offer

// One click listener shared by several screens; caseIndex selects which target and item it serves.
class ItemClickListener private constructor(val caseIndex: Int,
                                            val target: Any,
                                            val extra: Any
) : View.OnClickListener {

    constructor(permissions: CityconProfilePermissions, webIntent: Intent) : this(0, permissions, webIntent)
    constructor(infoAdapter: CityconInfoAdapter, item: CityconInfoItem) : this(1, infoAdapter, item)
    /**
     * Offers use index 3 and languages use index 2, so constructor order does not follow index
     * order. Index 3 is handled by the else branch.
     */
    constructor(offersAdapter: OffersListAdapter, offer: Offer) : this(3, offersAdapter, offer)
    constructor(listener: (LanguageViewHolder)-> Unit, holder: LanguageViewHolder) : this(2, listener, holder)

    override fun onClick(view: View) {
        when (caseIndex) {
            0 -> {
                with(target as CityconProfilePermissions) {
                    val intent = extra as Intent
                    startActivity(intent)
                }
            }
            1 -> {
                with(target as CityconInfoAdapter) {
                    val item = extra as CityconInfoItem
                    listener.invoke(item)
                }
            }
            2 -> {
                // target is cast unchecked to a function type, and the holder is passed straight
                // to it.
                val holder = extra as LanguageViewHolder
                (target as (LanguageViewHolder) -> Unit).invoke(holder)
            }
            else -> {
                with(target as OffersListAdapter) {
                    val item = extra as Offer
                    listener.invoke(item)
                }
            }
        }
    }
}
