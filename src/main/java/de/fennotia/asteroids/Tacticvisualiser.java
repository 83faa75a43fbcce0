/*
 * Drawing callback that DisplayFrame passes to its monitor component; Tactic implements it.
 */
package de.fennotia.asteroids;

import java.awt.Graphics2D;

public interface Tacticvisualiser {

	void visualiseTactic(Graphics2D g2);

}
