/*
 * Receives the new page index after Selettore snaps to a different page.
 */
package it.prilano.selettore;

/**
 * The Interface SelettoreListener.
 */
public interface SelettoreListener {

	public void onSelettorePageChange(int selectedPage);
}
