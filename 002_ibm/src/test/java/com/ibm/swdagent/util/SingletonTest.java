package com.ibm.swdagent.util;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SingletonTest {

	@TempDir
	Path session;

	/** A second start with the same port file is refused while the first runs, and allowed after it ends. */
	@Test
	void secondInstanceIsRefused() throws Exception {
		// a free port, as the default one
		int port = 0;
		// Opening and closing a socket shows a port is free; ports are tried from 1700 up until
		// one opens.
		for (int p = 1700; port == 0; p++) {
			try (ServerSocket free = new ServerSocket(p)) {
				port = p;
			} catch (java.io.IOException busy) {
			}
		}
		File portFile = new File(session.toFile(), "socketNumber");

		Singleton first = new Singleton(portFile, port);
		assertTrue(first.amIFirst());
		// Same file and port while the first still holds them.
		assertFalse(new Singleton(portFile, port).amIFirst());

		// The port is released by shutdown, so the next start is allowed.
		first.shutdown();
		Singleton next = new Singleton(portFile, port);
		assertTrue(next.amIFirst());
		next.shutdown();
	}
}
