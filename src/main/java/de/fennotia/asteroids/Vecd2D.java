package de.fennotia.asteroids;

/**
 * A double vector, such as a velocity in screen units a frame.
 */
public class Vecd2D {

	private double x, y;

	public Vecd2D() {
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public void setX(double x) {
		this.x = x;
	}

	public void setY(double y) {
		this.y = y;
	}

	/**
	 * Rounds to the nearest int vector.
	 */
	public Veci2D d2i() {
		// Math.round rounds halves up: (2.5, -2.5) gives (3, -2).
		return new Veci2D((int) Math.round(x), (int) Math.round(y));
	}

}
