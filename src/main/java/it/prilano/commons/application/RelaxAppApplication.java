package it.prilano.commons.application;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import it.prilano.ContainerFragment;
import it.prilano.R;
import it.prilano.commons.utils.PropertiesAccess;
import it.prilano.menu.LinkRapidiGridViewAdapter;
import it.prilano.services.bean.output.profilo.Profilo;
import it.prilano.services.bean.output.profilo.VoceMenu;

import java.util.List;

/**
 * Application dell'app: carica la configurazione all'avvio e tiene lo stato condiviso tra
 * activity, fragment e interfacce javascript (activity corrente, dati della push, login in corso).
 */
public class RelaxAppApplication extends Application {

	/** Numero massimo di link rapidi nella griglia dello smartphone. */
	private static final int MAX_LINK_SMARTPHONE = 4;

	/** Numero massimo di link rapidi nella colonna del tablet. */
	private static final int MAX_LINK_TABLET = 8;

	private static RelaxAppApplication instance;

	private Activity currentActivity;
	private ContainerFragment currentFragment;
	private boolean login;
	private String gcmRegistrationId;
	private String notifyType;
	private String notifyKey;
	private View hiddenViewDraged;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		PropertiesAccess.create(this);
	}

	/**
	 * Ritorna l'istanza dell'applicazione.
	 */
	public static Context getContext() {
		return instance;
	}

	public Activity getCurrentActivity() {
		return currentActivity;
	}

	public void setCurrentActivity(Activity currentActivity) {
		this.currentActivity = currentActivity;
	}

	public void setCurrentFragment(ContainerFragment currentFragment) {
		this.currentFragment = currentFragment;
	}

	/**
	 * Tablets are the large and xlarge screens; the layouts and bools in the -large folders follow
	 * the same rule.
	 */
	public boolean isTablet() {
		int size = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	public boolean isPhone() {
		return !isTablet();
	}

	/**
	 * A 7" tablet is a large screen; 10" tablets are xlarge.
	 */
	public boolean is7Pollici() {
		int size = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		return size == Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	public boolean isLogin() {
		return login;
	}

	public void setLogin(boolean login) {
		this.login = login;
	}

	/**
	 * Sets the title of the phone header and shows or hides its options button. Tablets have no
	 * header.
	 */
	public void gestioneHeaderSmartphone(final String titolo, final int visibility) {
		final Activity activity = currentActivity;
		if (isTablet() || activity == null) {
			return;
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				TextView titoloHeader = (TextView) activity.findViewById(R.id.titoloHeader);
				View openOpzioniButton = activity.findViewById(R.id.openOpzioniButton);
				if (titoloHeader != null) {
					titoloHeader.setText(titolo);
				}
				if (openOpzioniButton != null) {
					openOpzioniButton.setVisibility(visibility);
				}
			}
		});
	}

	public void setMessaggioMissingConnection() {
		setMessaggioInfo(getResources().getString(R.string.mancanza_connessione));
	}

	/**
	 * Shows the message in an alert over the current activity.
	 */
	public void setMessaggioInfo(final String messaggio) {
		final Activity activity = currentActivity;
		if (activity == null) {
			return;
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog alert = new AlertDialog.Builder(activity).create();
				alert.setCancelable(false);
				alert.setTitle(getResources().getString(R.string.informazione));
				alert.setMessage(messaggio);
				alert.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(R.string.ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
				alert.show();
			}
		});
	}

	public String getGcmRegistrationId() {
		return gcmRegistrationId;
	}

	public void setGcmRegistrationId(String gcmRegistrationId) {
		this.gcmRegistrationId = gcmRegistrationId;
	}

	public String getNotifyType() {
		return notifyType;
	}

	public void setNotifyType(String notifyType) {
		this.notifyType = notifyType;
	}

	public String getNotifyKey() {
		return notifyKey;
	}

	public void setNotifyKey(String notifyKey) {
		this.notifyKey = notifyKey;
	}

	/**
	 * Fills the quick-link grid of the current activity with the profile's links. Later changes
	 * reach the grid through the drag and drop listeners.
	 */
	public void manangeLinkRapidi(Profilo profilo) {
		GridView grid = (GridView) currentActivity.findViewById(R.id.gridLinkRapidi);
		grid.setAdapter(new LinkRapidiGridViewAdapter(currentActivity, R.layout.row_grid, profilo.getListaLinkRapidi()));
	}

	public View getHiddenViewDraged() {
		return hiddenViewDraged;
	}

	public void setHiddenViewDraged(View hiddenViewDraged) {
		this.hiddenViewDraged = hiddenViewDraged;
	}

	/**
	 * Returns the link whose label is descrizione, or null when none has it.
	 */
	public VoceMenu getItemFromName(String descrizione, List<VoceMenu> items) {
		for (VoceMenu voce : items) {
			if (voce.getDescrizione() != null && voce.getDescrizione().equals(descrizione)) {
				return voce;
			}
		}
		return null;
	}

	public int getMaxNumeroLink() {
		return isPhone() ? MAX_LINK_SMARTPHONE : MAX_LINK_TABLET;
	}
}
