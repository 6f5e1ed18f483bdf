/*
 * Carries tax data for a title as pairs of a Long value and a Boolean flag telling whether that
 * value is visible, plus a capital-gain indicator string. Gson reads and writes each field through
 * the JSON key in its annotation. Every field is a boxed type, so a missing key leaves it null.
 * Values and flags are separate fields: nothing here links a value to its flag or checks one when
 * the other is set.
 */
package it.prilano.services.bean.output.titoli;

import com.google.gson.annotations.SerializedName;

import it.prilano.services.bean.input.InputBean;

public class DatiFiscali extends InputBean{
    
    /**
     * Each Boolean ending in Visibile is declared just before the Long with the same name stem,
     * and that naming is the only link between the two in this class.
     */
    @SerializedName("cambioFiscaleVisibile")
    private Boolean cambioFiscaleVisibile_;
    @SerializedName("cambioFiscale")
    private Long cambioFiscale_;
    @SerializedName("dataInizioSostImpostaVisibile")
    private Boolean dataInizioSostImpostaVisibile_;
    @SerializedName("dataInizioSostImposta")
    private Long dataInizioSostImposta_;
    /**
     * The only String field, so it holds a code or text rather than an amount; no set of allowed
     * values is enforced here.
     */
    @SerializedName("indicatoreCapitalGain")
    private String indicatoreCapitalGain_;
    @SerializedName("prezzoFiscaleVisibile")
    private Boolean prezzoFiscaleVisibile_;
    @SerializedName("prezzoFiscale")
    private Long prezzoFiscale_;
    @SerializedName("ritenutaDividendiVisibile")
    private Boolean ritenutaDividendiVisibile_;
    @SerializedName("ritenutaDividendi")
    private Long ritenutaDividendi_;
    @SerializedName("ritenutaFiscaleVisibile")
    private Boolean ritenutaFiscaleVisibile_;
    @SerializedName("ritenutaFiscale")
    private Long ritenutaFiscale_;
    @SerializedName("ritenutaScartoVisibile")
    private Boolean ritenutaScartoVisibile_;
    @SerializedName("ritenutaScarto")
    private Long ritenutaScarto_;
    
    public String getIndicatoreCapitalGain() {
        return this.indicatoreCapitalGain_;
    }
    
    public void setIndicatoreCapitalGain(final String indicatoreCapitalGain_) {
        this.indicatoreCapitalGain_ = indicatoreCapitalGain_;
    }
    
    /**
     * Returns the boxed flag as stored; test it with Boolean.TRUE.equals rather than unboxing it,
     * since a missing JSON key yields null.
     */
    public Boolean getRitenutaDividendiVisibile() {
        return this.ritenutaDividendiVisibile_;
    }
    
    public void setRitenutaDividendiVisibile(final Boolean ritenutaDividendiVisibile_) {
        this.ritenutaDividendiVisibile_ = ritenutaDividendiVisibile_;
    }
    
    /**
     * A Long holds whole numbers only, so a fractional number under this JSON key makes Gson's
     * parse fail instead of rounding it.
     */
    public Long getRitenutaDividendi() {
        return this.ritenutaDividendi_;
    }
    
    public void setRitenutaDividendi(final Long ritenutaDividendi_) {
        this.ritenutaDividendi_ = ritenutaDividendi_;
    }
    
    public Long getRitenutaFiscale() {
        return this.ritenutaFiscale_;
    }
    
    public void setRitenutaFiscale(final Long ritenutaFiscale_) {
        this.ritenutaFiscale_ = ritenutaFiscale_;
    }
    
    public Boolean getRitenutaFiscaleVisibile() {
        return this.ritenutaFiscaleVisibile_;
    }
    
    public void setRitenutaFiscaleVisibile(final Boolean ritenutaFiscaleVisibile_) {
        this.ritenutaFiscaleVisibile_ = ritenutaFiscaleVisibile_;
    }
    
    public Long getRitenutaScarto() {
        return this.ritenutaScarto_;
    }
    
    public void setRitenutaScarto(final Long ritenutaScarto_) {
        this.ritenutaScarto_ = ritenutaScarto_;
    }
    
    public Boolean getRitenutaScartoVisibile() {
        return this.ritenutaScartoVisibile_;
    }
    
    public void setRitenutaScartoVisibile(final Boolean ritenutaScartoVisibile_) {
        this.ritenutaScartoVisibile_ = ritenutaScartoVisibile_;
    }
    
    /**
     * Dates are kept as Long, like the amounts, so the reading code chooses the unit and the
     * conversion.
     */
    public Long getDataInizioSostImposta() {
        return this.dataInizioSostImposta_;
    }
    
    public void setDataInizioSostImposta(final Long dataInizioSostImposta_) {
        this.dataInizioSostImposta_ = dataInizioSostImposta_;
    }

    public Boolean getDataInizioSostImpostaVisibile() {
        return dataInizioSostImpostaVisibile_;
    }

    public void setDataInizioSostImpostaVisibile(final Boolean dataInizioSostImpostaVisibile_) {
        this.dataInizioSostImpostaVisibile_ = dataInizioSostImpostaVisibile_;
    }

    public Long getPrezzoFiscale() {
        return this.prezzoFiscale_;
    }

    public void setPrezzoFiscale(final Long prezzoFiscale_) {
        this.prezzoFiscale_ = prezzoFiscale_;
    }

    public Boolean getPrezzoFiscaleVisibile() {
        return this.prezzoFiscaleVisibile_;
    }

    public void setPrezzoFiscaleVisibile(final Boolean prezzoFiscaleVisibile_) {
        this.prezzoFiscaleVisibile_ = prezzoFiscaleVisibile_;
    }

    /**
     * Setting a value leaves its Visibile flag unchanged, and the reverse is also true, so each
     * pair must be set separately.
     */
    public Long getCambioFiscale() {
        return this.cambioFiscale_;
    }

    public void setCambioFiscale(final Long cambioFiscale_) {
        this.cambioFiscale_ = cambioFiscale_;
    }

    public Boolean getCambioFiscaleVisibile() {
        return this.cambioFiscaleVisibile_;
    }

    public void setCambioFiscaleVisibile(final Boolean cambioFiscaleVisibile_) {
        this.cambioFiscaleVisibile_ = cambioFiscaleVisibile_;
    }
}
