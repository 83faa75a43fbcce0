package de.fennotia.monitor;

import de.fennotia.asteroids.Asteroid;
import de.fennotia.asteroids.Saucer;
import de.fennotia.asteroids.Screen;
import de.fennotia.asteroids.Ship;
import de.fennotia.asteroids.Shot;
import de.fennotia.asteroids.Tacticvisualiser;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

/**
 * Paints the current screen's objects and then the tactic's aim, both in game coordinates scaled
 * to the component.
 */
public class MonitorComponent extends JPanel {

	/**
	 * Set from the network loop, read on the event thread.
	 */
	private volatile Screen currentScreen;
	private volatile Tacticvisualiser visualise;

	public void setCurrentScreen(Screen screen) {
		currentScreen = screen;
	}

	public void setVisualise(Tacticvisualiser visualise) {
		this.visualise = visualise;
	}

	@Override
	protected void paintComponent(Graphics g) {
		// A copy, so the scale and translate below don't carry into the Graphics Swing passes on;
		// disposed at the end.
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setColor(Color.BLACK);
		g2.fillRect(0, 0, getWidth(), getHeight());
		// Read once, so one paint uses one screen even if the loop sets another meanwhile.
		Screen screen = currentScreen;
		if (screen != null) {
			// The field is x 0 to 1023 and y 128 to 895, y growing upwards.
			g2.scale(getWidth() / 1024.0, -getHeight() / 768.0);
			g2.translate(0, -896);
			g2.setColor(Color.WHITE);
			for (Asteroid ast : screen.getAsteroids()) {
				int r = ast.getSize();
				g2.drawOval(ast.getX() - r, ast.getY() - r, 2 * r, 2 * r);
			}
			Ship ship = screen.getShip();
			if (ship != null) {
				// A line 30 units long where the ship points.
				double len = Math.hypot(ship.getDx(), ship.getDy());
				g2.drawOval(ship.getX() - 10, ship.getY() - 10, 20, 20);
				g2.drawLine(ship.getX(), ship.getY(), ship.getX() + (int) (30 * ship.getDx() / len),
						ship.getY() + (int) (30 * ship.getDy() / len));
			}
			Saucer saucer = screen.getSaucer();
			if (saucer != null) {
				g2.setColor(Color.GREEN);
				g2.drawOval(saucer.getX() - 15, saucer.getY() - 8, 30, 16);
			}
			for (Shot shot : screen.getShots()) {
				g2.setColor(shot.isUfoShot() ? Color.MAGENTA : Color.YELLOW);
				g2.fillRect(shot.getX() - 2, shot.getY() - 2, 4, 4);
			}
			// The tactic paints last, on top, in the same game coordinates.
			Tacticvisualiser tactic = visualise;
			if (tactic != null)
				tactic.visualiseTactic(g2);
		}
		g2.dispose();
	}

}
