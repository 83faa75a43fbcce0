package de.fennotia.asteroids;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * The UDP link to the game server: key packets to its port 1979, frames back.
 */
public class DatagramSocketCommunicator {

	private static final int PORT = 1979;

	private final InetAddress server;
	/**
	 * Not connected, so that a server that isn't up yet doesn't end the loop with a
	 * PortUnreachableException.
	 */
	private final DatagramSocket socket;
	private byte ping = 0;

	public DatagramSocketCommunicator(String host) throws IOException {
		server = InetAddress.getByName(host);
		socket = new DatagramSocket();
		// A receive waits at most 100 ms, so a lost frame throws SocketTimeoutException instead of
		// blocking forever.
		socket.setSoTimeout(100);
	}

	/**
	 * Sends "ctmame", the key code and a ping counter that the server echoes in its frame.
	 */
	public void send(byte keys) throws IOException {
		// As a byte, ping++ wraps from 127 to -128, so the echoed counter repeats every 256
		// packets.
		byte[] packet = { 'c', 't', 'm', 'a', 'm', 'e', keys, ping++ };
		socket.send(new DatagramPacket(packet, packet.length, server, PORT));
	}

	/**
	 * Fills the buffer with the next frame; throws SocketTimeoutException when none comes in time.
	 */
	public void receive(byte[] buffer) throws IOException {
		socket.receive(new DatagramPacket(buffer, buffer.length));
	}

}
