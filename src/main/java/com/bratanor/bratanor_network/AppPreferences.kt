/*
 * Stores strings and Gson-serialized objects in the default shared preferences through a lazily
 * built singleton. Reads go straight to the preferences. Every write goes through one shared
 * editor and is committed synchronously before the method returns.
 */
package com.bratanor.bratanor_network

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

class AppPreferences private constructor(private val context: Context) {

    companion object {
        private var instance: AppPreferences? = null

        fun getInstance(context: Context): AppPreferences {
            if (instance == null) {
                instance = AppPreferences(context.applicationContext)
            }

            return instance!!
        }
    }

    private val preferences: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(context)
    }

    private val editor: SharedPreferences.Editor by lazy {
        preferences.edit()
    }

    /**
     * Returns null when the key is missing or holds an empty string. A value that fails to parse
     * as clazz is removed, so later reads return null without parsing it again.
     */
    fun <T> getObject(clazz: Class<T>, key: String): T? {
        val jsonObject = preferences.getString(key, "")
        var anObject: T?

        if (!jsonObject.isNullOrEmpty()) {
            try {
                anObject = Gson().fromJson<T>(jsonObject, clazz)
            } catch (exception: JsonSyntaxException) {
                anObject = null
                // Drop the stored value that can no longer be parsed
                editor.remove(key)
                editor.commit()
            }
        } else {
            anObject = null
        }

        return anObject
    }

    fun getString(key: String, defValue: String = ""): String? {
        return preferences.getString(key, defValue)
    }

    fun <T> putObject(o: T, key: String) {
        editor.putString(key, Gson().toJson(o))
        editor.commit()
    }

    /**
     * A null s removes the key, because SharedPreferences treats a null string value as a removal.
     */
    fun putString(key: String, s: String?) {
        editor.putString(key, s)
        editor.commit()
    }
}
