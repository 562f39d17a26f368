package com.ibm.swdagent.util;

import java.awt.AWTEventMulticaster;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Keeps a single running instance per port. The first instance binds a local server socket and
 * records its port in a file. Later instances connect to that port to wake the first and are
 * expected to exit.
 */
public class Singleton {

	// port number to open a server socket
	private static final int DEFAULTPORT = 1599;

	// maximum number of amIFirst attempts
	private static final int MAX_ATTEMPTS = 2;

	// string to signal an existing Client to wakeup and display
	private static final String SIGNAL = "Wake up and display\n";

	// File name of where to record the port number
	private static final String PORT_FILE_NAME = "socketNumber";

	// server socket connection
	private ServerSocket m_myServer;

	// file in which to record the socket number
	private File m_portNumberFile;

	// true if the file was created by this process
	private boolean m_portNumberFileAuthor = false;

	// number of amIFirst attempts, used to enforce MAX_ATTEMPTS
	private int m_retries = 0;

	// My target socket number
	private int m_targetPort;

	private ActionListener m_actionListener = null;

	/**
	 * Default constructor for the Singleton class. The default value for the
	 * socket number file is ".\PORT_FILE_NAME" and the default value for the
	 * port number is DEFAULTPORT.
	 */

	public Singleton() {
		m_portNumberFile = new File(".", Singleton.PORT_FILE_NAME);

		m_targetPort = Singleton.DEFAULTPORT;
	}

	/**
	 * Constructs a Singleton class with a user-supplied socket number file. The
	 * port number is set to the default.
	 * 
	 * @param portNumberFile
	 *            The file to use for the port number file.
	 * @throws ConfigurationException
	 *             thrown if a valid port number file was not supplied
	 */

	public Singleton(File portNumberFile) throws ConfigurationException {
		// Calling the default constructor first sets the default port before the supplied file
		// replaces the default file.
		this();

		m_portNumberFile = portNumberFile;
		verifyParameters();
	}

	/**
	 * Constructs a Singleton class with a user-supplied socket number file and
	 * port number.
	 * 
	 * @param portNumberFile
	 *            The file to use for the port number file.
	 * @param portNumber
	 *            The port number to use.
	 * @throws ConfigurationException
	 *             thrown if a valid port number file and/or port number was not
	 *             supplied
	 */

	public Singleton(File portNumberFile, int portNumber)
			throws ConfigurationException {
		this();

		m_portNumberFile = portNumberFile;
		m_targetPort = portNumber;

		verifyParameters();
	}

	/**
	 * AWTEventMulticaster chains listeners and handles null on either side, so adding and removing
	 * need no null checks here.
	 */
	public void addActionListener(ActionListener l) {
		m_actionListener = AWTEventMulticaster.add(m_actionListener, l);
	}

	public void removeActionListener(ActionListener l) {
		m_actionListener = AWTEventMulticaster.remove(m_actionListener, l);
	}

	private void genActionEvent() {
		if (m_actionListener != null) {

			ActionEvent event = new ActionEvent(this,
					ActionEvent.ACTION_PERFORMED, "");
			m_actionListener.actionPerformed(event);

		}
		return;
	}

	private void log(String line) {
		System.out.println(line);
	}

	/**
	 * Determines whether or not this is the first instance of the client to be
	 * launched. If so, returns true and opens up a server socket to listen for
	 * subsequent attempts to launch clients. If an instance is already running,
	 * signals the current owner to wake up (and thereby un-hide itself), then
	 * returns false. The user is then expected to exit.
	 * 
	 * @return true if this is the first instance of the client application or
	 *         false if there's already a running instance.
	 */
	public boolean amIFirst() {
		log("Entered amIFirst...");
		m_retries++;
		boolean answer = false;

		// A result of -1 means the file is missing, unreadable or unparsable, so the configured or
		// default target port is tried instead.
		int tempPort = readSocketNumber();
		log("port is " + tempPort);
		if (tempPort == -1) {
			log("using default port number");
			// no file or invalid file, use the default port number
			tempPort = m_targetPort;

			if (openSocket(tempPort)) {
				// port was available for use
				log("opened the server socket");
				m_targetPort = tempPort;
				// The port is only recorded after a successful bind, and only then does this
				// process become the file's author, which shutdown relies on.
				recordSocketNumber();
				log("recorded the socket number");
				answer = true;
			} else {
				log("failed to open the server socket");
				if (m_retries >= MAX_ATTEMPTS) {
					return false;
				}
				// On failure the next attempt tries one port lower, so with DEFAULTPORT 1599 the
				// second attempt tries 1598. MAX_ATTEMPTS of 2 caps the recursion at one retry.
				m_targetPort -= 1;
				answer = amIFirst();
			}
		} else {

			log("using socket number from file");
			// valid port number file exists, use the port number

			m_targetPort = tempPort;

			// The port came from a file, so failing to bind is taken to mean another instance
			// holds it. That instance is signalled rather than a new port being tried.
			if (openSocket(tempPort)) {
				// port was available for use
				log("opened the server socket");
				answer = true;
			} else {
				// app is already running
				tapSocketOwner();
				answer = false;
			}
		}

		return answer;
	}

