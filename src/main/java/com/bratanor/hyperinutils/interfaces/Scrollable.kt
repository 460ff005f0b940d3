package com.bratanor.hyperinutils.interfaces

interface Scrollable {

    /**
     * Stops a scroll or fling that is still moving.
     */
    fun stopScroll()
}
