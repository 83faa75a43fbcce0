package de.fennotia.asteroids;

import de.fennotia.monitor.DisplayFrame;

import java.io.IOException;
import java.net.SocketTimeoutException;

public class Main {

	public static void main(String[] args) {
		DisplayFrame dis = new DisplayFrame();
		dis.setVisible(true);
		try {
			DatagramSocketCommunicator c;
			if (args.length == 1)
				c = new DatagramSocketCommunicator(args[0]);
			else
				c = new DatagramSocketCommunicator("127.0.0.1");
			Keys k = new Keys();

			ScreenAnalyser analyser = new ScreenAnalyser();
			Tactic tactic = new Tactic();
			dis.setTacticVisualiser(tactic);
			while (true) {
				c.send(k.code());
				byte[] recBuffer = new byte[6 * 171];

				try {
					// On a receive timeout the frame is skipped, and the next pass sends the same
					// keys again.
					c.receive(recBuffer);

					Screen screen = new Screen(recBuffer);

					dis.updateScreen(screen);

					analyser.nextFrame(screen);
					k = tactic.nextFrame(screen);
				} catch (SocketTimeoutException s) {
				}

			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
