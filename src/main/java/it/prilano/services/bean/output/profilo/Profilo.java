package it.prilano.services.bean.output.profilo;

import com.google.gson.annotations.SerializedName;

import it.prilano.services.bean.output.OutputBean;
import it.prilano.services.bean.output.saldomovimenti.Movimento;

import java.util.List;

/**
 * Gson-mapped response bean. A JSON key missing from the payload leaves its reference field null,
 * so Boolean flags and lists must be null-checked before unboxing or iterating.
 */
public class Profilo extends OutputBean {

	@SerializedName("datiUtente")
	private DatiUtente datiUtente_;

	@SerializedName("listaLinkRapidi")
	private List<VoceMenu> listaLinkRapidi_;

	@SerializedName("needChangePwdLogin")
	private Boolean needChangePwdLogin_;

	@SerializedName("needSetPwdLoginAfterPin")
	private Boolean needSetPwdLoginAfterPin_;

	@SerializedName("needSetPwdLoginDisposAfterPin")
	private Boolean needSetPwdLoginDisposAfterPin_;

	@SerializedName("needFirstSetPwdDispos")
	private Boolean needFirstSetPwdDispos_;

	@SerializedName("needChangePwdDispos")
	private Boolean needChangePwdDispos_;

	/**
	 * The JSON key "listaContratti" differs from the field and accessor names (contratti). Search
	 * for this key, not "contratti", when tracing the payload.
	 */
	@SerializedName("listaContratti")
	private List<Contratto> contratti_;

	@SerializedName("needNotifyEmailSms")
	private Boolean needNotifyEmailSms_;

	@SerializedName("needNotifyQR")
	private Boolean needNotifyQR_;

	@SerializedName("notifyEmailSmsObblig")
	private Boolean notifyEmailSmsObblig_;

	/**
	 * listaVociMenu and listaLinkRapidi share the element type VoceMenu, so an item of the same
	 * shape parses into either list.
	 */
	@SerializedName("listaVociMenu")
	private List<VoceMenu> listaVociMenu_;

	/**
	 * The Info, Dispo and Titoli lists are filled separately. A Rapporto sent in more than one
	 * list becomes a distinct object in each after parsing.
	 */
	@SerializedName("listaRapportiInfo")
	private List<Rapporto> listaRapportiInfo_;

	@SerializedName("listaRapportiDispo")
	private List<Rapporto> listaRapportiDispo_;

	@SerializedName("listaUltimiAccessi")
	private List<UltimoAccesso> listaUltimiAccessi_;

	/**
	 * Shares its key and element type with UltimiAccessiComunicazioni, so the same JSON fragment
	 * fills either bean.
	 */
	@SerializedName("listaUltimiMovimenti")
	private List<Movimento> listaUltimiMovimenti_;

	@SerializedName("listaMsgBloccanti")
	private List<Messaggio> listaMsgBloccanti_;

	@SerializedName("listaMessaggi")
	private List<Messaggio> listaMessaggi_;

	@SerializedName("listaSaldi")
	private List<Saldo> listaSaldi_;

	@SerializedName("listaRapportiTitoli")
	private List<Rapporto> listaRapportiTitoli_;
	
	/**
	 * needLoginPin_ stays a nullable Boolean, unlike the two OTP flags below.
	 */
	@SerializedName("needLoginPin")
	private Boolean needLoginPin_;
	
	/**
	 * This is a primitive boolean, so an absent or JSON-null key leaves false rather than null.
	 * Here "not sent" cannot be told apart from false, unlike the Boolean flags above.
	 */
	@SerializedName("otpLoginObbligatorio")
	private boolean otpLoginObbligatorio_;
	
	@SerializedName("otpDisposizObbligatorio")
	private boolean otpDisposizObbligatorio_;

	// informazioni sull'ultima versione dell'app in base all'SO in uso
	private String appAndroidMinVersion = null;
	private Long appAndroidMinVerDtBlocco = null;
	/**
	 * Kept as a String as sent, so no version ordering or parsing happens in this bean.
	 */
	private String appAndroidVerMarket = null;
	private Boolean appAndroidCertCheckDisabled = null;

	/**
	 * These mirror the Android fields one for one, except that the store version is named
	 * VerAppleStore instead of VerMarket.
	 */
	private String appIOSMinVersion = null;
	private Long appIOSMinVerDtBlocco = null;
	private String appIOSVerAppleStore = null;
	private Boolean appIOSCertCheckDisabled = null;
	/**
	 * This is the only field of the group without a platform prefix, so it is shared by both
	 * platforms.
	 */
	private Boolean appScriviServerLog = null;

