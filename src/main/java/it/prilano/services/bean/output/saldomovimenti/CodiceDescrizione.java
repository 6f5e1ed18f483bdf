/*
 * Defines the pair type used by the lists in CampiRicercaOutput. Gson fills it from JSON objects
 * with the keys codice and descrizione. Both values are plain nullable strings, read and replaced
 * only through simple accessors.
 */
package it.prilano.services.bean.output.saldomovimenti;

import com.google.gson.annotations.SerializedName;

/**
 * bean per le liste di oggetti del tipo "codice" "descrizione"
 *
 */
public class CodiceDescrizione {
    @SerializedName("codice")
    private String codice;
    @SerializedName("descrizione")
    private String descrizione;

    public String getCodice() {
        return codice;
    }

    public void setCodice(String codice) {
        this.codice = codice;
    }

    public String getDescrizione() {
        return descrizione;
    }

    public void setDescrizione(String descrizione) {
        this.descrizione = descrizione;
    }


}
