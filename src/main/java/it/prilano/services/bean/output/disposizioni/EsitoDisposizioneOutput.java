/*
 * Outcome response holding contract code, distinta number, operation date and status, outcome
 * message and two flags, every one stored as a String, plus the inherited error fields. Accessor
 * names differ from the JSON keys, for example getCodiceContratto for codContratto and
 * getNecessitaSMS for needSMSCodeAutoriz; Gson ignores them because it binds fields.
 */
package it.prilano.services.bean.output.disposizioni;

import com.google.gson.annotations.SerializedName;

import it.prilano.services.bean.output.OutputBean;

public class EsitoDisposizioneOutput extends OutputBean {

	@SerializedName("codContratto")
	private String codContratto;
	/**
	 * numDistinta is a String here, unlike the Long used for the same key in Disposizione.
	 */
	@SerializedName("numDistinta")
	private String numDistinta;
	@SerializedName("dataOperazione")
	private String dataOperazione;
	@SerializedName("statoOperazione")
	private String statoOperazione;
	@SerializedName("messaggioEsito")
	private String messaggioEsito;
	/**
	 * autoRefresh and needSMSCodeAutoriz are Strings, so callers compare their text instead of
	 * testing a boolean, and a missing key leaves null.
	 */
	@SerializedName("autoRefresh")
	private String autoRefresh;
	@SerializedName("needSMSCodeAutoriz")
	private String needSMSCodeAutoriz;

	public String getCodiceContratto() {
		return codContratto;
	}

	public void setCodiceContratto(String codContratto) {
		this.codContratto = codContratto;
	}

	public String getNumeroDistinta() {
		return numDistinta;
	}

	public void setNumeroDistinta(String numDistinta) {
		this.numDistinta = numDistinta;
	}

	public String getDataOperazione() {
		return dataOperazione;
	}

	public void setDataOperazione(String dataOperazione) {
		this.dataOperazione = dataOperazione;
	}

	public String getStatoOperazione() {
		return statoOperazione;
	}

	public void setStatoOperazione(String statoOperazione) {
		this.statoOperazione = statoOperazione;
	}

	public String getMessaggioEsito() {
		return messaggioEsito;
	}

	public void setMessaggioEsito(String messaggioEsito) {
		this.messaggioEsito = messaggioEsito;
	}

	public String getFlagAutoRefresh() {
		return autoRefresh;
	}

	public void setFlagAutoRefresh(String autoRefresh) {
		this.autoRefresh = autoRefresh;
	}

	public String getNecessitaSMS() {
		return needSMSCodeAutoriz;
	}

	public void setNecessitaSMS(String needSMSCodeAutoriz) {
		this.needSMSCodeAutoriz = needSMSCodeAutoriz;
	}

}