	/**
	 * @return the datiUtente
	 */
	public DatiUtente getDatiUtente() {
		// Accessors hand back the stored object itself, not a copy. Changes a caller makes to a
		// returned list are visible through this bean.
		return datiUtente_;
	}

	/**
	 * @return the listaLinkRapidi
	 */
	public List<VoceMenu> getListaLinkRapidi() {
		return listaLinkRapidi_;
	}

	/**
	 * @param listaLinkRapidi
	 *            the listaLinkRapidi to set
	 */
	public void setListaLinkRapidi(List<VoceMenu> listaLinkRapidi) {
		this.listaLinkRapidi_ = listaLinkRapidi;
	}

	/**
	 * @param datiUtente
	 *            the datiUtente to set
	 */
	public void setDatiUtente(DatiUtente datiUtente) {
		this.datiUtente_ = datiUtente;
	}

	/**
	 * @return the needChangePwdLogin
	 */
	public Boolean getNeedChangePwdLogin() {
		return needChangePwdLogin_;
	}

	/**
	 * @param needChangePwdLogin
	 *            the needChangePwdLogin to set
	 */
	public void setNeedChangePwdLogin(Boolean needChangePwdLogin) {
		this.needChangePwdLogin_ = needChangePwdLogin;
	}

	/**
	 * @return the needSetPwdLoginAfterPin
	 */
	public Boolean getNeedSetPwdLoginAfterPin() {
		return needSetPwdLoginAfterPin_;
	}

	/**
	 * @param needSetPwdLoginAfterPin
	 *            the needSetPwdLoginAfterPin to set
	 */
	public void setNeedSetPwdLoginAfterPin(Boolean needSetPwdLoginAfterPin) {
		this.needSetPwdLoginAfterPin_ = needSetPwdLoginAfterPin;
	}

	/**
	 * @return the needSetPwdLoginDisposAfterPin
	 */
	public Boolean getNeedSetPwdLoginDisposAfterPin() {
		return needSetPwdLoginDisposAfterPin_;
	}

	/**
	 * @param needSetPwdLoginDisposAfterPin
	 *            the needSetPwdLoginDisposAfterPin to set
	 */
	public void setNeedSetPwdLoginDisposAfterPin(Boolean needSetPwdLoginDisposAfterPin) {
		this.needSetPwdLoginDisposAfterPin_ = needSetPwdLoginDisposAfterPin;
	}

	/**
	 * @return the needFirstSetPwdDispos
	 */
	public Boolean getNeedFirstSetPwdDispos() {
		return needFirstSetPwdDispos_;
	}

	/**
	 * @param needFirstSetPwdDispos
	 *            the needFirstSetPwdDispos to set
	 */
	public void setNeedFirstSetPwdDispos(Boolean needFirstSetPwdDispos) {
		this.needFirstSetPwdDispos_ = needFirstSetPwdDispos;
	}

	/**
	 * @return the needChangePwdDispos
	 */
	public Boolean getNeedChangePwdDispos() {
		return needChangePwdDispos_;
	}

	/**
	 * @param needChangePwdDispos
	 *            the needChangePwdDispos to set
	 */
	public void setNeedChangePwdDispos(Boolean needChangePwdDispos) {
		this.needChangePwdDispos_ = needChangePwdDispos;
	}

	/**
	 * @return the contratti
	 */
	public List<Contratto> getContratti() {
		return contratti_;
	}

	/**
	 * @param contratti
	 *            the contratti to set
	 */
	public void setContratti(List<Contratto> contratti) {
		this.contratti_ = contratti;
	}

	/**
	 * @return the needNotifyEmailSms
	 */
	public Boolean getNeedNotifyEmailSms() {
		return needNotifyEmailSms_;
	}

	/**
	 * @param needNotifyEmailSms
	 *            the needNotifyEmailSms to set
	 */
	public void setNeedNotifyEmailSms(Boolean needNotifyEmailSms) {
		this.needNotifyEmailSms_ = needNotifyEmailSms;
	}

	/**
	 * @return the needNotifyQR
	 */
	public Boolean getNeedNotifyQR() {
		return needNotifyQR_;
	}

	/**
	 * @param needNotifyQR
	 *            the needNotifyQR to set
	 */
	public void setNeedNotifyQR(Boolean needNotifyQR) {
		this.needNotifyQR_ = needNotifyQR;
	}

	/**
	 * @return the notifyEmailSmsObblig
	 */
	public Boolean getNotifyEmailSmsObblig() {
		return notifyEmailSmsObblig_;
	}

