package it.prilano.camera.datamatrix.lettore.detector;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DetectorResult;
import com.google.zxing.common.GridSampler;
import com.google.zxing.common.detector.MathUtils;
import com.google.zxing.common.detector.WhiteRectangleDetector;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>Encapsulates logic that can detect a Data Matrix Code in an image, even if the Data Matrix Code
 * is rotated or skewed, or partially obscured.</p>
 */
public final class Detector {

	private final BitMatrix image;

	/**
	 * <p>Creates a detector for the given image.</p>
	 *
	 * @throws NotFoundException if the white rectangle detector cannot be created for the image
	 */
	public Detector(final BitMatrix image) throws NotFoundException {
		this.image = image;
		rectangleDetector = new WhiteRectangleDetector(this.image);
	}

	private final WhiteRectangleDetector rectangleDetector;

	public final DetectorResult detect() throws NotFoundException {

		ResultPoint pointA;
		ResultPoint pointB;
		ResultPoint pointC;
		ResultPoint pointD;

		// Assume that it is rectangular.
		// Rectangle might be rotated 90 or 180 degrees, so the edges are sorted
		// by transitions below.
		final ResultPoint[] cornerPoints = rectangleDetector.detect();
		ResultPoint firstPoint = cornerPoints[0];
		ResultPoint secondPoint = cornerPoints[1];
		ResultPoint thirstPoint = cornerPoints[2];
		ResultPoint lastPoint = cornerPoints[3];

		// Cannot use coordinates since rectangle might be skewed
		final List<PatternEdge> patternEdges = new ArrayList<PatternEdge>(4);
		patternEdges.add(countTransitions(firstPoint, secondPoint));
		patternEdges.add(countTransitions(firstPoint, thirstPoint));
		patternEdges.add(countTransitions(secondPoint, lastPoint));
		patternEdges.add(countTransitions(thirstPoint, lastPoint));

		Collections.sort(patternEdges, new TransitionComparator());

		// The two edges with the fewest transitions are the solid edges of the
		// finder pattern
		final PatternEdge startEnd = patternEdges.get(0);
		final PatternEdge startCornerAndTopOrRightEdge = patternEdges.get(1);

		final Map<ResultPoint, Integer> pointCount = new HashMap<ResultPoint, Integer>();
		countPoint(pointCount, startEnd.from);
		countPoint(pointCount, startEnd.to);
		countPoint(pointCount, startCornerAndTopOrRightEdge.from);
		countPoint(pointCount, startCornerAndTopOrRightEdge.to);

		ResultPoint startCornerPoint = null;
		ResultPoint leftDownRightUp = null;
		ResultPoint rightTopLeftDown = null;
		for (final Map.Entry<ResultPoint, Integer> entry : pointCount.entrySet()) {
			final ResultPoint corner = entry.getKey();
			if (entry.getValue() == 2) {
				// The point shared by both solid edges is their intersection
				startCornerPoint = corner;
			} else if (leftDownRightUp == null) {
				// The far end of one of the solid edges
				leftDownRightUp = corner;
			} else {
				// The far end of the other solid edge
				rightTopLeftDown = corner;
			}
		}

		if (leftDownRightUp == null || startCornerPoint == null || rightTopLeftDown == null) {
			throw NotFoundException.getNotFoundInstance();
		}

		final ResultPoint[] startLeftAndRightPoints = { leftDownRightUp, startCornerPoint, rightTopLeftDown };
		// Order the corners; otherwise the outer points
		// might be switched, depending on the skew
		ResultPoint.orderBestPatterns(startLeftAndRightPoints);

		pointA = startLeftAndRightPoints[0];
		pointB = startLeftAndRightPoints[1];
		pointC = startLeftAndRightPoints[2];

		// The fourth corner is the one not on either solid edge
		if (!pointCount.containsKey(firstPoint)) {
			pointD = firstPoint;
		} else if (!pointCount.containsKey(secondPoint)) {
			pointD = secondPoint;
		} else if (!pointCount.containsKey(thirstPoint)) {
			pointD = thirstPoint;
		} else {
			pointD = lastPoint;
		}

		final int trAB = countTransitions(pointC, pointD).transitions;
		final int trBD = countTransitions(pointA, pointD).transitions;

		// Transitions determine the dimension of the Data Matrix Code.
		// The dimension can't be odd, so round up to the next even number
		// and add 2 to allow for aliasing errors.

		int dimA = trAB;
		if ((dimA & 0x01) == 1) {
			// it can't be odd, so, round... up?
			dimA++;
		}
		dimA += 2;

		int dimB = trBD;
		if ((dimB & 0x01) == 1) {
			// it can't be odd, so, round... up?
			dimB++;
		}
		dimB += 2;

		BitMatrix bits;
		ResultPoint corrPointD = pointD;

		if (4 * dimA < 7 * dimB && 4 * dimB < 7 * dimA) {
			// Roughly square: use the smaller dimension for the module size
			final int dimension = Math.min(dimB, dimA);

			// Extrapolate D by one module along C-D and along A-D, since the corner
			// found by the rectangle detector may lie inside the code
			final float dimCorrAB = roundedDistance(pointB, pointA) / (float) dimension;
			final float kAB = roundedDistance(pointC, pointD);

			final float deltaAB_x = corrPointD.getX() + (corrPointD.getX() - pointC.getX()) / kAB * dimCorrAB;
			final float deltaAB_y = corrPointD.getY() + dimCorrAB * ((corrPointD.getY() - pointC.getY()) / kAB);

			final ResultPoint sub0 = new ResultPoint(deltaAB_x, deltaAB_y);

			final float dimCorrBC = roundedDistance(pointB, pointC) / (float) dimension;
			final float kBC = roundedDistance(pointA, pointD);

			final float deltaBC_x = corrPointD.getX() + (corrPointD.getX() - pointA.getX()) / kBC * dimCorrBC;
			final float deltaBC_y = corrPointD.getY() + dimCorrBC * ((corrPointD.getY() - pointA.getY()) / kBC);

			final ResultPoint sub1 = new ResultPoint(deltaBC_x, deltaBC_y);
			
			corrPointD = resolveCorrectionPointA(corrPointD, sub0, sub1, pointC, pointA);

			// Round up to the next even number of modules
			int dimCorrCD = countTransitions(pointC, corrPointD).transitions;
			final int dimCorrDA = countTransitions(pointA, corrPointD).transitions;
			int dimCorr = Math.max(dimCorrCD, dimCorrDA) + 1;
			if ((dimCorr & 0x01) == 1) {
				// it can't be odd, so, round... up?
				dimCorr++;
			}
			bits = sampleModuleGrid(image, pointC, pointB, pointA, corrPointD, dimCorr, dimCorr);
		} else {
			// Rectangular: extrapolate D using the module size measured along each edge

			final float dimCorrAB = roundedDistance(pointB, pointA) / (float) dimA;
			final float kAB = roundedDistance(pointC, pointD);
			final float deltaAB_x = pointD.getX() + (pointD.getX() - pointC.getX()) / kAB * dimCorrAB;
			final float deltaAB_y = pointD.getY() + dimCorrAB * ((pointD.getY() - pointC.getY()) / kAB);
			final ResultPoint sub0 = new ResultPoint(deltaAB_x, deltaAB_y);

			final float dimCorrBC = roundedDistance(pointB, pointC) / (float) dimB;
			final float kBC = roundedDistance(pointA, pointD);

			final float deltaBC_x = corrPointD.getX() + (corrPointD.getX() - pointA.getX()) / kBC * dimCorrBC;
			final float deltaBC_y = corrPointD.getY() + dimCorrBC * ((corrPointD.getY() - pointA.getY()) / kBC);

			final ResultPoint sub1 = new ResultPoint(deltaBC_x, deltaBC_y);
			
			corrPointD = resolveCorrectionPointB(pointD, sub0, sub1, dimB, dimA, pointC, pointA);

			// Round each dimension up to the next even number of modules
			int dimCorrCD = countTransitions(pointC, corrPointD).transitions;
			int dimCorrDA = countTransitions(pointA, corrPointD).transitions;

			if ((dimCorrCD & 0x01) == 1) {
				// it can't be odd, so, round... up?
				dimCorrCD++;
			}

			if ((dimCorrDA & 0x01) == 1) {
				// it can't be odd, so, round... up?
				dimCorrDA++;
			}
			
			bits = sampleModuleGrid(image, pointC, pointB, pointA, corrPointD, dimCorrCD, dimCorrDA);
		}
		return new DetectorResult(bits, new ResultPoint[] { pointC, pointB, pointA, corrPointD });
	}

