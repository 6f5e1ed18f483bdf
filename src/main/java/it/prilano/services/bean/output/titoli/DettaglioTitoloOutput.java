/*
 * Holds the detail record of one financial instrument as Gson reads it from JSON or writes it
 * back: codes and descriptions, issue and listing data, prices and rates, and two nested groups of
 * data. Many values have a flag named after them with the suffix Visibile, but the class never
 * links a flag to its value. Every getter returns its field whatever the flags hold, so any
 * hide-or-show choice lies with the caller. The object has no logic of its own: a caller or Gson
 * fills the fields, and readers take them back out through the accessor pairs.
 */
package it.prilano.services.bean.output.titoli;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * Gson builds instances through the implicit no-argument constructor and then sets fields by
 * reflection, so the setters are not called during parsing. Adding a constructor with parameters
 * and no no-argument one would change how Gson creates the object.
 */
public class DettaglioTitoloOutput {

	/**
	 * Each annotation fixes the JSON key for its field. A field can be renamed without changing
	 * the wire format, but editing the string changes the key that clients send and receive. Here
	 * every key matches its field name except one.
	 */
	@SerializedName("acronimo")
	private String acronimo;
	@SerializedName("categoria")
	private String categoria;
	@SerializedName("codCategAssogest")
	private String codCategAssogest;
	@SerializedName("codFondoAperto")
	private String codFondoAperto;
	@SerializedName("codStrumentoSott")
	private String codStrumentoSott;
	@SerializedName("codTipoFondo")
	private String codTipoFondo;
	@SerializedName("codiceCalcDopoConv")
	private String codiceCalcDopoConv;
	@SerializedName("codiceCalcolo")
	private String codiceCalcolo;
	@SerializedName("codiceISIN")
	private String codiceISIN;
	/**
	 * The Visibile flags are Boolean wrappers rather than boolean, so a key missing from the JSON
	 * leaves null, not false. Code that unboxes one, as in if (getRatingVisibile()), throws
	 * NullPointerException on that null.
	 */
	@SerializedName("dataEmissioneVisibile")
	private Boolean dataEmissioneVisibile;
	/**
	 * Dates are carried as a Long number, not a date type, so no formatting or time zone handling
	 * happens here. The unit and meaning of the number are set by whoever fills the field.
	 */
	@SerializedName("dataEmissione")
	private Long dataEmissione;
	@SerializedName("dataGodimentoVisibile")
	private Boolean dataGodimentoVisibile;
	@SerializedName("dataGodimento")
	private Long dataGodimento;
	@SerializedName("dataQuotazioneVisibile")
	private Boolean dataQuotazioneVisibile;
	@SerializedName("dataQuotazione")
	private Long dataQuotazione;
	@SerializedName("dataScadenzaVisibile")
	private Boolean dataScadenzaVisibile;
	/**
	 * The JSON key is dataScadenza while the field and its accessors are spelled dataScedenza. The
	 * annotation keeps the key as written, so a search for the key finds only this line, and
	 * callers must use getDataScedenza and setDataScedenza.
	 */
	@SerializedName("dataScadenza")
	private Long dataScedenza;
	/**
	 * Maps to a nested JSON object under this key. When the key is absent the field stays null, so
	 * a call chained on getDatiAmministrativi() needs a null check first.
	 */
	@SerializedName("datiAmministrativi")
	private DatiAmministrativi datiAmministrativi;
	@SerializedName("datiCalcoloVisibili")
	private Boolean datiCalcoloVisibili;
	@SerializedName("datiFiscali")
	private DatiFiscali datiFiscali;
	@SerializedName("datiFondiVisibili")
	private Boolean datiFondiVisibili;
	@SerializedName("desCategAssogest")
	private String desCategAssogest;
	@SerializedName("desFondoAperto")
	private String desFondoAperto;
	@SerializedName("desStrumentoSott")
	private String desStrumentoSott;
	@SerializedName("desTipoFondo")
	private String desTipoFondo;
	@SerializedName("divisaEmissione")
	private String divisaEmissione;
	@SerializedName("enteEmittente")
	private String enteEmittente;
	@SerializedName("nomeTitolo")
	private String nomeTitolo;
	@SerializedName("paeseEmissione")
	private String paeseEmissione;
	@SerializedName("percRetrCommissioniVisibile")
	private Boolean percRetrCommissioniVisibile;
	/**
	 * Amounts, prices and rates use BigDecimal, so Gson keeps the decimal digits of the JSON
	 * number exactly; for example, 0.1 stays 0.1 instead of becoming the nearest double. Compare
	 * them with compareTo, because equals treats 1.0 and 1.00 as different.
	 */
	@SerializedName("percRetrCommissioni")
	private BigDecimal percRetrCommissioni;
	@SerializedName("prezzoEmissioneVisibile")
	private Boolean prezzoEmissioneVisibile;
	@SerializedName("prezzoEmissione")
	private BigDecimal prezzoEmissione;
	@SerializedName("prezzoRimborsoCalcVisibile")
	private Boolean prezzoRimborsoCalcVisibile;
	@SerializedName("prezzoRimborsoCalc")
	private BigDecimal prezzoRimborsoCalc;
	@SerializedName("prezzoRimborsoVisibile")
	private Boolean prezzoRimborsoVisibile;
	@SerializedName("prezzoRimborso")
	private BigDecimal prezzoRimborso;
	@SerializedName("raggruppConsobVisibile")
	private Boolean raggruppConsobVisibile;
	@SerializedName("raggruppConsob")
	private String raggruppConsob;
	@SerializedName("ratingVisibile")
	private Boolean ratingVisibile;
	@SerializedName("rating")
	private String rating;
	@SerializedName("siglaPaeseEmissione")
	private String siglaPaeseEmissione;
	/**
	 * Unlike the other Visibile flags, this one is a String. When reading, Gson turns a JSON true
	 * into the text "true", and when writing it emits a quoted string, so the value cannot be
	 * tested as a Boolean without parsing.
	 */
	@SerializedName("strumentoComplessoVisibile")
	private String strumentoComplessoVisibile;
	@SerializedName("strumentoComplesso")
	private String strumentoComplesso;
	@SerializedName("strumentoSottVisibile")
	private Boolean strumentoSottVisibile;
	@SerializedName("taglioMinimoVisibile")
	private Boolean taglioMinimoVisibile;
	@SerializedName("taglioMinimo")
	private BigDecimal taglioMinimo;
	@SerializedName("tassoIntAnnualeVisibile")
	private Boolean tassoIntAnnualeVisibile;
	@SerializedName("tassoIntAnnuale")
	private BigDecimal tassoIntAnnuale;
	@SerializedName("tipoAzioneVisibile")
	private Boolean tipoAzioneVisibile;
	@SerializedName("tipoAzione")
	private String tipoAzione;
	/**
	 * This flag, tipoOpzioneVisibile and valoreUnitarioContrattoVisibile have no field with a
	 * matching base name in this class, so only the flag itself is carried.
	 */
	@SerializedName("tipoEsercizioVisibile")
	private Boolean tipoEsercizioVisibile;
	@SerializedName("tipoOpzioneVisibile")
	private Boolean tipoOpzioneVisibile;
	@SerializedName("tipoQuotazione")
	private String tipoQuotazione;
	@SerializedName("valoreUnitarioContrattoVisibile")
	private Boolean valoreUnitarioContrattoVisibile;
	
