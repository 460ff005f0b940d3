package com.bratanor.hyperinutils.interfaces;

import android.app.Activity;
import android.os.Bundle;

/**
 * Settings of a footer button: its image, the activity it opens, its badge and the extras.
 */
public interface FooterButtonFragmentBuilder {

    /**
     * Each setter returns the builder, so calls can be chained in any order.
     */
    FooterButtonFragmentBuilder footerImageId(int imageId);

    FooterButtonFragmentBuilder destinationClass(Class<? extends Activity> destination);

    FooterButtonFragmentBuilder badgeNumber(int badgeNumber);

    FooterButtonFragmentBuilder usesWrapper(boolean usesWrapper);

    FooterButtonFragmentBuilder params(Bundle param);
}
