/*
 * Error-aware response holding a Disposizione list; with no @SerializedName, its JSON key comes
 * from the field name disposizioni.
 */
package it.prilano.services.bean.output.disposizioni;

import it.prilano.services.bean.output.OutputBean;

import java.util.List;

public class DisposizioniOutput extends OutputBean {

	private List<Disposizione> disposizioni;

	public List<Disposizione> getDisposizioni() {
		return disposizioni;
	}

	public void setDisposizioni(List<Disposizione> disposizioni) {
		this.disposizioni = disposizioni;
	}
	
}
