/*
 * Keeps local copies of server-listed images and tells callers where to load each one from. An
 * update replaces the image records in MobileImageDao, deletes files of records no longer listed,
 * clears stale local copies, then downloads every pending image through Volley and writes it as a
 * PNG under the app's private MobileImages directory. Lookups return a file URI when a record has
 * a downloaded id, otherwise its remote URL, falling back to a bundled resource. The work runs in
 * three AsyncTasks plus image loader callbacks, and the records and files on disk are the state
 * they share.
 */
package com.bratanor.app.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import androidx.core.util.Pair;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.google.common.base.Strings;
import com.bratanor.app.db.images.MobileImageDao;
import com.bratanor.app.old.App;
import com.bratanor.bratanor_network.api.ImageLoaderProvider;
import com.bratanor.hyperinutils.helpers.ResourcesHelper;
import com.bratanor.hyperinutils.interfaces.MobileImagesHelperInterface;
import com.bratanor.hyperinutils.interfaces.OnTaskCompleted;
import com.bratanor.hyperinutils.models.MobileImage;
import com.bratanor.hyperinutils.models.MobileImages;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MobileImagesHelper implements MobileImagesHelperInterface {

    public static MobileImagesHelper instance;

    public Context context;

    public ResourcesHelper resourcesHelper;

    public MobileImagesHelper(Context context) {
        this.context = context;
        resourcesHelper = new ResourcesHelper(context);
    }

    /**
     * Lazily created; the context of the first call is kept, and contexts passed later are
     * ignored.
     */
    public static MobileImagesHelper getInstance(Context context) {
        if (instance == null) {
            instance = new MobileImagesHelper(context);
        }
        return instance;
    }

    @Override
    public void updateImages() {
        // With no parameters the task skips replacing records and only resets and downloads those
        // already pending.
        new UpdateImagesTask(null).execute();
    }

    @Override
    public void updateImages(MobileImages images, List<MobileImage.ImageType> imageTypes) {
        updateImages(images, imageTypes, null);
    }

    @Override
    public void updateImages(MobileImages images, List<MobileImage.ImageType> imageTypes, OnTaskCompleted onTaskCompleted) {
        new UpdateImagesTask(onTaskCompleted).execute(new UpdateParams(images, imageTypes));
    }

    @Override
    public Pair<String, String> getImagePath(MobileImage.ImageType imageType, int defaultResourceId) {
        List<Pair<String, String>> imagePathByType = getImagesPathsByType(imageType);
        // Only the first active image of the type is used; with none, the pair holds the resource
        // URI and a null link.
        Pair<String, String> imagesPath = imagePathByType.size() > 0 ? imagePathByType.get(0) : null;
        return imagesPath == null
                ? new Pair<>(resourcesHelper.getStringURIForResource(defaultResourceId), null)
                : imagesPath;
    }

    @Override
    public String getImagePath(MobileImage.ImageType imageType, String id, int defaultResourceId) {
        String result = getImagePathByTypeAndId(imageType, id);
        // A null or empty result, meaning no local copy and no URL, falls back to the bundled
        // resource URI.
        if (Strings.isNullOrEmpty(result)) {
            result = resourcesHelper.getStringURIForResource(defaultResourceId);
        }
        return result;
    }

    public String getImagePathByTypeAndId(MobileImage.ImageType type, String name) {
        String imagePath;
        MobileImage mobileImage = MobileImageDao.getMobileImageById(type.name(), name);
        // A set downloaded id means a saved file is expected at getLocalPath, so a file URI is
        // returned; otherwise the remote URL is.
        if (mobileImage.getDownloadedImageDataId() != null ) {
            imagePath = resourcesHelper.getStringURIForFile(getLocalPath(mobileImage));
        } else {
            imagePath = mobileImage.getUrl();
        }
        return imagePath;
    }

    @Override
    public List<Pair<String, String>> getImagesPathsByType(MobileImage.ImageType imageType) {
        List<Pair<String, String>> imagePathByType = new ArrayList<>();
        List<MobileImage> mobileImages = MobileImageDao.getActiveByType(imageType.name());
        for (MobileImage mobileImage : mobileImages) {
            if (mobileImage.getDownloadedImageDataId() != null ) {
                // Each pair is the place to load the image from, then the record's link passed
                // through unchanged.
                imagePathByType.add(new Pair<>(resourcesHelper.getStringURIForFile(getLocalPath(mobileImage)),
                        mobileImage.getLink()));
            } else {
                imagePathByType.add(new Pair<>(mobileImage.getUrl(),
                        mobileImage.getLink()));
            }
        }
        return imagePathByType;
    }

    public final String getLocalPath(MobileImage mobileImage) {
        ContextWrapper cw = new ContextWrapper(context);
        File directory = cw.getDir("MobileImages", Context.MODE_PRIVATE);
        // Layout is private MobileImages directory, then type, then downloaded data id;
        // SaveBitmapTask builds its path from the type's name() and imageDataId.
        return directory.getAbsolutePath() + "/" + mobileImage.getType() + "/" + mobileImage.getDownloadedImageDataId();
    }

    public void downloadImagesAndUpdate(List<MobileImage> mobileImages) {
        Context mContext =  App.getCtx();
        ImageLoader mImageLoader = ImageLoaderProvider.get(mContext);
        for (final MobileImage mobileImage : mobileImages) {
            // The downloading flag is saved before the request; the error callback clears it, and
            // on success SaveBitmapTask does.
            mobileImage.setDownloading(true);
            MobileImageDao.update(mobileImage);
            mImageLoader.get(mobileImage.getUrl(), new ImageLoader.ImageListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    mobileImage.setDownloading(false);
                    MobileImageDao.update(mobileImage);
                }

                @Override
                public void onResponse(ImageLoader.ImageContainer imageContainer, boolean isImmediate) {
                    Bitmap bitmap = imageContainer.getBitmap();
                    // Volley's ImageLoader first calls onResponse with a null bitmap when the
                    // image is not cached and again once loaded, so only a call with a bitmap
                    // saves it.
                    if (bitmap != null) {
                        // Copying the data id marks the image as stored; SaveBitmapTask sets it
                        // back to null if writing fails.
                        mobileImage.setDownloadedImageDataId(mobileImage.getImageDataId());
                        new SaveBitmapTask(mobileImage, bitmap).execute();
                    }
                }
            });
        }
    }

    public static class UpdateImagesTask extends AsyncTask<MobileImagesHelper.UpdateParams, Void, List<MobileImage>> {

        public OnTaskCompleted listener;

        public UpdateImagesTask(OnTaskCompleted listener) {
            this.listener = listener;
        }

        @SuppressLint("WrongThread")
        @Override
        public List<MobileImage> doInBackground(MobileImagesHelper.UpdateParams... updateParams) {
            // Parameters are optional, so the no-argument updateImages call reaches only the
            // pending-download step.
            if (updateParams.length > 0 && updateParams[0].images != null) {
                MobileImages images = updateParams[0].images;
                List<MobileImage> imageList = images.getImages();
                // deleteAllNotIn returns the records it removed, and a separate task deletes their
                // files.
                List<MobileImage> toDelete = MobileImageDao.deleteAllNotIn(imageList, updateParams[0].imageTypes);
                new DeleteImageFilesTask().execute(toDelete);
                MobileImageDao.insertAll(imageList);
            }
            // Any pending record that still has a local copy loses its file and downloaded id, so
            // lookups use the URL until the new download is saved.
            List<MobileImage> mobileImages = MobileImageDao.getToDownload();
            for (MobileImage mobileImage : mobileImages) {
                if (mobileImage.getDownloadedImageDataId() != null) {
                    File file = new File(getInstance(App.getCtx()).getLocalPath(mobileImage));
                    file.delete();
                    mobileImage.setDownloadedImageDataId(null);
                    MobileImageDao.update(mobileImage);
                }
            }
            return mobileImages;
        }

        @Override
        public void onPostExecute(List<MobileImage> mobileImages) {
            if (listener != null ) {
                listener.onTaskCompleted();
            }
            // The listener fires before downloads start, so it signals that records are updated,
            // not that images are on disk.
            getInstance(App.getCtx()).downloadImagesAndUpdate(mobileImages);
        }
    }

    public static class SaveBitmapTask extends AsyncTask<Void, Void, Void> {

        public MobileImage image;

        public Bitmap bitmap;

        public SaveBitmapTask(MobileImage image, Bitmap bitmap) {
            this.image = image;
            this.bitmap = bitmap;
        }

        @Override
        public Void doInBackground(Void... v) {

            ContextWrapper cw = new ContextWrapper(App.getCtx());

            File directory = cw.getDir("MobileImages", Context.MODE_PRIVATE);

            File directoryWithType = new File(directory, image.getType().name());
            // Only the type subfolder is created here; getDir already provides the MobileImages
            // directory.
            directoryWithType.mkdir();

            File mypath = new File(directoryWithType,String.valueOf(image.getImageDataId()));

            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(mypath);
                // PNG is lossless, so Android ignores the quality value of 100.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } catch (Exception e) {
                e.printStackTrace();
                // Clearing the id makes lookups fall back to the remote URL.
                image.setDownloadedImageDataId(null);
            }
            finally {
                try {
                    // The downloading flag is cleared whether or not the write succeeded, and the
                    // record is saved after this block either way.
                    image.setDownloading(false);
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            MobileImageDao.update(image);

            return null;
        }

        /**
         * Tells the open screens that a new image is on disk, so that they show it.
         */
        @Override
        public void onPostExecute(Void v) {
            // The broadcast goes out only after a successful save, and setPackage keeps it inside
            // this app.
            if (image.getDownloadedImageDataId() != null) {
                Context context = App.getCtx();
                context.sendBroadcast(new Intent("mobile_images_updated").setPackage(context.getPackageName()));
            }
        }
    }



    public static class DeleteImageFilesTask extends AsyncTask<List<MobileImage>, Void, Void> {

        @Override
        public Void doInBackground(List<MobileImage>... lists) {
            // Only the first list is read, and only records with a downloaded id have a file to
            // delete.
            if (lists[0] != null) {
                for (MobileImage item : lists[0]) {
                    if (item.getDownloadedImageDataId() != null) {
                        File file = new File(getInstance(App.getCtx()).getLocalPath(item));
                        file.delete();
                    }
                }
            }
            return null;
        }
    }

    /**
     * Carries the new image set and the types handed to deleteAllNotIn; as a non-static inner
     * class each instance also holds its enclosing helper.
     */
    public class UpdateParams {
        public MobileImages images;
        public List<MobileImage.ImageType> imageTypes;

        public UpdateParams(MobileImages images, List<MobileImage.ImageType> imageTypes) {
            this.images = images;
            this.imageTypes = imageTypes;
        }
    }
}
