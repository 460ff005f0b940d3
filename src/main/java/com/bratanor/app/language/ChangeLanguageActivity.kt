/*
 * Lists the selectable languages, sorted by display name, and passes the adapter the position of
 * the language now in use. While a language change is underway (the changingLanguage flag, cleared
 * by ChangeLanguageCallback), back presses only show a notice. Otherwise, closing the whole task
 * takes two back presses within two seconds.
 */
package com.bratanor.app.language

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bratanor.app.R
import com.bratanor.app.activity.BratanorActivity
import com.bratanor.hyperinutils.adapter.ChangeLanguageAdapter
import com.bratanor.hyperinutils.helpers.BratanorLanguageHelper

import app.clicklisteners.FloorMapClickListener

class ChangeLanguageActivity : BratanorActivity() {
    /**
     * Starts at -1, so a first back press is always far more than 2000 ms after it and only shows
     * the exit hint.
     */
    private var lastBackPressTime: Long = -1
    /**
     * Public so ChangeLanguageCallback can clear it when the change completes; while it is true,
     * back presses do nothing but show a notice.
     */
    var changingLanguage: Boolean = false

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<TextView>(R.id.select_language).       typeface = mLightTypeface
        findViewById<Button>(R.id.select_language_btn).     typeface = mLightTypeface

        findViewById<Button>(R.id.select_language_btn).setOnClickListener(
                FloorMapClickListener(this)
        )

        val possibleLanguages = BratanorLanguageHelper.getPossibleLanguages(this)
        val languages = ArrayList<ChangeLanguageAdapter.Language>()
        for (locale in possibleLanguages)
            languages.add(ChangeLanguageAdapter.Language(locale, BratanorLanguageHelper.getDisplayName(this, locale)))
        if (languages.size > 1) languages.sortBy { it.displayLanguage }

        with(findViewById<RecyclerView>(R.id.language_selector)){
            setHasFixedSize(true)
            setClipToOutline(true)
            layoutManager = LinearLayoutManager(this@ChangeLanguageActivity)
            // The initial position is the index of the first language whose locale equals the one
            // in use, or -1 from indexOfFirst when none matches.
            adapter = ChangeLanguageAdapter(languages, mLightTypeface,
                    languages.indexOfFirst { it.locale == BratanorLanguageHelper.getLanguageInUse(this@ChangeLanguageActivity) } )
        }
    }

    override fun showLifts() = false

    override fun onBackPressed() {
        if (changingLanguage)
            Toast.makeText(this, resources.getString(R.string.changing_the_language), Toast.LENGTH_SHORT).show()
        else if (System.currentTimeMillis() - lastBackPressTime < 2000)
            finishAffinity()
        else {
            lastBackPressTime = System.currentTimeMillis()
            Toast.makeText(this, resources.getString(R.string.double_back_to_exit), Toast.LENGTH_SHORT).show()
        }
    }

    override fun initSetContentView() { setContentView(R.layout.change_language_activity) }

    companion object { const val DEFAULT_POSITION = 0 }
}
