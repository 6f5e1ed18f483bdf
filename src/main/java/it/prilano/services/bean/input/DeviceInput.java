/*
 * Describes a device registration: user code, token and device identifiers, the chiaveCifratura
 * string, device type, environment, build type, user agent and three notification flags. It does
 * not extend InputBean, so no authorisation codes travel with it. The flags mix types, two ints
 * and one Boolean, and that choice decides what an absent key turns into.
 */
package it.prilano.services.bean.input;

import com.google.gson.annotations.SerializedName;

public class DeviceInput {
    /**
     * codUtente and deviceId are independent Strings; nothing in this class ties one device to one
     * user.
     */
    @SerializedName("codUtente")
	private String codUtente;
	
    @SerializedName("tokenId")
	private String tokenId;
	
    @SerializedName("deviceId")
	private String deviceId;
	
    @SerializedName("chiaveCifratura")
	private String chiaveCifratura;
	
    @SerializedName("tipoDevice")
	private String tipoDevice;
	
    @SerializedName("tipoAmbiente")
	private String tipoAmbiente;
	
    @SerializedName("tipologiaBuild")
	private String tipologiaBuild;
    
    @SerializedName("userAgent")
	private String userAgent;
	
    /**
     * Primitive int: when the JSON omits flgNotifPushAttive or flgLoginNotifPushAttive the field
     * stays 0, so absence cannot be told from an explicit 0, and a JSON boolean here fails to
     * parse because Gson expects a number.
     */
    @SerializedName("flgNotifPushAttive")
	private int flgNotifPushAttive;
	
    @SerializedName("flgLoginNotifPushAttive")
	private int flgLoginNotifPushAttive;

    /**
     * Boxed Boolean: a missing flgChgStatoNotifAttive stays null, a third state beside true and
     * false that callers must handle before unboxing.
     */
    @SerializedName("flgChgStatoNotifAttive")
	private Boolean flgChgStatoNotifAttive;

	public String getCodUtente() {
		return codUtente;
	}

	public void setCodUtente(String codUtente) {
		this.codUtente = codUtente;
	}

	public String getTokenId() {
		return tokenId;
	}

	public void setTokenId(String tokenId) {
		this.tokenId = tokenId;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getChiaveCifratura() {
		return chiaveCifratura;
	}

	public void setChiaveCifratura(String chiaveCifratura) {
		this.chiaveCifratura = chiaveCifratura;
	}

	public String getTipoDevice() {
		return tipoDevice;
	}

	public void setTipoDevice(String tipoDevice) {
		this.tipoDevice = tipoDevice;
	}

	public String getTipoAmbiente() {
		return tipoAmbiente;
	}

	public void setTipoAmbiente(String tipoAmbiente) {
		this.tipoAmbiente = tipoAmbiente;
	}

	public String getTipologiaBuild() {
		return tipologiaBuild;
	}

	public void setTipologiaBuild(String tipologiaBuild) {
		this.tipologiaBuild = tipologiaBuild;
	}

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

	
	public int getFlgNotifPushAttive() {
		return flgNotifPushAttive;
	}

	public void setFlgNotifPushAttive(int flgNotifPushAttive) {
		this.flgNotifPushAttive = flgNotifPushAttive;
	}

	public int getFlgLoginNotifPushAttive() {
		return flgLoginNotifPushAttive;
	}

	public void setFlgLoginNotifPushAttive(int flgLoginNotifPushAttive) {
		this.flgLoginNotifPushAttive = flgLoginNotifPushAttive;
	}

    public Boolean getFlgChgStatoNotifAttive() {
        return flgChgStatoNotifAttive;
    }

    public void setFlgChgStatoNotifAttive(Boolean flgChgStatoNotifAttive) {
        this.flgChgStatoNotifAttive = flgChgStatoNotifAttive;
    }

}
