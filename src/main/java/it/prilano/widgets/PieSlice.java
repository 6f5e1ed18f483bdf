/*
 * Holds one slice's data for PieGraph: its value, category, id and asset strings, plus a Path, a
 * Region and a center angle that PieGraph's onDraw rewrites on every draw and its touch code
 * reads. The path and region are final and owned by the slice; callers get the same instances back
 * and reset them in place.
 */
package it.prilano.widgets;

import android.graphics.Path;
import android.graphics.Region;

public class PieSlice {

	private float value;

	private int color = 0xFF33B5E5;

	/**
	 * -1 means unset: the first read copies color into this field. An explicit -1, which is opaque
	 * white as ARGB, is treated the same way.
	 */
	private int selectedColor = -1;

	private final Region region = new Region();
	private final Path path = new Path();

	private String id;

	/**
	 * Midpoint angle of the slice's arc in degrees, valid only after a draw.
	 */
	private float centerTargetValue;

	private String category;

	private String assetValue;

	private String assetName;

	public String getAssetName() {
		return assetName;
	}

	public void setAssetName(String assetName) {
		this.assetName = assetName;
	}

	public String getAssetValue() {
		return assetValue;
	}

	public void setAssetValue(String assetValue) {
		this.assetValue = assetValue;
	}

	public String getCategoria() {
		return category;
	}

	public void setCategoria(String categoria) {
		this.category = categoria;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @return the color
	 */
	public int getColor() {
		return color;
	}

	/**
	 * @param color
	 *            the color to set
	 */
	public void setColor(int color) {
		this.color = color;
	}

	/**
	 * @return the selectedColor
	 */
	public int getSelectedColor() {
		if (-1 == selectedColor) {
			selectedColor = color;
		}
		return selectedColor;
	}

	/**
	 * @param selectedColor
	 *            the selectedColor to set
	 */
	public void setSelectedColor(int selectedColor) {
		this.selectedColor = selectedColor;
	}

	/**
	 * @return the value
	 */
	public float getValue() {
		return value;
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void setValue(float value) {
		this.value = value;
	}

	public Path getPath() {
		return path;

	}

	public Region getRegion() {
		return region;

	}

	public float getCenterTargetValue() {
		return centerTargetValue;
	}

	public void setCenterTargetValue(float centerTargetValue) {
		this.centerTargetValue = centerTargetValue;
	}
}
