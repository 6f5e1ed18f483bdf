package it.prilano.services.bean.input;

import com.google.gson.annotations.SerializedName;

/**
 * Il bean {@link RicaricaTascaCodificaInputBean} raccoglie i dati dell'input del
 * servizio
 *
 */
public class RicaricaTascaCodificaInputBean extends InputBean {

  /**
   * Only the card number is added here; everything else comes from InputBean.
   */
  @SerializedName("numeroCarta")
  private String numeroCarta;

  public String getNumeroCarta() {
    return numeroCarta;
  }

  public void setNumeroCarta(String numeroCarta) {
    this.numeroCarta = numeroCarta;
  }
}
