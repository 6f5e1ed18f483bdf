/*
 * Draws a ring chart whose slices span arcs in proportion to their values, and lets the user pick
 * a slice by dragging a selector icon around the ring or by tapping the slice. onDraw rebuilds
 * each slice's path, hit region and center angle from the slice list, so touch handling relies on
 * an earlier draw. Touch events update the shared angle field. A release snaps the icon to a slice
 * center through animateToSlice, which animates angle and then reports the slice's category, asset
 * name and asset value to the OnSliceSelected listener. selectedCategory holds the current pick,
 * so releasing on that same slice again starts no animation.
 */
package it.prilano.widgets;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import it.prilano.R;

import java.util.ArrayList;

public class PieGraph extends RelativeLayout {

	private ArrayList<PieSlice> slices = new ArrayList<PieSlice>();

	private Paint slicePaint;
	private Paint arcPaint;

	private ImageView selectorIcon;
	private Point selectorCenter;

	private OnSliceSelected sliceListener;

	/**
	 * Index of the slice under the last ACTION_DOWN, or -1 when there is none; a release on that
	 * same slice counts as a tap.
	 */
	private int touchedSlice = -1;

	private RectF sliceBounds = new RectF();

	/**
	 * Sets the size of the hole: the inner radius is innerCircleRatio/255 of 0.7 times the outer
	 * radius, and slices with id "ALL" are inset by 0.1 and 0.2 times this value.
	 */
	private int innerCircleRatio;

	private int innerRadius;

	private boolean touching = false;

	/**
	 * Set at the end of onDraw; before the first draw the paths and regions are empty, so the tap
	 * hit-test is skipped.
	 */
	private boolean drawn = false;

	/**
	 * Selector position in degrees, clockwise from three o'clock as in Canvas arcs; 90 puts the
	 * icon straight below the center because screen y grows downward.
	 */
	private float angle = 90;

	private String selectedCategory = null;

	/**
	 * The first release only clears this flag, with no animation and no callback.
	 */
	private boolean initialSelection = true;

	public PieGraph(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PieGraph(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);

		initialize();

		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PieGraph, 0, 0);

		// Attributes are read by fixed index in the PieGraph styleable, and each defaults to 0
		// when absent.
		innerCircleRatio = a.getInt(1, 0);

		innerRadius = a.getInt(2, 0);

