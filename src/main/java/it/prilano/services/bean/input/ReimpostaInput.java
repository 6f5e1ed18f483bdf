/*
 * Binds a contract code, a distinta number and a flag from JSON via Gson; unlike the other input
 * beans, it does not extend InputBean.
 */
package it.prilano.services.bean.input;

import com.google.gson.annotations.SerializedName;

public class ReimpostaInput {

  @SerializedName("codContratto")
  private String codContratto;

  @SerializedName("numDistinta")
  private String numDistinta;

  /**
   * Primitive boolean, so an absent key yields false, never null.
   */
  @SerializedName("storicizzata")
  private boolean storicizzata;

  /**
   * Accessor names differ from the fields; Gson reads the fields, so the JSON still uses
   * codContratto and numDistinta.
   */
  public String getNumeroContratto() {
    return codContratto;
  }

  public void setNumeroContratto(String codContratto) {
    this.codContratto = codContratto;
  }

  public String getDistinta() {
    return numDistinta;
  }

  public void setDistinta(String numDistinta) {
    this.numDistinta = numDistinta;
  }

  public boolean isStoricizzata() {
    return storicizzata;
  }

  public void setStoricizzata(boolean storicizzata) {
    this.storicizzata = storicizzata;
  }

}
