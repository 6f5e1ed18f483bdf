/*
 * On a tablet logged in with env set to PRD, checks that the RSS ticker joins the titles of the
 * feeds and that its container is visible.
 */
package it.prilano.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import it.prilano.R;
import it.prilano.commons.utils.PropertiesAccess;
import it.prilano.host.Sessione;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "large-land")
public class NotizieRssTest {

	@After
	public void ambienteDiSviluppo() {
		// The properties come from a getInstance singleton, so env is put back to SVI after the
		// test rather than left at PRD.
		PropertiesAccess.getInstance().getProperties().setProperty("env", "SVI");
	}

	@Test
	public void ilTickerDelTabletMostraITitoliDiTuttiIFeed() {
		Activity activity = Sessione.avvia();
		// Set after avvia and before accedi, so it is in force while the home loads.
		PropertiesAccess.getInstance().getProperties().setProperty("env", "PRD");
		Sessione.accedi(activity, "mario.rossi", "Password1");
		TextView ticker = activity.findViewById(R.id.rssTextView);
		Sessione.aspetta(() -> ticker.getText().length() > 0);
		assertEquals("Pil in crescita nel terzo trimestre - Inflazione stabile all'1,8% -Borsa di Milano in rialzo -",
				ticker.getText().toString());
		assertEquals(TextView.VISIBLE, activity.findViewById(R.id.rssContainer).getVisibility());
	}
}
