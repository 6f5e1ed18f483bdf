/*
 * Carries two amounts, entrate and uscite, alongside the fields OutputBean adds. Gson writes
 * superclass fields together with these two, and it reads JSON numbers straight into BigDecimal
 * without rounding them through double.
 */
package it.prilano.services.bean.output.saldomovimenti;

import com.google.gson.annotations.SerializedName;

import it.prilano.services.bean.output.OutputBean;

import java.math.BigDecimal;

public class BilancioOutput extends OutputBean {

    @SerializedName("entrate")
    private BigDecimal entrate;
    @SerializedName("uscite")
    private BigDecimal uscite;

    public BigDecimal getEntrate() {
        return entrate;
    }

    public void setEntrate(BigDecimal entrate) {
        this.entrate = entrate;
    }

    public BigDecimal getUscite() {
        return uscite;
    }

    public void setUscite(BigDecimal uscite) {
        this.uscite = uscite;
    }


}
