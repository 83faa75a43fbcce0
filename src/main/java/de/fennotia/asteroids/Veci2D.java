package de.fennotia.asteroids;

/**
 * An int vector, such as a position change or the ship's direction.
 */
public class Veci2D {

	/**
	 * Both fields are final and there are no setters, so a Veci2D never changes.
	 */
	private final int x, y;

	public Veci2D(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

}
