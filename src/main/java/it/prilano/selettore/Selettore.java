/*
 * Horizontal scroller that snaps by whole widths when the finger lifts and keeps a row of
 * indicator dots in the activity's container in step. onTouchEvent records the start x on down or
 * on the first move, picks the target page on lift from the swipe direction and the scroll offset,
 * and scrolls there. It then swaps the filled dot and tells the listener when the page changed;
 * currentPage is the page whose dot is filled.
 */
package it.prilano.selettore;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import it.prilano.R;

/**
 * The Class Selettore.
 */
public class Selettore extends HorizontalScrollView {
	int currentPage = 0;
	int targetPage;
	
	float startX;
	float endX;
	int numeroPagine;
	Activity activity;
	SelettoreListener listener;
	int containerId;
	ViewGroup pageContainer;
	
	public Selettore(Context context, int numeroPagine,Activity parent,SelettoreListener listener,int containerId) {
		super(context);
		
		LayoutInflater inflater = LayoutInflater.from(getContext());
		inflater.inflate(R.layout.selettore, this, true);
		
		this.numeroPagine=numeroPagine;
		this.activity=parent;
		this.listener=listener;
		this.containerId=containerId;
	}
	
	@Override
    public boolean onTouchEvent(MotionEvent ev) {
		// The parent runs first so the view still scrolls under the finger; its return value is
		// ignored.
		super.onTouchEvent(ev);

		// whether the event has been handled
		boolean swypeAbility = true;

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:

			startX = ev.getX(0);

			break;
		case MotionEvent.ACTION_MOVE:
			
			// startX is reset to 0 after each lift, so a move takes its x as the start when no
			// down event has been seen since.
			if(startX == 0.0)
				startX = ev.getX(0);
			
			break;
		case MotionEvent.ACTION_UP:

			endX = ev.getX(0);
			

			// With width 900 and scrollX 1000, relativePos is 1 and delta is 100 pixels into the
			// next page.
			int relativePos = getScrollX() / this.getWidth();
			int delta = getScrollX() % this.getWidth();

			// Finger moved left: with width 900, a delta above 100 (width / 9) moves to
			// currentPage + 1, otherwise it snaps back to relativePos.
			if (startX - endX > 0) {
				/*
				 * swype a sinistra
				 */

				if (delta > (this.getWidth() / 9)) {
					targetPage = currentPage + 1;
					smoothScrollTo(this.getWidth() * targetPage, 0);
				} else {
					targetPage = relativePos;
					smoothScrollTo(this.getWidth() * targetPage, 0);
				}

			} else {
				/*
				 * swype a destra
				 */
				if (delta < (this.getWidth() / 1.1)) {
					// Finger moved right: with width 900, any delta below about 818 (width / 1.1)
					// goes one page back. On page 0, targetPage keeps whatever the previous lift
					// left in it.
					if (currentPage != 0)
						targetPage = currentPage - 1;
					smoothScrollTo(this.getWidth() * (targetPage), 0);
				} else {
					targetPage = relativePos + 1;
					smoothScrollTo(this.getWidth() * targetPage, 0);
				}
			}

			startX = 0.0f;
			endX = 0.0f;

			// The dot container is looked up from the activity once, on the first lift, and then
			// reused.
			if (pageContainer == null)
				pageContainer = (ViewGroup) activity.findViewById(containerId);
	
			
			// Dots are addressed by child index, so child i must hold the dot for page i. The
			// listener hears only real page changes, before currentPage is updated.
			if (pageContainer != null && targetPage < pageContainer.getChildCount()) {
				
				if(listener!=null)
					if(currentPage != targetPage)
						listener.onSelettorePageChange(targetPage);
				
				View ci = pageContainer.getChildAt(currentPage).findViewById(R.id.pallino_selettore);
				View nextPI = pageContainer.getChildAt(targetPage).findViewById(R.id.pallino_selettore);

				ci.setBackgroundResource(R.drawable.stepvuoto);

				nextPI.setBackgroundResource(R.drawable.steppieno);

				currentPage = targetPage;
			}

			break;

		// Down, move and up always report the event as handled; every other action reports false.
		default:
			swypeAbility = false;
			break;
		}

		return swypeAbility;
    }
}
