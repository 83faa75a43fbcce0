/*
 * Chooses each frame's keys from a Screen and keeps the state needed to draw that choice.
 * nextFrame takes the nearest asteroid, or a nearer saucer, as target; presses hyperspace when an
 * asteroid is too close or a shot is closing in; fires when a test shot would pass near an
 * asteroid or the saucer, releasing fire on the following frame; and turns and thrusts toward the
 * direction shotDirection solves for. fired and thruster carry over between frames, while target,
 * ship and direct are written in nextFrame and read by visualiseTactic for the overlay.
 */
package de.fennotia.asteroids;

import java.awt.Color;
import java.awt.Graphics2D;

public class Tactic implements Tacticvisualiser {

	private int minDist;
	boolean fired;
	int thruster;
	/**
	 * Speed added along the heading to the ship's velocity for a shot; shotDirection solves its
	 * aim with the same speed.
	 */
	final static double vshot = 8;
	private volatile MovingObject target;
	private Vecd2D direct = new Vecd2D();

	public Tactic() {
		fired = false;
		thruster = 0;
	}

	private volatile Ship ship = null;

	public Keys nextFrame(Screen current) {
		Keys keys = new Keys();
		// Cleared first so that a frame with no ship or no target leaves nothing stale for the
		// overlay.
		target = null;

		ship = current.getShip();
		if (ship == null)
			return keys;
		// An asteroid counts as a target only if its len2 to the ship is below this bound.
		minDist = 1024 * 1024;
		for (Asteroid ast : current.getAsteroids()) {
			int dist2 = ast.len2(ship);
			if (dist2 < minDist) {
				minDist = dist2;
				target = ast;
			}
		}

		if (target != null) {
			// Hyperspace when the nearest asteroid is within its size plus 10; size 15, for
			// example, triggers below len2 625.
			final int size = ((Asteroid) target).getSize() + 10;
			if (minDist < size * size) {
				keys.setHyperspace(true);
			}
		}
		MovingObject saucer = current.getSaucer();
		if (saucer != null && saucer.len2(ship) < minDist) {
			target = saucer;
		}

		for (Shot s : current.getShots()) {
			if (keys.isHyperspace())
				break;
			// A shot that comes within 20 of the ship over the next 2 time steps triggers
			// hyperspace only if its velocity points back toward the ship, that is, its dot
			// product with the offset is negative.
			if (closestDistance2(ship, s, 2) < 20 * 20) {
				int rx = s.getX() - ship.getX();
				int ry = s.getY() - ship.getY();
				double dvx = s.getVx();
				double dvy = s.getVy();
				if (dvx * rx + dvy * ry < 0) {
					keys.setHyperspace(true);
				}
			}
		}

		if (target == null)
			return keys;

		// After a frame that fired, this branch flips fired to false, so fire is held for at most
		// one frame at a time; otherwise a test shot is checked for passing near any asteroid or
		// within 50 of the saucer over 40 time steps.
		if (!fired) {
			Shot testShot = new Shot(ship);
			testShot.setVx(ship.getVx() + vshot * ship.getDx());
			testShot.setVy(ship.getVy() + vshot * ship.getDy());
			for (Asteroid ast : current.getAsteroids()) {
				double dist = ast.getSize() + 10;
				if (closestDistance2(testShot, ast, 2 * 20) < dist * dist) {
					fired = true;
					break;
				}
			}

			if (saucer != null) {
				if (closestDistance2(testShot, saucer, 2 * 20) < 50 * 50) {
					fired = true;
				}
			}
		} else {
			fired = !fired;
		}

		keys.setFire(fired);

		direct = new Vecd2D();
		// Ship and target are copied and moved one velocity step ahead, so the aim is solved for
		// the next frame's positions.
		Ship nextShip = new Ship(ship);
		nextShip.setV(ship.getV());
		nextShip.add(ship.getV().d2i());
		MovingObject nextTarget = new MovingObject(target);
		nextTarget.setV(target.getV());
		nextTarget.add(target.getV().d2i());
		if (!shotDirection(nextShip, nextTarget, direct)) {
			return keys;
		}
		// The sign of the cross product of the wanted direction and the heading picks the turn;
		// zero also turns left.
		if (direct.getX() * ship.getDy() - direct.getY() * ship.getDx() > 0) {
			keys.setRight(true);
		} else {
			keys.setLeft(true);
		}

		// Thrust is considered only while target and ship velocities do not point apart, and then
		// pressed on every third such frame, since thruster counts them from 1.
		if (target.getVx() * ship.getVx() + target.getVy() * ship.getVy() >= 0) {
			thruster++;
			keys.setThrust(thruster % 3 == 0);
		}
		return keys;
	}

