/*
 * Backs the navigation drawer ListView with DrawerListItem rows of two view types: ordinary
 * entries and separator/title rows. addItems rebuilds the item list and records the indexes of
 * separators in separatorPositions, which getItemViewType and getView then read. getView inflates
 * each row from the item's own layout id. By row type, it then sets separator lines, text styling
 * and an icon taken from a URL through Picasso, a resource id or a drawable.
 */
package com.bratanor.app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.common.base.Strings;
import com.bratanor.app.R;
import com.bratanor.app.ShoppingCenterProxy;
import com.bratanor.app.helper.MobileImagesHelper;
import com.bratanor.hyperinutils.DrawerListItem;
import com.bratanor.hyperinutils.models.MobileImage;
import com.percolate.caffeine.ViewUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DrawerListAdapter extends BaseAdapter {

    public Context context;
    public Set<Integer> separatorPositions = new HashSet<>();
    public List<DrawerListItem> items = new ArrayList<>();
    public Resources resources;
    public LayoutInflater inflater;
    public MobileImagesHelper imagesHelper;

    /**
     * The given list is kept by reference, so addItems later clears and refills that same caller
     * object. separatorPositions stays empty until addItems runs, so items supplied here all
     * report view type 0.
     */
    public DrawerListAdapter(Context context, List<DrawerListItem> items) {
        this.context = context;
        ShoppingCenterProxy.getInstance(context.getApplicationContext());

        imagesHelper = MobileImagesHelper.getInstance(context.getApplicationContext());
        this.resources = context.getResources();
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public void addItems(List<DrawerListItem> items) {
        this.items.clear();
        separatorPositions.clear();
        for (DrawerListItem item : items) {
            // Type 4 items and type 0 items without icon or action are shown as separators
            if (item.getType() == 4
                    || (item.getType() == 0 && item.getIconId() == null
                    && Strings.isNullOrEmpty(item.getIconUrl()) && item.getClosure() == null)) {
                this.items.add(item);
                // The index is taken after the add, so it is the position the item now holds; e.g.
                // the third item added gets index 2.
                separatorPositions.add(this.items.size() - 1);
            } else {
                this.items.add(item);
            }

        }
        // Tells the attached list that its data is no longer valid, so it rebuilds its rows.
        notifyDataSetInvalidated();
    }


    @Override
    public int getViewTypeCount() {
        // Must cover both values getItemViewType returns: 0 for entries and 1 for separators.
        return 2;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return separatorPositions.contains(position) ? 1 : 0;
    }

    @Override
    public DrawerListItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever addItems refills the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        DrawerListItem item = items.get(position);
        // A new view is inflated on every call from the item's layout id and convertView is not
        // used, so no recycled view state carries between rows.
        View iView = inflater.inflate(item.getLayoutId(),parent,false);
        TextView text = null;
        ImageView icon = null;


        switch (type) {
            case 0:
                    if (item.getType() == 0) {
                        text = ViewUtils.findViewById(iView,R.id.text);
                        icon = ViewUtils.findViewById(iView,R.id.icon);
                        // The top separator line is dropped for the first row and for any row
                        // directly after a separator, e.g. position 5 when position 4 is a
                        // separator.
                        boolean isFirstEntry = position == 0 || separatorPositions.contains(position - 1);

                        if (isFirstEntry) {
                            ViewUtils.findViewById(iView,R.id.separator_line).setVisibility(View.GONE);
                        }
                    } else if (item.getType() == 1 || item.getType() == 2) {
                        text = ViewUtils.findViewById(iView,R.id.text);
                        icon = ViewUtils.findViewById(iView,R.id.icon);
                        if (item.isTopSeparatorVisible()) {
                            ViewUtils.findViewById(iView,R.id.separator_line).setVisibility(View.VISIBLE);
                        } else {
                            ViewUtils.findViewById(iView,R.id.separator_line).setVisibility(View.GONE);
                        }

                        if (item.isFullBottomSeparatorVisible()) {
                            ViewUtils.findViewById(iView,R.id.bottom_full_separator_line).setVisibility(View.VISIBLE);
                        } else {
                            ViewUtils.findViewById(iView,R.id.bottom_full_separator_line).setVisibility(View.GONE);
                        }

                        if (item.isTextBottomSeparatorVisible()) {
                            ViewUtils.findViewById(iView,R.id.bottom_text_separator_line).setVisibility(View.VISIBLE);
                        } else {
                            ViewUtils.findViewById(iView,R.id.bottom_text_separator_line).setVisibility(View.GONE);
                        }

                        if (item.getRightIconResId() != null) {
                            ImageView rightIcon = ViewUtils.findViewById(iView,R.id.right_icon);
                            rightIcon.setVisibility(View.VISIBLE);
                            rightIcon.setImageResource(item.getRightIconResId());
                        }
                    }
                // Applies to every non-separator row, whatever its item type.
                if (item.getBackgroundColor() != null) {
                    iView.setBackgroundColor(item.getBackgroundColor());
                }
                break;
            // Separators show only their text; no icon is looked up, so the icon block below is
            // skipped for them.
            case 1: // Separator item / title
                text = ViewUtils.findViewById(iView,R.id.text);
                break;
        }

        // Text is styled only when both the view and a text value exist; rows without text keep
        // the layout's default look.
        if (text != null && item.getText()!=null) {
            text.setText(item.getText());
            if (item.isUnderline()) {
                text.setPaintFlags(text.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            }
            // The font resource is applied first. The bold and thin calls below pass a null
            // family, which replaces that font with the platform default in that style; when both
            // flags are set, thin runs last and wins.
            text.setTypeface(ResourcesCompat.getFont(context,item.getFontRes()));
            if(item.isTextBold()){
                text.setTypeface(null, Typeface.BOLD);
            }
            if(item.isTextThin()){
                text.setTypeface(null, Typeface.NORMAL);
            }

            if (item.getTextColor() != null) {
                text.setTextColor(item.getTextColor());
            }
        }

        // Icons that the layout already marks GONE are left untouched.
        if (icon != null && icon.getVisibility() != View.GONE) {
            if (item.isIconHidden()) {
                icon.setVisibility(View.GONE);
                // If we don't show icon, add some padding
                if (resources.getDimension(R.dimen.navigation_menu_left_padding) == 0.0f) {
                    // The 22 and 24 are raw pixels, applied only when the left padding dimension
                    // resolves to zero. The cast requires separator_line to sit in a
                    // RelativeLayout.
                    text.setPadding(22, 0, 0, 0);

                    View separatorLine = ViewUtils.findViewById(iView,R.id.separator_line);
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) separatorLine.getLayoutParams();
                    lp.setMargins(24, 0, 0, 0);
                    separatorLine.setLayoutParams(lp);
                }
            } else {
                icon.setVisibility(View.VISIBLE);
            }
            // Icon source precedence: a non-empty iconUrl loads through Picasso from the path
            // MobileImagesHelper builds from the item's mId and iconId. Otherwise the iconId
            // resource is used, then the item's drawable; with none of these, the layout's image
            // stays.
            if (!Strings.isNullOrEmpty(item.getIconUrl())) {
                Picasso.get().load(imagesHelper.getImagePath(MobileImage.ImageType.MOBILE_LINK_IMAGE, item.getmId().toString(), item.getIconId()))
                        .fit().into(icon);
            } else {
                if(item.getIconId()!=null) {
                    icon.setImageDrawable(ResourcesCompat.getDrawable(resources,item.getIconId(),null));
                }else if(item.getIconDrawable()!=null){
                    icon.setImageDrawable(item.getIconDrawable());
                }
            }
            if (item.getIconTintColor() != null) {
                // The tint is a color resource id resolved through ContextCompat, and SRC_ATOP
                // keeps the icon's alpha while replacing its colors.
                icon.setColorFilter(ContextCompat.getColor(context, item.getIconTintColor()), PorterDuff.Mode.SRC_ATOP);
            }
        }
        return iView;
    }

}
