/*
 * Turns a standard SeekBar upright. It swaps width and height when measuring and resizing, rotates
 * the canvas before drawing, and maps the touch Y position to progress. The superclass therefore
 * lays out and draws a horizontal track along the view's height.
 */
package com.nd.hy.android.edu.study.commune.view.drm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class VerticalSeekBar extends SeekBar {

    public VerticalSeekBar(Context context) {
         super(context);
    }
     
    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
       super(context, attrs, defStyle);
    }
     
    public VerticalSeekBar(Context context, AttributeSet attrs) {
          super(context, attrs);
    }
     
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Passes the size swapped so the superclass places its track along the height.
        super.onSizeChanged(h, w, oldh, oldw);
    }
 
    // 如果不重写，VerticalSeekBar就是横着的SeekBar
    @Override
    protected synchronized void onMeasure(int widthMeasureSpec,
            int heightMeasureSpec){
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // The superclass measured with swapped specs, so its result is swapped back to make the
        // view tall.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }
     
    protected void onDraw(Canvas c){
        c.rotate(-90); 
        // Rotating by -90 moves the drawing above the origin. Translating by -height brings it
        // back into view, with the track's start at the bottom.
        c.translate(-getHeight(), 0); 
 
        super.onDraw(c);
    }
     
    @Override
    public synchronized void setProgress(int progress){
        super.setProgress(progress);
        // Calls the swapped resize again with the current size, so the superclass places the thumb
        // against the vertical dimensions.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event)  {  
        if(!isEnabled()){  
            // Returns false so a disabled bar does not consume the touch.
            return false;   
        }
        switch(event.getAction()){  
        case MotionEvent.ACTION_DOWN:  
        case MotionEvent.ACTION_MOVE:  
        case MotionEvent.ACTION_UP:  
            // The top edge maps to max and the bottom edge to 0. With max 100 and height 400,
            // y=100 gives 100 - 25 = 75. setProgress clamps touches outside the view to the range.
            setProgress((int) (getMax() - getMax()*event.getY()/getHeight()));  
            break;  
        default:  
            return super.onTouchEvent(event);  
        }  
        return true;
    }
}
