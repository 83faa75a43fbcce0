package de.fennotia.asteroids;

/**
 * An object on the screen: its position, and its velocity, zero until the tracker sets it.
 */
public class MovingObject {

	private int x, y;
	/**
	 * getV hands out this vector itself, so changing it changes the velocity; setV replaces it
	 * outright.
	 */
	private Vecd2D v = new Vecd2D();

	public MovingObject(int x, int y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * Copies the position only; the velocity starts at zero.
	 */
	public MovingObject(MovingObject other) {
		this(other.x, other.y);
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public double getVx() {
		return v.getX();
	}

	public double getVy() {
		return v.getY();
	}

	public void setVx(double vx) {
		v.setX(vx);
	}

	public void setVy(double vy) {
		v.setY(vy);
	}

	public Vecd2D getV() {
		return v;
	}

	public void setV(Vecd2D v) {
		this.v = v;
	}

	public void add(Veci2D d) {
		x += d.getX();
		y += d.getY();
	}

	/**
	 * The squared distance to the other object.
	 */
	public int len2(MovingObject other) {
		int dx = other.x - x;
		int dy = other.y - y;
		// Staying squared keeps comparisons in ints; screen differences up to 1023 give at most
		// 2,093,058, far from overflow.
		return dx * dx + dy * dy;
	}

}
