/*
 * Holds the logged-in user's Profilo as a process-wide singleton, together with a services path
 * and the current user name. The profile is parsed from JSON with Gson, and the raw JSON text is
 * kept on the Profilo through setJsonString. Each update method first changes a list on the
 * object. It then re-serializes just that list and splices it into the stored string by plain text
 * search, instead of re-serializing the whole profile. A profile must be set before any update
 * call, because they all dereference it.
 */
package it.prilano.commons.application;

import com.google.gson.Gson;

import it.prilano.services.bean.output.profilo.Messaggio;
import it.prilano.services.bean.output.profilo.Profilo;
import it.prilano.services.bean.output.profilo.Saldo;
import it.prilano.services.bean.output.profilo.UltimiAccessiComunicazioni;

import java.util.ArrayList;
import java.util.List;

public class ProfiloManager {

	private static ProfiloManager instance;
	
	/**
	 * These are stored and returned exactly as given; none of the profile logic reads them.
	 */
	private String servicesPath;
	private String currentUser;
	
	private Profilo profilo;

	private ProfiloManager() {
	}

	public static ProfiloManager getInstance() {
		if (instance == null) {
			instance = new ProfiloManager();
		}
		return instance;
	}

	public void setProfiloUtente(String jsonProfilo) {
		Gson gson = new Gson();
		profilo = gson.fromJson(jsonProfilo, Profilo.class);
		// The original text is stored next to the parsed object, and later updates edit this
		// string instead of regenerating it.
		profilo.setJsonString(jsonProfilo);
	}

	public Profilo getProfiloUtente() {
		return profilo;
	}

    /**
     * This overload leaves the JSON string as the given Profilo already has it.
     */
    public void setProfiloUtente(final Profilo profilo) {
        this.profilo = profilo;
    }



    /**
     * Only the contract list is replaced, and in place, so existing references to that list see
     * the new contents. The stored JSON string is not touched.
     */
    public void aggiornaProfiloUtente(final Profilo profilo) {
        this.profilo.getContratti().clear();
        this.profilo.getContratti().addAll(profilo.getContratti());
    }

    public void setNeedChangePwdDisposOnProfile(final Boolean needChangePwd) {
        this.profilo.setNeedChangePwdDispos(needChangePwd);

        // Allinea il flag anche nella stringa JSON del profilo
        this.profilo.setJsonString(this.profilo.getJsonString().replace("needChangePwdDispos\":" + Boolean.valueOf(!needChangePwd).toString(), "needChangePwdDispos\":" + needChangePwd.toString()));
    }

	public void aggiornaSaldi(String saldi) {
		// The list is cleared even when the new JSON parses to null, which leaves the profile with
		// no balances and its JSON string unchanged.
		profilo.getListaSaldi().clear();
		Gson gson = new Gson();
		Saldo[] elencoSaldi = gson.fromJson(saldi, Saldo[].class);
		if (elencoSaldi != null) {
			for (Saldo saldo : elencoSaldi) {
				profilo.getListaSaldi().add(saldo);
			}
		}
		
		//Aggiorno la stringa JSON dell'istanza di Profilo
		//per avere nel JSON i dati appena aggiornati dei saldi
		//MOLTO IMPORTANTE: mantenere le chiavi del JSON nei giusti case!
		if(elencoSaldi != null && elencoSaldi.length > 0){
			String jsonSaldi = gson.toJson(profilo.getListaSaldi());
			if(jsonSaldi != null && !"".equals(jsonSaldi)){
				String jsonProfilo = profilo.getJsonString();
				// The search finds the quoted key by text; -1 means the key is absent.
				int startInd = jsonProfilo.indexOf("\"listaSaldi\"");
				if(startInd != -1){
					//la chiave è già presente nel JSON: va aggiornata
					
					int endInd = jsonProfilo.indexOf("]", startInd)+2;
					// endInd points two characters past the first ']' after the key, normally just
					// after the comma that follows the array. If that reaches the string's end,
					// the key was last, so everything from the key onward becomes the new pair
					// plus '}'. For example, {"a":1,"listaSaldi":[x],"b":2} has its ']' at i and
					// i+2 at the quote of "b". The old pair and its comma are cut and the final
					// '}' dropped, giving {"a":1,"b":2,"listaSaldi":[...]}.
					if(endInd >= jsonProfilo.length()){
						jsonProfilo = jsonProfilo.substring(0, startInd) +
								"\"listaSaldi\":" + jsonSaldi + "}";
					} else {
						String subJsonProfilo = jsonProfilo.substring(0, startInd) +
								jsonProfilo.substring(endInd, jsonProfilo.length()-1);
						jsonProfilo = subJsonProfilo + ",\"listaSaldi\":" + jsonSaldi + "}";
					}
				} else {
					// When the key is absent, the closing '}' is dropped and the pair is appended
					// with a leading comma.
					jsonProfilo = jsonProfilo.substring(0, jsonProfilo.length()-1) + 
							",\"listaSaldi\":" + jsonSaldi + "}";
				}
				profilo.setJsonString(jsonProfilo);
			}
		}
		
	}
	
