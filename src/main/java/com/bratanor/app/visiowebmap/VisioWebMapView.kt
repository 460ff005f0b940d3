package com.bratanor.app.visiowebmap

import android.os.Bundle
import android.widget.TextView
import com.bratanor.app.R
import com.bratanor.app.activity.BratanorActivity

/**
 * Stand-in screen for the VisioWeb indoor map: the VisioWeb SDK that draws it is not part of this
 * build, so the screen names the place asked for ("spaceId" extra) and says the map is not
 * available.
 */
class VisioWebMapView : BratanorActivity() {

    override fun initSetContentView() {
        setContentView(R.layout.visioweb_map_view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar(getString(R.string.visioweb_map_title), true)
        val spaceId = intent.getStringExtra("spaceId")
        // With a null or empty spaceId only the message shows; otherwise the message is followed
        // by a line break and the id.
        findViewById<TextView>(R.id.visioweb_message).text =
            if (spaceId.isNullOrEmpty()) getString(R.string.visioweb_map_unavailable)
            else getString(R.string.visioweb_map_unavailable) + "\n" + spaceId
    }
}