	/**
	 * Time of closest approach for straight-line motion: offset dotted with relative velocity,
	 * over the squared relative speed; with equal velocities this is 0/0, so NaN, and every later
	 * comparison on it is false.
	 */
	private double closestTime(MovingObject source, MovingObject target) {
		int dry = target.getY() - source.getY();
		int drx = target.getX() - source.getX();
		double dvx = source.getVx() - target.getVx();
		double dvy = source.getVy() - target.getVy();
		return (drx * dvx + dry * dvy) / (dvx * dvx + dvy * dvy);
	}

	/**
	 * Clamps the approach time to between 0 and cutoff and returns the squared gap at that time; a
	 * time of 5 with cutoff 2, for example, is checked at 2.
	 */
	private double closestDistance2(MovingObject source, MovingObject target, double cutoff) {
		double time = closestTime(source, target);
		if (time < 0)
			time = 0;
		if (time > cutoff)
			time = cutoff;
		double rtx = source.getX() + time * source.getVx() - target.getX() - time * target.getVx();
		double rty = source.getY() + time * source.getVy() - target.getY() - time * target.getVy();
		return rtx * rtx + rty * rty;
	}

	/**
	 * Computes the unit direction in which a shot from the ship meets the
	 * moving target; returns false if no such direction lies ahead in time.
	 */
	private static boolean shotDirection(Ship ship, MovingObject target, Vecd2D direct) {
		int dry = target.getY() - ship.getY();
		int drx = target.getX() - ship.getX();
		double dvx = ship.getVx() - target.getVx();
		double dvy = ship.getVy() - target.getVy();
		// A hit needs offset = t times (relative velocity + vshot times the unit direction), which
		// makes drx·sin − dry·cos equal −termA, a line whose crossings with the unit circle give
		// the two cosines below.
		double termA = (drx * dvy - dry * dvx) / vshot;
		// With a sideways relative speed above vshot there is no root.
		if (drx * drx + dry * dry < termA * termA)
			return false;
		double term2 = drx * Math.sqrt(drx * drx + dry * dry - termA * termA);
		double cosa1 = (dry * termA + term2) / (dry * dry + drx * drx);
		double cosa2 = (dry * termA - term2) / (dry * dry + drx * drx);
		// Each cosine's hit time follows from the x part of that equation; the positive one is
		// kept, or the smaller when neither is negative.
		double dt1 = drx / (dvx + vshot * cosa1);
		double dt2 = drx / (dvx + vshot * cosa2);
		if (dt1 < 0 && dt2 < 0) {
			return false;
		}
		double cosa;
		if (dt1 > 0 && dt2 < 0) {
			cosa = cosa1;
		} else if (dt1 < 0 && dt2 > 0) {
			cosa = cosa2;
		} else if (dt1 < dt2) {
			cosa = cosa1;
		} else {
			cosa = cosa2;
		}
		double sina1 = Math.sqrt(1 - cosa * cosa);

		// The sine's sign is chosen the same way, from the hit times its two signs give in the y
		// part.
		double dt3 = dry / (dvy + vshot * sina1);
		double dt4 = dry / (dvy - vshot * sina1);
		if (dt3 < 0 && dt4 < 0) {
			return false;
		}
		double sina;
		if (dt3 > 0 && dt4 < 0) {
			sina = sina1;
		} else if (dt3 < 0 && dt4 > 0) {
			sina = -sina1;
		} else if (dt3 < dt4) {
			sina = sina1;
		} else {
			sina = -sina1;
		}
		direct.setX(cosa);
		direct.setY(sina);
		return true;
	}

	@Override
	public void visualiseTactic(Graphics2D g2) {
		// Read once, as nextFrame sets them on the network thread meanwhile.
		MovingObject target = this.target;
		Ship ship = this.ship;
		if (target != null) {
			g2.setPaint(new Color(1.0f, 0.0f, 0.0f));
			// A red circle of radius 25 marks the target, and a line of length 100 from the ship
			// shows the last aiming direction.
			g2.drawOval(target.getX() - 25, target.getY() - 25, 50, 50);
		}
		if (ship != null) {
			g2.drawLine(ship.getX(), ship.getY(), ship.getX() + (int) (100 * direct.getX()),
					ship.getY() + (int) (100 * direct.getY()));
		}
	}

}
