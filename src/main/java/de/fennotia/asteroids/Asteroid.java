/*
 * Holds an asteroid's size and kind on top of the shared moving-object position, and judges
 * whether another asteroid could be this one.
 */
package de.fennotia.asteroids;

public class Asteroid extends MovingObject {

	private int size, kind;

	public Asteroid(int posx, int posy, int size, int kind) {
		super(posx, posy);
		this.size = size;
		this.kind = kind;
	}

	public int getSize() {
		return size;
	}

	public int getKind() {
		return kind;
	}

	public boolean maybeSame(Asteroid other) {
		if (other.kind != kind)
			return false;
		if (other.size != size)
			return false;
		// A match needs equal kind and size, and len2 no greater than 40000 (200 squared).
		if (len2(other) > 40000)
			return false;
		return true;
	}

}
