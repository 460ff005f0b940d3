/*
 * Shows the read-more web page. The title and URL come from string resources, and
 * WebFragment.Builder wraps them into a ReadMoreFragment that is placed in content_frame.
 */
package com.bratanor.citycon.community.activity

import android.os.Bundle
import android.view.MenuItem
import com.bratanor.citycon.community.R
import com.bratanor.hyperinutils.fragment.ReadMoreFragment
import com.bratanor.hyperinutils.fragment.WebFragment

class CityconReadMoreActivity : BratanorActivity() {

    private var title: String? = null
    private var url: String? = null

    override fun initResources() {
        super.initResources()

        title = resources.getString(R.string.community_read_more_page_title)
        url = resources.getString(R.string.read_more_url)
    }

    public override fun initSetContentView() {
        setContentView(R.layout.generic_view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // title and url hold whatever initResources stored; they stay null if it has not run yet.
        val fragment = WebFragment.Builder().title(title).url(url).build(ReadMoreFragment())

        supportFragmentManager.beginTransaction().replace(R.id.content_frame, fragment).commit()
        initToolbar()
    }

    /**
     * Every menu item, including home, closes the screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        finish()
        return true
    }
}
