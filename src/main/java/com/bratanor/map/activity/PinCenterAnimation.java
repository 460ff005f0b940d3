package com.bratanor.map.activity;

import android.util.Log;
import android.view.View;

import com.bratanor.hyperinutils.old.PinView;
import com.bratanor.hyperinutils.old.polites.GestureImageView;
import com.bratanor.hyperinutils.old.polites.MoveAnimation;
import com.bratanor.hyperinutils.old.polites.MoveAnimationListener;
import com.bratanor.map.R;

/**
 * Pans the floor image so that mapView.currentPin is brought into view, using a 600 ms move
 * animation. currentPin must be set and inside a PinView before this runs.
 */
public class PinCenterAnimation implements Runnable {

	public final AbstractMapView mapView;
	public final GestureImageView imageView;

	public PinCenterAnimation(AbstractMapView mapView, GestureImageView imageView) {
		this.mapView = mapView;
		this.imageView = imageView;
	}

	@Override
	public void run() {
		PinView pin = (PinView) mapView.currentPin.getParent();
		View floor = (View) pin.getParent();
		float scale = imageView.getScale();
		// Where the pin's marker is drawn now, in the floor view's coordinates.
		float markerX = pin.getX() + mapView.currentPin.getLeft() + mapView.currentPin.getWidth() / 2f;
		float markerY = pin.getY() + mapView.currentPin.getTop() + mapView.currentPin.getHeight() / 2f;

		// Target is the image position, in unscaled units, that moves the marker to the centre of
		// the floor view, with the action bar height added to y.
		float dx = (imageView.getImageX() + floor.getWidth() / 2f - markerX) / scale;
		float dy = (imageView.getImageY() + floor.getHeight() / 2f - markerY) / scale;
		dy += mapView.getResources().getDimension(R.dimen.action_bar_height);

		// scroll to pin
		MoveAnimation moveAnimation = new MoveAnimation();
		moveAnimation.setTargetX(dx);
		moveAnimation.setTargetY(dy);

		//scroll animation duration
		moveAnimation.setAnimationTimeMS(600);

		moveAnimation.setMoveAnimationListener(new MoveAnimationListener() {
			@Override
			public void onMove(float dx, float dy) {
				// Offsets are in unscaled image units, so each animation step multiplies them by
				// the zoom scale read when run() started.
				imageView.setPosition(dx * scale, dy * scale);
			}
		});

		imageView.animationStart(moveAnimation);
		Log.d("App", "dx = " + dx + " dy = " + dy + " scale = " + scale);
	}
}
