package com.ibm.swdagent.util;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.xml.sax.SAXException;

class ParseXMLTest
{
	@Test
	void settingsFileThatBreaksItsSchemaIsRefused(@TempDir Path dir) throws Exception
	{
		Path xml = dir.resolve("usersettings.xml");
		Files.writeString(xml, Files.readString(Path.of("install/conf/usersettings.xml"))
				.replace("<CommunicationPort>20050<", "<CommunicationPort>70000<"));
		assertThrows(SAXException.class,
				() -> new ParseXML(xml.toUri().toString(), "install/conf/usersettings.xsd"));
	}
}
