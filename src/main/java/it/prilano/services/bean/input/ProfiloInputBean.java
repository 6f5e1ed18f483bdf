/*
 * Adds three string fields, bound by Gson from the keys otp, firma and lite, to the common
 * InputBean request for a signature-profile change; the accessors copy values without checks.
 */
package it.prilano.services.bean.input;

import com.google.gson.annotations.SerializedName;

/**
 * Input aggiuntivo per modifica profilo di firma.
 *
 */
public class ProfiloInputBean extends InputBean {

  @SerializedName("otp")
  private String otp;

  @SerializedName("firma")
  private String firma;

  @SerializedName("lite")
  private String lite;

  public String getOtp() {
    return otp;
  }

  public void setOtp(String otp) {
    this.otp = otp;
  }

  public String getFirma() {
    return firma;
  }

  public void setFirma(String firma) {
    this.firma = firma;
  }

  public String getLite() {
    return lite;
  }

  public void setLite(String lite) {
    this.lite = lite;
  }
}
