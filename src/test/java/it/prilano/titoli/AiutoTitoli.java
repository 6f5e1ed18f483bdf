package it.prilano.titoli;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import org.robolectric.shadows.ShadowAlertDialog;

import it.prilano.R;
import it.prilano.commons.application.PreferenzeManager;
import it.prilano.host.Sessione;
import it.prilano.menu.Sottofunzione;
import it.prilano.widgets.PieGraph;
import it.prilano.widgets.PieSlice;

import java.time.Duration;
import java.util.Locale;

/**
 * Helpers of the securities tests: login with a home profile, the menu, the dossier selector and
 * its pies, the dialogs.
 */
final class AiutoTitoli {

	private AiutoTitoli() {
	}

	/** Starts the app and logs mario.rossi in, with the "titoli" home profile when asked. */
	static Activity accedi(boolean profiloTitoli) {
		Activity activity = Sessione.avvia();
		if (profiloTitoli) {
			PreferenzeManager.getmanager(activity).setPlainStringPref(PreferenzeManager.PreferenzaString.USER_PROFILE, "titoli");
		}
		Sessione.accedi(activity, "mario.rossi", "Password1");
		ShadowAlertDialog.reset();
		return activity;
	}

	/** Touches the menu entry with the id given, as a user would. */
	static void voceMenu(Activity activity, String id) {
		ExpandableListView menu = activity.findViewById(R.id.menu);
		ExpandableListAdapter adapter = menu.getExpandableListAdapter();
		for (int g = 0; g < adapter.getGroupCount(); g++) {
			for (int c = 0; c < adapter.getChildrenCount(g); c++) {
				if (((Sottofunzione) adapter.getChild(g, c)).getId().equals(id)) {
					menu.expandGroup(g);
					menu.performItemClick(menu, menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), c);
					Sessione.aspetta(() -> true);
				}
			}
		}
	}

	/** The pages of the dossier selector built in the container given. */
	static ViewGroup pagine(Activity activity, int contenitore) {
		ViewGroup contenuto = activity.findViewById(contenitore);
		Sessione.aspetta(() -> contenuto.getChildCount() > 0);
		return contenuto.getChildAt(0).findViewById(R.id.scrollViewContainer);
	}

	/** Category, amount and share of each slice of the page's pie: "A 1.462,00 16,2 ...". */
	static String fette(View pagina) {
		StringBuilder fette = new StringBuilder();
		for (PieSlice fetta : ((PieGraph) pagina.findViewById(R.id.viewGraficoPortafoglio)).getSlices()) {
			fette.append(String.format(Locale.ITALY, "%s %s %.1f ", fetta.getCategoria(), fetta.getAssetValue(), fetta.getValue()));
		}
		return fette.toString().trim();
	}

	/**
	 * Drags the pie's selector onto the slice, twice (the first release only arms the pie), and
	 * lets the animation end. The pie is drawn first, as the screen would.
	 */
	static void scegliFetta(View pagina, int fetta) {
		PieGraph torta = pagina.findViewById(R.id.viewGraficoPortafoglio);
		torta.draw(new Canvas(Bitmap.createBitmap(torta.getWidth(), torta.getHeight(), Bitmap.Config.ARGB_8888)));
		double angolo = Math.toRadians(torta.getSlice(fetta).getCenterTargetValue() - 1);
		float x = torta.getWidth() / 2f + (float) (torta.getWidth() / 3 * Math.cos(angolo));
		float y = torta.getHeight() / 2f + (float) (torta.getWidth() / 3 * Math.sin(angolo));
		for (int volta = 0; volta < 2; volta++) {
			torta.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
			torta.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, y, 0));
			torta.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x, y, 0));
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** Swipes the selector holding the pages one page to the left. */
	static void scorri(ViewGroup pagine) {
		View selettore = (View) pagine.getParent();
		int larghezza = selettore.getWidth();
		long t = 0;
		selettore.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, larghezza * 0.8f, 10, 0));
		for (int passo = 1; passo <= 10; passo++) {
			selettore.dispatchTouchEvent(MotionEvent.obtain(t, t += 20, MotionEvent.ACTION_MOVE, larghezza * (0.8f - 0.06f * passo), 10, 0));
		}
		selettore.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, larghezza * 0.2f, 10, 0));
		Sessione.aspetta(() -> true);
	}

	/** Waits for a dialog, closes it and gives its title and message as "title: message". */
	static String dialogo() {
		Sessione.aspetta(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
		String testo = shadowOf(dialogo).getTitle() + ": " + shadowOf(dialogo).getMessage();
		dialogo.dismiss();
		ShadowAlertDialog.reset();
		return testo;
	}

	/** Turns the device's network off. */
	static void senzaRete(Activity activity) {
		shadowOf((ConnectivityManager) activity.getSystemService(Activity.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}
}
