/*
 * Serializable pair of float reference coordinates, refpx and refpy, set and read through plain
 * accessors; both are 0 until set.
 */
package com.bratanor.citycon.community.data;

import java.io.Serializable;

public class SvgCoordinates implements Serializable {

    private float refpx;
    private float refpy;

    public float getRefpx() {
        return refpx;
    }

    public float getRefpy() {
        return refpy;
    }

    public void setRefpx(float refpx) {
        this.refpx = refpx;
    }

    public void setRefpy(float refpy) {
        this.refpy = refpy;
    }


}
