/*
 * Tests the communicator against a socket bound to loopback port 1979. One send is checked for its
 * eight-byte layout. A 1026-byte frame sent back to that packet's source must then arrive
 * unchanged, and a second receive with nothing pending must time out. The test binds the fixed
 * port, so it cannot run while another socket holds it.
 */
package de.fennotia.asteroids;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;

import org.junit.Test;

public class DatagramSocketCommunicatorTest {

	@Test(timeout = 10000)
	public void sendsKeysAndReceivesFrames() throws Exception {
		try (DatagramSocket server = new DatagramSocket(1979, InetAddress.getByName("127.0.0.1"))) {
			server.setSoTimeout(2000);
			DatagramSocketCommunicator link = new DatagramSocketCommunicator("127.0.0.1");
			Keys keys = new Keys();
			keys.setFire(true);
			keys.setLeft(true);
			link.send(keys.code());
			DatagramPacket packet = new DatagramPacket(new byte[100], 100);
			server.receive(packet);
			assertEquals(8, packet.getLength());
			assertEquals("ctmame", new String(packet.getData(), 0, 6, "US-ASCII"));
			// The byte the test expects from Keys.code() for fire together with left.
			assertEquals(0x52, packet.getData()[6]);

			byte[] frame = new byte[1026];
			// The bytes count 0, 1, 2 and so on, wrapping past 255, so any shifted or lost byte
			// breaks the array comparison.
			for (int i = 0; i < frame.length; i++)
				frame[i] = (byte) i;
			// Answers the packet's source address, the communicator's unbound local port, just as
			// the game server does.
			server.send(new DatagramPacket(frame, frame.length, packet.getSocketAddress()));
			byte[] buffer = new byte[1026];
			link.receive(buffer);
			assertArrayEquals(frame, buffer);
			// The communicator's 100 ms timeout ends this empty receive well inside the test's 10
			// second limit.
			assertThrows(SocketTimeoutException.class, () -> link.receive(buffer));
		}
	}

}
