/*
 * Response using the same JSON keys as EsitoDisposizioneOutput but with typed values: numDistinta
 * and dataOperazione as Long, and autoRefresh and needSMSCodeAutoriz as Boolean, along with the
 * inherited error fields. Its accessors follow the field names directly.
 */
package it.prilano.services.bean.output.disposizioni;

import com.google.gson.annotations.SerializedName;

import it.prilano.services.bean.output.OutputBean;

public class MediasetOutput extends OutputBean {

	@SerializedName("codContratto")
	private String codContratto;
	@SerializedName("numDistinta")
	private Long numDistinta;
	/**
	 * A Long, so Gson expects a JSON number here; a date given as text under this key makes
	 * parsing throw.
	 */
	@SerializedName("dataOperazione")
	private Long dataOperazione;
	@SerializedName("statoOperazione")
	private String statoOperazione;
	@SerializedName("messaggioEsito")
	private String messaggioEsito;
	/**
	 * Boxed Boolean that is null when the key is absent, so unboxing it in a plain if would throw
	 * NullPointerException; check for null or compare with Boolean.TRUE, as for
	 * needSMSCodeAutoriz.
	 */
	@SerializedName("autoRefresh")
	private Boolean autoRefresh;
	@SerializedName("needSMSCodeAutoriz")
	private Boolean needSMSCodeAutoriz;
	public String getCodContratto() {
		return codContratto;
	}
	public void setCodContratto(String codContratto) {
		this.codContratto = codContratto;
	}
	public Long getNumDistinta() {
		return numDistinta;
	}
	public void setNumDistinta(Long numDistinta) {
		this.numDistinta = numDistinta;
	}
	public Long getDataOperazione() {
		return dataOperazione;
	}
	public void setDataOperazione(Long dataOperazione) {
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
	public Boolean getAutoRefresh() {
		return autoRefresh;
	}
	public void setAutoRefresh(Boolean autoRefresh) {
		this.autoRefresh = autoRefresh;
	}
	public Boolean getNeedSMSCodeAutoriz() {
		return needSMSCodeAutoriz;
	}
	public void setNeedSMSCodeAutoriz(Boolean needSMSCodeAutoriz) {
		this.needSMSCodeAutoriz = needSMSCodeAutoriz;
	}
	
}
