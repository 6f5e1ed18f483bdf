/*
 * Represents one point of a balance series: a date held as a Long, whose unit this class does not
 * fix, and the balance value as a BigDecimal. Each stays null when its JSON key is missing.
 */
package it.prilano.services.bean.output.saldomovimenti;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class DatoSaldo {
    @SerializedName("data")
    private Long data;
    @SerializedName("valoreSaldo")
    private BigDecimal valoreSaldo;

    public Long getData() {
        return data;
    }

    public void setData(Long data) {
        this.data = data;
    }

    public BigDecimal getValoreSaldo() {
        return valoreSaldo;
    }

    public void setValoreSaldo(BigDecimal valoreSaldo) {
        this.valoreSaldo = valoreSaldo;
    }


}
