/*
 * Holds the Gson-bound extra fields of a top-up request on top of InputBean; the card arrives in
 * several forms, as number, token, hash and PAN, each an independent nullable string that the bean
 * neither derives nor cross-checks.
 */
package it.prilano.services.bean.input;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * Input aggiuntivo per la disposizione di ricarica conto tasca
 *
 */
public class RicaricaTascaInputBean extends InputBean {

  /**
   * Gson builds importo from the JSON number text, keeping exact digits such as 50.00.
   */
  @SerializedName("importo")
  private BigDecimal importo;

  @SerializedName("numeroCarta")
  private String numeroCarta;

  /**
   * The token, hash and PAN fields are set and read independently of numeroCarta; filling one
   * leaves the others null.
   */
  @SerializedName("tokenNumCarta")
  private String tokenNumCarta;

  @SerializedName("hashNumCarta")
  private String hashNumCarta;

  @SerializedName("panCarta")
  private String panCarta;

  @SerializedName("datiOrdinante")
  private DatiOrdinante datiOrdinante;

  /**
   * tipoEsecuzione is a free string, with no check on allowed values here.
   */
  @SerializedName("tipoEsecuzione")
  private String tipoEsecuzione;

  public BigDecimal getImporto() {
    return importo;
  }

  public void setImporto(BigDecimal importo) {
    this.importo = importo;
  }

  public String getNumeroCarta() {
    return numeroCarta;
  }

  public void setNumeroCarta(String numeroCarta) {
    this.numeroCarta = numeroCarta;
  }

  public String getTipoEsecuzione() {
    return tipoEsecuzione;
  }

  public void setTipoEsecuzione(String tipoEsecuzione) {
    this.tipoEsecuzione = tipoEsecuzione;
  }

  public DatiOrdinante getDatiOrdinante() {
    return datiOrdinante;
  }

  public void setDatiOrdinante(DatiOrdinante datiOrdinante) {
    this.datiOrdinante = datiOrdinante;
  }

  public String getTokenNumCarta() {
    return tokenNumCarta;
  }

  public void setTokenNumCarta(String tokenNumCarta) {
    this.tokenNumCarta = tokenNumCarta;
  }

  public String getHashNumCarta() {
    return hashNumCarta;
  }

  public void setHashNumCarta(String hashNumCarta) {
    this.hashNumCarta = hashNumCarta;
  }

  public String getPanCarta() {
    return panCarta;
  }

  public void setPanCarta(String panCarta) {
    this.panCarta = panCarta;
  }
}