	/**
	 * @param notifyEmailSmsObblig
	 *            the notifyEmailSmsObblig to set
	 */
	public void setNotifyEmailSmsObblig(Boolean notifyEmailSmsObblig) {
		this.notifyEmailSmsObblig_ = notifyEmailSmsObblig;
	}

	/**
	 * @return the listaVociMenu
	 */
	public List<VoceMenu> getListaVociMenu() {
		return listaVociMenu_;
	}

	/**
	 * @param listaVociMenu
	 *            the listaVociMenu to set
	 */
	public void setListaVociMenu(List<VoceMenu> listaVociMenu) {
		this.listaVociMenu_ = listaVociMenu;
	}

	/**
	 * @return the listaRapportiInfo
	 */
	public List<Rapporto> getListaRapportiInfo() {
		return listaRapportiInfo_;
	}

	/**
	 * @param listaRapportiInfo
	 *            the listaRapportiInfo to set
	 */
	public void setListaRapportiInfo(List<Rapporto> listaRapportiInfo) {
		this.listaRapportiInfo_ = listaRapportiInfo;
	}

	/**
	 * @return the listaRapportiDispo
	 */
	public List<Rapporto> getListaRapportiDispo() {
		return listaRapportiDispo_;
	}

	/**
	 * @param listaRapportiDispo
	 *            the listaRapportiDispo to set
	 */
	public void setListaRapportiDispo(List<Rapporto> listaRapportiDispo) {
		this.listaRapportiDispo_ = listaRapportiDispo;
	}

	/**
	 * @return the listaUltimiAccessi
	 */
	public List<UltimoAccesso> getListaUltimiAccessi() {
		return listaUltimiAccessi_;
	}

	/**
	 * @param listaUltimiAccessi
	 *            the listaUltimiAccessi to set
	 */
	public void setListaUltimiAccessi(List<UltimoAccesso> listaUltimiAccessi) {
		this.listaUltimiAccessi_ = listaUltimiAccessi;
	}

	/**
	 * @return the listaUltimiMovimenti
	 */
	public List<Movimento> getListaUltimiMovimenti() {
		return listaUltimiMovimenti_;
	}

	/**
	 * @param listaUltimiMovimenti
	 *            the listaUltimiMovimenti to set
	 */
	public void setListaUltimiMovimenti(List<Movimento> listaUltimiMovimenti) {
		this.listaUltimiMovimenti_ = listaUltimiMovimenti;
	}

	/**
	 * @return the listaMsgBloccanti
	 */
	public List<Messaggio> getListaMsgBloccanti() {
		return listaMsgBloccanti_;
	}

	/**
	 * @param listaMsgBloccanti
	 *            the listaMsgBloccanti to set
	 */
	public void setListaMsgBloccanti(List<Messaggio> listaMsgBloccanti) {
		this.listaMsgBloccanti_ = listaMsgBloccanti;
	}

	/**
	 * @return the listaMessaggi
	 */
	public List<Messaggio> getListaMessaggi() {
		return listaMessaggi_;
	}

	/**
	 * @param listaMessaggi
	 *            the listaMessaggi to set
	 */
	public void setListaMessaggi(List<Messaggio> listaMessaggi) {
		this.listaMessaggi_ = listaMessaggi;
	}

	/**
	 * @return the listaSaldi
	 */
	public List<Saldo> getListaSaldi() {
		return listaSaldi_;
	}

	/**
	 * @param listaSaldi
	 *            the listaSaldi to set
	 */
	public void setListaSaldi(List<Saldo> listaSaldi) {
		this.listaSaldi_ = listaSaldi;
	}

	/**
	 * @return the listaRapportiTitoli
	 */
	public List<Rapporto> getListaRapportiTitoli() {
		return listaRapportiTitoli_;
	}

	/**
	 * @param listaRapportiTitoli
	 *            the listaRapportiTitoli to set
	 */
	public void setListaRapportiTitoli(List<Rapporto> listaRapportiTitoli) {
		this.listaRapportiTitoli_ = listaRapportiTitoli;
	}

	/**
	 * @return the needLoginPin
	 */
	public Boolean getNeedLoginPin() {
		return needLoginPin_;
	}

	/**
	 * @param needLoginPin the needLoginPin to set
	 */
	public void setNeedLoginPin(Boolean needLoginPin) {
		this.needLoginPin_ = needLoginPin;
	}

	/**
	 * @return the otpLoginObbligatorio
	 */
	public boolean isOtpLoginObbligatorio() {
		// Named isX because the field is a primitive boolean; the Boolean-typed flags use getX and
		// may return null.
		return otpLoginObbligatorio_;
	}

