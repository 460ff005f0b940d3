/*
 * Error entity that takes its single string resource from the caller.
 */
package com.bratanor.commonCommunity.models;

public final class GenericUIErrorEntity extends UIErrorEntity {

    public GenericUIErrorEntity(int resId) {
        super(null, resId, true, null);
    }
}
