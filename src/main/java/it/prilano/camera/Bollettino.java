package it.prilano.camera;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import it.prilano.commons.utils.Utils;

/**
 * Dati di un bollettino postale premarcato letti dal barcode o dal datamatrix: codice bollettino,
 * conto corrente postale e importo.
 *
 * Entrambi i codici riportano la stessa sequenza di cifre, ogni campo preceduto dalla sua
 * lunghezza: "18" + codice (18) + "12" + conto (12) + "10" + importo in centesimi (10) + "3" +
 * tipo bollettino (3), ad esempio "896".
 */
public final class Bollettino {

	/** La sequenza può trovarsi in qualunque punto del testo letto. */
	private static final Pattern CODELINE = Pattern.compile("18(\\d{18})12(\\d{12})10(\\d{10})3(\\d{3})");

	private final String codiceBollettino;
	private final String ccPostale;
	private final String importoBollettino;

	private Bollettino(String codiceBollettino, String ccPostale, String importoBollettino) {
		this.codiceBollettino = codiceBollettino;
		this.ccPostale = ccPostale;
		this.importoBollettino = importoBollettino;
	}

	/**
	 * Cerca nel testo letto la sequenza del bollettino.
	 *
	 * @param testo testo decodificato dal barcode o dal datamatrix
	 * @return il bollettino, o null se il testo non contiene la sequenza
	 */
	public static Bollettino parse(String testo) {
		if (testo == null) {
			return null;
		}
		Matcher matcher = CODELINE.matcher(testo);
		if (!matcher.find()) {
			return null;
		}
		// Cents 0000012345 give "123,45"; thousands get a dot, as in "1.234,50".
		BigDecimal importo = new BigDecimal(matcher.group(3)).movePointLeft(2);
		return new Bollettino(matcher.group(1), matcher.group(2), Utils.formatTwoDecimal(importo));
	}

	/** Codice bollettino, 18 cifre come lette. */
	public String getCodiceBollettino() {
		return codiceBollettino;
	}

	/** Conto corrente postale, 12 cifre come lette. */
	public String getCcPostale() {
		return ccPostale;
	}

	/** Importo in euro con due decimali e la virgola, ad esempio "123,45". */
	public String getImportoBollettino() {
		return importoBollettino;
	}
}
