/*
 * Tests the installer's wizard actions on a small wizard built per test. wizard() registers an
 * in-memory registry (its text with @root@ replaced by the temp dir), a ProductService, the
 * detection beans and four one-field panels, then starts the wizard; install() runs the detection
 * chain, optionally types a root into the panel ResetDisplayPath chose, runs ResetInstallPath and
 * returns panel id, classification and install location as one string. Tests that change os.name,
 * the default locale or hats.access.on restore them in finally.
 */
package example.wizard;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.hats.install.studio.EclipsePreReqWA;
import com.ibm.hats.install.studio.InstantiateAccessEngine;
import com.ibm.hats.install.studio.ResetDisplayPathWA;
import com.ibm.hats.install.studio.ResetInstallPathWA;
import com.ibm.hats.install.studio.UpdateConfigServletUserInputPanel;
import com.ibm.hats.install.util.CheckLang;
import com.ibm.hats.install.util.CreateProductRegistry;
import com.ibm.hats.install.util.NumLicenseValidator;
import com.installshield.product.service.product.ProductService;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.platform.win32.InMemoryWin32RegistryService;
import com.installshield.wizardx.panels.UserInputField;
import com.installshield.wizardx.panels.UserInputPanel;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/**
 * The installer's wizard actions joined as the wizard runs them, on the stand-in runtime.
 * EclipsePreReqWA keeps its detection in static fields, as in a one-run installer, so the Linux
 * run goes before the Windows one.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class WizardActionsTest {
	@TempDir
	File root;

	/**
	 * Holds "title: message" for each message box; JUnit makes a new instance per test, so it
	 * starts empty.
	 */
	final List<String> messages = new ArrayList<>();

	Wizard wizard(String registry, String... args) throws Exception {
		Wizard w = new Wizard(args, (title, message, type) -> messages.add(title + ": " + message));
		w.putService("win32RegistryService", new InMemoryWin32RegistryService(new ByteArrayInputStream(
				registry.replace("@root@", root.getPath()).getBytes(StandardCharsets.ISO_8859_1))));
		w.putService("productService", new ProductService());
		w.add("instantiateAEInstaller", new InstantiateAccessEngine());
		w.add("EclipsePreReq", new EclipsePreReqWA());
		UpdateConfigServletUserInputPanel list = new UpdateConfigServletUserInputPanel();
		list.setConfigServletWizardBeanID("selectWebSphere");
		list.setConfigServletWizardBeanPropertyName("selectWhich");
		w.add("listStudios", list);
		w.add("ResetDisplayPath", new ResetDisplayPathWA());
		w.add("ResetInstallPath", new ResetInstallPathWA());
		// One field per panel, which is why field() can take the first.
		for (String[] p : new String[][] { { "selectWebSphere", "selectWhich" }, { "ConfirmPath", "confirmDir" },
				{ "NoPath", "findDir" }, { "licences", "numLicenses" } }) {
			UserInputField f = new UserInputField();
			f.setName(p[1]);
			f.setValue("");
			UserInputPanel panel = new UserInputPanel();
			panel.setFields(new UserInputField[] { f });
			w.add(p[0], panel);
		}
		field(w, "licences").setValidatorClass(NumLicenseValidator.class.getName());
		w.start();
		return w;
	}

	static UserInputField field(Wizard w, String panel) {
		return ((UserInputPanel) w.getWizardTree().findWizardBean(panel)).getFields()[0];
	}

	/**
	 * The .eclipseextension flag decides the class: the first test gets 50 with it and 0 without.
	 */
	File eclipse(String dir, boolean extension) throws Exception {
		File e = new File(root, dir + "/eclipse");
		new File(e, "plugins").mkdirs();
		if (extension) {
			new File(e, ".eclipseextension").createNewFile();
		}
		return e;
	}

	/**
	 * Returns e.g. "NoPath 50 <root>/good/eclipse/plugins"; with typedRoot null the field keeps
	 * whatever detection put there.
	 */
	String install(Wizard w, String typedRoot) {
		for (String id : new String[] { "instantiateAEInstaller", "EclipsePreReq", "listStudios", "ResetDisplayPath" }) {
			w.execute(id);
		}
		String panel = w.resolveString("$W(ResetDisplayPath.uipBeanId)");
		if (typedRoot != null) {
			field(w, panel).setValue(typedRoot);
		}
		w.execute("ResetInstallPath");
		return panel + " " + w.resolveString("$W(ResetInstallPath.whichWebSphere) $P(productHatsStudio.installLocation)");
	}

	@Test
	@Order(1)
	void noStudioDetectedOnLinuxTheTypedEclipseRootIsClassified() throws Exception {
		File good = eclipse("good", true);
		// An empty registry detects no Studio, so NoPath is chosen and the typed root decides the
		// class; the location is root plus /plugins either way.
		assertEquals("NoPath 50 " + good + "/plugins", install(wizard(""), good.getPath()));
		File bad = eclipse("bad", false);
		assertEquals("NoPath 0 " + bad + "/plugins", install(wizard(""), bad.getPath()));
	}

	@Test
	@Order(2)
	void onWindowsTheDetectedStudiosAreOfferedAndTheChosenOneIsADetected51Root() throws Exception {
		String os = System.getProperty("os.name");
		System.setProperty("os.name", "Windows XP");
		try {
			String key = "SOFTWARE/IBM/WebSphere\\ Studio/2.1.2/extension/";
			// Each product gets name, version and installdir values; ClearCase has version 1 and
			// no folder, unlike the three 5.1 products.
			String registry = key + "com.rational.clearcase|name=CC\n" + key + "com.rational.clearcase|version=1\n"
					+ key + "com.rational.clearcase|installdir=@root@/cc\n";
			for (String p : new String[] { "com.ibm.wsad.prod.ga.win32", "com.ibm.wdsclient", "com.ibm.wssd.prod.win32" }) {
				registry += key + p + "|name=" + p + "\n" + key + p + "|version=5.1\n" + key + p + "|installdir=@root@/" + p + "\n";
				eclipse(p, true);
			}
			Wizard w = wizard(registry);
			File chosen = new File(root, "com.ibm.wsad.prod.ga.win32/eclipse/");
			// Nothing typed: the detected wsad root is used, giving ConfirmPath and class 51.
			assertEquals("ConfirmPath 51 " + chosen + "/plugins", install(w, null));
			assertEquals(2, field(w, "selectWebSphere").getChoices().length); // the supported ones
			assertEquals("com.ibm.wsad.prod.ga.win32", w.resolveString("$W(ResetInstallPath.productNameNoVersion)"));
		} finally {
			System.setProperty("os.name", os);
		}
	}

	@Test
	void onWindowsTheProductPhaseWritesTheRegistryKeyAndUninstallDeletesIt() throws Exception {
		String os = System.getProperty("os.name");
		System.setProperty("os.name", "Windows XP");
		try {
			// Only SOFTWARE/IBM exists, the parent the key is created under.
			Wizard w = wizard("SOFTWARE/IBM|\n");
			CreateProductRegistry reg = new CreateProductRegistry();
			reg.setParentKey("SOFTWARE\\IBM");
			reg.setKeyToCreate("HATS");
			reg.setKeyToDelete("HATS");
			reg.setValueName("Dir");
			reg.setValue("$P(productHatsStudio.installLocation)");
			w.add("createProductRegistry", reg);
			((ProductService) reg.getService("productService")).setProductBeanProperty("/product.xml", "productHatsStudio", "installLocation", "/opt/x");
			InMemoryWin32RegistryService rs = (InMemoryWin32RegistryService) reg.getService("win32RegistryService");
			w.install("createProductRegistry");
			// Read back in lower case, and still found.
			assertEquals("/opt/x", rs.getStringValue(4, "software\\ibm\\hats", "Dir", false));
			w.uninstall("createProductRegistry");
			assertFalse(rs.keyExists(4, "SOFTWARE\\IBM\\HATS"));
		} finally {
			System.setProperty("os.name", os);
		}
	}

	@Test
	void licenceCountIsAWholeNumberFrom1To50000() throws Exception {
		Wizard w = wizard("");
		for (String ok : new String[] { "1", "50000" }) {
			field(w, "licences").setValue(ok);
			assertTrue(w.next("licences"), ok);
		}
		// Each refusal shows one message box, hence four messages.
		for (String bad : new String[] { "0", "50001", "2.5", "" }) {
			field(w, "licences").setValue(bad);
			assertFalse(w.next("licences"), bad);
		}
		assertEquals(4, messages.size());
		assertEquals("Number of licences: Enter a number of licences from 1 to 50000.", messages.get(0));
	}

	@Test
	void checkLangMapsTheDefaultLocale() throws Exception {
		Locale saved = Locale.getDefault();
		Wizard w = new Wizard(new String[0], null);
		w.add("checkLang", new CheckLang());
		try {
			// Each row is language, country and the expected "langStr prtLangStr langCountryStr";
			// e.g. nl_NL maps to enu and en_US.
			for (String[] c : new String[][] { { "pt", "BR", "pt_BR ptb pt_BR" }, { "zh", "", "zh chs zh_CN" },
					{ "zh", "TW", "zh_TW cht zh_TW" }, { "nl", "NL", "nl enu en_US" } }) {
				Locale.setDefault(new Locale(c[0], c[1]));
				w.execute("checkLang");
				assertEquals(c[2], w.resolveString("$W(checkLang.langStr) $W(checkLang.prtLangStr) $W(checkLang.langCountryStr)"));
			}
		} finally {
			Locale.setDefault(saved);
		}
	}

	@Test
	void theAccessibilityOptionSwitchesAccessOnBeforeTheActionsRun() throws Exception {
		// Building and starting the wizard with the flag sets the property; no action is executed.
		wizard("", "-hats.accessibility");
		try {
			assertEquals("1", System.getProperty("hats.access.on"));
		} finally {
			System.clearProperty("hats.access.on");
		}
	}
}
