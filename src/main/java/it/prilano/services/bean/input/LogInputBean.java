/*
 * Carries one log entry from a device (device id, user code, level and text) plus the inherited
 * authorisation codes.
 */
package it.prilano.services.bean.input;

public class LogInputBean extends InputBean {

    private String deviceId  = null;
    private String codUtente  = null;
    private String level  = null;
    private String testo  = null;

    /**
     * identificativo univoco dispositivo
     *
     * @return deviceId
     */
    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    /**
     * Codice utenza mi-key
     *
     * @return codUtente
     */
    public String getCodUtente() {
        return codUtente;
    }

    public void setCodUtente(String codUtente) {
        this.codUtente = codUtente;
    }
    /**
     * debug,error,info,warn
     *
     * @return level
     */
    public String getLevel() {
        return level;
    }

    /**
     * Stored as given; nothing restricts level to the four values listed above.
     */
    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * testo da loggare
     *
     * @return testo
     */
    public String getTesto() {
        return testo;
    }

    public void setTesto(String testo) {
        this.testo = testo;
    }
}
