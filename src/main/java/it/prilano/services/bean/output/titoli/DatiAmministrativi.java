/*
 * Carries administrative figures for a title: a nominal value, the interest accrued in a period,
 * the date of the next coupon and a flag for whether the interest data is shown. Every field is a
 * boxed type bound by Gson, so a missing JSON key leaves it null.
 */
package it.prilano.services.bean.output.titoli;

import com.google.gson.annotations.SerializedName;

import it.prilano.services.bean.input.InputBean;

public class DatiAmministrativi extends InputBean {
    
    /**
     * Kept as a Long rather than a date type, so the code that reads it must convert it to a
     * calendar date.
     */
    @SerializedName("dataScadenzaProssimaCedola")
    private Long dataScadenzaProssimaCedola_;
    /**
     * A null here, from a missing key, must be handled before the value is unboxed.
     */
    @SerializedName("datiInteressiVisibili")
    private Boolean datiInteressiVisibili_;
    @SerializedName("interessiMaturatiPeriodo")
    private Long interessiMaturatiPeriodo_;
    @SerializedName("valoreNominale")
    private Long valoreNominale_;
    
    public Long getValoreNominale() {
        return this.valoreNominale_;
    }
    
    public void setValoreNominale(final Long valoreNominale_) {
        this.valoreNominale_ = valoreNominale_;
    }
    
    public Boolean getDatiInteressiVisibili() {
        return this.datiInteressiVisibili_;
    }
    
    public void setDatiInteressiVisibili(final Boolean datiInteressiVisibili_) {
        this.datiInteressiVisibili_ = datiInteressiVisibili_;
    }
    
    public Long getInteressiMaturatiPeriodo() {
        return this.interessiMaturatiPeriodo_;
    }
    
    public void setInteressiMaturatiPeriodo(final Long interessiMaturatiPeriodo_) {
        this.interessiMaturatiPeriodo_ = interessiMaturatiPeriodo_;
    }
    
    public Long getDataScadenzaProssimaCedola() {
        return this.dataScadenzaProssimaCedola_;
    }
    
    public void setDataScadenzaProssimaCedola(final Long dataScadenzaProssimaCedola_) {
        this.dataScadenzaProssimaCedola_ = dataScadenzaProssimaCedola_;
    }
}
