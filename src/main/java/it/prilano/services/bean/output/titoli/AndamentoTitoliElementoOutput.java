/*
 * One point of a price series: a Long date and a BigDecimal last price, each bound by Gson to the
 * JSON key named in its annotation.
 */
package it.prilano.services.bean.output.titoli;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class AndamentoTitoliElementoOutput {
    
    @SerializedName("dataPrezzo")
    private Long dataPrezzo_;
    /**
     * BigDecimal keeps the decimal price exact, with no binary floating-point rounding.
     */
    @SerializedName("ultimoPrezzo")
    private BigDecimal ultimoPrezzo_;
    
    public Long getDataPrezzo() {
        return this.dataPrezzo_;
    }
    
    public void setDataPrezzo(final Long dataPrezzo_) {
        this.dataPrezzo_ = dataPrezzo_;
    }
    
    public BigDecimal getUltimoPrezzo() {
        return this.ultimoPrezzo_;
    }
    
    public void setUltimoPrezzo(final BigDecimal ultimoPrezzo_) {
        this.ultimoPrezzo_ = ultimoPrezzo_;
    }
}
