/*
 * Draws a rectangle centred on a point and sized from a Locator's bounds; with fillWidth the width
 * becomes Integer.MAX_VALUE, so the rectangle reaches past any canvas horizontally.
 */
package app.marker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import app.locator.Locator;

public class RectMarker implements Marker {
	private boolean fillWidth = false;
	private int width = 0;
	private int height = 0;
	private boolean autoUpdate = true;
	private Rect bounds;
	
	private void recalculate() {
		// Kept around the origin: width 200 and height 100 give (-100,-50,100,50), and odd sizes
		// lose a pixel.
		bounds = new Rect(-this.width / 2, -this.height / 2, this.width / 2, this.height / 2);
	}
	
	@Override
	public int getHeight() {
		return height;
	}
	
	@Override
	public void draw(Canvas canvas, Paint paint, int toX, int toY, int radiusTune) {
		// Rect.isEmpty is true when a side has zero or negative length, so a zero height draws
		// nothing; radiusTune widens every side.
		if (!bounds.isEmpty())
			canvas.drawRect(bounds.left + toX - radiusTune, bounds.top + toY - radiusTune, bounds.right + toX + radiusTune, bounds.bottom + toY + radiusTune, paint);
	}
	
	@Override
	public void update(Locator locator) {
		if (autoUpdate) {
			Rect locatorBounds = locator.getBounds();
			height = locatorBounds.height();
			if (fillWidth) {
				width = Integer.MAX_VALUE;
			} else {
				width = locatorBounds.width();
			}
			recalculate();
		}
	}

	public RectMarker(Rect bounds, boolean fillWidth) {
		this.fillWidth = fillWidth;
		height = bounds.height();
		if (fillWidth) {
			width = Integer.MAX_VALUE;
		} else {
			width = bounds.width();
		}
		recalculate();
	}
}
