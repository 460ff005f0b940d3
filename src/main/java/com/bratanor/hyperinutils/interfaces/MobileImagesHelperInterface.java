package com.bratanor.hyperinutils.interfaces;

import androidx.core.util.Pair;

import com.bratanor.hyperinutils.models.MobileImage;
import com.bratanor.hyperinutils.models.MobileImages;

import java.util.List;

public interface MobileImagesHelperInterface {

    void updateImages();

    void updateImages(MobileImages images, List<MobileImage.ImageType> imageTypes);

    /**
     * onTaskCompleted is told when the update ends. The shorter overloads take no callback.
     */
    void updateImages(MobileImages images, List<MobileImage.ImageType> imageTypes, OnTaskCompleted onTaskCompleted);

    /**
     * The local path and the url of the image of the given type; the resource is the fallback.
     */
    Pair<String, String> getImagePath(MobileImage.ImageType imageType, int defaultResourceId);

    /**
     * This overload returns one String for the image of the given id. The resource id is again the
     * fallback.
     */
    String getImagePath(MobileImage.ImageType imageType, String id, int defaultResourceId);

    List<Pair<String, String>> getImagesPathsByType(MobileImage.ImageType imageType);
}
