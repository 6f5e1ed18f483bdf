/*
 * Response bean that extends OutputBean and adds one string, infoSchedaProdString, carried under
 * the same JSON key through a plain getter and setter.
 */
package it.prilano.services.bean.output.titoli;

import com.google.gson.annotations.SerializedName;

import it.prilano.services.bean.output.OutputBean;

public class DisposizioneDownloadOutput extends OutputBean {

	@SerializedName("infoSchedaProdString")
	private String infoSchedaProdString;
	
	public String getInfoSchedaProdString() {
		return infoSchedaProdString;
	}
	public void setInfoSchedaProdString(String info) {
		this.infoSchedaProdString = info;
	}
	
}
