package com.ibm.swdagent.gur;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.swdagent.beans.CoreqID;
import com.ibm.swdagent.beans.Update;
import com.ibm.swdagent.egather.Egather2Parser;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * J5: the Dependencies rule of a descriptor, evaluated with the coreqs on offer. A _Coreq after
 * a Not sibling still makes the offered update a parent of this one.
 */
class RuleEvaluationTest {

	@TempDir
	Path dir;

	@Test
	void coreqAfterNotIsRecordedAsParent() throws Exception {
		// missing.txt is never written, so the Not holds. The listed files name upd.xml, the only
		// file written to the folder.
		Files.writeString(dir.resolve("upd.xml"), "<Package id=\"P1\" name=\"plugin\" version=\"1.0\">"
				+ "<Title default=\"EN\"><Desc id=\"EN\">Plug-in</Desc></Title><Severity type=\"2\"/><Vendor>V</Vendor>"
				+ "<Install rc=\"0\" type=\"cmd\" default=\"EN\"><Cmdline id=\"EN\">true</Cmdline></Install>"
				+ "<Dependencies><And><_OS><OS>Linux</OS></_OS><Not><_FileExists>%PACKAGEPATH%/missing.txt</_FileExists></Not>"
				+ "<_Coreq name=\"sample-tool\"><Version>1.0</Version></_Coreq></And></Dependencies>"
				+ "<Files><Installer><File><Name>upd.xml</Name><Size>1</Size></File></Installer>"
				+ "<Readme default=\"EN\"><File id=\"EN\"><Name>upd.xml</Name><Size>1</Size></File></Readme></Files></Package>");
		Update update = new Update();
		update.setLocalContainerFolderName(dir.toString());
		update.setXmlFileName("upd.xml");
		CoreqID tool = new CoreqID("sample-tool", "1.0");

		GUR2 gur = GUR2.createGur(update, null, new CoreqID[] {tool});
		assertTrue(gur.evaluateDependencies(true));
		assertArrayEquals(new CoreqID[] {tool}, gur.getParentUpdates());
	}

	/** A driver row of the eGather report without a Version: the next driver keeps its own. */
	@Test
	void driverRowWithoutVersionLeavesTheNextRowItsOwn() throws Exception {
		// Row a has no Version entry; row b's 2.0 must not be lost or given to row a.
		Files.writeString(dir.resolve("sysreco.XML"), "<EGATHER><SECTION ID=\"DEVICE DRIVERS AND SERVICES\">"
				+ "<TABLE ID=\"Device Drivers\"><ROW ID=\"a\"><STR ID=\"Service\">first</STR><STR ID=\"Path\"/>"
				+ "<STR ID=\"Timestamp\"/></ROW><ROW ID=\"b\"><STR ID=\"Service\">second</STR><STR ID=\"Version\">2.0</STR>"
				+ "<STR ID=\"Path\"/><STR ID=\"Timestamp\"/></ROW></TABLE></SECTION></EGATHER>");
		EgatherDetectionMethods methods = new EgatherDetectionMethods(new Egather2Parser(dir.resolve("sysreco.XML").toString()));
		assertTrue(methods.evalDriverByServiceNameByVersion("second", "2.0", null));
	}

	/** An external detection program that writes more than a pipe holds still ends with its code. */
	@Test
	void externalDetectionWithLongOutputEnds() throws Exception {
		// Writes about 119,000 bytes (5000 lines of 20 to 24 bytes), more than the usual 64 KiB
		// pipe buffer. A reader that waits for the exit before draining the output would hang.
		Files.writeString(dir.resolve("detect.sh"), "i=0; while [ $i -lt 5000 ]; do echo line $i of the output; i=$((i+1)); done; exit 3\n");
		// Runs in a separate thread and is abandoned after 30 seconds, so a hang fails the test;
		// exit code 3 is the one expected.
		assertTimeoutPreemptively(Duration.ofSeconds(30),
				() -> assertTrue(NoEgatherDetectionMethods.evalExternalDetection("sh " + dir.resolve("detect.sh"), 3)));
	}
}
