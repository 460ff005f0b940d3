/*
 * Builds and shows a custom AlertDialog from settings gathered through chained setters, each of
 * which returns the same builder. The settings wait in public fields until build inflates
 * R.layout.default_custom_dialog and shows it. build then fills the title, text, link and buttons,
 * appends content layouts or a view into R.id.view_container, and wires click handlers that run
 * the stored Closures before dismissing. The positive button can also read values from the content
 * views registered with withResult and pass them to a Closure as a map keyed by view id.
 * addContent and removeContent change the container of a dialog that is already built.
 */
package com.bratanor.hyperinutils.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.common.base.Strings;
import com.bratanor.hyperinutils.R;
import com.bratanor.hyperinutils.data.Fonts;
import com.bratanor.hyperinutils.view.DialogViewForResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DialogBuilder {
    public List<Integer> contentIds = new ArrayList<>();
    public Context mContext;
    public String title, text, positiveButtonText, negativeText, link;
    public Closure<? super AlertDialog> positiveActionWithDialog;
    public Closure<Map<Integer, Object>> positiveActionWithMap;
    public Closure<? super Void> positiveAction, negativeAction, linkAction;
    public int negativeTextColor;
    public boolean hidePositiveButton, cancelable = true;
    public DialogInterface.OnDismissListener dismissListener;
    public List<Integer> resultIds = new ArrayList<>();
    public int positiveTextColor;
    public View contentView;
    public boolean animate = false;
    public int animationStyle = R.style.dialog_animation;

    /**
     * Static entry point. Every other setting starts from its field default: cancelable is true,
     * animate is false and both text colors are 0 until set.
     */
    public static DialogBuilder with(Context context) {
        DialogBuilder dialogBuilder = new DialogBuilder();
        dialogBuilder.mContext = context;
        return dialogBuilder;
    }

    /**
     * Needs a dialog that build has already shown, because the container exists only once the
     * custom view is inflated.
     */
    public void addContent(View view, AlertDialog dialog) {
        LinearLayout linearLayout = dialog.findViewById(R.id.view_container);
        linearLayout.addView(view);
    }

    public DialogBuilder animate(boolean b) {
        animate = b;
        return this;
    }

    /**
     * Setting a style also turns animate on, so calling animationStyle(x) alone is enough to
     * animate.
     */
    public DialogBuilder animationStyle(int animationStyle) {
        animate = true;
        this.animationStyle = animationStyle;
        return this;
    }

    /**
     * Each call creates and shows a new dialog from the current fields. When it returns, the
     * dialog is already visible, so any later changes apply to a showing dialog.
     */
    public AlertDialog build() {
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setView(R.layout.default_custom_dialog).create();

        if (animate) {

            // The window animation is set before show so that it applies to the opening
            // transition.
            dialog.getWindow().getAttributes().windowAnimations = animationStyle;
        }

        // The dialog is shown before any findViewById call because AlertDialog only inflates its
        // custom view when shown. If the Activity is finishing, show is skipped and the dialog is
        // returned unconfigured.
        if (!(mContext instanceof Activity) || !((Activity) mContext).isFinishing()) {
            dialog.show();
        } else {
            return dialog;
        }

        dialog.setCancelable(cancelable);
        Typeface lightFont = Fonts.fonts(mContext).getLight();

        TextView titleTextView = dialog.findViewById(R.id.title);
        titleTextView.setText(title);
        titleTextView.setTypeface(lightFont);

        TextView textTextView = dialog.findViewById(R.id.text);
        textTextView.setText(text);
        textTextView.setTypeface(lightFont);

        Button positiveButton = dialog.findViewById(R.id.positive);
        positiveButton.setText(positiveButtonText);
        // Zero means no color was set, and the layout's own color is kept. A non-zero value is
        // used directly as an ARGB color, unlike negativeTextColor.
        if (positiveTextColor != 0)
            positiveButton.setTextColor(positiveTextColor);

        TextView linkTextView = dialog.findViewById(R.id.link);
        // Only a non-empty link gives the link view text, an underline, visibility and a click
        // listener. Otherwise it keeps its layout-defined state.
        if (!Strings.isNullOrEmpty(link)) {
            linkTextView.setText(link);
            linkTextView.setVisibility(View.VISIBLE);
            linkTextView.setTypeface(lightFont);
            linkTextView.setPaintFlags(linkTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            linkTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The link action runs before the dismiss, so a dismiss listener, if one is
                    // set, fires after it.
                    if (DialogBuilder.this.linkAction != null) {
                        DialogBuilder.this.linkAction.execute(null);
                    }
                    dialog.dismiss();
                }
            });
        }

        // Each layout id is inflated and attached to the container in list order. Layouts
        // therefore appear top to bottom in the order they were added.
        if (contentIds.size() > 0) {
            LinearLayout linearLayout = dialog.findViewById(R.id.view_container);
            for (int i : contentIds) {
                dialog.getLayoutInflater().inflate(i, linearLayout, true);
            }
        }

        // The single content view is added after all inflated layouts, so it sits below them.
        if (contentView != null) {
            LinearLayout linearLayout = dialog.findViewById(R.id.view_container);
            linearLayout.addView(contentView);
        }

        if (hidePositiveButton) {
            positiveButton.setVisibility(View.GONE);
        }

        // Null and empty are treated alike: the title view is removed from the layout with GONE
        // rather than left blank. The text view follows the same rule.
        if (Strings.isNullOrEmpty(title)) {
            titleTextView.setVisibility(View.GONE);
        }

        if (Strings.isNullOrEmpty(text)) {
            textTextView.setVisibility(View.GONE);
        }
        // Runs after all content is in the container and before the button listeners are set. It
        // does nothing here, so a subclass can override it to add or adjust views.
        addViews(dialog);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DialogBuilder.this.positiveActionWithMap != null) {
                    // The map stays null when no result ids were registered, so this Closure must
                    // accept a null argument.
                    Map<Integer, Object> resultIdsMap = null;
                    if (resultIds.size() > 0) {
                        resultIdsMap = new HashMap<>();
                        for (int resId : resultIds) {
                            // Each registered id must belong to a view in the dialog that is a
                            // DialogViewForResult, or this click throws. For example,
                            // withResult(R.id.a) gives the map {R.id.a: value of that view}.
                            DialogViewForResult result = (DialogViewForResult) dialog.findViewById(resId);
                            resultIdsMap.put(resId, result.getResultValue());
                        }
                    }
                    DialogBuilder.this.positiveActionWithMap.execute(resultIdsMap);
                }
                // The three positive Closures are not alternatives. Every one that is set runs, in
                // the order map, plain, dialog, and all of them run before the dismiss.
                if (DialogBuilder.this.positiveAction != null) {
                    DialogBuilder.this.positiveAction.execute(null);
                }
                if (DialogBuilder.this.positiveActionWithDialog != null) {
                    DialogBuilder.this.positiveActionWithDialog.execute(dialog);
                }
                dialog.dismiss();
            }
        });

        Button negativeButton = dialog.findViewById(R.id.cancel);
        // Null or empty negative text hides the cancel button, but its click listener is still
        // attached below.
        if (Strings.isNullOrEmpty(negativeText)) {
            negativeButton.setVisibility(View.GONE);
        } else {
            negativeButton.setText(negativeText);
            if (negativeTextColor != 0)
                negativeButton.setTextColor(mContext.getResources().getColor(negativeTextColor));
        }
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DialogBuilder.this.negativeAction != null) {
                    DialogBuilder.this.negativeAction.execute(null);
                }
                dialog.dismiss();
            }
        });
        // Set last. The listener also fires when a button handler above dismisses the dialog, or
        // on back press when cancelable.
        if (dismissListener != null) {
            dialog.setOnDismissListener(dismissListener);
        }
        return dialog;
    }

    public DialogBuilder cancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /**
     * Layout ids accumulate across calls and nothing removes them, so calling build twice inflates
     * them again.
     */
    public DialogBuilder content(Integer layout) {
        contentIds.add(layout);
        return this;
    }

    public DialogBuilder content(List<Integer> layouts) {
        contentIds.addAll(layouts);
        return this;
    }

    /**
     * Only one view is kept; a second call replaces the first.
     */
    public DialogBuilder content(View view) {
        contentView = view;
        return this;
    }

    public DialogBuilder hidePositiveButton(boolean hide) {
        hidePositiveButton = hide;
        return this;
    }

    public DialogBuilder link(String link) {
        this.link = link;
        return this;
    }

    public DialogBuilder linkAction(Closure<? super Void> linkAction) {
        this.linkAction = linkAction;
        return this;
    }

    public DialogBuilder negativeAction(Closure<? super Void> negativeAction) {
        this.negativeAction = negativeAction;
        return this;
    }

    public DialogBuilder negativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    /**
     * Expects a color resource id, not a color value, because build resolves it through Resources.
     */
    public DialogBuilder negetiveTextColor(int negetiveTextColor) {
        negativeTextColor = negetiveTextColor;
        return this;
    }

    public DialogBuilder onDismiss(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
        return this;
    }

    public DialogBuilder positiveAction(Closure<? super Void> positiveAction) {
        this.positiveAction = positiveAction;
        return this;
    }

    public DialogBuilder positiveActionWithDialog(Closure<? super AlertDialog> positiveAction) {
        positiveActionWithDialog = positiveAction;
        return this;
    }

    public DialogBuilder positiveActionWithMap(Closure<Map<Integer, Object>> positiveAction) {
        positiveActionWithMap = positiveAction;
        return this;
    }

    public DialogBuilder positiveButton(String positiveButtonText) {
        this.positiveButtonText = positiveButtonText;
        return this;
    }

    public DialogBuilder positiveTextColor(int positiveTextColor) {
        this.positiveTextColor = positiveTextColor;
        return this;
    }

    /**
     * Like addContent, needs the dialog as shown by build.
     */
    public void removeContent(View view, AlertDialog dialog) {
        LinearLayout linearLayout = dialog.findViewById(R.id.view_container);
        linearLayout.removeView(view);
    }

    public DialogBuilder text(String text) {
        this.text = text;
        return this;
    }

    public DialogBuilder title(String title) {
        this.title = title;
        return this;
    }

    public void addViews(AlertDialog dialog) {

    }

    /**
     * Ids accumulate, and each is read when the positive button is clicked. A duplicate id simply
     * writes the same map key twice.
     */
    public DialogBuilder withResult(Integer resId) {
        resultIds.add(resId);
        return this;
    }

    public DialogBuilder withResult(List<Integer> resIds) {
        resultIds.addAll(resIds);
        return this;
    }
}
