/*
 * Tests the postal slip flow through the page bridge. Parameters, summary, outcome and reissue are
 * called through Pagina.risposta, then a slip is scanned. inquadra opens the camera popup, starts
 * the camera activity the button requests, feeds it a synthetic NV21 preview frame that fotogramma
 * draws from a ZXing-encoded code, and hands the activity's result back to the home. The home's
 * WebView must then receive a leggiBollettino call. A Code 128 barcode and a Data Matrix must each
 * be read into the same three values.
 */
package it.prilano.disposizioni;

import static it.prilano.disposizioni.Pagina.risposta;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.DataMatrixWriter;
import com.google.zxing.oned.Code128Writer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Map;

import it.prilano.R;
import it.prilano.camera.CameraActivity;
import it.prilano.host.Sessione;

@RunWith(RobolectricTestRunner.class)
public class BollettinoTest {

	@Test
	public void ilBollettinoInseritoEConfermatoSiPuoReimpostare() {
		Activity home = Sessione.home();
		assertEquals("Premarcato", risposta(home, "parametriBollettino/parametri").getAsJsonObject().getAsJsonArray("listaTipoBollettino")
				.get(1).getAsJsonObject().get("descrizione").getAsString());
		JsonObject riepilogo = risposta(home, "bollettinopostale/riepilogo/1/RSSMRA70A01H501U/MARIO ROSSI/Via Roma 1/Roma/RM/00100/I/"
				+ "123.45/896/000012345678/ENEL ENERGIA////Bolletta%slashluce/123456789012345678").getAsJsonObject();
		// The total is 1.50 above the amount of 123.45 sent in the summary.
		assertEquals("124.95", riepilogo.get("importoTotale").getAsString());
		assertEquals("Disposizione n. 1004 eseguita: 124,95 EUR a ENEL ENERGIA", risposta(home,
				"bollettinopostale/esito/1" + "/".repeat(7) + "E" + "/".repeat(5) + "13579").getAsJsonObject().get("messaggioEsito").getAsString());
		JsonObject reimposta = risposta(home, "reimpostaBollettino/reimposta/0000012345/1004/false").getAsJsonObject();
		assertEquals("Bolletta/luce", reimposta.get("causale").getAsString());
		assertEquals("000012345678", reimposta.getAsJsonObject("datiBeneficiario").get("numeroCCBeneficiario").getAsString());
	}

	@Test
	public void ilBarcodeEIlDatamatrixInquadratiTornanoAllaPagina() throws Exception {
		Activity home = Sessione.home();
		shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		// The groups 18+123456789012345678, 12+000012345678 and 10+0000012345 come back as the
		// slip code, the account and 123,45.
		BitMatrix barcode = new Code128Writer().encode("18123456789012345678" + "12000012345678" + "100000012345" + "3896",
				BarcodeFormat.CODE_128, 0, 100, Map.of(EncodeHintType.MARGIN, 0));
		assertEquals("javascript:leggiBollettino('123456789012345678', '000012345678', '123,45')",
				inquadra(home, R.id.barcodeButton, barcode));
		// Same layout behind a prefix: 10+0000250000 comes back as 2.500,00.
		BitMatrix datamatrix = new DataMatrixWriter().encode("codfase=NBPB;18302005000012345678" + "12000098765432" + "100000250000"
				+ "3896", BarcodeFormat.DATA_MATRIX, 0, 0);
		assertEquals("javascript:leggiBollettino('302005000012345678', '000098765432', '2.500,00')",
				inquadra(home, R.id.datamatrixButton, datamatrix));
	}

	/**
	 * Opens the camera popup as the page does, touches its button, shows the code to the camera
	 * of the activity started, and gives its result back to the home: returns what the page got.
	 */
	private static String inquadra(Activity home, int pulsante, BitMatrix codice) throws Exception {
		WebView webView = home.findViewById(R.id.webview);
		Sessione.bridge(webView).callCamera("leggiBollettino");
		// The popup must be visible before its button can be touched.
		Sessione.aspetta(() -> home.findViewById(R.id.modale).isShown());
		Sessione.tocca(home, pulsante);
		Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
		// The camera activity class named by the intent is built with that intent, so the reader
		// runs exactly as the button asked.
		CameraActivity lettore = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(CameraActivity.class), intent).setup().get();
		// The camera is read from the activity's private field to reach its preview size and
		// callback.
		Camera camera = ReflectionHelpers.getField(lettore, "camera");
		Camera.Size anteprima = camera.getParameters().getPreviewSize();
		Shadow.<ShadowCamera>extract(camera).invokePreviewCallback(fotogramma(codice, anteprima.width, anteprima.height));
		// Hands the reader's result code and intent back to the home as onActivityResult would
		// receive them.
		shadowOf(home).receiveResult(intent, shadowOf(lettore).getResultCode(), shadowOf(lettore).getResultIntent());
		return shadowOf(webView).getLastLoadedUrl();
	}

	/** An NV21 frame of a white page with the code printed in the middle, as large as fits. */
	private static byte[] fotogramma(BitMatrix codice, int larghezza, int altezza) {
		// Largest whole scale, capped at 8, that leaves at least 10 px of border on each side;
		// e.g. 640 px wide and a 100-module code give (640-20)/100 = 6. If the code is too large
		// the scale is 0, the loops do not run and the frame stays blank.
		int scala = Math.min(8, Math.min((larghezza - 20) / codice.getWidth(), (altezza - 20) / codice.getHeight()));
		int x0 = (larghezza - codice.getWidth() * scala) / 2;
		int y0 = (altezza - codice.getHeight() * scala) / 2;
		// NV21 holds a full-size Y plane followed by half as many bytes of chroma; only the Y
		// plane, the first width times height bytes, is drawn into.
		byte[] nv21 = new byte[larghezza * altezza * 3 / 2];
		// Every byte starts at 0xFF, so the page is white wherever the code is not drawn.
		Arrays.fill(nv21, (byte) 0xFF);
		for (int y = 0; y < codice.getHeight() * scala; y++) {
			for (int x = 0; x < codice.getWidth() * scala; x++) {
				if (codice.get(x / scala, y / scala)) {
					// A dark module sets its luma byte to 0, offset by x0 and y0 to centre the
					// code.
					nv21[(y0 + y) * larghezza + x0 + x] = 0;
				}
			}
		}
		return nv21;
	}
}
