package it.prilano.services.bean.input;

import com.google.gson.annotations.SerializedName;

import it.prilano.services.bean.output.disposizioni.AnagraficaFornitore;

/**
 * This bean takes AnagraficaFornitore from the output-disposizioni package as input. Changing that
 * output class also changes what this request accepts.
 */
public class SalvaInRubricaInputBean extends InputBean {

  @SerializedName("anagFornitore")
  private AnagraficaFornitore anagFornitore;

  /**
   * codContratto uses the same JSON key as in ReimpostaInput, but here the accessor keeps the
   * field name.
   */
  @SerializedName("codContratto")
  private String codContratto;

  @SerializedName("codNome")
  private String codNome;

  @SerializedName("intestazione")
  private String intestazione;

  /**
   * progAnag is a boxed Long, so a missing value stays null rather than becoming 0.
   */
  @SerializedName("progAnag")
  private Long progAnag;

  /**
   * numCellulare is a String, which keeps any leading zero or plus sign.
   */
  @SerializedName("numCellulare")
  private String numCellulare;

  @SerializedName("indirizzo")
  private String indirizzo;

  /**
   * cap is a String so leading zeros are preserved.
   */
  @SerializedName("cap")
  private String cap;

  @SerializedName("citta")
  private String citta;

  /**
   * @return the anagFornitore
   */
  public AnagraficaFornitore getAnagFornitore() {
    return anagFornitore;
  }

  /**
   * @param anagFornitore
   *          the anagFornitore to set
   */
  public void setAnagFornitore(AnagraficaFornitore anagFornitore) {
    this.anagFornitore = anagFornitore;
  }

  /**
   * @return the codContratto
   */
  public String getCodContratto() {
    return codContratto;
  }

  /**
   * @param codContratto
   *          the codContratto to set
   */
  public void setCodContratto(String codContratto) {
    this.codContratto = codContratto;
  }

  /**
   * @return the codNome
   */
  public String getCodNome() {
    return codNome;
  }

  /**
   * @param codNome
   *          the codNome to set
   */
  public void setCodNome(String codNome) {
    this.codNome = codNome;
  }

  /**
   * @return the intestazione
   */
  public String getIntestazione() {
    return intestazione;
  }

  /**
   * @param intestazione
   *          the intestazione to set
   */
  public void setIntestazione(String intestazione) {
    this.intestazione = intestazione;
  }

  /**
   * @return the progAnag
   */
  public Long getProgAnag() {
    return progAnag;
  }

  /**
   * @param progAnag
   *          the progAnag to set
   */
  public void setProgAnag(Long progAnag) {
    this.progAnag = progAnag;
  }

  /**
   * @return the numCellulare
   */
  public String getNumCellulare() {
    return numCellulare;
  }

  /**
   * @param numCellulare
   *          the numCellulare to set
   */
  public void setNumCellulare(String numCellulare) {
    this.numCellulare = numCellulare;
  }

  /**
   * @return the indirizzo
   */
  public String getIndirizzo() {
    return indirizzo;
  }

  /**
   * @param indirizzo
   *          the indirizzo to set
   */
  public void setIndirizzo(String indirizzo) {
    this.indirizzo = indirizzo;
  }

  /**
   * @return the cap
   */
  public String getCap() {
    return cap;
  }

  /**
   * @param cap
   *          the cap to set
   */
  public void setCap(String cap) {
    this.cap = cap;
  }

  /**
   * @return the citta
   */
  public String getCitta() {
    return citta;
  }

  /**
   * @param citta
   *          the citta to set
   */
  public void setCitta(String citta) {
    this.citta = citta;
  }

}
