package it.prilano.commons.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;

/**
 * Smartphone: nasconde il footer dei link rapidi mentre la tastiera e' aperta e lo mostra di
 * nuovo quando si chiude.
 *
 * The keyboard is taken as open when the activity's root view is more than 100dp shorter than
 * the window.
 */
public class HandleOnGlobalLayoutChangeUtil implements ViewTreeObserver.OnGlobalLayoutListener {

	private static final int SOGLIA_TASTIERA_DP = 100;

	private View activityRootView;
	private Context context;
	private View footerView;
	private WebView webView;

	@Override
	public void onGlobalLayout() {
		int differenza = activityRootView.getRootView().getHeight() - activityRootView.getHeight();
		int visibility = differenza > Utils.dip2pixel(context, SOGLIA_TASTIERA_DP) ? View.GONE : View.VISIBLE;
		if (footerView.getVisibility() != visibility) {
			footerView.setVisibility(visibility);
			webView.requestLayout();
		}
	}

	public void setActivityRootView(View activityRootView) {
		this.activityRootView = activityRootView;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setFooterView(View footerView) {
		this.footerView = footerView;
	}

	public void setWebView(WebView webView) {
		this.webView = webView;
	}
}