	/**
	 * IT: risolve il punto corretto della quarta intersezione (codice quadrato)
	 * @param defaultpoint punto restituito se nessun candidato è nell'immagine
	 * @param res0 candidato estrapolato lungo C-D
	 * @param res1 candidato estrapolato lungo A-D
	 * @return il punto scelto
	 */
	private ResultPoint resolveCorrectionPointA(final ResultPoint defaultpoint, final ResultPoint res0, final ResultPoint res1,
			final ResultPoint pointC, final ResultPoint pointA) {
		if (!isInside(res0)) {
			if (isInside(res1)) {
				return res1;
			}
			return defaultpoint;
		}
		if (isInside(res1)) {
			// Prefer the candidate whose transition counts to C and A are closer to each other
			int transitionsX0 = countTransitions(pointC, res0).transitions;
			int transitionsY0 = countTransitions(pointA, res0).transitions;
			int transitionsX1 = countTransitions(pointC, res1).transitions;
			int transitionsY1 = countTransitions(pointA, res1).transitions;

			return Math.abs(transitionsX0 - transitionsY0) > Math.abs(transitionsX1 - transitionsY1) ? res1: res0;
		}

		return res0;
		
	}
	/**
	 * IT: risolve il punto corretto della quarta intersezione (codice rettangolare)
	 * @param defaultpoint punto restituito se nessun candidato è nell'immagine
	 * @param res0 candidato estrapolato lungo C-D
	 * @param res1 candidato estrapolato lungo A-D
	 * @return il punto scelto
	 */
	private ResultPoint resolveCorrectionPointB(final ResultPoint defaultpoint, final ResultPoint res0, final ResultPoint res1,int dimB,int dimA,
			final ResultPoint pointC, final ResultPoint pointA) {
		if (!isInside(res0)) {
			if (isInside(res1)) {
				return res1;
			}
			return defaultpoint;
		}
		if (isInside(res1)) {
			// Prefer the candidate whose transition counts best match the expected dimensions
			int transitionsX0 = countTransitions(pointC, res0).transitions;
			int transitionsY0 = countTransitions(pointA, res0).transitions;
			int transitionsX1 = countTransitions(pointC, res1).transitions;
			int transitionsY1 = countTransitions(pointA, res1).transitions;

			final int distanceDCRes0 = Math.abs(dimA - transitionsX0) + Math.abs(dimB - transitionsY0);
			final int distanceDCRes1 = Math.abs(dimA - transitionsX1) + Math.abs(dimB - transitionsY1);
			return distanceDCRes0 > distanceDCRes1 ? res1: res0;
		}

		return res0;
		
	}