	/**
	 * Runs the same splice as aggiornaSaldi, first for the last-accesses list and then for the
	 * last-movements list. The second pass rereads the string that the first pass stored. A null
	 * or empty list leaves its key in the JSON as it was.
	 */
	public void aggiornaAccessiMovimenti() {
		Gson gson = new Gson();
		if(profilo.getListaUltimiAccessi() != null && profilo.getListaUltimiAccessi().size() > 0){
			String jsonAccessi = gson.toJson(profilo.getListaUltimiAccessi());
			if(jsonAccessi != null && !"".equals(jsonAccessi)){
				String jsonProfilo = profilo.getJsonString();
				int startInd = jsonProfilo.indexOf("\"listaUltimiAccessi\"");
				if(startInd != -1){
					//la chiave è già presente nel JSON: va aggiornata
					
					int endInd = jsonProfilo.indexOf("]", startInd)+2;
					if(endInd >= jsonProfilo.length()){
						jsonProfilo = jsonProfilo.substring(0, startInd) +
								"\"listaUltimiAccessi\":" + jsonAccessi + "}";
					} else {
						String subJsonProfilo = jsonProfilo.substring(0, startInd) +
								jsonProfilo.substring(endInd, jsonProfilo.length()-1);
						jsonProfilo = subJsonProfilo + ",\"listaUltimiAccessi\":" + jsonAccessi + "}";
					}
				} else {
					jsonProfilo = jsonProfilo.substring(0, jsonProfilo.length()-1) + 
							",\"listaUltimiAccessi\":" + jsonAccessi + "}";
				}
				profilo.setJsonString(jsonProfilo);
			}
		}
		if(profilo.getListaUltimiMovimenti() != null && profilo.getListaUltimiMovimenti().size() > 0){
			String jsonMovimenti = gson.toJson(profilo.getListaUltimiMovimenti());
			if(jsonMovimenti != null && !"".equals(jsonMovimenti)){
				String jsonProfilo = profilo.getJsonString();
				int startInd = jsonProfilo.indexOf("\"listaUltimiMovimenti\"");
				if(startInd != -1){
					//la chiave è già presente nel JSON: va aggiornata
					
					int endInd = jsonProfilo.indexOf("]", startInd)+2;
					if(endInd >= jsonProfilo.length()){
						jsonProfilo = jsonProfilo.substring(0, startInd) +
								"\"listaUltimiMovimenti\":" + jsonMovimenti + "}";
					} else {
						String subJsonProfilo = jsonProfilo.substring(0, startInd) +
								jsonProfilo.substring(endInd, jsonProfilo.length()-1);
						jsonProfilo = subJsonProfilo + ",\"listaUltimiMovimenti\":" + jsonMovimenti + "}";
					}
				} else {
					jsonProfilo = jsonProfilo.substring(0, jsonProfilo.length()-1) + 
							",\"listaUltimiMovimenti\":" + jsonMovimenti + "}";
				}
				profilo.setJsonString(jsonProfilo);
			}
		}
	}

	/**
	 * Runs the same splice for the messages list; a null or empty list leaves the JSON as it was.
	 */
	public void aggiornaMessaggi() {
		Gson gson = new Gson();
		if(profilo.getListaMessaggi() != null && profilo.getListaMessaggi().size() > 0){
			String jsonMessaggi = gson.toJson(profilo.getListaMessaggi());
			if(jsonMessaggi != null && !"".equals(jsonMessaggi)){
				String jsonProfilo = profilo.getJsonString();
				int startInd = jsonProfilo.indexOf("\"listaMessaggi\"");
				if(startInd != -1){
					//la chiave è già presente nel JSON: va aggiornata
					
					int endInd = jsonProfilo.indexOf("]", startInd)+2;
					if(endInd >= jsonProfilo.length()){
						jsonProfilo = jsonProfilo.substring(0, startInd) +
								"\"listaMessaggi\":" + jsonMessaggi + "}";
					} else {
						String subJsonProfilo = jsonProfilo.substring(0, startInd) +
								jsonProfilo.substring(endInd, jsonProfilo.length()-1);
						jsonProfilo = subJsonProfilo + ",\"listaMessaggi\":" + jsonMessaggi + "}";
					}
				} else {
					jsonProfilo = jsonProfilo.substring(0, jsonProfilo.length()-1) + 
							",\"listaMessaggi\":" + jsonMessaggi + "}";
				}
				profilo.setJsonString(jsonProfilo);
			}
		}
	}
	
	public String getServicesPath() {
		return servicesPath;
	}

	public void setServicesPath(String servicesPath) {
		this.servicesPath = servicesPath;
	}

	public String getCurrentUser() {
		return currentUser;
	}

	public void setCurrentUser(String currentUser) {
		this.currentUser = currentUser;
	}

	public void setUltimiAccessi(String ultimiAccessi) {
		Gson gson = new Gson();
		UltimiAccessiComunicazioni accessiComunicazioni = gson.fromJson(ultimiAccessi, UltimiAccessiComunicazioni.class);
		if(accessiComunicazioni != null){
			// Both lists replace the profile's lists even when null, but the JSON splice that
			// follows rewrites only the non-empty ones.
			profilo.setListaUltimiAccessi(accessiComunicazioni.getListaUltimiAccessi());
			profilo.setListaUltimiMovimenti(accessiComunicazioni.getListaUltimiMovimenti());
			aggiornaAccessiMovimenti();
		}
	}

	public void setComunicazioni(String jsonComunicazioni) {
		Gson gson = new Gson();
		Messaggio[] elencoMessaggi = gson.fromJson(jsonComunicazioni, Messaggio[].class);
		// A null or empty array changes nothing, so the existing messages stay. Otherwise the list
		// is replaced by a fresh copy of the array before the splice.
		if(elencoMessaggi != null && elencoMessaggi.length > 0){
			List<Messaggio> listaUltimiAccessi = new ArrayList<Messaggio>();
			for(Messaggio messaggio : elencoMessaggi){
				listaUltimiAccessi.add(messaggio);
			}
			
			profilo.setListaMessaggi(listaUltimiAccessi);
			aggiornaMessaggi();
		}
	}

}
