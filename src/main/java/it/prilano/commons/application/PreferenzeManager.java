/*
 * Wraps one private SharedPreferences file, named by prefsName, as a process-wide singleton. Keys
 * are either PreferenzaString constants, stored under their name(), or free-form strings passed to
 * the String overloads. Plain values are stored as strings. The user-settings map is turned into a
 * string by ObjectSerializer on write and decoded back on read. Every write uses commit(), so the
 * caller blocks until the file is written and the change is visible to the next read.
 */
package it.prilano.commons.application;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import it.prilano.commons.utils.LogUtils;
import it.prilano.commons.utils.ObjectSerializer;

import java.io.IOException;
import java.util.HashMap;

public class PreferenzeManager {

	private static PreferenzeManager instance;
	private static String prefsName = "RelaxAppPrefs";
	private Context context;

	private PreferenzeManager(Context context) {
		this.context = context;
	}

	/**
	 * Only the context from the first call is kept for the life of the process; contexts passed by
	 * later callers are ignored.
	 */
	public static PreferenzeManager getmanager(Context context) {
		if (instance == null) {
			instance = new PreferenzeManager(context);
		}
		return instance;
	}
	
	public void removePref(String name) {
		SharedPreferences settings = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		// The key is removed only when it exists, so an absent key triggers no editor write.
		if (settings.contains(name)) {
			Editor editor = settings.edit();
			editor.remove(name);
			editor.commit();
		}
	}

	/**
	 * Erases every entry in this file, both enum-named and free-form ones.
	 */
	public void clearAllPreferences() {
		SharedPreferences settings = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.clear();
		editor.commit();
	}
	
	public boolean contains(String name) {
		SharedPreferences settings = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		return settings.contains(name);
	}
	
	public String getPlainStringPref(PreferenzaString preferenzaString) {
		SharedPreferences settings = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		String result = settings.getString(preferenzaString.name(), null); // default = null
		return result;
	}
	
	public void setPlainStringPref(PreferenzaString preferenzaString, String value) {
		SharedPreferences settings = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putString(preferenzaString.name(), value);
		// Commit the edits!
		editor.commit();
	}
	
	@SuppressWarnings("unchecked")
	public HashMap<String, UserSettings> getSerializedMapPref(PreferenzaString preferenzaString) {
		HashMap<String, UserSettings> result = null;
		SharedPreferences settings = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		String sResult;
		try {
			// A missing key falls back to the serialized form of an empty map, so absent data
			// yields an empty map rather than null. Null is returned only when serializing or
			// deserializing throws IOException, which is logged.
			sResult = settings.getString(preferenzaString.name(), ObjectSerializer.serialize(new HashMap<String, UserSettings>()));
			result = (HashMap<String, UserSettings>) ObjectSerializer.deserialize(sResult);
		} catch (IOException e) {
			LogUtils.error(PreferenzeManager.class.getSimpleName(), e.getMessage(), e);
		}
		return result;
	}

	public void setSerializedMapPref(PreferenzaString preferenzaString, HashMap<String, UserSettings> value) {
		SharedPreferences settings = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		try {
			// If serialization fails, nothing is committed and the previously stored value stays.
			editor.putString(preferenzaString.name(), ObjectSerializer.serialize(value));
			// Commit the edits!
			editor.commit();
		} catch (IOException e) {
			LogUtils.error(PreferenzeManager.class.getSimpleName(), e.getMessage(), e);
		}
	}

	/**
	 * Nei metodi sottostanti utilizzo stringhe invece dell'enum
	 * in quanto spesso utilizzo come nome preferenza la versione
	 * dell'applicazione: questo creerebbe troppe costanti nell'
	 * enum di prima con l'associata perdita di chiarezza ed ordine.
	 */
	
	public String getPlainStringPref(String name) {
		SharedPreferences settings = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		String result = settings.getString(name, null); // default = null
		return result;
	}
	
	/**
	 * These overloads share one key space with the enum overloads. A name equal to a constant's
	 * name() reads and writes that same entry.
	 */
	public void setPlainStringPref(String name, String value) {
		SharedPreferences settings = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putString(name, value);
		// Commit the edits!
		editor.commit();
	}	
	
	/**
	 * Enum utilizzata per eliminare le stringhe come ku se fossero delle 
	 * costanti al fine di controllare a compile time l'uso del nome di 
	 * una preferenza
	 * 
	 */
	public enum PreferenzaString {
	    REGISTERED_USER,
	    REGISTERED_USERS,
	    REGISTERED_USER_SOLO_NOTIFICHE,
	    REGISTRATION_ID,
	    REGISTERED_APP_VERSION,
	    SALT,
	    FLAG_NOTIFICHE_PUSH,
	    FLAG_NOTIFICHE_PUSH_OTP,
	    CHIAVE_CIFRATURA,
	    USER_PROFILE,
	    FLAG_SAVE_USER,
	    KEY_USER,
	    FIRST_LOGIN,
	    TOUCH_ID,
	    SMS_INFO,
	    USER_PASSWORD,
	    FROM_LOGOUT;
	}
}
