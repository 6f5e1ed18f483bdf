/*
 * Part of the Robolectric host (not of the app): reads what the screen shows.
 */
package it.prilano.host;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

public final class Schermo {

	private Schermo() {
	}

	/**
	 * One line for each shown view that has an id or a text: "id [Type] text". An empty field
	 * shows its hint in brackets.
	 */
	public static String descrivi(Activity activity) {
		StringBuilder out = new StringBuilder();
		descrivi(activity.getWindow().getDecorView(), out);
		return out.toString();
	}

	private static void descrivi(View view, StringBuilder out) {
		if (!view.isShown()) {
			return;
		}
		String id = nome(view);
		String testo = null;
		if (view instanceof TextView) {
			TextView textView = (TextView) view;
			testo = textView.getText().toString();
			if (testo.isEmpty() && view instanceof EditText && textView.getHint() != null) {
				testo = "(" + textView.getHint() + ")";
			}
		}
		if (id != null || (testo != null && !testo.isEmpty())) {
			out.append(id == null ? "-" : id).append(" [").append(view.getClass().getSimpleName()).append(']');
			if (testo != null && !testo.isEmpty()) {
				out.append(" \"").append(testo).append('"');
			}
			out.append('\n');
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				descrivi(group.getChildAt(i), out);
			}
		}
	}

	/** The id's name when it is one of the app's, else null. */
	public static String nome(View view) {
		if (view.getId() == View.NO_ID) {
			return null;
		}
		try {
			Resources res = view.getResources();
			return "it.prilano".equals(res.getResourcePackageName(view.getId())) ? res.getResourceEntryName(view.getId()) : null;
		} catch (Resources.NotFoundException e) {
			return null;
		}
	}
}