	private boolean isInside(final ResultPoint res0) {
		return res0.getX() >= 0 && res0.getX() < this.image.getWidth() && res0.getY() > 0 && res0.getY() < this.image.getHeight();
	}

	private static int roundedDistance(final ResultPoint a, final ResultPoint b) {
		return MathUtils.round(ResultPoint.distance(a, b));
	}

	private static void countPoint(final Map<ResultPoint, Integer> pointCount, final ResultPoint corner) {
		final Integer cnt = pointCount.get(corner);
		final int newValue;
		if (cnt == null) {
			newValue = 1;
		} else {
			newValue = 1 + cnt.intValue();
		}
		pointCount.put(corner, newValue);
	}

	/**
	 * <p>
	 * Samples a Data Matrix Code from the image using its four corners.
	 * </p>
	 * 
	 */
	private static BitMatrix sampleModuleGrid(final BitMatrix image, final ResultPoint topLeft, final ResultPoint topRight, final ResultPoint bottomLeft, final ResultPoint bottomRight,
			int dimX, int dimY) throws NotFoundException {


		final GridSampler sampler = GridSampler.getInstance();

		return sampler.sampleGrid(
				image,
				dimX,
				dimY, 0.5f, 0.5f, dimX - 0.5f, 0.5f, dimX - 0.5f, dimY - 0.5f, 0.5f, dimY - 0.5f, topLeft.getX(), topLeft.getY(), bottomRight.getX(),
				bottomRight.getY(), bottomLeft.getX(), bottomLeft.getY(), topRight.getX(), topRight.getY());

	}

