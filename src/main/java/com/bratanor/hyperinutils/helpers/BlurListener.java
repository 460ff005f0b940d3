package com.bratanor.hyperinutils.helpers;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.bratanor.hyperinutils.view.SliderView;

/**
 * Puts a blurred copy of a loaded slide behind the slide's image.
 */
public class BlurListener implements BaseSliderView.ImageLoadListener {

    @Override
    public void onStart(BaseSliderView target) {
    }

    @Override
    public void onEnd(boolean result, BaseSliderView target) {
        // result is false when loading failed. Only SliderView targets with an image view are
        // composed.
        if (result && target instanceof SliderView && ((SliderView) target).imageView != null) {
            BlurHelper.doBlur(null, ((SliderView) target).imageView);
        }
    }
}
