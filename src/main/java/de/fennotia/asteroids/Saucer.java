/*
 * Adds a size to a moving object's position for a saucer.
 */
package de.fennotia.asteroids;

public class Saucer extends MovingObject {

	private int size;

	public Saucer(int posx, int posy, int size) {
		super(posx, posy);
		this.size = size;
	}

}
