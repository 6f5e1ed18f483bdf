/*
 * Pairs the description desTaglio with two BigDecimal amounts, importoTaglio and importoAddebito,
 * parsed by Gson from the JSON.
 */
package it.prilano.services.bean.output.disposizioni;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class DescTaglio {
	
	@SerializedName("desTaglio")
	private String desTaglio;
	/**
	 * BigDecimal keeps the decimal digits exactly as sent, where a double could round them.
	 */
	@SerializedName("importoTaglio")
	private BigDecimal importoTaglio;
	@SerializedName("importoAddebito")
	private BigDecimal importoAddebito;
	
	public String getDesTaglio() {
		return desTaglio;
	}
	public void setDesTaglio(String desTaglio) {
		this.desTaglio = desTaglio;
	}
	public BigDecimal getImportoTaglio() {
		return importoTaglio;
	}
	public void setImportoTaglio(BigDecimal importoTaglio) {
		this.importoTaglio = importoTaglio;
	}
	public BigDecimal getImportoAddebito() {
		return importoAddebito;
	}
	public void setImportoAddebito(BigDecimal importoAddebito) {
		this.importoAddebito = importoAddebito;
	}
	
}
