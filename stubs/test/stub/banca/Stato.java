/*
 * Part of the stand-in for the bank's server: its data, read from dati/ at each reset and changed
 * by the requests. Each group of services keeps its own part in parti.
 */
package stub.banca;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

public class Stato {

	public final Map<String, Utente> utenti = new LinkedHashMap<>();
	/** Each customer's profile, as the profile call gives it. */
	final Map<String, JsonObject> profili = new HashMap<>();
	/** The device each customer registered last (the app's DeviceInput). */
	public final Map<String, JsonObject> dispositivi = new HashMap<>();
	/** SMS sent: customer code and text. */
	public final List<String[]> sms = new ArrayList<>();
	/** Log lines the app wrote. */
	public final List<JsonObject> log = new ArrayList<>();
	private final Map<Class<?>, Object> parti = new HashMap<>();

	Stato() {
		List<Utente> lista = Json.GSON.fromJson(ServerBanca.leggi("utenti.json"), new TypeToken<List<Utente>>() {
		}.getType());
		for (Utente utente : lista) {
			utenti.put(utente.codUser, utente);
			profili.put(utente.codUser, Json.oggetto(ServerBanca.leggi("profili/" + utente.profilo)));
		}
	}

	/** The customer's profile; changes to it show in later profile calls. */
	public JsonObject profilo(String codUser) {
		return profili.get(codUser);
	}

	/** The part of the data that a group of services keeps, made on first use. */
	@SuppressWarnings("unchecked")
	<T> T parte(Class<T> tipo, Supplier<T> nuova) {
		return (T) parti.computeIfAbsent(tipo, k -> nuova.get());
	}

	/** The SMS last sent to the customer, or null. */
	public String ultimoSms(String codUser) {
		for (int i = sms.size() - 1; i >= 0; i--) {
			if (sms.get(i)[0].equals(codUser)) {
				return sms.get(i)[1];
			}
		}
		return null;
	}
}
