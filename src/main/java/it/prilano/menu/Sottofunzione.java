/*
 * Data holder for one sub-function entry, filled from JSON by Gson through the `@SerializedName`
 * keys. The three `funzionejs*` strings, the icon, the flag and the native view id are stored and
 * returned unchanged by plain getters and setters. Equality and hashing use only `id`, so two
 * entries with the same id count as the same entry in sets and maps.
 */
package it.prilano.menu;

import com.google.gson.annotations.SerializedName;

public class Sottofunzione {

    @SerializedName("id")
    private String id;

    private String nome;

    @SerializedName("funzionejs_tb")
    private String funzionejsTb;

    @SerializedName("funzionejs_sm_sx")
    private String funzionejsSmSx;

    @SerializedName("funzionejs_sm_dx")
    private String funzionejsSmDx;

    @SerializedName("icona")
    private String icona;

    /**
     * This is a primitive, so it reads as false when the key is absent from the JSON.
     */
    @SerializedName("opzioni_sm_abilitate")
    private boolean opzioniSmartAbilitate;

    @SerializedName("idviewnativa")
    private String idViewNativa;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getFunzionejsTb() {
        return funzionejsTb;
    }

    public void setFunzionejsTb(String funzionejsTb) {
        this.funzionejsTb = funzionejsTb;
    }

    public String getFunzionejsSmSx() {
        return funzionejsSmSx;
    }

    public void setFunzionejsSmSx(String funzionejsSmSx) {
        this.funzionejsSmSx = funzionejsSmSx;
    }

    public String getFunzionejsSmDx() {
        return funzionejsSmDx;
    }

    public void setFunzionejsSmDx(String funzionejsSmDx) {
        this.funzionejsSmDx = funzionejsSmDx;
    }

    public String getIcona() {
        return icona;
    }

    public void setIcona(String icona) {
        this.icona = icona;
    }

    public boolean isOpzioniSmartAbilitate() {
        return opzioniSmartAbilitate;
    }

    public void setOpzioniSmartAbilitate(boolean opzioniSmartAbilitate) {
        this.opzioniSmartAbilitate = opzioniSmartAbilitate;
    }

    public String getIdViewNativa() { return idViewNativa; }

    public void setIdViewNativa(String idViewNativa) { this.idViewNativa = idViewNativa; }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // A null id contributes 0, so the hash is 31. For id "a" the hash is 31 + 97 = 128.
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        Sottofunzione other = (Sottofunzione) obj;
        // Two null ids are equal, so entries that both lack an id match each other regardless of
        // their other fields.
        if (id == null) {
            if (other.id != null)
                return false;
        } else if (!id.equals(other.id))
            return false;
        return true;
    }

}
