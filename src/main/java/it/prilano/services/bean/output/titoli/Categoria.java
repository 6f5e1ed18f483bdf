/*
 * A code and description pair, bound by Gson to the JSON keys codice and descrizione, with plain
 * accessors that store and return the references unchanged.
 */
package it.prilano.services.bean.output.titoli;

import com.google.gson.annotations.SerializedName;

public class Categoria {
    
    @SerializedName("codice")
    private String codice_;
    @SerializedName("descrizione")
    private String descrizione_;
    
    public String getCodice() {
        return codice_;
    }
    
    public void setCodice(final String codice_) {
        this.codice_ = codice_;
    }
    
    public String getDescrizione() {
        return this.descrizione_;
    }
    
    public void setDescrizione(final String descrizione_) {
        this.descrizione_ = descrizione_;
    }
}