	/**
	 * The accessors follow JavaBean get/set naming and only read or overwrite one field. They do
	 * no validation, so null or empty strings pass through unchanged, and a setter replaces any
	 * earlier value.
	 */
	public String getAcronimo() {
		return acronimo;
	}
	public void setAcronimo(String acronimo) {
		this.acronimo = acronimo;
	}
	public String getCodiceISIN() {
		return codiceISIN;
	}
	public void setCodiceISIN(String codiceISIN) {
		this.codiceISIN = codiceISIN;
	}
	public String getNomeTitolo() {
		return nomeTitolo;
	}
	public void setNomeTitolo(String nomeTitolo) {
		this.nomeTitolo = nomeTitolo;
	}
	public String getCategoria() {
		return categoria;
	}
	public void setCategoria(String categoria) {
		this.categoria = categoria;
	}
	public String getDivisaEmissione() {
		return divisaEmissione;
	}
	public void setDivisaEmissione(String divisaEmissione) {
		this.divisaEmissione = divisaEmissione;
	}
	public String getEnteEmittente() {
		return enteEmittente;
	}
	public void setEnteEmittente(String enteEmittente) {
		this.enteEmittente = enteEmittente;
	}
	public String getPaeseEmissione() {
		return paeseEmissione;
	}
	public void setPaeseEmissione(String paeseEmissione) {
		this.paeseEmissione = paeseEmissione;
	}
	public String getSiglaPaeseEmissione() {
		return siglaPaeseEmissione;
	}
	public void setSiglaPaeseEmissione(String siglaPaeseEmissione) {
		this.siglaPaeseEmissione = siglaPaeseEmissione;
	}
	public String getTipoQuotazione() {
		return tipoQuotazione;
	}
	public void setTipoQuotazione(String tipoQuotazione) {
		this.tipoQuotazione = tipoQuotazione;
	}
	public Boolean getRaggruppConsobVisibile() {
		return raggruppConsobVisibile;
	}
	public void setRaggruppConsobVisibile(Boolean raggruppConsobVisibile) {
		this.raggruppConsobVisibile = raggruppConsobVisibile;
	}
	public String getRaggruppConsob() {
		return raggruppConsob;
	}
	public void setRaggruppConsob(String raggruppConsob) {
		this.raggruppConsob = raggruppConsob;
	}
	public String getRating() {
		return rating;
	}
	public void setRating(String rating) {
		this.rating = rating;
	}
	public Boolean getRatingVisibile() {
		return ratingVisibile;
	}
	public void setRatingVisibile(Boolean ratingVisibile) {
		this.ratingVisibile = ratingVisibile;
	}
	public Boolean getTipoAzioneVisibile() {
		return tipoAzioneVisibile;
	}
	public void setTipoAzioneVisibile(Boolean tipoAzioneVisibile) {
		this.tipoAzioneVisibile = tipoAzioneVisibile;
	}
	public String getTipoAzione() {
		return tipoAzione;
	}
	public void setTipoAzione(String tipoAzione) {
		this.tipoAzione = tipoAzione;
	}
	public String getStrumentoComplesso() {
		return strumentoComplesso;
	}
	public void setStrumentoComplesso(String strumentoComplesso) {
		this.strumentoComplesso = strumentoComplesso;
	}
	/**
	 * Returns the String flag as stored. A caller that needs a boolean has to compare the text
	 * itself, for instance "true".equals(getStrumentoComplessoVisibile()), which also copes with
	 * null.
	 */
	public String getStrumentoComplessoVisibile() {
		return strumentoComplessoVisibile;
	}
	public void setStrumentoComplessoVisibile(String strumentoComplessoVisibile) {
		this.strumentoComplessoVisibile = strumentoComplessoVisibile;
	}
	/**
	 * The returned Long may be null. Assigning it to a long local unboxes it and throws
	 * NullPointerException when the JSON held no value.
	 */
	public Long getDataQuotazione() {
		return dataQuotazione;
	}
	public void setDataQuotazione(Long dataQuotazione) {
		this.dataQuotazione = dataQuotazione;
	}
	public Boolean getDataQuotazioneVisibile() {
		return dataQuotazioneVisibile;
	}
	public void setDataQuotazioneVisibile(Boolean dataQuotazioneVisibile) {
		this.dataQuotazioneVisibile = dataQuotazioneVisibile;
	}
	public BigDecimal getTassoIntAnnuale() {
		return tassoIntAnnuale;
	}
	public void setTassoIntAnnuale(BigDecimal tassoIntAnnuale) {
		this.tassoIntAnnuale = tassoIntAnnuale;
	}
	public Boolean getTassoIntAnnualeVisibile() {
		return tassoIntAnnualeVisibile;
	}
	public void setTassoIntAnnualeVisibile(Boolean tassoIntAnnualeVisibile) {
		this.tassoIntAnnualeVisibile = tassoIntAnnualeVisibile;
	}
	public BigDecimal getTaglioMinimo() {
		return taglioMinimo;
	}
	public void setTaglioMinimo(BigDecimal taglioMinimo) {
		this.taglioMinimo = taglioMinimo;
	}
	public Boolean getTaglioMinimoVisibile() {
		return taglioMinimoVisibile;
	}
	public void setTaglioMinimoVisibile(Boolean taglioMinimoVisibile) {
		this.taglioMinimoVisibile = taglioMinimoVisibile;
	}
	public Boolean getDataEmissioneVisibile() {
		return dataEmissioneVisibile;
	}
	public void setDataEmissioneVisibile(Boolean dataEmissioneVisibile) {
		this.dataEmissioneVisibile = dataEmissioneVisibile;
	}
	public Boolean getDataGodimentoVisibile() {
		return dataGodimentoVisibile;
	}
	public void setDataGodimentoVisibile(Boolean dataGodimentoVisibile) {
		this.dataGodimentoVisibile = dataGodimentoVisibile;
	}
	public Boolean getDataScadenzaVisibile() {
		return dataScadenzaVisibile;
	}
	public void setDataScadenzaVisibile(Boolean dataScadenzaVisibile) {
		this.dataScadenzaVisibile = dataScadenzaVisibile;
	}
	public Long getDataEmissione() {
		return dataEmissione;
	}
	public void setDataEmissione(Long dataEmissione) {
		this.dataEmissione = dataEmissione;
	}
	public Long getDataGodimento() {
		return dataGodimento;
	}
	public void setDataGodimento(Long dataGodimento) {
		this.dataGodimento = dataGodimento;
	}
	/**
	 * This accessor pair serves the field behind the dataScadenza key. Renaming the field or the
	 * methods changes only the Java names callers use; the annotation keeps the JSON key the same.
	 */
	public Long getDataScedenza() {
		return dataScedenza;
	}
	public void setDataScedenza(Long dataScedenza) {
		this.dataScedenza = dataScedenza;
	}
	public String getCodiceCalcolo() {
		return codiceCalcolo;
	}
	public void setCodiceCalcolo(String codiceCalcolo) {
		this.codiceCalcolo = codiceCalcolo;
	}
	public String getCodiceCalcDopoConv() {
		return codiceCalcDopoConv;
	}
	public void setCodiceCalcDopoConv(String codiceCalcDopoConv) {
		this.codiceCalcDopoConv = codiceCalcDopoConv;
	}
	public Boolean getDatiCalcoloVisibili() {
		return datiCalcoloVisibili;
	}
	public void setDatiCalcoloVisibili(Boolean datiCalcoloVisibili) {
		this.datiCalcoloVisibili = datiCalcoloVisibili;
	}
	public String getCodStrumentoSott() {
		return codStrumentoSott;
	}
	public void setCodStrumentoSott(String codStrumentoSott) {
		this.codStrumentoSott = codStrumentoSott;
	}
	public String getDesStrumentoSott() {
		return desStrumentoSott;
	}
	public void setDesStrumentoSott(String desStrumentoSott) {
		this.desStrumentoSott = desStrumentoSott;
	}
	public Boolean getStrumentoSottVisibile() {
		return strumentoSottVisibile;
	}
	public void setStrumentoSottVisibile(Boolean strumentoSottVisibile) {
		this.strumentoSottVisibile = strumentoSottVisibile;
	}
	/**
	 * BigDecimal is immutable, so handing out the stored reference lets no caller alter this
	 * record's amount. Arithmetic yields a new value, which must go through the setter to be
	 * stored.
	 */
	public BigDecimal getPercRetrCommissioni() {
		return percRetrCommissioni;
	}
	public void setPercRetrCommissioni(BigDecimal percRetrCommissioni) {
		this.percRetrCommissioni = percRetrCommissioni;
	}
	public Boolean getPercRetrCommissioniVisibile() {
		return percRetrCommissioniVisibile;
	}
	public void setPercRetrCommissioniVisibile(Boolean percRetrCommissioniVisibile) {
		this.percRetrCommissioniVisibile = percRetrCommissioniVisibile;
	}
	public BigDecimal getPrezzoEmissione() {
		return prezzoEmissione;
	}
	public void setPrezzoEmissione(BigDecimal prezzoEmissione) {
		this.prezzoEmissione = prezzoEmissione;
	}
	public Boolean getPrezzoEmissioneVisibile() {
		return prezzoEmissioneVisibile;
	}
	public void setPrezzoEmissioneVisibile(Boolean prezzoEmissioneVisibile) {
		this.prezzoEmissioneVisibile = prezzoEmissioneVisibile;
	}
	public BigDecimal getPrezzoRimborso() {
		return prezzoRimborso;
	}
	public void setPrezzoRimborso(BigDecimal prezzoRimborso) {
		this.prezzoRimborso = prezzoRimborso;
	}
	public Boolean getPrezzoRimborsoVisibile() {
		return prezzoRimborsoVisibile;
	}
	public void setPrezzoRimborsoVisibile(Boolean prezzoRimborsoVisibile) {
		this.prezzoRimborsoVisibile = prezzoRimborsoVisibile;
	}
	public BigDecimal getPrezzoRimborsoCalc() {
		return prezzoRimborsoCalc;
	}
	public void setPrezzoRimborsoCalc(BigDecimal prezzoRimborsoCalc) {
		this.prezzoRimborsoCalc = prezzoRimborsoCalc;
	}
	public Boolean getPrezzoRimborsoCalcVisibile() {
		return prezzoRimborsoCalcVisibile;
	}
	public void setPrezzoRimborsoCalcVisibile(Boolean prezzoRimborsoCalcVisibile) {
		this.prezzoRimborsoCalcVisibile = prezzoRimborsoCalcVisibile;
	}
	public Boolean getTipoOpzioneVisibile() {
		return tipoOpzioneVisibile;
	}
	public void setTipoOpzioneVisibile(Boolean tipoOpzioneVisibile) {
		this.tipoOpzioneVisibile = tipoOpzioneVisibile;
	}
	public Boolean getTipoEsercizioVisibile() {
		return tipoEsercizioVisibile;
	}
	public void setTipoEsercizioVisibile(Boolean tipoEsercizioVisibile) {
		this.tipoEsercizioVisibile = tipoEsercizioVisibile;
	}
	public Boolean getDatiFondiVisibili() {
		return datiFondiVisibili;
	}
	public void setDatiFondiVisibili(Boolean datiFondiVisibili) {
		this.datiFondiVisibili = datiFondiVisibili;
	}
	public String getCodFondoAperto() {
		return codFondoAperto;
	}
	public void setCodFondoAperto(String codFondoAperto) {
		this.codFondoAperto = codFondoAperto;
	}
	public String getDesFondoAperto() {
		return desFondoAperto;
	}
	public void setDesFondoAperto(String desFondoAperto) {
		this.desFondoAperto = desFondoAperto;
	}
	public String getCodTipoFondo() {
		return codTipoFondo;
	}
	public void setCodTipoFondo(String codTipoFondo) {
		this.codTipoFondo = codTipoFondo;
	}
	public String getDesTipoFondo() {
		return desTipoFondo;
	}
	public void setDesTipoFondo(String desTipoFondo) {
		this.desTipoFondo = desTipoFondo;
	}
	public String getCodCategAssogest() {
		return codCategAssogest;
	}
	public void setCodCategAssogest(String codCategAssogest) {
		this.codCategAssogest = codCategAssogest;
	}
	public String getDesCategAssogest() {
		return desCategAssogest;
	}
	public void setDesCategAssogest(String desCategAssogest) {
		this.desCategAssogest = desCategAssogest;
	}
	public Boolean getValoreUnitarioContrattoVisibile() {
		return valoreUnitarioContrattoVisibile;
	}
	public void setValoreUnitarioContrattoVisibile(Boolean valoreUnitarioContrattoVisibile) {
		this.valoreUnitarioContrattoVisibile = valoreUnitarioContrattoVisibile;
	}
	/**
	 * Returns the stored nested object itself, not a copy. Any change made through it, if its type
	 * allows one, shows up in this record and in any later JSON written from it.
	 */
	public DatiAmministrativi getDatiAmministrativi() {
		return datiAmministrativi;
	}
	/**
	 * Stores the reference passed in, so the caller and this record share one nested object.
	 * Passing null drops the whole group, and a later read returns null.
	 */
	public void setDatiAmministrativi(DatiAmministrativi datiAmministrativi) {
		this.datiAmministrativi = datiAmministrativi;
	}
	public DatiFiscali getDatiFiscali() {
		return datiFiscali;
	}
	/**
	 * Follows the same sharing rule as datiAmministrativi: the given object is kept as is, and
	 * null clears the group.
	 */
	public void setDatiFiscali(DatiFiscali datiFiscali) {
		this.datiFiscali = datiFiscali;
	}
	
}
