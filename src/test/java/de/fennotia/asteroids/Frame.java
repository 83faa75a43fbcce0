/*
 * Encodes frames word by word, low byte first, in the layout Screen decodes. Each helper appends
 * the words that draw one object and returns this, so calls chain. The one-argument constructor
 * sets any first word, which lets tests try jumps Screen rejects. The 1026-byte buffer holds 513
 * words.
 */
package de.fennotia.asteroids;

/**
 * Writes a frame of ../shared/FORMAT.md for the tests, to be read through Screen.
 */
public class Frame {

	private final byte[] bytes = new byte[1026];
	private int words = 0;

	public Frame() {
		this(0xE001);
	}

	public Frame(int jump) {
		put(jump);
	}

	public Frame put(int word) {
		bytes[2 * words] = (byte) word;
		bytes[2 * words + 1] = (byte) (word >> 8);
		words++;
		return this;
	}

	public Frame labs(int x, int y, int scale) {
		return put(0xA000 | y).put(scale << 12 | x);
	}

	public Frame vctr(int dx, int dy, int brightness) {
		// Each length goes to the low 10 bits with bit 10 set when negative, which Screen's
		// signed() reverses; the brightness rides in the top nibble of the dx word.
		return put((dy < 0 ? 0x400 : 0) | Math.abs(dy)).put(brightness << 12 | (dx < 0 ? 0x400 : 0) | Math.abs(dx));
	}

	public Frame asteroid(int x, int y, int scale, int picture) {
		return labs(x, y, scale).put(0xC000 | picture);
	}

	public Frame saucer(int x, int y) {
		return labs(x, y, 15).put(0xC929);
	}

	public Frame shot(int x, int y) {
		return labs(x, y, 0).vctr(0, 0, 15);
	}

	public Frame ship(int x, int y, int dx, int dy) {
		// The second side is zero, so Screen's first-minus-second direction comes out as exactly
		// (dx, dy).
		return labs(x, y, 0).vctr(dx, dy, 12).vctr(0, 0, 12);
	}

	public Screen screen() {
		// Appends the halt word to this same frame, so each further call adds another.
		return new Screen(put(0xB000).bytes);
	}

}
