/*
 * Response bean extending OutputBean that holds a list of DescTaglio entries and a card number;
 * its fields are public with no accessors, so callers and Gson read and write them directly.
 */
package it.prilano.services.bean.output.disposizioni;

import com.google.gson.annotations.SerializedName;

import it.prilano.services.bean.output.OutputBean;

import java.util.List;

public class ParametriRicaricheMediasetOutput extends OutputBean {	
		
	@SerializedName("listaTagliRicarica")		
	public List<DescTaglio> listaTagliRicarica;
		

	@SerializedName("numeroCarta")
	public String numeroCarta;
		

}
