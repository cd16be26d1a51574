package com.welmevex.libgdx;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;

public final class RoundedRectangle {
    
    /**
     * Radius must be at most half of width and height, or the central bands get negative sizes.
     * The caller owns the returned pixmap and must dispose it. Example: 100×40 with radius 10
     * fills rows 10 to 29 and columns 10 to 89 before the corners.
     */
    public static Pixmap getRoundedRectangle(int width, int height, int radius, Color color) {
        // Create a new pixmap to store the rectangle with rounded corners
        Pixmap rect = new Pixmap(width, height, Pixmap.Format.RGBA8888);

        // Set the color of the rectangle
        rect.setColor(color);

        // Fill the central horizontal area
        rect.fillRectangle(0, radius, rect.getWidth(), rect.getHeight() - 2 * radius);

        // Fill the central vertical area
        rect.fillRectangle(radius, 0, rect.getWidth() - 2 * radius, rect.getHeight());

        // Fill the four corners
        rect.fillCircle(radius, radius, radius);
        rect.fillCircle(radius, rect.getHeight() - radius, radius);
        rect.fillCircle(rect.getWidth() - radius, radius, radius);
        rect.fillCircle(rect.getWidth() - radius, rect.getHeight() - radius, radius);

        return rect;
    }

}
