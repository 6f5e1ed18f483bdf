/*
 * Gson model of a menu group: an id, a display name, icon and colour resource names, and the
 * group's list of sub-items. Two instances are equal exactly when their ids are equal, including
 * when both ids are null, whatever their other fields hold.
 */
package it.prilano.menu;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Funzione {

	@SerializedName("id")
	private String id;

	/**
	 * With no annotation, Gson's default naming still maps this field from the JSON key nome, the
	 * field's own name.
	 */
	private String nome;

	@SerializedName("icona")
	private String icona;
	
	@SerializedName("colore")
	private String colore;

	@SerializedName("sottofunzioni")
	private List<Sottofunzione> sottofunzioni;

	public Funzione() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String descrizione) {
		this.nome = descrizione;
	}

	public String getIcona() {
		return icona;
	}

	public void setIcona(String icona) {
		this.icona = icona;
	}

	public List<Sottofunzione> getSottofunzioni() {
		return sottofunzioni;
	}

	public void setSottofunzioni(List<Sottofunzione> sottofunzioni) {
		this.sottofunzioni = sottofunzioni;
	}

	public String getColore() {
		return colore;
	}

	public void setColore(String colore) {
		this.colore = colore;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The hash depends only on id, so it stays consistent with equals. A null id hashes to 31;
		// any other id hashes to 31 plus the id's own hash.
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Comparing classes instead of using instanceof stops a subclass instance from equalling a
		// Funzione that has the same id.
		if (getClass() != obj.getClass()) {
			return false;
		}
		Funzione other = (Funzione) obj;
		if (id == null) {
			if (other.id != null) {
				return false;
			}
		} else if (!id.equals(other.id)) {
			return false;
		}
		return true;
	}

}
