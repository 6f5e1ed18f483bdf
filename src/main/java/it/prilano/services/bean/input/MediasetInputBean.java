/*
 * Holds the extra JSON fields of a request on top of InputBean, bound by Gson through the
 * @SerializedName key on each field; the accessors only read and write those fields, with no
 * checks or defaults.
 */
package it.prilano.services.bean.input;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * Input aggiuntivo per la disposizione di ricarica mediaset premium
 *
 */
public class MediasetInputBean extends InputBean {

  @SerializedName("numeroCarta")
  private String numeroCarta;

  /**
   * Gson builds the BigDecimal from the JSON number text, so 10.50 keeps scale 2 instead of
   * passing through a double.
   */
  @SerializedName("importoTaglio")
  private BigDecimal importoTaglio;

  @SerializedName("desTaglio")
  private String desTaglio;

  @SerializedName("importoAddebito")
  private BigDecimal importoAddebito;

  /**
   * Fully qualified to the disposizioni output type, which need not be the class that other input
   * beans here name as DatiOrdinante without qualification.
   */
  @SerializedName("datiOrdinante")
  private it.prilano.services.bean.output.disposizioni.DatiOrdinante datiOrdinante;

  @SerializedName("tipoEsecuzione")
  private String tipoEsecuzione;

  /**
   * Boxed Boolean stays null when the key is absent, so readers must tell null apart from false.
   */
  @SerializedName("flgSalvataggio")
  private Boolean flgSalvataggio;

  public String getNumeroCarta() {
    return numeroCarta;
  }

  public void setNumeroCarta(String numeroCarta) {
    this.numeroCarta = numeroCarta;
  }

  public BigDecimal getImportoTaglio() {
    return importoTaglio;
  }

  public void setImportoTaglio(BigDecimal importoTaglio) {
    this.importoTaglio = importoTaglio;
  }

  public String getDesTaglio() {
    return desTaglio;
  }

  public void setDesTaglio(String desTaglio) {
    this.desTaglio = desTaglio;
  }

  public BigDecimal getImportoAddebito() {
    return importoAddebito;
  }

  public void setImportoAddebito(BigDecimal importoAddebito) {
    this.importoAddebito = importoAddebito;
  }

  public it.prilano.services.bean.output.disposizioni.DatiOrdinante getDatiOrdinante() {
    return datiOrdinante;
  }

  public void setDatiOrdinante(it.prilano.services.bean.output.disposizioni.DatiOrdinante datiOrdinante) {
    this.datiOrdinante = datiOrdinante;
  }

  public String getTipoEsecuzione() {
    return tipoEsecuzione;
  }

  public void setTipoEsecuzione(String tipoEsecuzione) {
    this.tipoEsecuzione = tipoEsecuzione;
  }

  public Boolean getFlgSalvataggio() {
    return flgSalvataggio;
  }

  public void setFlgSalvataggio(Boolean flgSalvataggio) {
    this.flgSalvataggio = flgSalvataggio;
  }
}
