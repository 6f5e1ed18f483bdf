/*
 * Carries an account index plus a month and a year for a historical movements search, bound by
 * Gson on top of InputBean.
 */
package it.prilano.services.bean.input;

import com.google.gson.annotations.SerializedName;

/**
 * Dati avanzati per la ricerca di movimenti di storico BCC.
 *
 */
public class StoricoBCCInputBean extends InputBean {

  @SerializedName("idx")
  private Long indiceRapporto;

  @SerializedName("mese")
  private String mese;

  /**
   * mese and anno are strings, so leading zeros such as "03" survive binding.
   */
  @SerializedName("anno")
  private String anno;

  public Long getIndiceRapporto() {
    return indiceRapporto;
  }

  public void setIndiceRapporto(Long indiceRapporto) {
    this.indiceRapporto = indiceRapporto;
  }

  public String getMese() {
    return mese;
  }

  public void setMese(String mese) {
    this.mese = mese;
  }

  public String getAnno() {
    return anno;
  }

  public void setAnno(String anno) {
    this.anno = anno;
  }

}
