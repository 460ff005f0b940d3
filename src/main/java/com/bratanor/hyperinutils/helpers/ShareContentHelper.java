/*
 * Builds shareable links for a location or a place and opens the system share sheet with them.
 * Each share first builds an internal deep link with query parameters and percent-encodes it into
 * the url parameter of an http web link. It then asks the dynamic link creator for a short link,
 * passing a minimum app version and social preview data. When the creator calls back with its
 * task, the short link goes into a plain text send intent shown in a chooser, whose result returns
 * to the hosting activity. The shorter overloads only add default preview texts from string
 * resources.
 */
package com.bratanor.hyperinutils.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;

import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.bratanor.hyperinutils.R;
import com.bratanor.hyperinutils.utils.DynamicParameters;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ShareContentHelper {
    /**
     * Used to read string resources and, in startShareChooser, cast to Activity, so sharing needs
     * an Activity here.
     */
    public Context context;

    // place
    public static final String STORE_SPACE_CODE = "spaceCode";
    // location
    public static final String LATITUDE = "latitude";
    /**
     * Query parameter names of the internal location link, appended in the order latitude,
     * altitude, longitude, building, floor.
     */
    public static final String ALTITUDE = "altitude";
    public static final String LONGTITUDE = "longitude";
    public static final String BUILDING_ID = "buildingID";
    public static final String FLOOR_ID = "floorID";

    /**
     * Creates the short dynamic links; it is built from the same context in the constructor.
     */
    public DynamicLinkCreatorHelper linkCreator;

    public ShareContentHelper(Context context) {
        this.context = context;
        this.linkCreator = new DynamicLinkCreatorHelper(context);
    }

    public final String buildWebLink(String internalLink, String hostName, String internalPath) {
        // falls back to the raw link if encoding fails
        String internalLinkEncoded = internalLink;
        try {
            // If encoding fails, the empty catch leaves the raw link in place; "utf-8" is a
            // charset every Java runtime must support.
            internalLinkEncoded = URLEncoder.encode(internalLink, "utf-8");
        } catch (UnsupportedEncodingException e) {

        }
        // Example: internal link "a?b=c" encodes to "a%3Fb%3Dc", so the result is the http scheme,
        // hostName and internalPath followed by "?url=a%3Fb%3Dc".
        String webLink = "http://" + hostName + internalPath;
        webLink = appendParameter(webLink, "url", internalLinkEncoded, true /* first */);
        return webLink;
    }

    /**
     * Adds one name=value pair without encoding either part. A true first starts the query with
     * "?", otherwise "&" is used, so ("x", "n", "1", true) gives "x?n=1".
     */
    public final String appendParameter(String link, String name, String value, boolean first) {
        return link
                + (first ? "?" : "&")
                + name + "=" + value;
    }

    public void shareLocation(String webHost,
                              String webPath,
                              String internalHost,
                              String internalPath,
                              String latitude,
                              String altitude,
                              String longitude,
                              String buildingId,
                              String floorId,
                              final Closure completion) {
        // Supplies the default social title, description and image url from string resources and
        // delegates to the full overload.
        shareLocation(webHost, webPath, internalHost, internalPath, latitude, altitude,
                longitude, buildingId, floorId,
                new DynamicParameters.SocialParams(context.getString(R.string.share_location_link_social_title),
                        context.getString(R.string.share_location_link_social_description),
                        context.getString(R.string.share_location_link_social_image_url)),
                completion);
    }

    public void sharePlace(String webHost,
                           String webPath,
                           String internalHost,
                           String internalPath,
                           final String spaceCode,
                           final String placeName,
                           final int requestCode,
                           final Closure completion) {
        // Uses the same default preview texts as the location share, so places and locations show
        // the same preview.
        sharePlace(webHost, webPath, internalHost, internalPath, spaceCode, placeName, requestCode,
                new DynamicParameters.SocialParams(context.getString(R.string.share_location_link_social_title),
                        context.getString(R.string.share_location_link_social_description),
                        context.getString(R.string.share_location_link_social_image_url)),
                completion);
    }

    public void shareLocation(final String webHost,
                              final String webPath,
                              final String internalHost,
                              final String internalPath,
                              final String latitude,
                              final String altitude,
                              final String longitude,
                              final String buildingID,
                              final String floorID,
                              final DynamicParameters.SocialParams socialParams,
                              final Closure completion) {
        // The internal deep link is the internal scheme, the host and the path, then five
        // parameters; only latitude opens with "?".
        String internalLink = "internal://" + internalHost + internalPath;
        internalLink = appendParameter(internalLink, LATITUDE, latitude, true);
        internalLink = appendParameter(internalLink, ALTITUDE, altitude, false);
        internalLink = appendParameter(internalLink, LONGTITUDE, longitude, false);
        internalLink = appendParameter(internalLink, BUILDING_ID, buildingID, false);
        internalLink = appendParameter(internalLink, FLOOR_ID, floorID, false);
        // The whole internal link becomes one encoded url parameter, so its own "?" and "&" do not
        // split the web link's query.
        String webLink = buildWebLink(internalLink, webHost, webPath);
        // The callback receives the link task. The minimum version comes from an integer resource,
        // and completion is handed to the creator unchanged.
        linkCreator.createDynamicLink(new Closure() {
            @Override
            public void execute(Object o) {
                Task<ShortDynamicLink> task = (Task<ShortDynamicLink>) o;
                // Task.getResult throws if the task failed or has not finished, so the short link
                // is read only from a successful task.
                ShortDynamicLink shortLink = task.getResult();
                // Location shares use request code 0 and the location placeholder text as the name
                // shown in bold in the chooser title.
                startShareChooser(ShareContentHelper.this, shortLink.getShortLink().toString(),
                        context.getString(R.string.place_holder_text_location), 0,
                        context.getString(R.string.share_location_link_description));
            }
        }, webLink, new DynamicParameters(context.getResources().getInteger(R.integer.minimum_version_for_location_sharing_dynamic_links),
                socialParams), completion);
    }

    public void sharePlace(final String webHost,
                           final String webPath,
                           final String internalHost,
                           final String internalPath,
                           final String spaceCode,
                           final String placeName,
                           final int requestCode,
                           final DynamicParameters.SocialParams socialParams,
                           final Closure completion) {
        String internalLink = "internal://" + internalHost + internalPath;
        // A place link carries only the space code parameter.
        internalLink = appendParameter(internalLink, STORE_SPACE_CODE, spaceCode, true);
        String webLink = buildWebLink(internalLink, webHost, webPath);
        linkCreator.createDynamicLink(new Closure() {
            @Override
            public void execute(Object o) {
                Task<ShortDynamicLink> task = (Task<ShortDynamicLink>) o;
                ShortDynamicLink shortLink = task.getResult();
                // Place shares pass the caller's place name and request code, and that request
                // code comes back with the chooser result.
                startShareChooser(ShareContentHelper.this, shortLink.getShortLink().toString(), placeName, requestCode,
                        context.getString(R.string.share_location_link_description));
            }
        }, webLink, new DynamicParameters(context.getResources().getInteger(R.integer.minimum_version_for_location_sharing_dynamic_links),
                socialParams), completion);
    }

    /**
     * Static so both anonymous callbacks can call it with the outer helper. The helper's context
     * must be an Activity because the chooser is started for a result.
     */
    public static void startShareChooser(ShareContentHelper helper, String shortLink, String placeName, int requestCode, String shareDescription) {
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        // The shared text is the description, a colon and the short link; description "Look" gives
        // "Look: " followed by the link.
        share.putExtra(Intent.EXTRA_TEXT, shareDescription + ": " + shortLink);
        share.setType("text/plain");
        // The "%@" placeholder in share_with is replaced by the place name wrapped in bold tags,
        // and Html.fromHtml turns those tags into styled chooser title text.
        String shareText = helper.context.getString(R.string.share_with).replace("%@", "<b>" + placeName + "</b>");
        ((Activity) helper.context).startActivityForResult(Intent.createChooser(share,
                Html.fromHtml(shareText)), requestCode);
    }
}