	/**
	 * Count the number of black-white transitions between two points, using something like Bresenham's algorithm.
	 */
	private PatternEdge countTransitions(final ResultPoint from, final ResultPoint to) {
		final int fromX = (int) (from.getX());
		final int fromY = (int) (from.getY());
		final int toX = (int) (to.getX());
		final int toY = (int) (to.getY());

		final boolean steep = Math.abs(toY - fromY) > Math.abs(toX - fromX);
		int x;
		int y;
		int fromXV = fromX;
		int fromYV = fromY;
		int toXV = toX;
		int toYV = toY;

		if (steep) {
			x = fromYV;
			fromYV = fromXV;
			fromXV = x;
			x = toYV;
			toYV = toXV;
			toXV = x;
		}

		final int dx = Math.abs(toXV - fromXV);
		final int dy = Math.abs(toYV - fromYV);
		int error = -dx >> 1;
		final int ystep = fromYV < toYV ? 1 : -1;
		final int xstep = fromXV < toXV ? 1 : -1;
		int transitions = 0;

		boolean inBlack = image.get(steep ? fromYV : fromXV, steep ? fromXV : fromYV);

		for (x = fromXV, y = fromYV; x != toXV; x += xstep) {

			final boolean isBlack = image.get(steep ? y : x, steep ? x : y);
			if (isBlack != inBlack) {
				transitions++;
				inBlack = isBlack;
			}

			error += dy;
			if (error > 0) {
				if (y == toYV) {
					break;
				}
				y += ystep;
				error -= dx;
			}
		}

		return new PatternEdge(from, to, transitions);
	}

	/**
	 * <p>
	 * Simply encapsulates two points and a number of transitions between them.
	 * </p>
	 */
	private static final class PatternEdge {
		final ResultPoint from;
		final ResultPoint to;
		final int transitions;

		private PatternEdge(final ResultPoint from, final ResultPoint to, final int transitions) {
			this.from = from;
			this.to = to;
			this.transitions = transitions;
		}

		@Override
		public String toString() {
			return from + "/" + to + '/' + transitions;
		}
	}
	/**
	 * <p>
	 * Orders {@link PatternEdge} instances by the number of transitions
	 * they contain.
	 * </p>
	 */
	private static final class TransitionComparator implements Serializable, Comparator {

		private static final long serialVersionUID = 1L;

		private TransitionComparator() {
			super();
		}

		@Override
		public final int compare(final Object o1, final Object o2) {
			final PatternEdge aL = (PatternEdge) o1;
			final PatternEdge bL = (PatternEdge) o2;
			return aL.transitions - bL.transitions;
		}
	}

}
