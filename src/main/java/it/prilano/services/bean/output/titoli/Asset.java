/*
 * One asset entry: a type code, its text description and a BigDecimal amount, each bound by Gson
 * to the JSON key in its annotation.
 */
package it.prilano.services.bean.output.titoli;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class Asset {
    
    /**
     * JSON keys drop the trailing underscore of the field names, so a field can be renamed freely,
     * but editing an annotation changes the JSON format.
     */
    @SerializedName("desTipologia")
    private String desTipologia_;
    @SerializedName("tipologia")
    private String tipologia_;
    @SerializedName("valore")
    private BigDecimal valore_;

    public String getTipologia() {
        return tipologia_;
    }

    public void setTipologia(final String tipologia_) {
        this.tipologia_ = tipologia_;
    }

    public String getDesTipologia() {
        return desTipologia_;
    }

    public void setDesTipologia(final String desTipologia_) {
        this.desTipologia_ = desTipologia_;
    }

    public BigDecimal getValore() {
        return valore_;
    }

    public void setValore(final BigDecimal valore_) {
        this.valore_ = valore_;
    }
}
