/*
 * Reports a View's bounds and center in window coordinates, reading its position again on every
 * call.
 */
package app.locator;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

public class ViewLocator implements Locator {
	private final View view;
	
	@Override
	public Rect getBounds() {
		int[] coordinates = new int[2];
		view.getLocationInWindow(coordinates);
		// The size comes from the measured width and height, while getCenter uses the laid-out
		// size, and the two can differ.
		return new Rect(coordinates[0], coordinates[1],
				coordinates[0] + view.getMeasuredWidth(), coordinates[1] + view.getMeasuredHeight()
		);
	}
	
	@Override
	public Point getCenter() {
		int[] coordinates = new int[2];
		view.getLocationInWindow(coordinates);
		// Halving uses integer division: at x 10, a width of 101 gives 60.
		int x = coordinates[0] + view.getWidth() / 2;
		int y = coordinates[1] + view.getHeight() / 2;
		return new Point(x, y);
	}
	
	public ViewLocator(View view) { this.view = view; }
}
