/*
 * Adds a heading vector d to a moving object; the copy constructor shares that vector object
 * rather than copying it.
 */
package de.fennotia.asteroids;

public class Ship extends MovingObject {

	Veci2D d;

	Ship(int posx, int posy, int dx, int dy) {
		super(posx, posy);
		d = new Veci2D(dx, dy);
	}

	Ship(Ship ship) {
		super(ship);
		this.d = ship.d;
	}

	public int getDx() {
		return d.getX();
	}

	public int getDy() {
		return d.getY();
	}

	public Veci2D getD() {
		return d;
	}

}
