/*
 * Declares a source of bounds and a center point; a constant field runs initialize once, when the
 * interface is initialized.
 */
package app.locator;

import android.graphics.Point;
import android.graphics.Rect;

public interface Locator {
	Rect getBounds();
	Point getCenter();
	
	static boolean initialize() {
		// Builds an off-screen locator; the instance is not kept.
		new Locator() {
			@Override
			public Rect getBounds() {
				Point center = getCenter();
				// A square of side 380 around the center: left and top 999810, right and bottom
				// 1000190.
				return new Rect(center.x - 190, center.y - 190, center.x + 190, center.y + 190);
			}

			@Override
			public Point getCenter() {
				return new Point(1000000, 1000000);
			}
		};
		return true;
	}
	
	static boolean initialized = initialize();
}
