package com.bratanor.citycon.community.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.callbacks2.ButtonClickDispatcher
import app.membership.observers.SwitchingActionClickListener
import app.membership.observers.SwitchingClickListener
import com.bratanor.citycon.community.CommunityProxy
import com.bratanor.citycon.community.R
import com.bratanor.hyperinutils.fragment.DefaultBratanorFragment
import com.bratanor.hyperinutils.interfaces.ShoppingCenterProxyInterface

/**
 * The community intro: join, log in, or close. Closing from the splash flow goes on to the main
 * screen.
 */
class JoinCommunityFragment : DefaultBratanorFragment() {

    /**
     * OPENED_FROM is the intent extra key that tells where the intro screen was opened from.
     */
    companion object {
        const val DEFAULT_INT = 0
        const val OPENED_FROM = "openedFrom"
    }

    /**
     * Null when the fragment is detached or the starting intent lacks the extra.
     */
    val openedFrom: String?
        get() = activity?.intent?.getStringExtra(OPENED_FROM)

    /**
     * Read on each access. The !! throws when the community proxy has no shopping center proxy,
     * and requireContext throws when detached.
     */
    val mainClassProvider: ShoppingCenterProxyInterface
        get() = CommunityProxy.getInstance(requireContext()).shoppingCenterProxy!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.join_community_fragment, container, false)
        // The !! throws at inflate time if the layout lacks any of these ids.
        view.findViewById<View>(R.id.join)!!.setOnClickListener(SwitchingClickListener(this))
        view.findViewById<View>(R.id.sign_in)!!.setOnClickListener(ButtonClickDispatcher(this))
        view.findViewById<View>(R.id.close)!!.setOnClickListener(SwitchingActionClickListener(this))
        return view
    }
}
