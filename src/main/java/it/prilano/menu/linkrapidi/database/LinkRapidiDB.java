/*
 * Stores quick-link items as a tab-and-newline text file in the app's private storage and reads
 * them back. salvaLinkRapidi writes one record per item, then caricaLinkRapidi reads the whole
 * file and parseItems splits it back into LinkRapidoDbItem objects, keeping only records that
 * split into exactly NUMEROCAMPI fields. Field values must not contain a tab or a newline, since
 * loading splits on both.
 */
package it.prilano.menu.linkrapidi.database;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LinkRapidiDB {

	/**
	 * Name of the file in the app's private files directory, shared by the save and load methods.
	 */
	private final String fileName = "linkRapidiDB";
	
	private static LinkRapidiDB instance = null;
	private String recordSeparator = "\n";
	private String fieldSeparator = "\t";
	
	public LinkRapidiDB(){}
	
	/**
	 * Creates one shared instance on the first call; the constructor is public, so callers can
	 * also make their own.
	 */
	public static LinkRapidiDB getInstance(){
		if (instance == null)
			instance = new LinkRapidiDB();
		
		return instance;
	}
	
	/**
	 * Replaces the whole file. A null icon, label or subfunction still writes its tab, so later
	 * fields keep their place. For example, id "a", position 2, a null icon, label "X" and
	 * subfunctions "T", "S", "D" give "a\t2\t\tX\tT\tS\tD\t\n". An IOException is logged and
	 * the method returns false.
	 */
	public boolean salvaLinkRapidi(Context mContext,List<LinkRapidoDbItem> items){
		
		StringBuilder stBdl = new StringBuilder();
		for (LinkRapidoDbItem item : items){
			StringBuilder itemStBld = new StringBuilder();
			
			itemStBld.append(item.getId());
			itemStBld.append(fieldSeparator);
			itemStBld.append(item.getPosizione());
			itemStBld.append(fieldSeparator);
			
			if (item.getIcona() != null){
				itemStBld.append(item.getIcona());
				itemStBld.append(fieldSeparator);
			}else
				itemStBld.append(fieldSeparator);
			
			if (item.getEtichetta() != null){
				itemStBld.append(item.getEtichetta());
				itemStBld.append(fieldSeparator);
			}else
				itemStBld.append(fieldSeparator);

			// the three subfunctions complete the NUMEROCAMPI fields that the loader reads
			for (String sottofunzione : new String[] { item.getSottofunzioneTablet(), item.getSottofunzioneSmSx(), item.getSottofunzioneSmDx() }) {
				if (sottofunzione != null)
					itemStBld.append(sottofunzione);
				itemStBld.append(fieldSeparator);
			}

			stBdl.append(itemStBld.toString());
			stBdl.append(recordSeparator);
		}
		
		// getBytes with no argument encodes with the platform default charset, and the loader
		// decodes with the same default.
		String toWrite = stBdl.toString();
		
		FileOutputStream outputStream = null;
		try {
			// MODE_PRIVATE truncates any existing file, so the list passed in becomes the whole
			// stored set.
			outputStream = mContext.openFileOutput(fileName,
					Context.MODE_PRIVATE);
			outputStream.write(toWrite.getBytes());
			outputStream.close();
			return true;

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return false;
	}
	
	
	/**
	 * Throws FileNotFoundException, an IOException, when nothing has been saved yet. Returns null
	 * for an empty file, and otherwise a list that may be empty.
	 */
	public List<LinkRapidoDbItem> caricaLinkRapidi(Context mContext) throws IOException {

		String parseString = null;
		
		FileInputStream inputStream;
		inputStream = mContext.openFileInput(fileName);
		
		try {
		if (inputStream.available() == 0)
			parseString = null;
		else {
			// The buffer is sized from available() and filled by a single read call.
			byte[] buffer = new byte[inputStream.available()];
			inputStream.read(buffer);
			inputStream.close();
			parseString = new String(buffer);
		}
		} finally {
			inputStream.close();
		}
		
		if (parseString != null && !parseString.isEmpty()){

			return parseItems(parseString);			

		}else
			return null;
	}


	private List<LinkRapidoDbItem> parseItems(String parstable) {
		
		List<LinkRapidoDbItem> parsedItems = new ArrayList<LinkRapidoDbItem>();
		
		String[] toParse;
		String[] item;
		
		// divido per record
		toParse = parstable.split(recordSeparator);
		
		// divido per campi
		for(String items : toParse){
			item = items.split(fieldSeparator);
			
			LinkRapidoDbItem currentItem = null;
			// String.split drops trailing empty strings, so the final tab of
			// "a\t2\t\tX\tT\tS\tD\t" adds no field and the record splits into 7, with the empty
			// icon kept as "". A record with any other count is skipped without notice.
			if (item.length == LinkRapidoDbItem.NUMEROCAMPI){
				currentItem = new LinkRapidoDbItem();
				currentItem.setId(item[0]);
				// A position that is not an integer throws NumberFormatException, which escapes
				// caricaLinkRapidi.
				currentItem.setPosizione(Integer.valueOf(item[1]));
				currentItem.setIcona(item[2]);
				currentItem.setEtichetta(item[3]);
				currentItem.setSottofunzioneTablet(item[4]);
				currentItem.setSottofunzioneSmSx(item[5]);
				currentItem.setSottofunzioneSmDx(item[6]);
			}
			
			if (currentItem != null)
				parsedItems.add(currentItem);
		}
		
		return parsedItems;
	}

}
