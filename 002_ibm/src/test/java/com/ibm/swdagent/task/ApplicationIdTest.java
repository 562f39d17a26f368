package com.ibm.swdagent.task;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import com.ibm.swdagent.sdk.Sdk;
import com.ibm.swdagent.sdk.SdkSettings;
import org.junit.jupiter.api.Test;

/** J2: a search for one application ID offers only the updates whose TargetApps name it. */
class ApplicationIdTest {

	@Test
	void searchIsFilteredByApplicationId() throws Exception {
		LocalRepositoryTest.freshInstall();
		// SAMPLEAPP is named only in the TargetApps of SAMPLE01.
		SdkSettings.getInstance().setAppID("SAMPLEAPP");
		Sdk sdk = new Sdk();
		sdk.startApplication();
		try {
			sdk.getSystemProperties();
			assertArrayEquals(new String[] {"SAMPLE01"}, LocalRepositoryTest.ids(sdk.getApplicableUpdates()));
		} finally {
			sdk.shutDownApplication();
		}
	}
}
