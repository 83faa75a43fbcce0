/*
 * Builds a window holding one monitor component inside a panel, and forwards each new Screen and
 * the tactic overlay to that component. updateScreen stores the screen and asks for a repaint;
 * Main calls it from its network loop rather than from the Swing event thread, while the
 * standalone main here creates the frame on the event thread through invokeLater. Closing the
 * window exits the program.
 */
package de.fennotia.monitor;

import de.fennotia.asteroids.Screen;
import de.fennotia.asteroids.Tacticvisualiser;

import java.awt.EventQueue;

import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class DisplayFrame extends JFrame {

	/**
	 * Creates new form DisplayFrame
	 */
	public DisplayFrame() {
		initComponents();
	}

	private void initComponents() {

		jPanel1 = new JPanel();
		monitorComponent1 = new MonitorComponent();

		setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

		getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.LINE_AXIS));

		jPanel1.setLayout(new BoxLayout(jPanel1, BoxLayout.LINE_AXIS));

		// The group layout gives the monitor component a preferred size of 478 by 300 that can
		// grow up to Short.MAX_VALUE either way, and pack then sizes the window from it.
		GroupLayout monitorComponent1Layout = new GroupLayout(monitorComponent1);
		monitorComponent1.setLayout(monitorComponent1Layout);
		monitorComponent1Layout.setHorizontalGroup(monitorComponent1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGap(0, 478, Short.MAX_VALUE));
		monitorComponent1Layout.setVerticalGroup(monitorComponent1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGap(0, 300, Short.MAX_VALUE));

		jPanel1.add(monitorComponent1);

		getContentPane().add(jPanel1);

		pack();
	}

	private JPanel jPanel1;
	private MonitorComponent monitorComponent1;

	public static void main(String args[]) {

		EventQueue.invokeLater(new Runnable() {
			public void run() {
				new DisplayFrame().setVisible(true);
			}
		});
	}

	public void updateScreen(Screen s) {
		monitorComponent1.setCurrentScreen(s);
		monitorComponent1.repaint();
	}

	public void setTacticVisualiser(Tacticvisualiser tac) {
		monitorComponent1.setVisualise(tac);
	}
}
