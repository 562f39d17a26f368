// Stand-in for the installer wizard runtime's user interface: the host shows a message to the
// user. A wizard without one runs silent.
package com.installshield.wizard;

public interface UserInterface {
	void displayUserMessage(String title, String message, int type);
}
