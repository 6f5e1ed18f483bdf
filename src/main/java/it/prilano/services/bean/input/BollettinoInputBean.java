/*
 * Holds the fields of a bill payment request that Gson fills from JSON, with the payee and
 * ordering-party blocks nested as DatiBeneficiario and DatiOrdinante objects. Because it extends
 * InputBean, the same JSON object also carries the codiceOTP, smsCode and passwordDisp keys, which
 * Gson reads into the inherited fields.
 */
package it.prilano.services.bean.input;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class BollettinoInputBean extends InputBean {
	
	@SerializedName("tipoBollettino")
	private String tipoBollettino;

	@SerializedName("causale")
	private String causale;

	@SerializedName("numBollettino")
	private String numBollettino;

	/**
	 * BigDecimal keeps the amount exactly as written in JSON, so 10.10 stays 10.10 with scale 2
	 * instead of becoming a binary double approximation.
	 */
	@SerializedName("importo")
	private BigDecimal importo;
	
	/**
	 * Null when the datiBeneficiario key is absent or null, and the same holds for datiOrdinante.
	 */
	@SerializedName("datiBeneficiario")
	private DatiBeneficiario datiBeneficiario;
	
	@SerializedName("datiOrdinante")
	private DatiOrdinante datiOrdinante;

	@SerializedName("tipoEsecuzione")
	private String tipoEsecuzione;

	public String getTipoBollettino() {
		return tipoBollettino;
	}

	public void setTipoBollettino(String tipoBollettino) {
		this.tipoBollettino = tipoBollettino;
	}

	public String getCausale() {
		return causale;
	}

	public void setCausale(String causale) {
		this.causale = causale;
	}

	public String getNumBollettino() {
		return numBollettino;
	}

	public void setNumBollettino(String numBollettino) {
		this.numBollettino = numBollettino;
	}

	public BigDecimal getImporto() {
		return importo;
	}

	public void setImporto(BigDecimal importo) {
		this.importo = importo;
	}

	public DatiBeneficiario getDatiBeneficiario() {
		return datiBeneficiario;
	}

	public void setDatiBeneficiario(DatiBeneficiario datiBeneficiario) {
		this.datiBeneficiario = datiBeneficiario;
	}

	public DatiOrdinante getDatiOrdinante() {
		return datiOrdinante;
	}

	public void setDatiOrdinante(DatiOrdinante datiOrdinante) {
		this.datiOrdinante = datiOrdinante;
	}

	public String getTipoEsecuzione() {
		return tipoEsecuzione;
	}

	public void setTipoEsecuzione(String tipoEsecuzione) {
		this.tipoEsecuzione = tipoEsecuzione;
	}
	
	
}
