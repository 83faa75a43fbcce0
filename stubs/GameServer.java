// A plain stand-in for the game server, which runs the game in an emulator and can't be had here.
// It plays no game: it moves the objects of a scene file in straight lines, wrapping at the edges,
// and answers each key packet with a frame of ../shared/FORMAT.md that draws them. Keys change
// nothing in the scene.
// Start: java stubs/GameServer.java SCENE
// SCENE has one object a line, # starts a comment:
//   asteroid x y vx vy kind scale | saucer x y vx vy scale | shot x y vx vy | ship x y dx dy

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class GameServer {

	static final int[] ASTEROID_PICTURES = { 0x8F3, 0x8FF, 0x90D, 0x91A };
	static final String[] KEY_NAMES = { "hyperspace", "fire", "thrust", "right", "left" };

	final byte[] frame = new byte[1026];
	int words = 0;

	public static void main(String[] args) throws Exception {
		List<int[]> scene = new ArrayList<>();
		List<String> names = new ArrayList<>();
		for (String line : Files.readAllLines(Path.of(args[0]))) {
			if (line.isBlank() || line.startsWith("#"))
				continue;
			String[] fields = line.trim().split("\\s+");
			int[] numbers = new int[fields.length];
			for (int i = 1; i < fields.length; i++)
				numbers[i] = Integer.parseInt(fields[i]);
			names.add(fields[0]);
			scene.add(numbers);
		}
		DatagramSocket socket = new DatagramSocket(1979, InetAddress.getByName("127.0.0.1"));
		System.out.println("game server stand-in on 127.0.0.1 port 1979, " + scene.size() + " objects");
		byte[] keys = new byte[8];
		long last = 0;
		for (int number = 0;; number++) {
			DatagramPacket packet = new DatagramPacket(keys, keys.length);
			socket.receive(packet);
			StringBuilder pressed = new StringBuilder("frame " + number + ":");
			for (int bit = 0; bit < KEY_NAMES.length; bit++) {
				if ((keys[6] & 1 << bit) != 0)
					pressed.append(' ').append(KEY_NAMES[bit]);
			}
			System.out.println(pressed);

			GameServer f = new GameServer().put(0xE001);
			for (int i = 0; i < scene.size(); i++) {
				int[] o = scene.get(i);
				if (!names.get(i).equals("ship")) {
					// Moves by the velocity, wrapping x at 0 to 1023 and y at 128 to 895.
					o[1] = Math.floorMod(o[1] + o[3], 1024);
					o[2] = 128 + Math.floorMod(o[2] + o[4] - 128, 768);
				}
				switch (names.get(i)) {
				case "asteroid" -> f.labs(o[1], o[2], o[6]).put(0xC000 | ASTEROID_PICTURES[o[5] - 1]);
				case "saucer" -> f.labs(o[1], o[2], o[5]).put(0xC929);
				case "shot" -> f.labs(o[1], o[2], 0).vctr(0, 0, 15);
				// Two sides that meet at the nose, the first less the second being (dx, dy).
				case "ship" -> f.labs(o[1], o[2], 0).vctr(o[3] - o[4] / 2, o[4] + o[3] / 2, 12)
						.vctr(-o[4] / 2, o[3] / 2, 12);
				default -> throw new IllegalArgumentException("unknown object: " + names.get(i));
				}
			}
			f.put(0xB000);
			f.frame[1024] = (byte) number;
			f.frame[1025] = keys[7];

			// At most 60 frames a second.
			long wait = last + 1000 / 60 - System.currentTimeMillis();
			if (wait > 0)
				Thread.sleep(wait);
			last = System.currentTimeMillis();
			socket.send(new DatagramPacket(f.frame, f.frame.length, packet.getSocketAddress()));
		}
	}

	/**
	 * Appends a word, low byte first.
	 */
	GameServer put(int word) {
		frame[2 * words] = (byte) word;
		frame[2 * words + 1] = (byte) (word >> 8);
		words++;
		return this;
	}

	GameServer labs(int x, int y, int scale) {
		return put(0xA000 | y).put(scale << 12 | x);
	}

	/**
	 * A long vector of opcode 0; its lengths are 10 bits, bit 10 set when negative.
	 */
	GameServer vctr(int dx, int dy, int brightness) {
		return put((dy < 0 ? 0x400 : 0) | Math.abs(dy)).put(brightness << 12 | (dx < 0 ? 0x400 : 0) | Math.abs(dx));
	}
}
