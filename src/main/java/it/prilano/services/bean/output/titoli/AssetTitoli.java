/*
 * Groups a holding's asset breakdown with its totals: a list of Asset entries, three BigDecimal
 * totals, a Boolean flag and a Long index. Gson binds each field to the JSON key in its
 * annotation. The class extends OutputBean, and its accessors store and return the field values
 * unchanged.
 */
package it.prilano.services.bean.output.titoli;

import com.google.gson.annotations.SerializedName;

import it.prilano.services.bean.output.OutputBean;

import java.math.BigDecimal;
import java.util.List;

public class AssetTitoli extends OutputBean {
    
    /**
     * Gson leaves this null, not empty, when the key is absent, so code that loops over the list
     * must check for null first.
     */
    @SerializedName("asset")
    private List<Asset> asset_;
    /**
     * Boxed Boolean: a missing key gives null, and unboxing that null in a condition throws
     * NullPointerException.
     */
    @SerializedName("gpm")
    private Boolean gpm_;
    @SerializedName("idx")
    private Long idx_;
    @SerializedName("totaleAssicurazioni")
    private BigDecimal totaleAssicurazioni_;
    @SerializedName("totalePCT")
    private BigDecimal totalePCT_;
    @SerializedName("totalePatrimonio")
    private BigDecimal totalePatrimonio_;

    public Long getIdx() {
        return idx_;
    }

    public void setIdx(final Long idx_) {
        this.idx_ = idx_;
    }

    public List<Asset> getAsset() {
        return asset_;
    }

    public void setAsset(final List<Asset> asset_) {
        this.asset_ = asset_;
    }

    public BigDecimal getTotalePatrimonio() {
        return totalePatrimonio_;
    }

    public void setTotalePatrimonio(final BigDecimal totalePatrimonio_) {
        this.totalePatrimonio_ = totalePatrimonio_;
    }

    public BigDecimal getTotaleAssicurazioni() {
        return totaleAssicurazioni_;
    }

    public void setTotaleAssicurazioni(final BigDecimal totaleAssicurazioni_) {
        this.totaleAssicurazioni_ = totaleAssicurazioni_;
    }

    public BigDecimal getTotalePCT() {
        return totalePCT_;
    }

    public void setTotalePCT(final BigDecimal totalePCT_) {
        this.totalePCT_ = totalePCT_;
    }

    public Boolean getGpm() {
        return gpm_;
    }

    public void setGpm(final Boolean gpm_) {
        this.gpm_ = gpm_;
    }
}
