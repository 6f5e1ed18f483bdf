/*
 * Holds login data read from JSON: user, password, an optional otp, a codTipoPwd code and the
 * oldStyle flag. The constructors preset at most user, password and otp.
 */
package it.prilano.services.bean.input;

import com.google.gson.annotations.SerializedName;

public class LoginInputBean {
	
	@SerializedName("codTipoPwd")
	private String codTipoPwd;
	@SerializedName("oldStyle")
	private Boolean oldStyle;
	/**
	 * The JSON key codUser maps to the field user, exposed as getUser and setUser.
	 */
	@SerializedName("codUser")
	private String user;
	@SerializedName("password")
	private String password;
	@SerializedName("otp")
	private String otp;
	
	public LoginInputBean() {
		super();
	}
	
	/**
	 * Leaves otp, codTipoPwd and oldStyle null.
	 */
	public LoginInputBean(String user, String password) {
		super();
		this.user = user;
		this.password = password;
	}
	public LoginInputBean(String user, String password, String otp) {
		super();
		this.user = user;
		this.password = password;
		this.otp = otp;
	}
	public String getUser() {
		return user;
	}
	public void setUser(String user) {
		this.user = user;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	/**
	 * The accessors are spelled CodTipoPdw while the field and key are codTipoPwd, so callers must
	 * use this spelling.
	 */
	public String getCodTipoPdw() {
		return codTipoPwd;
	}
	public void setCodTipoPdw(String codTipoPwd) {
		this.codTipoPwd = codTipoPwd;
	}
	public String getOtp() {
		return otp;
	}
	public void setOtp(String otp) {
		this.otp = otp;
	}
	public Boolean getOldStyle() {
		return oldStyle;
	}
	public void setOldStyle(Boolean oldStyle) {
		this.oldStyle = oldStyle;
	}
	
}