	/**
	 * @param otpLoginObbligatorio the otpLoginObbligatorio to set
	 */
	public void setOtpLoginObbligatorio(boolean otpLoginObbligatorio) {
		this.otpLoginObbligatorio_ = otpLoginObbligatorio;
	}

	/**
	 * @return the otpDisposizObbligatorio
	 */
	public boolean isOtpDisposizObbligatorio() {
		return otpDisposizObbligatorio_;
	}

	/**
	 * @param otpDisposizObbligatorio the otpDisposizObbligatorio to set
	 */
	public void setOtpDisposizObbligatorio(boolean otpDisposizObbligatorio) {
		this.otpDisposizObbligatorio_ = otpDisposizObbligatorio;
	}

	/**
	 * @return the appAndroidMinVersion
	 */
	public String getAppAndroidMinVersion() {
		return appAndroidMinVersion;
	}

	/**
	 * @param appAndroidMinVersion the appAndroidMinVersion to set
	 */
	public void setAppAndroidMinVersion(String appAndroidMinVersion) {
		this.appAndroidMinVersion = appAndroidMinVersion;
	}

	/**
	 * @return the appAndroidMinVerDtBlocco
	 */
	public Long getAppAndroidMinVerDtBlocco() {
		return appAndroidMinVerDtBlocco;
	}

	/**
	 * @param appAndroidMinVerDtBlocco the appAndroidMinVerDtBlocco to set
	 */
	public void setAppAndroidMinVerDtBlocco(Long appAndroidMinVerDtBlocco) {
		this.appAndroidMinVerDtBlocco = appAndroidMinVerDtBlocco;
	}

	/**
	 * @return the appAndroidVerMarket
	 */
	public String getAppAndroidVerMarket() {
		return appAndroidVerMarket;
	}

	/**
	 * @param appAndroidVerMarket the appAndroidVerMarket to set
	 */
	public void setAppAndroidVerMarket(String appAndroidVerMarket) {
		this.appAndroidVerMarket = appAndroidVerMarket;
	}

	/**
	 * @return the appAndroidCertCheckDisabled
	 */
	public Boolean getAppAndroidCertCheckDisabled() {
		return appAndroidCertCheckDisabled;
	}

	/**
	 * @param appAndroidCertCheckDisabled the appAndroidCertCheckDisabled to set
	 */
	public void setAppAndroidCertCheckDisabled(Boolean appAndroidCertCheckDisabled) {
		this.appAndroidCertCheckDisabled = appAndroidCertCheckDisabled;
	}

	/**
	 * @return the appIOSMinVersion
	 */
	public String getAppIOSMinVersion() {
		return appIOSMinVersion;
	}

	/**
	 * @param appIOSMinVersion the appIOSMinVersion to set
	 */
	public void setAppIOSMinVersion(String appIOSMinVersion) {
		this.appIOSMinVersion = appIOSMinVersion;
	}

	/**
	 * @return the appIOSMinVerDtBlocco
	 */
	public Long getAppIOSMinVerDtBlocco() {
		return appIOSMinVerDtBlocco;
	}

	/**
	 * @param appIOSMinVerDtBlocco the appIOSMinVerDtBlocco to set
	 */
	public void setAppIOSMinVerDtBlocco(Long appIOSMinVerDtBlocco) {
		this.appIOSMinVerDtBlocco = appIOSMinVerDtBlocco;
	}

	/**
	 * @return the appIOSVerAppleStore
	 */
	public String getAppIOSVerAppleStore() {
		return appIOSVerAppleStore;
	}

	/**
	 * @param appIOSVerAppleStore the appIOSVerAppleStore to set
	 */
	public void setAppIOSVerAppleStore(String appIOSVerAppleStore) {
		this.appIOSVerAppleStore = appIOSVerAppleStore;
	}

	/**
	 * @return the appIOSCertCheckDisabled
	 */
	public Boolean getAppIOSCertCheckDisabled() {
		return appIOSCertCheckDisabled;
	}

	/**
	 * @param appIOSCertCheckDisabled the appIOSCertCheckDisabled to set
	 */
	public void setAppIOSCertCheckDisabled(Boolean appIOSCertCheckDisabled) {
		this.appIOSCertCheckDisabled = appIOSCertCheckDisabled;
	}

	/**
	 * @return the appScriviServerLog
	 */
	public Boolean getAppScriviServerLog() {
		return appScriviServerLog;
	}

	/**
	 * @param appScriviServerLog the appScriviServerLog to set
	 */
	public void setAppScriviServerLog(Boolean appScriviServerLog) {
		this.appScriviServerLog = appScriviServerLog;
	}

}
