/*
 * Wrapper that binds the repeated GeofenceArea elements under the XML root to one list.
 */
package com.bratanor.hyperinutils.models;

import com.google.common.collect.Lists;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class Geofences {

    /**
     * inline = true means each GeofenceArea element sits directly under the root, without an
     * enclosing list element.
     */
    @ElementList(inline = true, required = false)
    private List<GeofenceArea> geofences;

    /**
     * Starts with an empty list so that getGeofences is non-null until a setter replaces it.
     */
    public Geofences() {
        this.geofences = Lists.newArrayList();
    }

    public List<GeofenceArea> getGeofences() {
        return geofences;
    }

    public void setGeofences(List<GeofenceArea> geofences) {
        this.geofences = geofences;
    }
}
