package com.bratanor.hyperinutils.helpers;

import android.content.Context;
import android.net.Uri;

import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.bratanor.hyperinutils.R;
import com.bratanor.hyperinutils.utils.DynamicParameters;

/**
 * Shortens a web link into a dynamic link under R.string.dynamic_link_domain_uri_prefix. onTask
 * gets the finished short-link task when it succeeded; completion runs after every attempt.
 */
public class DynamicLinkCreatorHelper {
    public final Context context;

    public DynamicLinkCreatorHelper(Context context) {
        this.context = context;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void createDynamicLink(final Closure onTask, String webLink, DynamicParameters parameters, final Closure completion) {
        // Link, domain prefix and minimum Android version are always set. Social tags are added
        // only when the parameters carry them.
        DynamicLink.Builder builder = FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(Uri.parse(webLink))
                .setDomainUriPrefix(context.getString(R.string.dynamic_link_domain_uri_prefix))
                .setAndroidParameters(new DynamicLink.AndroidParameters.Builder()
                        .setMinimumVersion(parameters.getMinAndroidVersion()).build());
        DynamicParameters.SocialParams social = parameters.getSocialParams();
        if (social != null) {
            DynamicLink.SocialMetaTagParameters.Builder tags = new DynamicLink.SocialMetaTagParameters.Builder()
                    .setTitle(social.getTitle())
                    .setDescription(social.getDescription());
            // The image URL is optional. Without it the tags carry only the title and description.
            if (social.getImageUrl() != null) {
                tags.setImageUrl(Uri.parse(social.getImageUrl()));
            }
            builder.setSocialMetaTagParameters(tags.build());
        }
        // onTask must not be null, because it gets the task on success. completion may be null;
        // when set, it gets null after success and after failure.
        builder.buildShortDynamicLink().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                onTask.execute(task);
            }
            if (completion != null) {
                completion.execute(null);
            }
        });
    }
}
