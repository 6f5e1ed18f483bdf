/*
 * Response bean extending OutputBean that Gson maps to and from JSON, each field under a key equal
 * to its own name: amounts and codes, a phone and card number, payment and slip details, and
 * nested DatiOrdinante and DatiBeneficiario objects. Accessors only read or write their field with
 * no checks, so any key missing from the JSON leaves that field null.
 */
package it.prilano.services.bean.output.disposizioni;

import com.google.gson.annotations.SerializedName;

import it.prilano.services.bean.output.OutputBean;

import java.math.BigDecimal;

public class ReimpostaOutput extends  OutputBean {
	
   @SerializedName("codSia")
   private String codSia;
   
   @SerializedName("codIccreaTelco")
   private String codIccreaTelco;
   
   /**
    * Amounts use BigDecimal, so Gson parses a JSON number such as 10.50 exactly, keeping its
    * scale, instead of going through a binary double.
    */
   @SerializedName("importoTaglio")
   private BigDecimal importoTaglio;
   
   @SerializedName("desTaglio")
   private String desTaglio;
   
   @SerializedName("importoAddebito")
   private BigDecimal importoAddebito;
   
   /**
    * Unlike the amount fields, commissioni is a String, so any arithmetic with it needs explicit
    * parsing first.
    */
   @SerializedName("commissioni")
   private String commissioni;
   
   @SerializedName("numeroTelefono")
   private String numeroTelefono;
   
   /**
    * Gson builds these nested objects from JSON sub-objects; a missing or null key leaves the
    * reference null, so check it before reading inner fields.
    */
   @SerializedName("datiOrdinante")
   private DatiOrdinante datiOrdinante;
   
   @SerializedName("datiBeneficiario")
   private DatiBeneficiario datiBeneficiario;
   
   @SerializedName("numeroCarta")
   private String numeroCarta;
   
   /**
    * importo, importoTaglio and importoAddebito are separate fields and none is computed from
    * another here, so each must be set on its own.
    */
   @SerializedName("importo")
   private BigDecimal importo;
   
   @SerializedName("tipoPagamento")
   private String tipoPagamento;
   
   @SerializedName("tipoBollettino")
   private String tipoBollettino;
   
   @SerializedName("causale")
   private String causale;
   
   @SerializedName("numBollettino")
   private String numBollettino;

   public String getCodSia() {
	return codSia;
   }

   public void setCodSia(String codSia) {
	this.codSia = codSia;
   }

   public String getCodIccreaTelco() {
	return codIccreaTelco;
   }

   public void setCodIccreaTelco(String codIccreaTelco) {
	this.codIccreaTelco = codIccreaTelco;
   }

  public BigDecimal getImportoTaglio() {
	return importoTaglio;
  }

  public void setImportoTaglio(BigDecimal importoTaglio) {
	this.importoTaglio = importoTaglio;
  }
  
  public String getDesTaglio() {
	return desTaglio;
  }

 public void setDesTaglio(String desTaglio) {
	this.desTaglio = desTaglio;
  }

  public BigDecimal getImportoAddebito() {
	return importoAddebito;
  }

  public void setImportoAddebito(BigDecimal importoAddebito) {
	this.importoAddebito = importoAddebito;
  }

public String getCommissioni() {
	return commissioni;
}

public void setCommissioni(String commissioni) {
	this.commissioni = commissioni;
}

public String getNumeroTelefono() {
	return numeroTelefono;
}

public void setNumeroTelefono(String numeroTelefono) {
	this.numeroTelefono = numeroTelefono;
}

public DatiOrdinante getDatiOrdinante() {
	return datiOrdinante;
}

public void setDatiOrdinante(DatiOrdinante datiOrdinante) {
	this.datiOrdinante = datiOrdinante;
}

public String getNumeroCarta() {
	return numeroCarta;
}

public void setNumeroCarta(String numeroCarta) {
	this.numeroCarta = numeroCarta;
}

public DatiBeneficiario getDatiBeneficiario() {
	return datiBeneficiario;
}

public void setDatiBeneficiario(DatiBeneficiario datiBeneficiario) {
	this.datiBeneficiario = datiBeneficiario;
}

public BigDecimal getImporto() {
	return importo;
}

public void setImporto(BigDecimal importo) {
	this.importo = importo;
}

public String getTipoPagamento() {
	return tipoPagamento;
}

public void setTipoPagamento(String tipoPagamento) {
	this.tipoPagamento = tipoPagamento;
}

public String getTipoBollettino() {
	return tipoBollettino;
}

public void setTipoBollettino(String tipoBollettino) {
	this.tipoBollettino = tipoBollettino;
}

public String getCausale() {
	return causale;
}

public void setCausale(String causale) {
	this.causale = causale;
}

public String getNumBollettino() {
	return numBollettino;
}

public void setNumBollettino(String numBollettino) {
	this.numBollettino = numBollettino;
}

}
