package com.bratanor.hyperinutils.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratanor.hyperinutils.R;

public class ExpandablePanel extends LinearLayout {
	// The collapsed height is the height of the content as set in the XML by the
	// developer.
	public int collapsedHeight = 0;
	// This is the content height that we calculate which is the full height of all
	// contents in the layout.
	public int contentHeight = 0;
	public int animationDuration = 0;
	// The content on this view that will get hidden or shown.
	public View contentView;
	// the view that the user will press on to toggle visibility.
	public View handleView;
	public boolean expanded = false;
	public boolean expandable = false; // Flag to decide if panel should
	// collapse or expand.
	public boolean shouldOpen = false;
	public final int handleId;
	public final int contentId;
	public OnExpandListener expandListener = new NoOpExpandListener();

	public boolean isShouldOpen() {
		return shouldOpen;
	}

	/**
	 * Clicks do nothing until onMeasure has found content taller than the collapsed height.
	 */
	public class HandleClickListener implements OnClickListener {
		public void onClick(View v) {
			if (!shouldOpen) {
				return;
			}
			HeightAnimation heightAnimation;
			// Animation will take place from full height to collapsed height or
			// vice
			// versa.
			if (expanded) {
				heightAnimation = new HeightAnimation(contentHeight,
						collapsedHeight);
				// The listener fires before the animation starts and even when expandable is
				// false, while expanded only flips when the animation runs.
				expandListener.onCollapse(handleView, contentView);
			}
			else {
				heightAnimation = new HeightAnimation(collapsedHeight,
						contentHeight);
				expandListener.onExpand(handleView, contentView);
			}
			if (expandable) {
				heightAnimation.setDuration(animationDuration);
				contentView.startAnimation(heightAnimation);
				expanded = !expanded; // toggle expanded state
			}
		}
	}

	public ExpandablePanel(Context context) {
		this(context, null);
	}

	public ExpandablePanel(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Set up a default animation duration. This may be overridden with the
		// attribute passed in to this layout and the XML.
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.ExpandablePanel, 0, 0);
		// A missing attribute gives a collapsed height of 0, and the duration defaults to 500 ms.
		collapsedHeight = (int) a.getDimension(
				R.styleable.ExpandablePanel_collapsedHeight, 0.0f);
		animationDuration = a.getInteger(
				R.styleable.ExpandablePanel_animationDuration, 500);
		// Both the handle and content attributes must be set; a missing id throws here, at
		// inflation.
		handleId = a.getResourceId(R.styleable.ExpandablePanel_handle, 0);
		if (handleId == 0) {
			throw new IllegalArgumentException(
					"The handle attribute is required and must refer "
							+ "to a valid child.");
		}
		contentId = a.getResourceId(R.styleable.ExpandablePanel_content, 0);
		if (contentId == 0) {
			throw new IllegalArgumentException(
					"The content attribute is required and must refer "
							+ "to a valid child.");
		}
		// TypedArray is pooled and must be recycled after its last read.
		a.recycle();
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		// Children are resolved only after inflation, since they do not exist during the
		// constructor.
		handleView = findViewById(handleId);
		if (handleView == null) {
			throw new IllegalArgumentException(
					"The handle attribute is must refer to an existing child.");
		}
		contentView = findViewById(contentId);
		if (contentView == null) {
			throw new IllegalArgumentException(
					"The content attribute must refer to an existing child.");
		}

		// Let's make sure that the content view is set to the collapsed height
		// since
		// there is no guarantee that it will be done in the XML.
		ViewGroup.LayoutParams lp = contentView.getLayoutParams();
		// Forces the collapsed height in code, whatever the XML says, so the first layout starts
		// collapsed.
		lp.height = collapsedHeight;
		contentView.setLayoutParams(lp);
		handleView.setOnClickListener(new HandleClickListener());
	}

	@Override
	public void onMeasure(final int widthMeasureSpec,
			final int heightMeasureSpec) {

		// First, measure how high content wants to be
		contentView.measure(widthMeasureSpec, MeasureSpec.UNSPECIFIED);
		contentHeight = contentView.getMeasuredHeight();
		// The handle here is looked up by the "handle" tag, not by handleId; a view with that tag
		// must be a TextView or the cast throws.
		TextView handleView = (TextView) findViewWithTag("handle");

		// Content shorter than the collapsed height cannot expand, so the expand indicator is
		// cleared and clicks are disabled.
		if (contentHeight < collapsedHeight) {
			if (handleView instanceof TextView) {
				handleView.setCompoundDrawablesWithIntrinsicBounds(null, null,
						null, null);
			}
			expandable = false;
			shouldOpen = false;
		}
		else {
			// Only mess with this if we're on the first run.
			if (!expanded) {
				// Show the expand indicator below the handle text.
				if (handleView != null) {
					handleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
							R.drawable.ic_expand_holo_light);
				}

				// measure it again

				contentView.measure(widthMeasureSpec, MeasureSpec.UNSPECIFIED);
				contentHeight = contentView.getMeasuredHeight();
			}
			shouldOpen = true;
			expandable = true;
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setAnimationDuration(int animationDuration) {
		this.animationDuration = animationDuration;
	}

	public void setCollapsedHeight(int collapsedHeight) {
		this.collapsedHeight = collapsedHeight;
	}

	public void setOnExpandListener(OnExpandListener listener) {
		this.expandListener = listener;
	}

	/**
	 * Simple animation that just expands or collapses the view by changing the
	 * layout parameters on each animation frame.
	 */
	public class HeightAnimation extends Animation {
		public final int startHeight;
		public final int heightDelta;

		public HeightAnimation(int start, int end) {
			this.startHeight = start;
			heightDelta = end - start;
		}

		@Override
		public void applyTransformation(float interpolatedTime, Transformation t) {
			final ViewGroup.LayoutParams lp = contentView.getLayoutParams();
			// Interpolates linearly between the heights: going from 100 to 300 at time 0.5 gives
			// 200.
			lp.height = (int) (startHeight + heightDelta * interpolatedTime);
			contentView.setLayoutParams(lp);
		}

		@Override
		public boolean willChangeBounds() {
			return true;
		}

	}

	public class NoOpExpandListener implements OnExpandListener {
		public void onCollapse(View handle, View content) {
			// NO OP
		}

		public void onExpand(View handle, View content) {
			// NO OP
		}

	}

	/*
		 * Listener for panel events.
		 */
	public interface OnExpandListener {
		/**
		 * Invoked when the panel collapses.
		 */
		void onCollapse(View handle, View content);

		/**
		 * Invoked when the panel expands.
		 */
		void onExpand(View handle, View content);
	}
}
