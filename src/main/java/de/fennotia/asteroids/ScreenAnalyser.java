package de.fennotia.asteroids;

import java.util.List;

/**
 * Gives each frame's objects their velocities by matching them with those of the frame before.
 */
public class ScreenAnalyser {

	private Screen previous;

	public void nextFrame(Screen current) {
		List<Asteroid> oldAsteroids = previous == null ? List.of() : previous.getAsteroids();
		List<Shot> oldShots = previous == null ? List.of() : previous.getShots();
		for (Asteroid ast : current.getAsteroids()) {
			Asteroid match = null;
			for (Asteroid old : oldAsteroids) {
				// The nearest asteroid that maybeSame accepts wins; several current asteroids may
				// take the same old one.
				if (ast.maybeSame(old) && (match == null || ast.len2(old) < ast.len2(match)))
					match = old;
			}
			if (match != null)
				setMove(ast, match);
		}

		Ship ship = current.getShip();
		Saucer saucer = current.getSaucer();
		for (Shot shot : current.getShots()) {
			Shot match = null;
			for (Shot old : oldShots) {
				// Shots take the first old shot accepted, not the nearest.
				if (shot.maybeSame(old)) {
					match = old;
					break;
				}
			}
			if (match != null) {
				setMove(shot, match);
				// The saucer mark carries over, so it outlasts the saucer itself.
				shot.setUfoShot(match.isUfoShot());
			} else {
				// A new shot is the saucer's when it starts nearer to the saucer than to the ship.
				shot.setUfoShot(saucer != null && (ship == null || shot.len2(saucer) < shot.len2(ship)));
			}
		}

		// Ship and saucer keep zero velocity when the frame before lacks them.
		if (previous != null && ship != null && previous.getShip() != null)
			setMove(ship, previous.getShip());
		if (previous != null && saucer != null && previous.getSaucer() != null)
			setMove(saucer, previous.getSaucer());
		// On the first frame there is no previous, so every velocity stays zero.
		previous = current;
	}

	/**
	 * Sets the object's velocity to its position change since the frame before.
	 */
	private static void setMove(MovingObject now, MovingObject before) {
		now.setVx(now.getX() - before.getX());
		now.setVy(now.getY() - before.getY());
	}

}
