/*
 * Shows a map screen whose single button is wired to an ActionClickListener in onViewCreated. On
 * each resume the button is made clickable again, and the shopping-center proxy is asked to
 * prefetch map data.
 */
package com.bratanor.lannorio.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import app.membership.observers.ActionClickListener
import com.bratanor.lannorio.R
import com.bratanor.hyperinutils.fragment.DefaultBratanorFragment
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface
import com.bratanor.hyperinutils.interfaces.Scrollable
import com.bratanor.hyperinutils.interfaces.ShoppingCenterProxyInterface

class CityconMapFragment : DefaultBratanorFragment(), Scrollable {

    companion object {
        private const val DEFAULT_INT = 0
    }

    /**
     * Resolved lazily from the application context, which must implement CommunicatorInterface;
     * the first use comes from onResume.
     */
    val shoppingCenterProxy: ShoppingCenterProxyInterface by lazy {
        (requireContext().applicationContext as CommunicatorInterface).shoppingCenterProxy
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(
            R.layout.citycon_map_layout,
            container,
            false
        )
    }

    override fun onResume() {
        super.onResume()

        requireView().findViewById<TextView>(R.id.map_btn).isClickable = true
        // Runs on every resume, not just the first.
        shoppingCenterProxy.prefetchMapData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<TextView>(R.id.map_btn).setOnClickListener(ActionClickListener(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Requests a zero-pixel smooth scroll on the nested scroll view.
     */
    override fun stopScroll() {
        requireView().findViewById<NestedScrollView>(R.id.nested_scroll_view)
            .smoothScrollBy(DEFAULT_INT, DEFAULT_INT)
    }
}
