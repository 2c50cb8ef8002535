/*
 * Text view that always reports itself as focused, so marquee scrolling keeps running even when it
 * never gets real focus.
 */
package com.dravara.android.tv.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class AlwaysMarqueeTextView extends AppCompatTextView {
    public AlwaysMarqueeTextView(Context context) {  
        super(context);  
    }  
  
    public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {  
        super(context, attrs);  
    }  
  
    public AlwaysMarqueeTextView(Context context, AttributeSet attrs, int defStyle) {  
        super(context, attrs, defStyle);  
    }  
  
    @Override  
    public boolean isFocused() {  
        // Marquee scrolling only runs for focused or selected views; always answering true keeps
        // it going.
        return true;  
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // The superclass is never called, so a focus change cannot stop the scrolling.
        return;
    }
}
