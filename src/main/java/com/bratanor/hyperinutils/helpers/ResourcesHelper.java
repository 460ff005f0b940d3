/*
 * Builds URI strings for local files and packaged app resources.
 */
package com.bratanor.hyperinutils.helpers;

import android.content.Context;

public class ResourcesHelper {

    public Context context;

    public ResourcesHelper(Context context) {
        this.context = context;
    }

    public String getStringURIForFile(String resource) {
        return "file://" + resource;
    }

    public String getStringURIForResource(int resourceId) {
        return new StringBuilder("android.resource://")
                .append(this.context.getPackageName())
                .append("/")
                .append(resourceId)
                .toString();
    }
}
