package it.prilano.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.prilano.R;
import it.prilano.host.Sessione;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Test
	public void utenteEPasswordPortanoAllaHome() {
		Activity activity = Sessione.avvia();
		Sessione.accedi(activity, "mario.rossi", "Password1");
		assertEquals("MARIO ROSSI", ((TextView) activity.findViewById(R.id.intestazioneValue)).getText().toString());
		assertTrue(activity.findViewById(R.id.intestazioneValue).isShown());
	}
}
