/*
 * A Marker that draws nothing, ignores locator updates and reports a height of zero.
 */
package app.marker;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.locator.Locator;

public class EmptyMarker implements Marker {
	@Override
	public void draw(Canvas canvas, Paint paint, int toX, int toY, int radiusTune) {}

	@Override
	public void update(Locator locator) {}

	@Override
	public int getHeight() {
		return 0;
	}
}
