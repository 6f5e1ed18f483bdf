/*
 * Holds one quick link: an id, a position, an icon, a label and three subfunction strings, in the
 * same order LinkRapidiDB writes and reads them. Identity is the id alone, so items that differ
 * only in position or label count as equal in sets and maps.
 */
package it.prilano.menu.linkrapidi.database;

public class LinkRapidoDbItem {
	
	/**
	 * Number of tab-separated fields a stored record must split into for the loader to accept it.
	 * It is a mutable static, so changing it changes which records load.
	 */
	public static int NUMEROCAMPI = 7;
	
	private String id;
	private int position; 
	private String icon;
	private String label;
	private String tabletSubfunction;
	private String leftSmSubfunction;
	private String rightSmSubfunction;
	
	/**
	 * Takes all seven values in stored record order.
	 */
	public LinkRapidoDbItem(String id, int position,
			String icon, 
			String label, String tabletSubfunction, String smLeftSubfunction, String smRightSubfunction) {
		super();
		this.id = id;
		this.position = position;
		this.icon = icon;
		this.label = label;
		this.tabletSubfunction = tabletSubfunction;
		this.leftSmSubfunction = smLeftSubfunction;
		this.rightSmSubfunction = smRightSubfunction;
	}

	/**
	 * Leaves the strings null and the position 0; the loader fills each field through the setters.
	 */
	public LinkRapidoDbItem() {
		super();
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getPosizione() {
		return position;
	}

	public void setPosizione(int posizione) {
		this.position = posizione;
	}

	public String getIcona() {
		return icon;
	}

	public void setIcona(String icona) {
		this.icon = icona;
	}

	public String getEtichetta() {
		return label;
	}

	public void setEtichetta(String etichetta) {
		this.label = etichetta;
	}

	public String getSottofunzioneTablet() {
		return tabletSubfunction;
	}

	public void setSottofunzioneTablet(String sottofunzioneTablet) {
		this.tabletSubfunction = sottofunzioneTablet;
	}

	public String getSottofunzioneSmSx() {
		return leftSmSubfunction;
	}

	public void setSottofunzioneSmSx(String sottofunzioneSmSx) {
		this.leftSmSubfunction = sottofunzioneSmSx;
	}

	public String getSottofunzioneSmDx() {
		return rightSmSubfunction;
	}

	public void setSottofunzioneSmDx(String sottofunzioneSmDx) {
		this.rightSmSubfunction = sottofunzioneSmDx;
	}

	@Override
	public String toString() {
		return "LinkRapidoDBItem [id_=" + id + ", position_=" + position
				+ ", icona_=" + icon + ", etichetta_=" + label
				+ ", nomeFragmentSx_="
				+ ", sottofunzioneTablet_=" + tabletSubfunction
				+ ", sottofunzioneSmSx_=" + leftSmSubfunction
				+ ", sottofunzioneSmDx_=" + rightSmSubfunction + "]";
	}

	/**
	 * Only the id feeds the hash, matching equals; a null id hashes to 31 * 1 + 0 = 31.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	/**
	 * Two null ids are equal. getClass is compared, so an instance of a subclass never equals a
	 * plain item.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		LinkRapidoDbItem other = (LinkRapidoDbItem) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}
	
	
	
}
