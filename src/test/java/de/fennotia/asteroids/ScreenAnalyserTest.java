/*
 * Feeds consecutive screens to one analyser and checks the velocities and saucer-shot marks that
 * matching gives. It also runs single frames through a new analyser and Tactic and checks the keys
 * the test expects.
 */
package de.fennotia.asteroids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ScreenAnalyserTest {

	@Test
	public void trackerGivesVelocitiesAndMarksTheSaucersShots() {
		ScreenAnalyser analyser = new ScreenAnalyser();
		// The ship points along +x from (500, 500). No saucer is present, so the first shot is
		// marked as the ship's.
		analyser.nextFrame(new Frame().asteroid(250, 200, 0, 0x8F3).asteroid(100, 200, 0, 0x8F3).shot(300, 300)
				.ship(500, 500, 8, 0).screen());
		Screen second = new Frame().asteroid(103, 198, 0, 0x8F3).shot(308, 306).ship(500, 500, 8, 0).screen();
		analyser.nextFrame(second);
		// Of the old asteroids, the one at (100, 200) is nearer to (103, 198), with len2 9 + 4 =
		// 13, so the velocity is (3, -2).
		assertEquals(3, second.getAsteroids().get(0).getVx(), 0);
		assertEquals(-2, second.getAsteroids().get(0).getVy(), 0);

		// The shot at (610, 600) is new. Its len2 to the saucer is 100, against 110² + 100² to the
		// ship, so it is marked as the saucer's.
		Screen third = new Frame().shot(316, 312).saucer(600, 600).shot(610, 600).ship(500, 500, 8, 0).screen();
		analyser.nextFrame(third);
		Shot tracked = third.getShots().get(0), ufoShot = third.getShots().get(1);
		// (316, 312) less (308, 306) is (8, 6). The mark carried from earlier frames stays false.
		assertEquals(8, tracked.getVx(), 0);
		assertEquals(6, tracked.getVy(), 0);
		assertFalse(tracked.isUfoShot());
		assertTrue(ufoShot.isUfoShot());

		// Tracked on, the saucer's shot keeps its mark though the saucer is gone.
		Screen fourth = new Frame().shot(620, 600).ship(500, 500, 8, 0).screen();
		analyser.nextFrame(fourth);
		assertTrue(fourth.getShots().get(0).isUfoShot());
	}

	@Test
	public void playerDodgesFiresAndTurns() {
		assertTrue(play(new Frame().ship(500, 500, 8, 0).asteroid(520, 500, 0, 0x8F3)).isHyperspace());
		Keys ahead = play(new Frame().ship(500, 500, 8, 0).asteroid(700, 500, 0, 0x8F3));
		assertTrue(ahead.isFire());
		assertFalse(ahead.isHyperspace());
		Keys left = play(new Frame().ship(500, 500, 8, 0).asteroid(600, 700, 0, 0x8F3));
		assertTrue(left.isLeft());
		assertFalse(left.isRight());
		assertFalse(left.isFire());
	}

	/**
	 * One frame handed on as Main does.
	 */
	private static Keys play(Frame frame) {
		Screen screen = frame.screen();
		new ScreenAnalyser().nextFrame(screen);
		return new Tactic().nextFrame(screen);
	}

}
