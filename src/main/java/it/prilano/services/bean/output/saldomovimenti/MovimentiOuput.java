/*
 * Carries an account movement listing: a Saldo under saldoIniziale, a Saldo under saldoFinale and
 * a list of Movimento entries. Gson serializes these together with OutputBean's own fields. The
 * getter hands back the list it holds, so changes made through that list alter this output.
 */
package it.prilano.services.bean.output.saldomovimenti;

import com.google.gson.annotations.SerializedName;

import it.prilano.services.bean.output.OutputBean;

import java.util.List;

public class MovimentiOuput extends OutputBean {


    @SerializedName("saldoIniziale")
    private Saldo saldoIniziale;
    @SerializedName("saldoFinale")
    private Saldo saldoFinale;
    @SerializedName("listaMovimenti")
    private List<Movimento> listaMovimenti;


    public Saldo getSaldoIniziale() {
        return saldoIniziale;
    }

    public void setSaldoIniziale(Saldo saldoIniziale) {
        this.saldoIniziale = saldoIniziale;
    }

    public Saldo getSaldoFinale() {
        return saldoFinale;
    }

    public void setSaldoFinale(Saldo saldoFinale) {
        this.saldoFinale = saldoFinale;
    }

    public List<Movimento> getListaMovimenti() {
        return listaMovimenti;
    }

    public void setListaMovimenti(List<Movimento> listaMovimenti) {
        this.listaMovimenti = listaMovimenti;
    }


}
