package com.bratanor.map.activity;

import android.util.Log;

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
		float scale = imageView.getScale();
		float imageWidth = imageView.getImageWidth();
		float imageHeight = imageView.getImageHeight();
		float pinX = pin.getServerX();
		float pinY = pin.getServerY();

		// Target offset is the image size minus the pin's server coordinate, with the action bar
		// height added to y. Example: width 1000 and pin x 300 gives dx = 700.
		float dx = imageWidth - pinX;
		float dy = imageHeight - pinY;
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
