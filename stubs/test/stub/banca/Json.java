/*
 * Part of the stand-in for the bank's server: JSON helpers.
 */
package stub.banca;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class Json {

	static final Gson GSON = new Gson();

	private Json() {
	}

	/** Compact JSON text: the app pastes it into javascript and splices the profile as text. */
	static String testo(Object valore) {
		if (valore instanceof String) {
			return (String) valore;
		}
		if (valore instanceof JsonElement) {
			return valore.toString();
		}
		return GSON.toJson(valore);
	}

	static JsonObject oggetto(String testo) {
		return JsonParser.parseString(testo).getAsJsonObject();
	}

	static JsonArray lista(String testo) {
		return JsonParser.parseString(testo).getAsJsonArray();
	}

	/** A string member, or null when absent or JSON null. */
	static String stringa(JsonObject oggetto, String nome) {
		JsonElement e = oggetto == null ? null : oggetto.get(nome);
		return e == null || e.isJsonNull() ? null : e.getAsString();
	}

	/** {"esito":"OK"}: the answer of calls whose result the app does not read. */
	static JsonObject ok() {
		JsonObject esito = new JsonObject();
		esito.addProperty("esito", "OK");
		return esito;
	}
}
