package it.prilano.commons.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import it.prilano.HomeActivity;
import it.prilano.R;

/**
 * Animazioni dei menu e dello sfondo che li accompagna.
 */
public class AnimationUtils {

	private static final int DURATA_FADE = 600;

	private static final int DURATA_MENU_TABLET = 500;

	/**
	 * Fades the view out and then hides it (hide true), or shows it and fades it in (hide false).
	 */
	public static void animazioneFade(final View view, final boolean hide) {
		AlphaAnimation fade = hide ? new AlphaAnimation(1, 0) : new AlphaAnimation(0, 1);
		fade.setDuration(DURATA_FADE);
		if (hide) {
			fade.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					view.setVisibility(View.GONE);
				}
			});
		} else {
			view.setVisibility(View.VISIBLE);
		}
		view.startAnimation(fade);
	}

	/**
	 * Slides the tablet menu out to the left, fading the background, and hides it at the end.
	 */
	public static void closeTabletMenu(final View root, final View menuLayout) {
		TranslateAnimation animate = new TranslateAnimation(0, -menuLayout.getWidth(), 0, 0);
		animate.setDuration(DURATA_MENU_TABLET);
		animate.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				animazioneFade(root.findViewById(R.id.sfondo), true);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				menuLayout.setVisibility(View.GONE);
			}
		});
		menuLayout.startAnimation(animate);
	}

	/**
	 * Closes the phone's right option panel; HomeActivity already holds that animation.
	 */
	public static void closeSmartphoneOptionMenu(View mainLayout) {
		((HomeActivity) mainLayout.getContext()).chiudiMenuOpzioni(mainLayout);
	}

	/**
	 * A translate animation leaves the view where its layout put it; an empty animation at the
	 * end settles it there.
	 */
	public static void fakeAnimation(View view) {
		TranslateAnimation animate = new TranslateAnimation(0, 0, 0, 0);
		animate.setDuration(0);
		view.startAnimation(animate);
	}
}
