/*
 * Supplies a single process-wide instance, built on the first getInstance call from the Context
 * passed then. Later calls return that same object and ignore their Context argument.
 */
package com.bratanor.lannorio.data

import android.annotation.SuppressLint
import android.content.Context

import com.bratanor.hyperinutils.data.DefaultBratanorURL

class LannoRioBratanorURL private constructor(context: Context) : DefaultBratanorURL(
    context
) {
    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: LannoRioBratanorURL? = null
        fun getInstance(context: Context): LannoRioBratanorURL {
            if (instance == null) {
                instance = LannoRioBratanorURL(context)
            }
            return instance!!
        }
    }
}
