/*
 * Shows a title and an optional text with the light font from Fonts, then opens another activity
 * after a fixed delay. The next activity's class arrives in the intent under NEXT_VIEW and is
 * handed to OpenNextViewTask, which a Handler posts 3000 ms after onCreate. Either the text view
 * or the image view is shown, never both.
 */
package com.bratanor.hyperinutils.activity;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.common.base.Strings;
import com.bratanor.hyperinutils.R;
import com.bratanor.hyperinutils.data.Fonts;

import tasks.OpenNextViewTask;

public class ThankYouView extends Activity
{
    public static final String TITLE = "title";
    
    public static final String TEXT = "text";
    
    /**
     * The value must be a Class of an Activity, stored as a Serializable extra.
     */
    public static final String NEXT_VIEW = "next_view";

    public TextView titleView;
    public TextView textView;
    public ImageView imageView;
    
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.thank_you_view);

        titleView = (TextView)this.findViewById(R.id.thank_you_title);
        textView = (TextView)this.findViewById(R.id.thank_you_text);
        imageView = (ImageView)this.findViewById(R.id.image);
        
        // Get values from intent
        String title = this.getIntent().getStringExtra(TITLE);
        String text = this.getIntent().getStringExtra(TEXT);

        // Null when the extra is absent; it is passed to OpenNextViewTask as it is. A serialized
        // value that is not a Class throws ClassCastException here.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> nextView = (Class<? extends Activity>)this.getIntent().getSerializableExtra(
            NEXT_VIEW);
        
        // Set typeface
        Fonts fonts = Fonts.fonts(this);
        // One light typeface serves both title and text.
        Typeface typeface = fonts.getLight();
        this.titleView.setTypeface(typeface);
        this.textView.setTypeface(typeface);
        
        // Set views        
        if (Strings.isNullOrEmpty(text))
        {
            // Null or empty text hides the text view and leaves the image visible; any text hides
            // the image instead.
            this.textView.setVisibility(View.GONE);
        }
        else
        {
            this.imageView.setVisibility(View.GONE);
        }

        
        this.titleView.setText(title);
        this.textView.setText(text);
        
        // Wait, then open next view
        new Handler().postDelayed(new OpenNextViewTask(this, nextView), 3000);       
    }
}
