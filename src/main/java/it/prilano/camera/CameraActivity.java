package it.prilano.camera;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.oned.Code128Reader;

import java.io.IOException;
import java.util.List;

import it.prilano.commons.utils.LogUtils;

/**
 * Lettore del barcode (Code 128) dei bollettini postali premarcati. Mostra l'anteprima della
 * fotocamera, decodifica i frame finché non legge un bollettino e lo restituisce ad HomeActivity
 * con gli extra "activity", "javascriptCallback", "codiceBollettino", "ccPostale" e
 * "importoBollettino".
 *
 * The preview frames are NV21 and are read as the camera sends them, so the activity is kept in
 * landscape, where a bill held level gives a horizontal barcode.
 */
public class CameraActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

	/** Preview sizes above this area are not used, to keep decoding on the UI thread quick. */
	private static final int AREA_MASSIMA_ANTEPRIMA = 1280 * 720;

	private final Code128Reader lettore = new Code128Reader();

	private SurfaceView surfaceView;
	private Camera camera;
	private int larghezzaAnteprima;
	private int altezzaAnteprima;
	private boolean superficiePronta;
	private boolean anteprimaAttiva;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		surfaceView = new SurfaceView(this);
		surfaceView.getHolder().addCallback(this);
		setContentView(surfaceView);
	}

	@Override
	protected void onResume() {
		super.onResume();
		apriCamera();
	}

	@Override
	protected void onPause() {
		chiudiCamera();
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		annulla();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		superficiePronta = true;
		avviaAnteprima();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		superficiePronta = false;
		if (camera != null && anteprimaAttiva) {
			camera.stopPreview();
		}
		anteprimaAttiva = false;
	}

	/**
	 * Decodifica un frame NV21 dell'anteprima. Un frame senza un bollettino leggibile viene
	 * scartato e il buffer torna alla fotocamera per il frame successivo.
	 */
	@Override
	public void onPreviewFrame(byte[] data, Camera cam) {
		if (camera == null) {
			return;
		}
		Bollettino bollettino = null;
		if (data != null && data.length >= larghezzaAnteprima * altezzaAnteprima) {
			PlanarYUVLuminanceSource sorgente = new PlanarYUVLuminanceSource(data, larghezzaAnteprima, altezzaAnteprima,
					0, 0, larghezzaAnteprima, altezzaAnteprima, false);
			try {
				bollettino = Bollettino.parse(decodifica(new BinaryBitmap(new HybridBinarizer(sorgente))));
			} catch (ReaderException e) {
				// NotFoundException, ChecksumException or FormatException: no code in this frame.
			}
		}
		if (bollettino != null) {
			restituisciBollettino(bollettino);
		} else if (data != null) {
			camera.addCallbackBuffer(data);
		}
	}

	/**
	 * Legge il testo del codice presente nell'immagine: qui il barcode Code 128.
	 *
	 * @throws ReaderException se il frame non contiene un codice leggibile
	 */
	protected String decodifica(BinaryBitmap immagine) throws ReaderException {
		return lettore.decode(immagine).getText();
	}

	/**
	 * Apre la fotocamera posteriore con anteprima NV21 e registra la callback dei frame. Se la
	 * fotocamera non si apre l'activity termina con RESULT_CANCELED.
	 */
	private void apriCamera() {
		if (camera != null) {
			return;
		}
		try {
			camera = Camera.open();
			if (camera == null) {
				LogUtils.error(getClass().getSimpleName(), "Nessuna fotocamera posteriore");
				annulla();
				return;
			}
			Camera.Parameters parametri = camera.getParameters();
			parametri.setPreviewFormat(ImageFormat.NV21);
			Camera.Size dimensione = scegliDimensioneAnteprima(parametri.getSupportedPreviewSizes());
			if (dimensione != null) {
				parametri.setPreviewSize(dimensione.width, dimensione.height);
			}
			camera.setParameters(parametri);

			// Read back what the camera accepted: the frames come in this size.
			Camera.Size anteprima = camera.getParameters().getPreviewSize();
			larghezzaAnteprima = anteprima.width;
			altezzaAnteprima = anteprima.height;
			camera.addCallbackBuffer(new byte[larghezzaAnteprima * altezzaAnteprima
					* ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8]);
			camera.setPreviewCallbackWithBuffer(this);
		} catch (RuntimeException e) {
			LogUtils.error(getClass().getSimpleName(), "Apertura fotocamera non riuscita", e);
			annulla();
			return;
		}
		if (superficiePronta) {
			avviaAnteprima();
		}
	}

	/** La dimensione supportata più grande entro AREA_MASSIMA_ANTEPRIMA, o null. */
	private static Camera.Size scegliDimensioneAnteprima(List<Camera.Size> supportate) {
		Camera.Size scelta = null;
		if (supportate != null) {
			for (Camera.Size dimensione : supportate) {
				int area = dimensione.width * dimensione.height;
				if (area <= AREA_MASSIMA_ANTEPRIMA && (scelta == null || area > scelta.width * scelta.height)) {
					scelta = dimensione;
				}
			}
		}
		return scelta;
	}

	/** Avvia l'anteprima quando ci sono sia la fotocamera sia la superficie. */
	private void avviaAnteprima() {
		if (camera == null || !superficiePronta || anteprimaAttiva) {
			return;
		}
		try {
			camera.setPreviewDisplay(surfaceView.getHolder());
			camera.startPreview();
			anteprimaAttiva = true;
		} catch (IOException | RuntimeException e) {
			LogUtils.error(getClass().getSimpleName(), "Avvio anteprima non riuscito", e);
			annulla();
		}
	}

	/** Ferma l'anteprima e rilascia la fotocamera. */
	private void chiudiCamera() {
		if (camera == null) {
			return;
		}
		camera.setPreviewCallbackWithBuffer(null);
		if (anteprimaAttiva) {
			camera.stopPreview();
			anteprimaAttiva = false;
		}
		camera.release();
		camera = null;
	}

	/** Restituisce il bollettino letto ad HomeActivity e chiude l'activity. */
	private void restituisciBollettino(Bollettino bollettino) {
		chiudiCamera();
		Intent data = new Intent();
		data.putExtra("activity", "camera");
		data.putExtra("javascriptCallback", getIntent().getStringExtra("javascriptCallback"));
		data.putExtra("codiceBollettino", bollettino.getCodiceBollettino());
		data.putExtra("ccPostale", bollettino.getCcPostale());
		data.putExtra("importoBollettino", bollettino.getImportoBollettino());
		setResult(RESULT_OK, data);
		finish();
	}

	/** Chiude l'activity senza risultato. */
	private void annulla() {
		chiudiCamera();
		setResult(RESULT_CANCELED);
		finish();
	}
}
