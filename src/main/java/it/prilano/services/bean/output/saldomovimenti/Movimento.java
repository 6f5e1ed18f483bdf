/*
 * Describes one account movement as Gson reads and writes it. Its fields are a contract code,
 * bban, currency, two Long dates, a BigDecimal amount, a causale code, two descriptions and two
 * flags. Every field is a boxed or reference type, so a key absent from the JSON leaves null
 * rather than zero or false. Every setter stores its argument unchecked.
 */
package it.prilano.services.bean.output.saldomovimenti;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class Movimento {
    @SerializedName("codContratto")
    private String codContratto;
    @SerializedName("bban")
    private String bban;
    @SerializedName("divisa")
    private String divisa;
    /**
     * Both dates are Longs whose unit this class does not fix. They pass through as numbers and
     * are never converted here.
     */
    @SerializedName("dataContabile")
    private Long dataContabile;
    @SerializedName("dataValuta")
    private Long dataValuta;
    /**
     * BigDecimal keeps the amount's decimal digits exactly as parsed. Compare amounts with
     * compareTo, because equals also compares scale, so 1.0 and 1.00 are not equal under equals.
     */
    @SerializedName("importo")
    private BigDecimal importo;
    @SerializedName("causaleCbi")
    private String causaleCbi;
    @SerializedName("descrizione")
    private String descrizione;
    @SerializedName("descrizAggiuntiva")
    private String descrizAggiuntiva;
    /**
     * This is a Boolean rather than a boolean, so callers can see three states: true, false, and
     * null when the key is absent. Unboxing a null value, for example in an if test, throws a
     * NullPointerException.
     */
    @SerializedName("flgVisionato")
    private Boolean flgVisionato;
    @SerializedName("flgAggOnline")
    private Boolean flgAggOnline;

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

    public Long getDataValuta() {
        return dataValuta;
    }

    public void setDataValuta(Long dataValuta) {
        this.dataValuta = dataValuta;
    }

    public BigDecimal getImporto() {
        return importo;
    }

    public void setImporto(BigDecimal importo) {
        this.importo = importo;
    }

    public String getCausaleCbi() {
        return causaleCbi;
    }

    public void setCausaleCbi(String causaleCbi) {
        this.causaleCbi = causaleCbi;
    }

    public String getDescrizione() {
        return descrizione;
    }

    public void setDescrizione(String descrizione) {
        this.descrizione = descrizione;
    }

    public String getDescrizAggiuntiva() {
        return descrizAggiuntiva;
    }

    public void setDescrizAggiuntiva(String descrizAggiuntiva) {
        this.descrizAggiuntiva = descrizAggiuntiva;
    }

    public Boolean getFlgVisionato() {
        return flgVisionato;
    }

    public void setFlgVisionato(Boolean flgVisionato) {
        this.flgVisionato = flgVisionato;
    }

    public Boolean getFlgAggOnline() {
        return flgAggOnline;
    }

    public void setFlgAggOnline(Boolean flgAggOnline) {
        this.flgAggOnline = flgAggOnline;
    }

}
