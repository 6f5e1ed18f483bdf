package it.prilano.camera.datamatrix.client.activity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.common.DetectorResult;
import com.google.zxing.datamatrix.decoder.Decoder;

import it.prilano.camera.CameraActivity;
import it.prilano.camera.datamatrix.lettore.detector.Detector;

/**
 * Lettore del datamatrix dei bollettini postali premarcati. Fotocamera, anteprima e risultato sono
 * quelli di CameraActivity; cambia solo la decodifica del frame, fatta con il Detector del
 * progetto e il decoder datamatrix di ZXing.
 */
public class CaptureActivity extends CameraActivity {

	private final Decoder decoder = new Decoder();

	/**
	 * Legge il testo del datamatrix presente nell'immagine.
	 *
	 * @throws ReaderException se il frame non contiene un datamatrix leggibile
	 */
	@Override
	protected String decodifica(BinaryBitmap immagine) throws ReaderException {
		DetectorResult risultato = new Detector(immagine.getBlackMatrix()).detect();
		return decoder.decode(risultato.getBits()).getText();
	}
}
