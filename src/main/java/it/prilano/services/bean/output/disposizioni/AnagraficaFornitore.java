/*
 * Nested JSON bean with address, locality, IBAN, BIC, phone number, payment type and four card
 * strings, each bound by @SerializedName. Accessor names differ from keys in places, such as
 * getIban for ibanConto and getNumeroCellulare for numCellulare; renaming an accessor changes
 * nothing in the JSON, while changing an annotation does.
 */
package it.prilano.services.bean.output.disposizioni;

import com.google.gson.annotations.SerializedName;

public class AnagraficaFornitore {
	
	@SerializedName("indirizzo")
	private String indirizzo;
	@SerializedName("ibanConto")
	private String ibanConto;
	@SerializedName("localita")
	private String localita;
	@SerializedName("numeroCarta")
	private String numeroCarta;
	@SerializedName("numCellulare")
	private String numCellulare;
	@SerializedName("tipoPagamento")
	private String tipoPagamento;
	/**
	 * hashCarta, tokenCarta and panCarta are independent strings; nothing in this class keeps them
	 * consistent with numeroCarta.
	 */
	@SerializedName("hashCarta")
	private String hashCarta;
	@SerializedName("tokenCarta")
	private String tokenCarta;
	@SerializedName("panCarta")
	private String panCarta;
	@SerializedName("bicConto")
	private String bicConto;
	
	public String getIndirizzo() {
		return indirizzo;
	}
	public void setIndirizzo(String indirizzo) {
		this.indirizzo = indirizzo;
	}
	/**
	 * Reads ibanConto; the JSON key stays ibanConto whatever the accessor is called.
	 */
	public String getIban() {
		return ibanConto;
	}
	public void setIban(String ibanConto) {
		this.ibanConto = ibanConto;
	}
	public String getLocalita() {
		return localita;
	}
	public void setLocalita(String localita) {
		this.localita = localita;
	}
	public String getNumeroCarta() {
		return numeroCarta;
	}
	public void setNumeroCarta(String numeroCarta) {
		this.numeroCarta = numeroCarta;
	}
	public String getNumeroCellulare() {
		return numCellulare;
	}
	public void setNumeroCellulare(String numCellulare) {
		this.numCellulare = numCellulare;
	}
	public String getTipoPagamento() {
		return tipoPagamento;
	}
	public void setTipoPagamento(String tipoPagamento) {
		this.tipoPagamento = tipoPagamento;
	}
	/**
	 * A second accessor pair on the same tipoPagamento field as getTipoPagamento and
	 * setTipoPagamento, so a value written through either pair is seen through both.
	 */
	public String getTipoPagamento_() {
		return tipoPagamento;
	}
	public void setTipoPagamento_(String tipoPagamento) {
		this.tipoPagamento = tipoPagamento;
	}
	public String getTokenCarta() {
		return tokenCarta;
	}
	public void setTokenCarta(String tokenCarta) {
		this.tokenCarta = tokenCarta;
	}
	public String getPanCarta() {
		return panCarta;
	}
	public void setPanCarta(String panCarta) {
		this.panCarta = panCarta;
	}
	public String getHashCarta() {
		return hashCarta;
	}
	public void setHashCarta(String hashCarta) {
		this.hashCarta = hashCarta;
	}
	public String getBicConto() {
		return bicConto;
	}
	public void setBicConto(String bicConto) {
		this.bicConto = bicConto;
	}
}
