package it.prilano.services.bean.input;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * Dati aggiuntivi per la disposizione di pagamento MAV/RAV.
 *
 */
public class PagamentoMavRavInputBean extends InputBean {

  /**
   * The unqualified DatiOrdinante resolves to the class in this package, not the
   * output-disposizioni one used by MediasetInputBean.
   */
  @SerializedName("datiOrdinante")
  private DatiOrdinante datiOrdinante;

  /**
   * The explicit null initializers equal Java's default. Gson leaves a field untouched when its
   * key is missing, so every getter here may return null.
   */
  @SerializedName("flgRAV")
  private Boolean flgRAV = null;

  @SerializedName("tipoEsecuzione")
  private String tipoEsecuzione = null;

  /**
   * BigDecimal keeps the payment amount exact.
   */
  @SerializedName("importo")
  private BigDecimal importo = null;

  /**
   * dataScadenza is a Long but dataPagamento is a String. The two dates arrive in different forms
   * and cannot be compared without converting one of them.
   */
  @SerializedName("dataScadenza")
  private Long dataScadenza = null;

  @SerializedName("dataPagamento")
  private String dataPagamento = null;

  @SerializedName("intestBeneficiario")
  private String intestBeneficiario = null;

  /**
   * numAvviso and rifOperazione are Strings, so any leading zeros survive deserialization.
   */
  @SerializedName("numAvviso")
  private String numAvviso = null;

  @SerializedName("rifOperazione")
  private String rifOperazione = null;

  /**
   *
   * @return Boolean
   */
  public Boolean getFlgRAV() {
    return flgRAV;
  }

  /**
   *
   * @param flgRAV
   *          the flgRAV to set
   */
  public void setFlgRAV(Boolean flgRAV) {
    this.flgRAV = flgRAV;
  }

  /**
   *
   * @return String
   */
  public String getTipoEsecuzione() {
    return tipoEsecuzione;
  }

  /**
   *
   * @param tipoEsecuzione
   *          the tipoEsecuzione to set
   */
  public void setTipoEsecuzione(String tipoEsecuzione) {
    this.tipoEsecuzione = tipoEsecuzione;
  }

  /**
   *
   * @return BigDecimal
   */
  public BigDecimal getImporto() {
    return importo;
  }

  /**
   *
   * @param importo
   *          the importo to set
   */
  public void setImporto(BigDecimal importo) {
    this.importo = importo;
  }

  /**
   *
   * @return Long
   */
  public Long getDataScadenza() {
    return dataScadenza;
  }

  /**
   *
   * @param dataScadenza
   *          the dataScadenza to set
   */
  public void setDataScadenza(Long dataScadenza) {
    this.dataScadenza = dataScadenza;
  }

  /**
   *
   * @return String
   */
  public String getDataPagamento() {
    return dataPagamento;
  }

  /**
   *
   * @param dataPagamento
   *          the dataPagamento to set
   */
  public void setDataPagamento(String dataPagamento) {
    this.dataPagamento = dataPagamento;
  }

  /**
   *
   * @return String
   */
  public String getIntestBeneficiario() {
    return intestBeneficiario;
  }

  /**
   *
   * @param intestBeneficiario
   *          the intestBeneficiario to set
   */
  public void setIntestBeneficiario(String intestBeneficiario) {
    this.intestBeneficiario = intestBeneficiario;
  }

  /**
   *
   * @return DatiOrdinante
   */
  public DatiOrdinante getDatiOrdinante() {
    return datiOrdinante;
  }

  /**
   *
   * @param datiOrdinante
   *          the datiOrdinante to set
   */
  public void setDatiOrdinante(DatiOrdinante datiOrdinante) {
    this.datiOrdinante = datiOrdinante;
  }

  /**
   *
   * @return String
   */
  public String getNumAvviso() {
    return numAvviso;
  }

  /**
   *
   * @param numAvviso
   *          the numAvviso to set
   */
  public void setNumAvviso(String numAvviso) {
    this.numAvviso = numAvviso;
  }

  /**
   *
   * @return String
   */
  public String getRifOperazione() {
    return rifOperazione;
  }

  /**
   *
   * @param rifOperazione
   *          the rifOperazione to set
   */
  public void setRifOperazione(String rifOperazione) {
    this.rifOperazione = rifOperazione;
  }
}
