package com.bratanor.hyperinutils.helpers;

import android.Manifest;

import java.util.Collections;
import java.util.List;

/**
 * The permissions the app cannot start without; the launcher asks for them first.
 */
public class BratanorPermissions {

    public static List<String> getMandatoryPermissions() {
        // An immutable one-element list, so callers cannot add to it.
        return Collections.singletonList(Manifest.permission.INTERNET);
    }
}
