// Stand-in for the installer wizard runtime's Windows registry service (the interface its callers
// use); InMemoryWin32RegistryService is the stand-in's registry.
package com.installshield.wizard.platform.win32;

import com.installshield.wizard.service.ServiceException;

public interface Win32RegistryService {
	boolean keyExists(int hive, String key) throws ServiceException;

	int countSubKeys(int hive, String key) throws ServiceException;

	String[] getSubkeyNames(int hive, String key) throws ServiceException;

	String getStringValue(int hive, String key, String name, boolean expand) throws ServiceException;

	void createKey(int hive, String parentKey, String name) throws ServiceException;

	void setStringValue(int hive, String key, String name, boolean expand, String value) throws ServiceException;

	void deleteKey(int hive, String parentKey, String name, boolean recursive) throws ServiceException;
}
