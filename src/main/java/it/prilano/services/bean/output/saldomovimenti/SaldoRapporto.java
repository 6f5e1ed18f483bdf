/*
 * Pairs an int idx with a list of DatoSaldo points that form one balance series. Because idx is a
 * primitive, a missing JSON key reads as 0, while a missing listaSaldi stays null.
 */
package it.prilano.services.bean.output.saldomovimenti;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SaldoRapporto {

    @SerializedName("idx")
    private int idx;
    @SerializedName("listaSaldi")
    private List<DatoSaldo> listaSaldi;

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public List<DatoSaldo> getListaSaldi() {
        return listaSaldi;
    }

    public void setListaSaldi(List<DatoSaldo> listaSaldi) {
        this.listaSaldi = listaSaldi;
    }


}
