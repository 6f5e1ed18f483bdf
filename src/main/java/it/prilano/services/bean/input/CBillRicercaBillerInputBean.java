/*
 * Carries the two JSON keys sia and nome for a biller lookup, with no authorisation codes.
 */
package it.prilano.services.bean.input;

import com.google.gson.annotations.SerializedName;

public class CBillRicercaBillerInputBean {
	@SerializedName("sia")
	private String sia;
	
	@SerializedName("nome")
	private String nome;

	public String getSia() {
		return sia;
	}

	public void setSia(String sia) {
		this.sia = sia;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}
}
