/*
 * Tests that UCSettingsManager and UserSettingsManager save and reload values, reject a broken
 * settings file, and restore the defaults. They work on the conf folder and the confdef defaults
 * under the application install directory. Before each test, the exact bytes of both settings
 * files and of the defaults file are kept in memory. After each test they are written back, so a
 * test may rewrite or delete these files.
 */
package com.ibm.swdagent.settings;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.ibm.swdagent.settings.ucsettings.UCSettingsManager;
import com.ibm.swdagent.settings.usersettings.UserSettingsManager;
import com.ibm.swdagent.util.ParseXML;
import com.ibm.swdagent.util.Tools;

/** The managers work on the tests' install folder (target/install, named by the registry file). */
class SettingsManagersTest
{
	private final Path conf = Path.of(Tools.getApplicationInstallDir(), "conf");
	private final Path defaults = Path.of(Tools.getApplicationInstallDir(), "confdef", "ucsettings.xml");
	/**
	 * Maps each file to its original bytes.
	 */
	private final Map<Path, byte[]> saved = new HashMap<>();

	@BeforeEach
	void keepFiles() throws IOException
	{
		for (String f : new String[] { "ucsettings.xml", "usersettings.xml" })
			saved.put(conf.resolve(f), Files.readAllBytes(conf.resolve(f)));
		// The defaults are kept too, because one test rewrites them and another deletes them.
		saved.put(defaults, Files.readAllBytes(defaults));
	}

	@AfterEach
	void restoreFiles() throws IOException
	{
		// Files.write creates a missing file, so the deleted defaults come back as well.
		for (Map.Entry<Path, byte[]> e : saved.entrySet())
			Files.write(e.getKey(), e.getValue());
	}

	@Test
	void valueSetBySaveAndReloadStaysAndTheFileStillValidates() throws Exception
	{
		new UCSettingsManager().setQOS("WXP");
		assertEquals("WXP", new UCSettingsManager().getQOS());

		new UserSettingsManager().setProxyUser("alice");
		// a file that no longer validates would make the next manager ask for the defaults
		new ParseXML(conf.resolve("usersettings.xml").toString(), conf.resolve("usersettings.xsd").toString());
		assertEquals("alice", new UserSettingsManager().getProxyUser());
	}

	@Test
	void brokenSettingsFileIsReportedAndTheDefaultsRestored() throws Exception
	{
		Path xml = conf.resolve("ucsettings.xml");
		// The regex puts MAYBE in place of the uppercase-letter value of ContactQuest, which the
		// test expects to fail validation.
		Files.writeString(xml, Files.readString(xml).replaceAll("<ContactQuest>[A-Z]*<", "<ContactQuest>MAYBE<"));
		// Without the flag, loading the broken file throws an IOException.
		assertThrows(IOException.class, UCSettingsManager::new);

		// With true, the broken file is replaced by the defaults, whose ContactQuest reads as
		// false. The manager created next still validates, so the restored content was saved.
		assertFalse(new UCSettingsManager(true).contactQuest());
		new UCSettingsManager().validateContent();
	}

	@Test
	void defaultsAreRestoredWithTheirAccentedLetters() throws Exception
	{
		Files.writeString(defaults, Files.readString(defaults).replace("<SCInstallDir></SCInstallDir>",
				"<SCInstallDir>/opt/L\u00f6sungen/</SCInstallDir>"));
		assertEquals("/opt/L\u00f6sungen/", new UCSettingsManager(true).getInstalledDir());
	}

	@Test
	void missingDefaultsLeaveTheSettingsFileAsItIs() throws Exception
	{
		new UCSettingsManager().setQOS("WXP");
		// With the defaults gone, the restore leaves the saved WXP in place instead of failing.
		Files.delete(defaults);
		assertEquals("WXP", new UCSettingsManager(true).getQOS());
	}
}
