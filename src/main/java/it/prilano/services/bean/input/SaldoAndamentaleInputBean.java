package it.prilano.services.bean.input;

import com.google.gson.annotations.SerializedName;

/**
 * Il bean {@link SaldoAndamentaleInputBean} contiene i dati di input per
 * l'andamento del saldo di un rapporto.
 *
 */
public class SaldoAndamentaleInputBean extends InputBean {

  /**
   * granularita and tipoSaldo are plain Strings, and this bean accepts any value for them.
   */
  @SerializedName("granularita")
  private String granularita;

  /**
   * This is a primitive int, so an absent key yields 0, which cannot be told apart from an
   * explicit 0.
   */
  @SerializedName("periodo")
  private int periodo;

  @SerializedName("tipoSaldo")
  private String tipoSaldo;

  /**
   * @return String
   */
  public String getGranularita() {
    return granularita;
  }

  /**
   * @param granularita
   *          the granularita to set
   */
  public void setGranularita(String granularita) {
    this.granularita = granularita;
  }

  /**
   * @return the periodo
   */
  public int getPeriodo() {
    return periodo;
  }

  /**
   * @param periodo
   *          the periodo to set
   */
  public void setPeriodo(int periodo) {
    this.periodo = periodo;
  }

  /**
   * @return String
   */
  public String getTipoSaldo() {
    return tipoSaldo;
  }

  /**
   * @param tipoSaldo
   *          the tipoSaldo to set
   */
  public void setTipoSaldo(String tipoSaldo) {
    this.tipoSaldo = tipoSaldo;
  }

}
