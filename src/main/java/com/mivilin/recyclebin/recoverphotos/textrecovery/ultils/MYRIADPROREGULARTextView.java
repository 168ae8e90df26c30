/*
 * TextView that sets the MYRIADPRO-REGULAR.OTF asset font from every constructor, so inflated and
 * code-built instances look the same.
 */
package com.mivilin.recyclebin.recoverphotos.textrecovery.ultils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

public class MYRIADPROREGULARTextView extends androidx.appcompat.widget.AppCompatTextView {
    public MYRIADPROREGULARTextView(Context context) {
        super(context);
        typeFace(context);
    }

    public MYRIADPROREGULARTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        typeFace(context);
    }

    public MYRIADPROREGULARTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        typeFace(context);
    }

    /**
     * Builds a new Typeface from assets on each construction; a missing asset makes
     * createFromAsset throw.
     */
    private void typeFace(Context context) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/MYRIADPRO-REGULAR.OTF");
        this.setTypeface(typeface);
    }
}
