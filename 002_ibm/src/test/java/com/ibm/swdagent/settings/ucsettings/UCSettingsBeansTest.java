package com.ibm.swdagent.settings.ucsettings;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ibm.swdagent.util.ParseXML;

class UCSettingsBeansTest
{
	@Test
	void elementRemovedAndSetAgainKeepsItsPlaceSoTheSavedFileValidates(@TempDir Path dir) throws Exception
	{
		Path xml = Files.copy(Path.of("install/conf/ucsettings.xml"), dir.resolve("ucsettings.xml"));
		UCSettingsFactory factory = factory();
		UCSettings settings = factory.loadDocument(xml.toString());
		// as UCSettingsManager.setQOS and setInstalledLanguages do
		assertTrue(settings.getRunTime().removeQOS());
		settings.getRunTime().setQOS("WXP");
		settings.getRunTime().getLanguagesInstalled().setElementValue(1, "Lang", "FI");
		factory.save();

		new ParseXML(xml.toString(), "install/conf/ucsettings.xsd");
		RunTimeType reloaded = factory().loadDocument(xml.toString()).getRunTime();
		assertEquals("WXP", reloaded.getQOS());
		assertEquals("FI", reloaded.getLanguagesInstalled().getElementValue("Lang", 1));
	}

	private static UCSettingsFactory factory()
	{
		UCSettingsFactory factory = new UCSettingsFactory();
		factory.setPackageName("com.ibm.swdagent.settings.ucsettings");
		return factory;
	}
}
