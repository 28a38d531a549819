/*
 * Draws a circle of a stored radius at a given point; the radius comes from a constructor or, on
 * update, from half the larger side of a Locator's bounds.
 */
package app.marker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import app.locator.Locator;

public class CircleMarker implements Marker {
	private int radius = 200;
	private boolean autoUpdate = true;
	
	public CircleMarker() {}
	
	@Override
	public void draw(Canvas canvas, Paint paint, int toX, int toY, int radiusTune) {
		// A radius of zero or less draws nothing; radiusTune changes only the drawn size, not the
		// stored radius or getHeight.
		if (radius > 0) {
			canvas.drawCircle(toX, toY, radius + radiusTune, paint);
		}
	}

	@Override
	public int getHeight() {
		return radius * 2;
	}
	
	@Override
	public void update(Locator locator) {
		if (autoUpdate) {
			radius = radiusOf(locator.getBounds());
		}
	}

	public static int radiusOf(Rect bounds) {
		// Bounds of 300 by 120 give 150; integer division drops odd halves, so 301 also gives 150.
		return Math.max(bounds.width(), bounds.height()) / 2;
	}
	
	public CircleMarker(int radius) {
		this.radius = radius;
	}
	
	public CircleMarker(Locator locator) {
		this(locator.getBounds());
	}
	
	public CircleMarker(Rect bounds) {
		this(radiusOf(bounds));
	}
}
