package it.prilano;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.prilano.host.Schermo;
import it.prilano.host.Sessione;

/**
 * The start: runs the app in Robolectric as Android would (launcher activity from the manifest)
 * and prints what the screen shows. Run by `mvn -q test -Dtest=Avvio`; not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class Avvio {

	@Test
	public void avvia() {
		Activity activity = Sessione.avvia();
		System.out.println("== " + activity.getClass().getSimpleName());
		System.out.print(Schermo.descrivi(activity));
	}
}
