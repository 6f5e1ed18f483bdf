/*
 * Holds one menu entry of a profile response as a plain data object. Gson maps it to and from JSON
 * through one annotated field per key, and Java serialization can also write it. Each getter
 * returns the stored reference and each setter replaces it without checks, so any field may be
 * null.
 */
package it.prilano.services.bean.output.profilo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VoceMenu implements Serializable {

    /**
     * The value is fixed so that streams written before a field change can still be read. Without
     * it, the JVM derives the value from the class layout, and editing members would make older
     * serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    @SerializedName("codMenu")
    private String codMenu;
    @SerializedName("idMenu")
    private String idMenu;
    @SerializedName("ordine")
    private Integer ordine;
    @SerializedName("parentMenu")
    private String parentMenu;
    @SerializedName("descrizione")
    private String descrizione;
    /**
     * The JSON key is descrizioneDe, while the Java field and its accessors are spelled
     * descrzioneDe. Because the annotation fixes the key, the field's spelling does not affect the
     * JSON.
     */
    @SerializedName("descrizioneDe")
    private String descrzioneDe;
    @SerializedName("tips")
    private String tips;
    @SerializedName("tipsDe")
    private String tipsDe;
    @SerializedName("azione")
    private String azione;
    @SerializedName("destFrame")
    private String destFrame;
    /**
     * The value is written under the lowercase key cflag, while the accessors getcFlag and
     * setcFlag follow the field's own spelling.
     */
    @SerializedName("cflag")
    private String cFlag;
    @SerializedName("livello")
    private String livello;
    @SerializedName("urlIcona")
    private String urlIcona;

    public String getCodMenu() {
        return codMenu;
    }

    public void setCodMenu(String codMenu) {
        this.codMenu = codMenu;
    }

    public String getIdMenu() {
        return idMenu;
    }

    public void setIdMenu(String idMenu) {
        this.idMenu = idMenu;
    }

    public Integer getOrdine() {
        return ordine;
    }

    public void setOrdine(Integer ordine) {
        this.ordine = ordine;
    }

    public String getParentMenu() {
        return parentMenu;
    }

    public void setParentMenu(String parentMenu) {
        this.parentMenu = parentMenu;
    }

    public String getDescrizione() {
        return descrizione;
    }

    public void setDescrizione(String descrizione) {
        this.descrizione = descrizione;
    }

    public String getDescrzioneDe() {
        return descrzioneDe;
    }

    public void setDescrzioneDe(String descrzioneDe) {
        this.descrzioneDe = descrzioneDe;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getTipsDe() {
        return tipsDe;
    }

    public void setTipsDe(String tipsDe) {
        this.tipsDe = tipsDe;
    }

    public String getAzione() {
        return azione;
    }

    public void setAzione(String azione) {
        this.azione = azione;
    }

    public String getDestFrame() {
        return destFrame;
    }

    public void setDestFrame(String destFrame) {
        this.destFrame = destFrame;
    }

    public String getcFlag() {
        return cFlag;
    }

    public void setcFlag(String cFlag) {
        this.cFlag = cFlag;
    }

    public String getLivello() {
        return livello;
    }

    public void setLivello(String livello) {
        this.livello = livello;
    }

    public String getUrlIcona() {
        return urlIcona;
    }

    public void setUrlIcona(String urlIcona) {
        this.urlIcona = urlIcona;
    }


}
