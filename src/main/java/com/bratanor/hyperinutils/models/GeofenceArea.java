package com.bratanor.hyperinutils.models;

import org.simpleframework.xml.Root;

/**
 * One entry of the Geofences list; nothing reads its fields yet.
 */
@Root(strict = false)
public class GeofenceArea {
}
