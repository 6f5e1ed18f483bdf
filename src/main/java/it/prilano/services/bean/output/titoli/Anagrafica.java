/*
 * Holds one page of a paged list of titles as Gson reads or writes it: the list itself, the page
 * range, the items per page and the total page count.
 */
package it.prilano.services.bean.output.titoli;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Anagrafica {
    
    @SerializedName("listaTitoli")
    private List<Titolo> listaTitoli_;
    @SerializedName("numElemPagina")
    private  Long numElemPagina_;
    @SerializedName("paginaA")
    private Long paginaA_;
    @SerializedName("paginaDa")
    private  Long paginaDa_;
    @SerializedName("totPagine")
    private Long totPagine_;
}
