/*
 * Contract for shapes drawn at a point on a Canvas and resized from a Locator.
 */
package app.marker;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.locator.Locator;

public interface Marker {
	void draw(Canvas canvas, Paint paint, int toX, int toY, int radiusTune);
	void update(Locator locator);
	int getHeight();
}
