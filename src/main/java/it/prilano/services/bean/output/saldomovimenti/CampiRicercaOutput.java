/*
 * Bundles the option lists a search form offers, each made of code and description pairs, plus a
 * map that groups causali lists under string keys. Gson writes each List in its own element order.
 * It writes the map as a JSON object whose member names are the map's String keys.
 */
package it.prilano.services.bean.output.saldomovimenti;

import com.google.gson.annotations.SerializedName;

import it.prilano.services.bean.output.OutputBean;

import java.util.HashMap;
import java.util.List;

public class CampiRicercaOutput extends OutputBean {
    @SerializedName("listaTipoPeriodo")
    private List<CodiceDescrizione> listaTipoPeriodo;
    @SerializedName("listaTipoMovimento")
    private List<CodiceDescrizione> listaTipoMovimento;
    @SerializedName("listaTipoVisionatura")
    private List<CodiceDescrizione> listaTipoVisionatura;
    /**
     * The field is declared as a HashMap, so Gson builds a HashMap when reading. The key order in
     * the written JSON follows HashMap iteration, not the order in which keys were put.
     */
    @SerializedName("listaCausali")
    private HashMap<String, List<CodiceDescrizione>> listaCausali;


    public List<CodiceDescrizione> getListaTipoPeriodo() {
        return listaTipoPeriodo;
    }

    public void setListaTipoPeriodo(List<CodiceDescrizione> listaTipoPeriodo) {
        this.listaTipoPeriodo = listaTipoPeriodo;
    }

    public List<CodiceDescrizione> getListaTipoMovimento() {
        return listaTipoMovimento;
    }

    public void setListaTipoMovimento(List<CodiceDescrizione> listaTipoMovimento) {
        this.listaTipoMovimento = listaTipoMovimento;
    }

    public List<CodiceDescrizione> getListaTipoVisionatura() {
        return listaTipoVisionatura;
    }

    public void setListaTipoVisionatura(List<CodiceDescrizione> listaTipoVisionatura) {
        this.listaTipoVisionatura = listaTipoVisionatura;
    }

    public HashMap<String, List<CodiceDescrizione>> getListaCausali() {
        return listaCausali;
    }

    public void setListaCausali(HashMap<String, List<CodiceDescrizione>> listaCausali) {
        this.listaCausali = listaCausali;
    }


}
