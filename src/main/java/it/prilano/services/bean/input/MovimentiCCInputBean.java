/*
 * Carries Gson-bound filters for a search of current-account movements on top of InputBean; each
 * field is a nullable filter value, and the accessors pass it through unchanged, leaving
 * validation and combination to whatever reads the bean.
 */
package it.prilano.services.bean.input;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * Input aggiuntivo per la ricerca dei movimenti di conto corrente.
 *
 */
public class MovimentiCCInputBean extends InputBean {

  /**
   * The JSON key idx maps to a field called indiceRapporto, so clients send idx while Java code
   * calls getIndiceRapporto.
   */
  @SerializedName("idx")
  private Long indiceRapporto;

  @SerializedName("periodo")
  private String periodo;

  @SerializedName("tipoMovimento")
  private String tipoMovimento;

  @SerializedName("visualizzato")
  private String visualizzato;

  /**
   * Dates travel as Long numbers rather than date types; each is null when not sent, and nothing
   * here checks that a Da bound comes before its A bound.
   */
  @SerializedName("dataContabileDa")
  private Long dataContabileDa;

  @SerializedName("dataContabileA")
  private Long dataContabileA;

  @SerializedName("dataValutaDa")
  private Long dataValutaDa;

  @SerializedName("dataValutaA")
  private Long dataValutaA;

  /**
   * Amount bounds bind to BigDecimal from the JSON number text, so 99.90 stays exactly 99.90 with
   * scale 2.
   */
  @SerializedName("importoDa")
  private BigDecimal importoDa;

  @SerializedName("importoA")
  private BigDecimal importoA;

  /**
   * The free-text and causale filters are plain strings, with no trimming or case handling in this
   * bean.
   */
  @SerializedName("ricercaLibera")
  private String ricercaLibera;

  @SerializedName("causale")
  private String causale;

  public Long getIndiceRapporto() {
    return indiceRapporto;
  }

  public void setIndiceRapporto(Long indiceRapporto) {
    this.indiceRapporto = indiceRapporto;
  }

  public String getPeriodo() {
    return periodo;
  }

  public void setPeriodo(String periodo) {
    this.periodo = periodo;
  }

  public String getTipoMovimento() {
    return tipoMovimento;
  }

  public void setTipoMovimento(String tipoMovimento) {
    this.tipoMovimento = tipoMovimento;
  }

  public String getVisualizzato() {
    return visualizzato;
  }

  public void setVisualizzato(String visualizzato) {
    this.visualizzato = visualizzato;
  }

  public Long getDataContabileDa() {
    return dataContabileDa;
  }

  public void setDataContabileDa(Long dataContabileDa) {
    this.dataContabileDa = dataContabileDa;
  }

  public Long getDataContabileA() {
    return dataContabileA;
  }

  public void setDataContabileA(Long dataContabileA) {
    this.dataContabileA = dataContabileA;
  }

  public Long getDataValutaDa() {
    return dataValutaDa;
  }

  public void setDataValutaDa(Long dataValutaDa) {
    this.dataValutaDa = dataValutaDa;
  }

  public Long getDataValutaA() {
    return dataValutaA;
  }

  public void setDataValutaA(Long dataValutaA) {
    this.dataValutaA = dataValutaA;
  }

  public BigDecimal getImportoDa() {
    return importoDa;
  }

  public void setImportoDa(BigDecimal importoDa) {
    this.importoDa = importoDa;
  }

  public BigDecimal getImportoA() {
    return importoA;
  }

  public void setImportoA(BigDecimal importoA) {
    this.importoA = importoA;
  }

  public String getRicercaLibera() {
    return ricercaLibera;
  }

  public void setRicercaLibera(String ricercaLibera) {
    this.ricercaLibera = ricercaLibera;
  }

  public String getCausale() {
    return causale;
  }

  public void setCausale(String causale) {
    this.causale = causale;
  }
}
