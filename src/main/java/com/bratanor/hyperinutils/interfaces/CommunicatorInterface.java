package com.bratanor.hyperinutils.interfaces;

import org.jetbrains.annotations.Nullable;

/**
 * Implemented by the application: the screens reach the shopping-centre proxy, the community
 * proxies, the settings and the images helper through the application context.
 */
public interface CommunicatorInterface {

    BratanorSettings getSettings();

    ShoppingCenterProxyInterface getShoppingCenterProxy();

    /**
     * Only these two getters are marked nullable, so callers must check their results before use.
     */
    @Nullable
    CommonCommunityUserProxyInterface getCommonCommunityUserProxyInterface();

    @Nullable
    CityconCommunityProxyInterface getCityconCommunityProxy();

    MobileImagesHelperInterface getMobileImagesHelper();

    Class getChangeLanguageClass();

    Class getGenericWebViewClass();
}
