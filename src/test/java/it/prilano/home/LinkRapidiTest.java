/*
 * Exercises the home's quick-link grid with synthesised drags and touches. A menu entry dropped on
 * the grid is added, while one already there is refused. A cell dropped on another swaps places
 * with it, and a cell dropped on the bin is removed, or a dialog appears when there is no
 * connection. Drags start with a long press, as the user does, and each drag action carries the
 * dragged view as local state.
 */
package it.prilano.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;

import it.prilano.R;
import it.prilano.host.Sessione;
import it.prilano.menu.Sottofunzione;
import stub.dispositivo.RisorseDispositivo;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RisorseDispositivo.class)
public class LinkRapidiTest {

	@Test
	public void unaVoceDelMenuLasciataSullaGrigliaDiventaUnLinkRapido() {
		Activity activity = Sessione.home();
		View voce = vocePremuta(activity, "bollettino");
		GridView griglia = activity.findViewById(R.id.gridLinkRapidi);
		// These four actions are what the framework sends for a complete drop; the grid then grows
		// from two cells to three.
		trascina(voce, griglia, DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DRAG_LOCATION, DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED);
		Sessione.aspetta(() -> griglia.getChildCount() == 3);
		assertEquals("Bollettino postale", etichetta(griglia, 2));
		// Bonifico is already the first cell, so dropping it again is refused: trascina returns
		// the drop's false.
		assertFalse(trascina(vocePremuta(activity, "bonifico"), griglia, DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP));
	}

	@Test
	public void unaCellaSpostataSuUnAltraCambiaPostoEDalCestinoSparisce() {
		Activity activity = Sessione.home();
		GridView griglia = activity.findViewById(R.id.gridLinkRapidi);
		View bonifico = griglia.getChildAt(0);
		assertTrue(bonifico.performLongClick());
		// Dropping cell 0 on cell 1 swaps them: Bonifico moves to 1 and Saldi e movimenti to 0.
		trascina(bonifico, griglia.getChildAt(1), DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP);
		Sessione.aspetta(() -> "Bonifico".equals(etichetta(griglia, 1)));
		assertEquals("Saldi e movimenti", etichetta(griglia, 0));
		View cestino = activity.findViewById(R.id.imgCestino);
		assertTrue(griglia.getChildAt(1).performLongClick());
		// The long press brings up the bin, and it hides again after the DRAG_ENDED below.
		assertTrue(cestino.isShown());
		trascina(griglia.getChildAt(1), cestino, DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED);
		Sessione.aspetta(() -> griglia.getChildCount() == 1);
		assertEquals("Saldi e movimenti", etichetta(griglia, 0));
		assertFalse(cestino.isShown());
	}

	@Test
	public void senzaConnessioneIlCestinoLoDice() {
		Activity activity = Sessione.home();
		GridView griglia = activity.findViewById(R.id.gridLinkRapidi);
		assertTrue(griglia.getChildAt(0).performLongClick());
		// The network is cut after the long press, so it is the drop on the bin that meets the
		// missing connection.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		trascina(griglia.getChildAt(0), activity.findViewById(R.id.imgCestino), DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP);
		Sessione.aspetta(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals(activity.getString(R.string.mancanza_connessione),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	@Config(qualifiers = "large-land")
	public void sulTabletToccareUnLinkEsegueLaSuaFunzioneNellaPagina() {
		Activity activity = Sessione.home();
		GridView griglia = activity.findViewById(R.id.gridLinkRapidi);
		View cella = griglia.getChildAt(1);
		// Centre of the second cell, Saldi e movimenti, whose function callSaldiCC the page is
		// then asked to run.
		float x = (cella.getLeft() + cella.getRight()) / 2f;
		float y = (cella.getTop() + cella.getBottom()) / 2f;
		long ora = SystemClock.uptimeMillis();
		griglia.dispatchTouchEvent(MotionEvent.obtain(ora, ora, MotionEvent.ACTION_DOWN, x, y, 0));
		// Down and up 80 ms apart at the same point make a tap.
		griglia.dispatchTouchEvent(MotionEvent.obtain(ora, ora + 80, MotionEvent.ACTION_UP, x, y, 0));
		Sessione.aspetta(() -> true);
		WebView webView = activity.findViewById(R.id.webview);
		assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("javascript:callSaldiCC({\"datiUtente\""));
	}


	/** Long-presses the menu entry with the id, as the user does to start dragging it. */
	private static View vocePremuta(Activity activity, String id) {
		ExpandableListView menu = activity.findViewById(R.id.menu);
		int posizione = 0;
		// There is no end check: the id must name a Sottofunzione among the menu's positions.
		// Group rows are skipped by the instanceof test.
		while (!(menu.getItemAtPosition(posizione) instanceof Sottofunzione)
				|| !id.equals(((Sottofunzione) menu.getItemAtPosition(posizione)).getId())) {
			posizione++;
		}
		// The row is built through the adapter and the long-click listener is called directly;
		// true means it handled the press.
		View riga = menu.getAdapter().getView(posizione, null, menu);
		assertTrue(menu.getOnItemLongClickListener().onItemLongClick(menu, riga, posizione, posizione));
		return riga;
	}

	/**
	 * Dispatches to the target the drag events of the dragged view, at the target's centre, as the
	 * framework does while the finger moves onto the target and lifts; returns the last answer.
	 */
	private static boolean trascina(View trascinata, View bersaglio, int... azioni) {
		// Only the last action's answer survives: for STARTED then DROP, the result is the drop's.
		boolean risposta = false;
		for (int azione : azioni) {
			risposta = bersaglio.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(azione).setLocalState(trascinata)
					.setX(bersaglio.getWidth() / 2f).setY(bersaglio.getHeight() / 2f).build());
		}
		Sessione.aspetta(() -> true);
		return risposta;
	}

	private static String etichetta(GridView griglia, int cella) {
		// A cell's label is its second child.
		return ((TextView) ((ViewGroup) griglia.getChildAt(cella)).getChildAt(1)).getText().toString();
	}
}

