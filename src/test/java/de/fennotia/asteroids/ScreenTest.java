/*
 * Checks how Screen decodes frames written by Frame. The first test reads the alternate jump, two
 * asteroid scales, a ship, a shot, a saucer and an unknown JSRL. The second checks that a frame
 * with a wrong first word yields no objects at all.
 */
package de.fennotia.asteroids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ScreenTest {

	@Test
	public void readsEachObjectAtItsPosition() {
		// The last JSRL, address 0xA78, is neither an asteroid picture nor 0x929, so it must add
		// nothing.
		Screen screen = new Frame(0xE201).asteroid(100, 200, 0, 0x8F3).asteroid(900, 850, 14, 0x91A)
				.labs(500, 400, 0).vctr(-20, 10, 12).vctr(-4, -6, 12).shot(300, 600).saucer(50, 700)
				.labs(10, 10, 0).put(0xCA78).screen();

		assertEquals(2, screen.getAsteroids().size());
		Asteroid large = screen.getAsteroids().get(0), small = screen.getAsteroids().get(1);
		// Scale 0 gives size 40. Scale 14 is neither 0 nor 15, so it gives 8.
		assertEquals("100 200 40 1", large.getX() + " " + large.getY() + " " + large.getSize() + " " + large.getKind());
		assertEquals("900 850 8 4", small.getX() + " " + small.getY() + " " + small.getSize() + " " + small.getKind());
		Ship ship = screen.getShip();
		// The direction is the first side less the second: (-20 - -4, 10 - -6) = (-16, 16).
		assertEquals("500 400 -16 16", ship.getX() + " " + ship.getY() + " " + ship.getDx() + " " + ship.getDy());
		// The ship's zero-length vectors have brightness 12, not 15, so only the real shot counts.
		assertEquals(1, screen.getShots().size());
		assertEquals(300, screen.getShots().get(0).getX());
		assertEquals(600, screen.getShots().get(0).getY());
		assertEquals(50, screen.getSaucer().getX());
		assertEquals(700, screen.getSaucer().getY());
	}

	@Test
	public void frameWithoutTheJumpHoldsNothing() {
		// The first word is neither accepted jump, so the constructor returns before the loop and
		// leaves the lists empty and both ship and saucer null.
		Screen screen = new Frame(0x1234).asteroid(100, 200, 0, 0x8F3).ship(500, 400, 8, 0).shot(300, 600)
				.saucer(50, 700).screen();
		assertTrue(screen.getAsteroids().isEmpty());
		assertTrue(screen.getShots().isEmpty());
		assertNull(screen.getShip());
		assertNull(screen.getSaucer());
	}

}
