/*
 * Wraps a list of SaldoRapporto series under the key rapporti, along with OutputBean's fields. The
 * setter stores the passed list itself, not a copy.
 */
package it.prilano.services.bean.output.saldomovimenti;

import com.google.gson.annotations.SerializedName;

import it.prilano.services.bean.output.OutputBean;

import java.util.List;

public class SaldoAndamentaleOutput extends OutputBean {

    @SerializedName("rapporti")
    private List<SaldoRapporto> rapporti;


    public List<SaldoRapporto> getRapporti() {
        return rapporti;
    }

    public void setRapporti(List<SaldoRapporto> col) {
        this.rapporti = col;
    }


}
