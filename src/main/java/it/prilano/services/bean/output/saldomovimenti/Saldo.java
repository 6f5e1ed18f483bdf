/*
 * Holds one account balance record as Gson maps it: contract and account identifiers, a
 * relationship type, currency, a Long accounting date and four BigDecimal balances, plus a flag
 * and an index. MovimentiOuput uses this type for both its initial and its final balance.
 */
package it.prilano.services.bean.output.saldomovimenti;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class Saldo {
    @SerializedName("codContratto")
    private String codContratto;
    @SerializedName("bban")
    private String bban;
    @SerializedName("tipoRapportoSicra")
    private String tipoRapportoSicra;
    @SerializedName("divisa")
    private String divisa;
    @SerializedName("dataContabile")
    private Long dataContabile;
    /**
     * The four balance fields are independent values set by whoever fills the object. Nothing here
     * derives one from another or checks that they agree.
     */
    @SerializedName("saldoContabile")
    private BigDecimal saldoContabile;
    @SerializedName("saldoInizialeQuadratura")
    private BigDecimal saldoInizialeQuadratura;
    @SerializedName("saldoLiquido")
    private BigDecimal saldoLiquido;
    @SerializedName("saldoDisponibile")
    private BigDecimal saldoDisponibile;
    /**
     * This is a primitive boolean, unlike Movimento's Boolean under the same key. A missing key
     * therefore reads as false and callers never see null, and the getter uses the isX form.
     */
    @SerializedName("flgAggOnline")
    private boolean flgAggOnline;
    /**
     * The Java field is named index, but its JSON key is idx, the same key SaldoRapporto uses for
     * its int field. Here it is a boxed Long, so a missing key gives null rather than 0.
     */
    @SerializedName("idx")
    private Long index;


    public String getCodContratto() {
        return codContratto;
    }

    public void setCodContratto(String codContratto) {
        this.codContratto = codContratto;
    }

    public String getBban() {
        return bban;
    }

    public void setBban(String bban) {
        this.bban = bban;
    }

    public String getTipoRapportoSicra() {
        return tipoRapportoSicra;
    }

    public void setTipoRapportoSicra(String tipoRapportoSicra) {
        this.tipoRapportoSicra = tipoRapportoSicra;
    }

    public String getDivisa() {
        return divisa;
    }

    public void setDivisa(String divisa) {
        this.divisa = divisa;
    }

    public Long getDataContabile() {
        return dataContabile;
    }

    public void setDataContabile(Long dataContabile) {
        this.dataContabile = dataContabile;
    }

    public BigDecimal getSaldoContabile() {
        return saldoContabile;
    }

    public void setSaldoContabile(BigDecimal saldoContabile) {
        this.saldoContabile = saldoContabile;
    }

    public BigDecimal getSaldoInizialeQuadratura() {
        return saldoInizialeQuadratura;
    }

    public void setSaldoInizialeQuadratura(BigDecimal saldoInizialeQuadratura) {
        this.saldoInizialeQuadratura = saldoInizialeQuadratura;
    }

    public BigDecimal getSaldoLiquido() {
        return saldoLiquido;
    }

    public void setSaldoLiquido(BigDecimal saldoLiquido) {
        this.saldoLiquido = saldoLiquido;
    }

    public BigDecimal getSaldoDisponibile() {
        return saldoDisponibile;
    }

    public void setSaldoDisponibile(BigDecimal saldoDisponibile) {
        this.saldoDisponibile = saldoDisponibile;
    }


    public boolean isFlgAggOnline() {
        return flgAggOnline;
    }

    public void setFlgAggOnline(boolean flgAggOnline) {
        this.flgAggOnline = flgAggOnline;
    }

    public Long getIndex() {
        return index;
    }

    public void setIndex(Long index) {
        this.index = index;
    }


}
