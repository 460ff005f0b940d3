// Stand-in for com.android.support:support-v4 (the old support library is not served here; the served
// com.daimajia.slider 1.1.5 calls it): only the members the slider calls, done by the platform
// (here by AndroidX's PagerAdapter, which has the same members).
package android.support.v4.view;

public abstract class PagerAdapter extends androidx.viewpager.widget.PagerAdapter {
}
