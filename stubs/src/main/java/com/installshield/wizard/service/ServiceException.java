// Stand-in for the installer wizard runtime's service error: a requested service, registry key or
// value is not there.
package com.installshield.wizard.service;

public class ServiceException extends Exception {
	public ServiceException(String message) {
		super(message);
	}
}
