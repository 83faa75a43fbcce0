/*
 * A shot that can be flagged as the saucer's, with a test for whether a shot seen earlier could be
 * this one.
 */
package de.fennotia.asteroids;

public class Shot extends MovingObject {

	private static int counter = 0;

	private boolean ufoShot;

	public Shot(int posx, int posy) {
		super(posx, posy);
		ufoShot = false;
	}

	public Shot(MovingObject other) {
		super(other);
	}

	/**
	 * A resting earlier shot matches at len2 from 36 to 196; a moving one matches if its position
	 * plus one velocity step lands within len2 9 of this shot.
	 */
	boolean maybeSame(Shot other) {
		int dist = len2(other);
		if (other.getVx() == 0 && other.getVy() == 0) {
			return dist >= 6 * 6 && dist <= 14 * 14;
		} else {
			double estX = other.getX() + other.getVx();
			double estY = other.getY() + other.getVy();
			Shot est = new Shot((int) estX, (int) estY);
			return len2(est) < 3 * 3;
		}
	}

	void setUfoShot(boolean ufoShot) {
		this.ufoShot = ufoShot;
	}

	public boolean isUfoShot() {
		return ufoShot;
	}

}
