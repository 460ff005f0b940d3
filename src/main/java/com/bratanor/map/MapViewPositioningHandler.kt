/*
 * Implements MapViewListenerInterface with no overrides, so every callback keeps its default.
 */
package com.bratanor.map

import com.bratanor.map.activity.MapView

class MapViewPositioningHandler(mapView: MapView) : MapViewListenerInterface
