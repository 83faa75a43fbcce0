package de.fennotia.monitor;

import static org.junit.Assert.assertEquals;

import de.fennotia.asteroids.Frame;
import de.fennotia.asteroids.Screen;
import de.fennotia.asteroids.Tactic;

import java.awt.image.BufferedImage;

import org.junit.Test;

public class MonitorComponentTest {

	@Test
	public void paintsTheScreenAndTheTacticsAim() {
		MonitorComponent monitor = new MonitorComponent();
		// 1024 by 768 makes one pixel one game unit, so pixels can be checked exactly.
		monitor.setSize(1024, 768);
		BufferedImage image = new BufferedImage(1024, 768, BufferedImage.TYPE_INT_RGB);
		// With no screen yet, the black field only.
		monitor.paint(image.createGraphics());

		// A ship with nothing to aim at.
		Screen screen = new Frame().ship(500, 300, 8, 0).screen();
		Tactic tactic = new Tactic();
		tactic.nextFrame(screen);
		monitor.setCurrentScreen(screen);
		monitor.setVisualise(tactic);
		monitor.paint(image.createGraphics());

		screen = new Frame().ship(500, 300, 8, 0).asteroid(700, 500, 0, 0x8F3).screen();
		tactic.nextFrame(screen);
		monitor.setCurrentScreen(screen);
		monitor.paint(image.createGraphics());
		// Game y 500 is row 896 - 500: the asteroid's circle of radius 40, and the red one of 25.
		assertEquals(0xFFFFFF, image.getRGB(740, 396) & 0xFFFFFF);
		// Both pixels lie on the asteroid's row: x 740 is 700 + 40 on the white outline, x 725 is
		// 700 + 25 on the red one.
		assertEquals(0xFF0000, image.getRGB(725, 396) & 0xFFFFFF);
	}

}