	public void shutdown() {
		// if I am the author, then delete the file to free up the port number.
		if (m_portNumberFileAuthor && m_portNumberFile != null
				&& m_portNumberFile.exists() && m_portNumberFile.isFile()) {
			m_portNumberFile.delete();
		}
		try {
			if (m_myServer != null) {
				m_myServer.close();
			}
		} catch (IOException ioe) {
			// ignore
		}

	}

	/**
	 * Opens a socket and a thread to listen for signals at the designated
	 * socket.
	 * 
	 * @param socketNumber
	 *            the socket to open
	 */

	private boolean openSocket(int socketNumber) {
		try {
			m_myServer = new ServerSocket(socketNumber);

			// Create a new thread to listen
			Thread myThread = new Thread(new Runnable() {
				public void run() {
					// The loop ends only once shutdown closes the server socket. accept then
					// throws, the exception is swallowed and the closed check stops the loop.
					while (!m_myServer.isClosed()) {
						try {
							Socket s = m_myServer.accept();

							// The incoming text is never read. Any connection at all counts as a
							// wake-up signal, so listeners fire once per connection.
							BufferedReader is = new BufferedReader(
									new InputStreamReader(s.getInputStream()));

							is.close();
							s.close();

							// Listeners are called on this listener thread, not on the AWT event
							// thread.
							genActionEvent();

						} catch (IOException ioe) {
							// ignore any exception.
							// will likely get an I/O exception
							// if the socket is closed, during shutdown for
							// example.
						}
					}
				}
			});

			myThread.start();

		} catch (IOException ioe) {
			return false;
		}

		return true;
	}

	/**
	 * Reads the socket number from the port number file, if available. If the
	 * file does not exist, or if it contains an invalid socket number, then
	 * return -1.
	 * 
	 * @return the socket number in the file or -1 if the file doesn't exist or
	 *         does not contain a socket number.
	 */

	private int readSocketNumber() {
		int socketNumber = -1;

		// The port is read only if the file exists. Read errors leave the result at -1.
		if (m_portNumberFile.exists()) {
			try {
				BufferedReader reader = new BufferedReader(new FileReader(
						m_portNumberFile));

				String fileContents = reader.readLine();

				reader.close();
				try {
					socketNumber = Integer.parseInt(fileContents.trim());
				} catch (Exception e) {
					// err. delete the file
					m_portNumberFile.delete();
				}
			} catch (IOException ioe) {
				// ignore
			}
		}

		return socketNumber;
	}

	/**
	 * Records the socket number in the designated file. Will overwrite any
	 * existing file.
	 */

	private void recordSocketNumber() {
		try {
			FileWriter writer = new FileWriter(m_portNumberFile);

			writer.write(m_targetPort + "");
			writer.close();
			m_portNumberFileAuthor = true;
		} catch (IOException ioe) {
			// ignore
		}
	}

	/**
	 * Signals the current owner of the port number to wake up and display.
	 */

	private void tapSocketOwner() {
		try {
			// The connection goes to the local host address on m_targetPort, the port that
			// amIFirst just read from the file.
			Socket s = new Socket(InetAddress.getLocalHost(), m_targetPort);

			OutputStreamWriter os = new OutputStreamWriter(s.getOutputStream());

			os.write(SIGNAL);
			os.flush();
			os.close();
			s.close();
		} catch (IOException ioe) {
			// ignore
		}
	}

	/**
	 * Verifies that the port number and the port number file are valid.
	 * 
	 * @exception ConfigurationException
	 *                thrown if a valid port number file or port number was not
	 *                supplied
	 */

	private void verifyParameters() throws ConfigurationException {
		// Zero passes this check. No upper bound is enforced, so a port above 65535 only fails
		// later, when the socket is opened.
		if (m_targetPort < 0) {
			throw new ConfigurationException(
					"Specified port number is invalid");
		}

		// A path that does not exist is accepted here. Only an existing directory is rejected.
		if (m_portNumberFile.isDirectory()) {
			throw new ConfigurationException(
					"Specified file id is either invalid or not a valid file name");
		}
	}
}
