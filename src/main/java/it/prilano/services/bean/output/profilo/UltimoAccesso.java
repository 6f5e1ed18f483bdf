package it.prilano.services.bean.output.profilo;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * Gson-mapped access entry. All four fields are wrappers, so each is null when its key is missing
 * rather than 0 or false.
 */
public class UltimoAccesso {

	@SerializedName("numOperazioni")
	private Integer numOperazioni_;

	/**
	 * A BigDecimal, so the total keeps exact decimal digits. numOperazioni is a separate count and
	 * is not derived from this total here.
	 */
	@SerializedName("totaleImporti")
	private BigDecimal totaleImporti_;

	/**
	 * A timestamp carried as a nullable Long; it is null when absent.
	 */
	@SerializedName("data")
	private Long data_;

	@SerializedName("mobile")
	private Boolean mobile_;

	/**
	 * @return the numOperazioni
	 */
	public Integer getNumOperazioni() {
		return numOperazioni_;
	}

	/**
	 * @param numOperazioni
	 *            the numOperazioni to set
	 */
	public void setNumOperazioni(Integer numOperazioni) {
		this.numOperazioni_ = numOperazioni;
	}

	/**
	 * @return the totaleImporti
	 */
	public BigDecimal getTotaleImporti() {
		return totaleImporti_;
	}

	/**
	 * @param totaleImporti
	 *            the totaleImporti to set
	 */
	public void setTotaleImporti(BigDecimal totaleImporti) {
		this.totaleImporti_ = totaleImporti;
	}

	/**
	 * @return the data
	 */
	public Long getData() {
		return data_;
	}

	/**
	 * @param data
	 *            the data to set
	 */
	public void setData(Long data) {
		this.data_ = data;
	}

	/**
	 * @return the mobile
	 */
	public Boolean getMobile() {
		return mobile_;
	}

	/**
	 * @param mobile
	 *            the mobile to set
	 */
	public void setMobile(Boolean mobile) {
		this.mobile_ = mobile;
	}

}
