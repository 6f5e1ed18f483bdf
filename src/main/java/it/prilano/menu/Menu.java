/*
 * Gson root for the side menu: the list of groups, read from the JSON key vociMenu.
 */
package it.prilano.menu;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Menu {

	@SerializedName("vociMenu")
	private List<Funzione> vociMenu;

	public List<Funzione> getVociMenu() {
		return vociMenu;
	}

	public void setVociMenu(List<Funzione> vociMenu) {
		this.vociMenu = vociMenu;
	}

}
