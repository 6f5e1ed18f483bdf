package it.prilano.commons.utils;

import com.google.gson.Gson;

import it.prilano.R;
import it.prilano.commons.application.RelaxAppApplication;
import it.prilano.menu.Menu;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * Legge il menu completo dell'app (res/raw/menu); ContainerFragment ne mostra le voci abilitate
 * nel profilo dell'utente.
 */
public class MenuParser {

	public static Menu getRawMenu() {
		Reader reader = new InputStreamReader(RelaxAppApplication.getContext().getResources().openRawResource(R.raw.menu));
		try {
			return new Gson().fromJson(reader, Menu.class);
		} finally {
			try {
				reader.close();
			} catch (IOException e) {
				LogUtils.error(MenuParser.class.getSimpleName(), "Errore chiusura menu", e);
			}
		}
	}
}
