package de.fennotia.asteroids;

import java.util.ArrayList;
import java.util.List;

/**
 * The objects of one frame, read from the game's vector RAM as ../shared/FORMAT.md tells.
 */
public class Screen {

	private Ship ship;
	private Saucer saucer;
	private final List<Asteroid> asteroids = new ArrayList<>();
	private final List<Shot> shots = new ArrayList<>();

	public Screen(byte[] frame) {
		int first = word(frame, 0);
		// Any other first word leaves the screen empty: no ship, no saucer, empty lists.
		if (first != 0xE001 && first != 0xE201)
			return;
		// Position and global scale of the last LABS, and the ship's vectors counted since it.
		int x = 0, y = 0, scale = 0, shipVectors = 0, dx1 = 0, dy1 = 0;
		// The frame needs at least 1026 bytes, since a two-word instruction starting at word 511
		// reads word 512; a 0xB word ends the list sooner.
		for (int i = 1; i < 512; i++) {
			int w = word(frame, i);
			int op = w >> 12;
			if (op == 0xB)
				break;
			if (op == 0xA) {
				int w2 = word(frame, ++i);
				y = w & 0x3FF;
				x = w2 & 0x3FF;
				// The top four bits of the second LABS word are the scale that sizes the asteroid
				// or saucer drawn next.
				scale = w2 >> 12;
				shipVectors = 0;
			} else if (op == 0xC) {
				int kind = asteroidKind(w & 0xFFF);
				// Scale 0 gives radius 40, 15 gives 20, any other 8.
				if (kind > 0)
					asteroids.add(new Asteroid(x, y, scale == 0 ? 40 : scale == 15 ? 20 : 8, kind));
				else if ((w & 0xFFF) == 0x929)
					saucer = new Saucer(x, y, scale == 15 ? 20 : 10);
			} else if (op < 0xA) {
				int w2 = word(frame, ++i);
				int dy = signed(w), dx = signed(w2), brightness = w2 >> 12;
				// A zero-length vector at brightness 15 is a shot's dot.
				if (dx == 0 && dy == 0 && brightness == 15) {
					shots.add(new Shot(x, y));
				} else if (brightness == 12 && ++shipVectors == 1) {
					dx1 = dx;
					dy1 = dy;
				} else if (brightness == 12 && shipVectors == 2) {
					ship = new Ship(x, y, dx1 - dx, dy1 - dy);
				}
			}
		}
	}

	/**
	 * The word at the index, low byte first.
	 */
	private static int word(byte[] frame, int index) {
		return (frame[2 * index] & 0xFF) | (frame[2 * index + 1] & 0xFF) << 8;
	}

	/**
	 * A vector's 10 bit length, negative when bit 10 is set.
	 */
	private static int signed(int w) {
		return (w & 0x400) != 0 ? -(w & 0x3FF) : w & 0x3FF;
	}

	/**
	 * The asteroid kind 1 to 4 that a JSRL address draws, else 0.
	 */
	private static int asteroidKind(int address) {
		return switch (address) {
		case 0x8F3 -> 1;
		case 0x8FF -> 2;
		case 0x90D -> 3;
		case 0x91A -> 4;
		default -> 0;
		};
	}

	public Ship getShip() {
		return ship;
	}

	public Saucer getSaucer() {
		return saucer;
	}

	public List<Asteroid> getAsteroids() {
		return asteroids;
	}

	public List<Shot> getShots() {
		return shots;
	}

}
