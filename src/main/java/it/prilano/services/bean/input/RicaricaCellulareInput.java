/*
 * Gathers the extra Gson-bound fields of a mobile top-up request on top of InputBean; the
 * accessors only store and return values and derive nothing between the amount fields.
 */
package it.prilano.services.bean.input;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * Input aggiuntivo per la disposizione di ricarica cellulare
 *
 */
public class RicaricaCellulareInput extends InputBean {

  /**
   * These keys match the field names; the annotations keep them fixed if a field is later renamed.
   */
  @SerializedName("codSia")
  private String codSia;
  @SerializedName("codIccreaTelco")
  private String codIccreaTelco;
  /**
   * Both amounts are BigDecimal parsed from the JSON number text, so 25.00 and 25.50 keep their
   * exact digits; importoAddebito is not computed from importoTaglio here.
   */
  @SerializedName("importoTaglio")
  private BigDecimal importoTaglio;
  @SerializedName("desTaglio")
  private String desTaglio;
  @SerializedName("importoAddebito")
  private BigDecimal importoAddebito;
  /**
   * commissioni is a String, not a BigDecimal, so no numeric parsing happens during binding.
   */
  @SerializedName("commissioni")
  private String commissioni;
  @SerializedName("numeroTelefono")
  private String numeroTelefono;
  /**
   * Named without qualification, unlike the fully qualified disposizioni type in
   * MediasetInputBean, so the two need not be the same class.
   */
  @SerializedName("datiOrdinante")
  private DatiOrdinante datiOrdinante;
  @SerializedName("tipoEsecuzione")
  private String tipoEsecuzione;

  public String getCodSia() {
    return codSia;
  }

  public void setCodSia(String codSia) {
    this.codSia = codSia;
  }

  public String getCodIccreaTelco() {
    return codIccreaTelco;
  }

  public void setCodIccreaTelco(String codIccreaTelco) {
    this.codIccreaTelco = codIccreaTelco;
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

  public String getCommissioni() {
    return commissioni;
  }

  public void setCommissioni(String commissioni) {
    this.commissioni = commissioni;
  }

  public String getNumeroTelefono() {
    return numeroTelefono;
  }

  public void setNumeroTelefono(String numeroTelefono) {
    this.numeroTelefono = numeroTelefono;
  }

  public DatiOrdinante getDatiOrdinante() {
    return datiOrdinante;
  }

  public void setDatiOrdinante(DatiOrdinante datiOrdinante) {
    this.datiOrdinante = datiOrdinante;
  }

  public String getTipoEsecuzione() {
    return tipoEsecuzione;
  }

  public void setTipoEsecuzione(String tipoEsecuzione) {
    this.tipoEsecuzione = tipoEsecuzione;
  }
}
