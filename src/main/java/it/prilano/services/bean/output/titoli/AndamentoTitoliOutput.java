/*
 * Wraps a list of price-series points in one field; the setter stores the given list reference
 * itself and the getter returns that same reference.
 */
package it.prilano.services.bean.output.titoli;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AndamentoTitoliOutput {
    
    @SerializedName("")
	private List<AndamentoTitoliElementoOutput> andamentoTitoli;
    
    public List<AndamentoTitoliElementoOutput> getAndamentoTitoli() {
        return this.andamentoTitoli;
    }
    
    public void setAndamentoTitoli(final List<AndamentoTitoliElementoOutput> andamentoTitoli) {
        this.andamentoTitoli = andamentoTitoli;
    }
}
