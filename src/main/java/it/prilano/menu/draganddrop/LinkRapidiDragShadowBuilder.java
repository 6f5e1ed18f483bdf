/*
 * Builds the custom drag shadow for a quick link: the link's icon with its label drawn beneath it.
 * Android first calls `onProvideShadowMetrics`, which sizes the shadow and lays out the internal
 * `ImageView`. It then calls `onDrawShadow` on a canvas of that size, which paints the label and
 * then the image over it.
 */
package it.prilano.menu.draganddrop;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import it.prilano.commons.application.RelaxAppApplication;

public class LinkRapidiDragShadowBuilder extends View.DragShadowBuilder {

	private Drawable drawable;
	private String text;
	private int drawableWidth;
	private int drawableHeight;
	private int textWidth;
	private ImageView imageView;
	private RelaxAppApplication application;

	/**
	 * The view passed to `super` supplies only the context for the internal `ImageView`. The
	 * drawable is shared with that image view, and its bounds are reset on every metrics pass.
	 */
	public LinkRapidiDragShadowBuilder(View v, Drawable img, String text) {
		super(v);
		imageView = new ImageView(getView().getContext());
		this.drawable = img;
		imageView.setImageDrawable(this.drawable);
		this.text = text;
		this.application = (RelaxAppApplication) RelaxAppApplication.getContext();
	}
	
    @Override
    public void onDrawShadow(Canvas canvas) {
    	Paint paint = new Paint();
    	paint.setStyle(Paint.Style.FILL);
    	paint.setColor(Color.WHITE);
    	paint.setTextAlign(Paint.Align.CENTER);
		// The sizes are in pixels: 12 on phones and 10 otherwise.
		if (this.application.isPhone()) {
			paint.setTextSize(12);
		} else {
			paint.setTextSize(10);
		}
		paint.setTypeface(Typeface.DEFAULT);
    	int width = canvas.getWidth() / 2;
    	int height = canvas.getHeight();
        // The text is centred horizontally and its baseline sits on the canvas's bottom edge. The
        // image is drawn afterwards, so it covers any overlap.
        canvas.drawText(this.text, width, height, paint);
    	this.imageView.draw(canvas);
    }
	
    @Override
    public void onProvideShadowMetrics(Point shadowSize, Point shadowTouchPoint) {
    	Paint paint = new Paint();
    	// This uses a fresh `Paint` at its default text size, not the size set in `onDrawShadow`.
    	this.textWidth = (int) paint.measureText(this.text) ;
    	this.drawableWidth = this.drawable.getIntrinsicWidth(); 
    	this.drawableHeight = this.drawable.getIntrinsicHeight();
    	this.drawable.setBounds(0, 0, this.drawableWidth + 10, this.drawableHeight + 10);
        int width; 
        int height;
		// Example: text 200 px and drawable 48 px gives 100 > 48, so width is 220. With text 60
		// px, width is 48 + 20 = 68.
		if (((this.textWidth / 2) > drawableWidth)) {
        	width = (int) paint.measureText(this.text) + 20; 
        } else {
        	width = drawableWidth + 20 ;
        }
    	// With a 48 px drawable the height is 68, and the touch point below is (0, 98). That point
    	// lies 30 px below the shadow's bottom edge, so the shadow appears above the finger.
    	height = drawableHeight + 20;
    	this.imageView.setBottom(height);
    	this.imageView.setRight(width);
        
        shadowSize.set(width, height);
        shadowTouchPoint.set(width * 0, height + 30);
    }
}