		a.recycle();
	}

	public PieGraph(Context context) {
		this(context, null);
	}

	private void initialize() {
		selectorCenter = new Point(0, 0);
		slicePaint = new Paint();
		slicePaint.setStyle(Paint.Style.STROKE);
		slicePaint.setColor(Color.parseColor("#CCCCCC"));
		slicePaint.setStrokeWidth(2);
		slicePaint.setAntiAlias(true);

		arcPaint = new Paint();
		arcPaint.setAntiAlias(true);
		arcPaint.setStyle(Paint.Style.STROKE);
		arcPaint.setStrokeWidth(1);

		selectorIcon = new ImageView(getContext());
		addView(selectorIcon);

		// Returning false leaves the press unconsumed by this listener, so it only marks that a
		// drag of the icon has begun.
		selectorIcon.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					touching = true;
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					touching = false;
				}
				return false;
			}
		});

		// A ViewGroup skips onDraw unless this flag is cleared.
		setWillNotDraw(false);
	}

	public void setSelectorIcon(int source) {
		selectorIcon.setImageResource(source);
	}

	public void setSliceListener(OnSliceSelected listener) {
		sliceListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		float touchedX = event.getX();
		float touchedY = event.getY();

		// Centro del grafico
		int xOffset = getWidth() / 2;
		int yOffset = getHeight() / 2;

		float distanceX = touchedX - xOffset;
		float distanceY = touchedY - yOffset;

		// atan2 with y pointing down gives -180..180 clockwise from three o'clock: a touch to the
		// right is 0, one below is 90, and one to the left is 180.
		float newAngle = (float) Math.toDegrees(Math.atan2(distanceY, distanceX));

		// The flag is captured before the drag branch clears it, so the tap branch below also
		// stays inert on that same first release.
		boolean firstRelease = initialSelection;

		if (event.getAction() == MotionEvent.ACTION_UP) {
			touching = false;

			float oldAngle = 0;
			float normalizedNewAngle = 0;
			float animationAngle = 0;
			int selectedSlice = 0;

			float maxAngle = 0;

			boolean wraps = false;
			boolean found = false;

			// atan2 angles go into 0..360; for example, -90 becomes 270.
			if (angle < 0) {
				angle = 360 + angle;
			}

			int i;
			// Each slice i is paired with the next one, and the last with slice 0; the first pair
			// whose centers bracket angle, tested either normalized or raw, gives the target,
			// which is the later center.
			for (i = 0; i < slices.size(); i++) {

				if (i < slices.size() - 1) {
					oldAngle = normalize(slices.get(i).getCenterTargetValue());
					maxAngle = normalize(slices.get(i + 1).getCenterTargetValue());

					normalizedNewAngle = normalize(angle);

					wraps = normalizedNewAngle >= Math.min(oldAngle, maxAngle)
							&& normalizedNewAngle <= Math.max(oldAngle, maxAngle) && oldAngle < maxAngle;

					if (wraps || (angle >= slices.get(i).getCenterTargetValue()
							&& angle <= slices.get(i + 1).getCenterTargetValue())) {

						animationAngle = slices.get(i + 1).getCenterTargetValue();
						found = true;
						break;
					}

				} else {
					oldAngle = normalize(slices.get(i).getCenterTargetValue());
					maxAngle = normalize(slices.get(0).getCenterTargetValue());

					normalizedNewAngle = normalize(angle);

					wraps = normalizedNewAngle >= Math.min(oldAngle, maxAngle)
							&& normalizedNewAngle <= Math.max(oldAngle, maxAngle);

					if (wraps || (angle >= slices.get(i).getCenterTargetValue()
							&& angle <= slices.get(0).getCenterTargetValue())) {

						animationAngle = slices.get(0).getCenterTargetValue();
						found = true;
						break;
					}
				}
			}

			// nessuna fetta trovata: si riparte dalla prima
			if (!found) {
				i = 0;
				animationAngle = 0;
			}

			// This picks the shorter direction: with angle 350 and target 10, diff1 is 20 and
			// diff2 is 340, so the target becomes 370 and the icon moves forward 20 degrees.
			float diff1 = 360 + animationAngle - angle;
			float diff2 = angle - animationAngle;

			if (diff1 < diff2)
				animationAngle = animationAngle + 360;

			if ((normalizedNewAngle > 0 && normalize(animationAngle) < 0) && oldAngle < maxAngle)
				animationAngle = normalize(animationAngle);

			// The snap may go forward too, so it is kept within half a turn of the selector.
			if (animationAngle - angle > 180)
				animationAngle = animationAngle - 360;

			// The slice reported is the one after i, wrapping to 0 after the last, whose center the
			// icon snaps to. It is only read when at least one slice exists.
			if (i < (slices.size() - 1)) {
				selectedSlice = i + 1;
			} else
				selectedSlice = 0;

			if (slices.isEmpty()) {
				// No slice to select yet.
			} else if (slices.get(selectedSlice).getCategoria().equals(selectedCategory) || initialSelection) {
				initialSelection = false;
			} else {
				selectedCategory = slices.get(selectedSlice).getCategoria();
				animateToSlice(animationAngle, slices.get(selectedSlice).getCategoria(), slices
						.get(selectedSlice).getAssetName(), slices.get(selectedSlice).getAssetValue());
			}
		}

		if (touching) {
			angle = newAngle;

			// While dragging, the icon sits on a circle of radius width/3 and is centered by
			// subtracting half its size.
			float x = (float) ((getWidth() / 2) + ((getWidth() / 3) * Math.cos(Math.toRadians(angle)))) - selectorIcon.getWidth()
					/ 2;
			float y = (float) (getHeight() / 2 + ((getWidth() / 3) * Math.sin(Math.toRadians(angle))))
					- selectorIcon.getHeight() / 2;
			selectorIcon.setTranslationX(x);
			selectorIcon.setTranslationY(y);

			// The gradient center for onDraw's highlight arc is set 30 px from the icon's
			// top-left.
			selectorCenter.set((int) x + 30, (int) y + 30);

			invalidate();
		}

		if (drawn) {
			Point point = new Point();
			point.x = (int) event.getX();
			point.y = (int) event.getY();

			Region r = new Region();

			int i = 0;
			for (PieSlice slice : slices) {
				// The hit area is the fill of the slice's band path, clipped to its bounding
				// square.
				r.setPath(slice.getPath(), slice.getRegion());

				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						if (r.contains(point.x, point.y)) {
							touchedSlice = i;
							postInvalidate();
						}
						break;
					case MotionEvent.ACTION_UP:
						// A tap counts only if both down and up land in the same slice.
						if (i == touchedSlice && r.contains(point.x, point.y)) {

							if (slices.get(touchedSlice).getCategoria().equals(selectedCategory))
								break;

							if (!firstRelease) {
								selectedCategory = slices.get(touchedSlice).getCategoria();
								animateToSlice(normalize(slices.get(touchedSlice).getCenterTargetValue()),
										slices.get(touchedSlice).getCategoria(),
										slices.get(touchedSlice).getAssetName(), slices.get(touchedSlice)
												.getAssetValue());
							} else
								initialSelection = false;

						}
						break;
				}

				i++;
			}
		}

		// touchedSlice is reset only after the loop, because the loop's ACTION_UP check still
		// needs it.
		if (MotionEvent.ACTION_UP == event.getAction() || MotionEvent.ACTION_CANCEL == event.getAction()) {
			touchedSlice = -1;
			postInvalidate();
		}
		// Returning true keeps the rest of the gesture coming to this view.
		return true;
	}

	private void animateToSlice(float value, final String category, final String assetName,
			final String assetValue) {

		// The animation runs from the current angle to the target, which may lie outside 0..360
		// after the shortest-direction fix.
		ValueAnimator va = ValueAnimator.ofFloat(angle, value);

		va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			public void onAnimationUpdate(ValueAnimator animation) {

				float value = (Float) animation.getAnimatedValue();
				angle = value;

				// Animation frames place the icon on a circle of radius width/2.
				float x = (float) ((getWidth() / 2) + ((getWidth() / 2) * Math.cos(Math.toRadians(angle))))
						- selectorIcon.getWidth() / 2;
				float y = (float) (getHeight() / 2 + ((getWidth() / 2) * Math.sin(Math.toRadians(angle))))
						- selectorIcon.getHeight() / 2;
				selectorIcon.setTranslationX(x);
				selectorIcon.setTranslationY(y);

				selectorCenter.set((int) x + 30, (int) y + 30);
				invalidate();
			}
		});

		va.addListener(new Animator.AnimatorListener() {

			public void onAnimationStart(Animator animation) {
			}

			public void onAnimationRepeat(Animator animation) {
			}

			// The listener is told only after the icon settles, with the values captured when the
			// animation began.
			public void onAnimationEnd(Animator animation) {
				if (sliceListener != null) {
					sliceListener.onSliceSelected(category, assetName, assetValue);
				} else
					setSliceListener(sliceListener);
			}

			public void onAnimationCancel(Animator animation) {
			}
		});

		va.setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime));
		// With tension 1, the icon slightly overshoots the slice center and then settles.
		va.setInterpolator(new OvershootInterpolator(1));
		va.start();
	}

	@Override
	public void onDraw(Canvas canvas) {
		canvas.drawColor(Color.TRANSPARENT);
		slicePaint.reset();
		slicePaint.setAntiAlias(true);

		float cx = getWidth() / 2;
		float cy = getHeight() / 2;

		float radius2;

		if (cx < cy)
			radius2 = cx;
		else
			radius2 = cy;

		// For example, with a ratio of 255 and an outer radius of 200, the inner radius is 140.
		float radius3 = innerCircleRatio * 0.7f * radius2 / 255;
		float allInnerRadius = radius2 - 0.2f * (float) innerCircleRatio;
		float radius = radius2 - 0.1f * (float) innerCircleRatio;

		int pad = 390;
		RectF r2 = new RectF();
		r2.set(getWidth() / 2 - pad, getHeight() / 2 - pad, getWidth() / 2 + pad, getHeight() / 2 + pad);

		float value = 0;

		for (PieSlice slice : slices) {
			value += slice.getValue();
		}

		// The first slice starts at 105 degrees, a little past straight down, and each next slice
		// starts where the previous one ended.
		float start = 105;
		float sweep;

		for (PieSlice slice : slices) {
			Path path = slice.getPath();
			path.reset();

			if (slice.getCategoria().equals("A") || slice.getCategoria().equals("E"))
				slicePaint.setColor(getResources().getColor(R.color.asset_green_color));
			else if (slice.getCategoria().equals("O") || slice.getCategoria().equals("U"))
				slicePaint.setColor(getResources().getColor(R.color.asset_red_color));
			else if (slice.getCategoria().equals("D"))
				slicePaint.setColor(getResources().getColor(R.color.asset_yellow_color));
			else if(slice.getCategoria().equals("F"))
				slicePaint.setColor(getResources().getColor(R.color.asset_light_blu_color));
			else if(slice.getCategoria().equals("P"))
				slicePaint.setColor(getResources().getColor(R.color.asset_violet_color));
			else if(slice.getCategoria().equals("C"))
				slicePaint.setColor(getResources().getColor(R.color.asset_dark_green_color));
			else if(slice.getCategoria().equals("T"))
				slicePaint.setColor(getResources().getColor(R.color.asset_blu_color));
			else if(slice.getCategoria().equals("L"))
				slicePaint.setColor(getResources().getColor(R.color.asset_fuchsia_color));
			else if(slice.getCategoria().equals("ALL"))
				slicePaint.setColor(getResources().getColor(R.color.asset_light_gray_color));
			else
				slicePaint.setColor(0);

			// Each slice gets its share of a full turn; values of 1 and 3 give 90 and 270 degrees.
			sweep = (slice.getValue() / value) * 360;

			// The slice with id "ALL" is drawn as a thinner band, between radius and
			// allInnerRadius.
			if (slice.getId().equalsIgnoreCase("ALL")) {
				sliceBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
				addArc(path, sliceBounds, sweep, start, sweep);
				sliceBounds.set(cx - allInnerRadius, cy - allInnerRadius, cx + allInnerRadius, cy + allInnerRadius);

				// The inner arc is traced backwards, so the outer and inner arcs join into one
				// closed band outline.
				addArc(path, sliceBounds, sweep, start + sweep, -sweep);

			} else {
				sliceBounds.set(cx - radius2, cy - radius2, cx + radius2, cy + radius2);
				addArc(path, sliceBounds, sweep, start, sweep);
				sliceBounds.set(cx - radius3, cy - radius3, cx + radius3, cy + radius3);
				addArc(path, sliceBounds, sweep, start + sweep, -sweep);
			}
			path.close();

			// The region is only the bounding square; the tap test intersects it with the path.
			slice.getRegion().set((int) (cx - radius2), (int) (cy - radius2), (int) (cx + radius2),
					(int) (cy + radius2));
			canvas.drawPath(path, slicePaint);

			float targetAngle = start + sweep;
			// The center is the arc midpoint: for a start of 105 and a sweep of 90, it is 150, and
			// the next slice starts at 195.
			slice.setCenterTargetValue((start + targetAngle) / 2);
			start = targetAngle;
		}

		Paint ciccio = new Paint();
		ciccio.setStyle(Paint.Style.STROKE);
		ciccio.setColor((Color.parseColor("#CCCCCC")));
		ciccio.setStrokeWidth(2);
		ciccio.setAntiAlias(true);

		// disegno cerchio interno
		float defaultRaggio = innerRadius == 0 ? (innerCircleRatio / 3) : innerRadius;
		float raggio = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, defaultRaggio,
				getResources().getDisplayMetrics());
		canvas.drawCircle(getWidth() / 2, getHeight() / 2, raggio, ciccio);

		// Each draw places the icon on the inner circle, replacing any translation set by the
		// touch or animation code before invalidate.
		float x = (float) ((getWidth() / 2) + raggio * (Math.cos(Math.toRadians(angle)))) - selectorIcon.getWidth() / 2;
		float y = (float) (getHeight() / 2 + raggio * (Math.sin(Math.toRadians(angle))))
				- selectorIcon.getHeight() / 2;
		selectorIcon.setTranslationX(x);
		selectorIcon.setTranslationY(y);

		// disegno arco blu
		arcPaint.setShader(new RadialGradient(selectorCenter.x, selectorCenter.y,
				34, Color.parseColor("#CCCCCC"),
				getResources().getColor(R.color.blu_menu), Shader.TileMode.MIRROR));
		RectF sliceBounds = new RectF();
		sliceBounds.set(getWidth() / 2 - raggio, getHeight() / 2 - raggio,
				getWidth() / 2 + raggio, getHeight() / 2 + raggio);

		// A 64-degree arc, centered on the selector angle, highlights its position on the inner
		// circle.
		canvas.drawArc(sliceBounds, angle - 32, 64, false, arcPaint);
		drawn = true;
	}

	/**
	 * arcTo joins the arc to the path's last point with a line, which links the two arcs into one
	 * band. For a single slice of a full 360 degrees, addArc is used instead, so each circle is
	 * added as its own contour.
	 */
	private static void addArc(Path path, RectF sliceBounds, float faktor, float start, float slice) {
		if (faktor == 360)
			path.addArc(sliceBounds, start, slice);
		else
			path.arcTo(sliceBounds, start, slice);
	}

	/**
	 * @param innerCircleRatio
	 *            the innerCircleRatio to set
	 */
	public void setInnerCircleRatio(int innerCircleRatio) {
		this.innerCircleRatio = innerCircleRatio;
		this.postInvalidate();
	}

	/**
	 * @return the slices
	 */
	public ArrayList<PieSlice> getSlices() {
		return slices;
	}

	/**
	 * @param slices
	 *            the slices to set
	 */
	public void setSlices(ArrayList<PieSlice> slices) {
		// The caller's list is kept by reference, so later changes to it appear at the next draw.
		this.slices = slices;
		this.postInvalidate();
	}

	public PieSlice getSlice(int index) {
		return slices.get(index);
	}

	public void addSlice(PieSlice slice) {
		slices.add(slice);
		this.postInvalidate();
	}

	public void removeSlices() {
		slices.clear();
		this.postInvalidate();
	}

	public interface OnSliceSelected {
		public void onSliceSelected(String category, String assetName, String assetValue);
	};

	/**
	 * Maps any angle into (-180, 180]: 270 becomes -90, -190 becomes 170, and 180 stays 180.
	 */
	private static float normalize(float degreeAngle) {
		float newAngle = degreeAngle % 360;
		if (newAngle > 180)
			return newAngle - 360;
		if (newAngle <= -180)
			return newAngle + 360;
		return newAngle;
	}
}
