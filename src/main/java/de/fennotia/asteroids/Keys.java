/*
 * Collects the five control flags one frame's decision sets, and packs them into the single byte
 * that is sent each frame.
 */
package de.fennotia.asteroids;

public final class Keys {

	private boolean fire = false;
	private boolean hyperspace = false;
	private boolean thrust = false;
	private boolean left = false;
	private boolean right = false;

	public boolean isFire() {
		return fire;
	}

	public void setFire(boolean fire) {
		this.fire = fire;
	}

	public boolean isHyperspace() {
		return hyperspace;
	}

	public void setHyperspace(boolean hyperspace) {
		this.hyperspace = hyperspace;
	}

	public boolean isThrust() {
		return thrust;
	}

	public void setThrust(boolean thrust) {
		this.thrust = thrust;
	}

	public boolean isLeft() {
		return left;
	}

	public boolean isRight() {
		return right;
	}

	/**
	 * Starts from 0b1000000, which is always set, and adds hyperspace 1, fire 2, thrust 4, right 8
	 * and left 16; fire plus left, for example, gives 0b1010010.
	 */
	public byte code() {
		byte key = 0b1000000;
		if (isFire())
			key |= 0b10;
		if (isHyperspace())
			key |= 0b1;
		if (isThrust())
			key |= 0b100;
		if (isRight())
			key |= 0b1000;
		if (isLeft())
			key |= 0b10000;
		return key;
	}

	public void setLeft(boolean left) {
		this.left = left;
	}

	public void setRight(boolean right) {
		this.right = right;
	}

}
