// Stand-in for the Windows registry behind the installer wizard runtime's Win32RegistryService: one
// hive held in memory, loaded from a .properties file whose lines read
//   key\path|valueName = data      (a "/" in the key path stands for "\"; an empty valueName only
//                                   makes the key)
// Key names match without regard to case, as in the registry; changes stay in memory.
package com.installshield.wizard.platform.win32;

import com.installshield.wizard.service.ServiceException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/**
 * Every method ignores its hive argument, so all calls share one tree of keys, unlike the Windows
 * registry, where each hive holds its own keys. getStringValue also ignores expand and returns the
 * data as stored, while the registry can expand environment variables in expandable string values
 * when asked.
 */
public class InMemoryWin32RegistryService implements Win32RegistryService {
	private static class Key {
		final String name;
		final Map<String, String> values = new LinkedHashMap<>();

		Key(String name) {
			this.name = name;
		}
	}

	/** every key by its lower-case full path */
	private final Map<String, Key> keys = new TreeMap<>();

	public InMemoryWin32RegistryService(InputStream properties) throws IOException {
		Properties p = new Properties();
		p.load(properties);
		for (String entry : p.stringPropertyNames()) {
			int bar = entry.lastIndexOf('|');
			String path = (bar < 0 ? entry : entry.substring(0, bar)).replace('/', '\\');
			Key k = make(path);
			if (bar >= 0 && bar < entry.length() - 1) {
				k.values.put(entry.substring(bar + 1), p.getProperty(entry));
			}
		}
	}

	private static String norm(String path) {
		String s = path.replace('/', '\\');
		while (s.endsWith("\\")) {
			s = s.substring(0, s.length() - 1);
		}
		return s;
	}

	private Key make(String path) {
		String[] parts = norm(path).split("\\\\");
		Key k = null;
		String full = "";
		for (String part : parts) {
			full = full.isEmpty() ? part : full + "\\" + part;
			k = keys.computeIfAbsent(full.toLowerCase(), x -> new Key(part));
		}
		return k;
	}

	private Key find(String path) throws ServiceException {
		Key k = keys.get(norm(path).toLowerCase());
		if (k == null) {
			throw new ServiceException("registry key not found: " + path);
		}
		return k;
	}

	public boolean keyExists(int hive, String key) {
		return keys.containsKey(norm(key).toLowerCase());
	}

	public int countSubKeys(int hive, String key) throws ServiceException {
		return getSubkeyNames(hive, key).length;
	}

	public String[] getSubkeyNames(int hive, String key) throws ServiceException {
		find(key);
		String prefix = norm(key).toLowerCase() + "\\";
		List<String> names = new ArrayList<>();
		for (Map.Entry<String, Key> e : keys.entrySet()) {
			String rest = e.getKey().startsWith(prefix) ? e.getKey().substring(prefix.length()) : null;
			if (rest != null && rest.indexOf('\\') < 0) {
				names.add(e.getValue().name);
			}
		}
		return names.toArray(new String[0]);
	}

	public String getStringValue(int hive, String key, String name, boolean expand) throws ServiceException {
		String v = find(key).values.get(name);
		if (v == null) {
			throw new ServiceException("registry value not found: " + key + "|" + name);
		}
		return v;
	}

	public void createKey(int hive, String parentKey, String name) throws ServiceException {
		make(norm(parentKey) + "\\" + name);
	}

	public void setStringValue(int hive, String key, String name, boolean expand, String value)
			throws ServiceException {
		find(key).values.put(name, value);
	}

	public void deleteKey(int hive, String parentKey, String name, boolean recursive) throws ServiceException {
		String path = norm(norm(parentKey) + "\\" + name);
		find(path);
		if (!recursive && getSubkeyNames(hive, path).length > 0) {
			throw new ServiceException("registry key has subkeys: " + path);
		}
		String lower = path.toLowerCase();
		keys.keySet().removeIf(k -> k.equals(lower) || k.startsWith(lower + "\\"));
	}
}
