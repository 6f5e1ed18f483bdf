/*
 * On a large landscape screen, checks what the tablet home gives the page and shows natively after
 * login. When the page reports index.html as finished, the page is sent caricaHome with the
 * profile JSON. The menu has five groups and the quick links two cells, and the balance and budget
 * boxes both end up shown.
 */
package it.prilano.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import it.prilano.R;
import it.prilano.commons.application.ProfiloManager;
import it.prilano.host.Sessione;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "large-land")
public class HomeTabletTest {

	@Test
	public void laHomeTabletMandaIlProfiloAllaPaginaCaricata() {
		Activity activity = Sessione.home();
		WebView webView = activity.findViewById(R.id.webview);
		// The page's finished event is fired by hand on the client that the WebView holds.
		shadowOf(webView).getWebViewClient().onPageFinished(webView, "file:///android_asset/www/index.html");
		Sessione.aspetta(() -> true);
		assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("javascript:caricaHome(" + ProfiloManager.getInstance().getProfiloUtente().getJsonString()));
		assertEquals(5, ((ExpandableListView) activity.findViewById(R.id.menu)).getExpandableListAdapter().getGroupCount());
		assertEquals(2, ((GridView) activity.findViewById(R.id.gridLinkRapidi)).getAdapter().getCount());
		Sessione.aspetta(() -> activity.findViewById(R.id.saldoAndamentaleBox).isShown()
				&& activity.findViewById(R.id.bilancioBox).isShown());
	}
}
