/*
 * A text view that loads the SanFranciscoDisplay-Regular font from assets in each of its three
 * constructors and sets it as its typeface.
 */
package com.mivilin.recyclebin.recoverphotos.textrecovery.ultils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class SanFranciscoDisplayTextView extends AppCompatTextView {
    public SanFranciscoDisplayTextView(Context context) {
        super(context);
        typeFace(context);
    }

    public SanFranciscoDisplayTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        typeFace(context);
    }

    public SanFranciscoDisplayTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        typeFace(context);
    }

    /**
     * A new Typeface is created from the asset for each view instance, and a missing asset makes
     * construction throw.
     */
    private void typeFace(Context context){
        Typeface typeface = Typeface.createFromAsset(context.getAssets(),"fonts/SanFranciscoDisplay-Regular.otf");
        setTypeface(typeface);
    }
}
