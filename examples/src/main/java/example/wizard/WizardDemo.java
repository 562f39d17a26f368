/*
 * Runs the installer's wizard actions from the command line in install order and prints what they
 * leave behind. main sorts its arguments, builds a temporary tree of three Eclipse folders,
 * registers services and beans by id on one Wizard, then executes the detection beans, fills the
 * path field that ResetDisplayPath names, runs the path, licence, language and switch steps and
 * installs the product-phase beans. The beans share state only through the wizard: later steps
 * read earlier results through $W(id.property) and $P(bean.property) strings, so the order of the
 * execute calls matters. panel and field build and find one-field input panels.
 */
package example.wizard;

import com.ibm.hats.install.studio.CommandSwitches;
import com.ibm.hats.install.studio.EclipsePreReqWA;
import com.ibm.hats.install.studio.InstantiateAccessEngine;
import com.ibm.hats.install.studio.ResetDisplayPathWA;
import com.ibm.hats.install.studio.ResetInstallPathWA;
import com.ibm.hats.install.studio.ResumeAEProduct;
import com.ibm.hats.install.studio.SuspendAEProduct;
import com.ibm.hats.install.studio.UpdateConfigServletUserInputPanel;
import com.ibm.hats.install.studio.VerifyGsk;
import com.ibm.hats.install.util.CheckLang;
import com.ibm.hats.install.util.CreateProductRegistry;
import com.ibm.hats.install.util.NumLicenseValidator;
import com.ibm.rtpwid.ismp.wizard.actions.UpdateUserInputPanelListField;
import com.installshield.product.service.product.ProductService;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.platform.win32.InMemoryWin32RegistryService;
import com.installshield.wizardx.panels.UserInputField;
import com.installshield.wizardx.panels.UserInputFieldChoice;
import com.installshield.wizardx.panels.UserInputPanel;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Host example for the installer's wizard actions: builds the wizard the actions expect (panels,
 * beans by id, services) on the stand-in runtime and runs them in the installer's order, then
 * prints the bean properties they set.
 *
 * Arguments: [-hats.accessibility] [--windows] [eclipse root]. -hats.accessibility starts the
 * access engine (needs a display). --windows makes the actions see Windows, so the Studio
 * detection reads registry.properties and the registry key is written. The eclipse root is what
 * the user types into the path panel; without one the example makes a folder with plugins/ and
 * .eclipseextension and types that (or, after a detection, keeps the path the panel offers).
 */
public class WizardDemo {

	public static void main(String[] args) throws Exception {
		List<String> wizardArgs = new ArrayList<>();
		String typedRoot = null;
		boolean windows = false;
		// Any other argument starting with a dash goes to the Wizard, and the last bare argument
		// wins as the typed root; e.g. "-hats.accessibility /a /b" gives wizard args
		// [-hats.accessibility] and typedRoot /b.
		for (String a : args) {
			if (a.equals("--windows")) {
				windows = true;
			} else if (a.startsWith("-")) {
				wizardArgs.add(a);
			} else {
				typedRoot = a;
			}
		}
		// Each folder gets plugins/ and an empty .eclipseextension; the same temp path replaces
		// @root@ in the registry text, so install dirs in the registry point into this tree.
		File root = Files.createTempDirectory("wizard-demo").toFile();
		for (String studio : new String[] { "eclipse", "wsad512/eclipse", "wssd50/eclipse" }) {
			new File(root, studio + "/plugins").mkdirs();
			new File(root, studio + "/.eclipseextension").createNewFile();
		}
		if (windows) {
			java.awt.Toolkit.getDefaultToolkit(); // AWT starts as on this system, before the actions see Windows
			// Set before the Wizard is built and never restored, since main ends with System.exit.
			System.setProperty("os.name", "Windows XP");
		}

		// Every message box is printed instead, so a validator's refusal shows on the console.
		Wizard w = new Wizard(wizardArgs.toArray(new String[0]),
				(title, message, type) -> System.out.println("MESSAGE BOX [" + title + "] " + message));
		// getResourceAsStream looks in this class's package and returns null if
		// registry.properties is absent, which would throw here.
		String registry = new String(WizardDemo.class.getResourceAsStream("registry.properties").readAllBytes(),
				StandardCharsets.ISO_8859_1).replace("@root@", root.getPath());
		// The registry data lives in memory only, so the key createProductRegistry writes is read
		// back from this same service object at the end.
		w.putService("win32RegistryService", new InMemoryWin32RegistryService(
				new ByteArrayInputStream(registry.getBytes(StandardCharsets.ISO_8859_1))));
		w.putService("productService", new ProductService());

		// Ids matter: $W strings and other beans name them, e.g. listLanguages reads checkLang and
		// ResetDisplayPath reports one of the four path panels below.
		w.add("checkLang", new CheckLang());
		w.add("instantiateAEInstaller", new InstantiateAccessEngine());
		w.add("EclipsePreReq", new EclipsePreReqWA());
		// Points the studio list at the selectWhich field of panel selectWebSphere, whose choices
		// are printed at the end.
		UpdateConfigServletUserInputPanel products = new UpdateConfigServletUserInputPanel();
		products.setConfigServletWizardBeanID("selectWebSphere");
		products.setConfigServletWizardBeanPropertyName("selectWhich");
		w.add("listStudios", products);
		w.add("selectWebSphere", panel("selectWhich", null));
		w.add("ResetDisplayPath", new ResetDisplayPathWA());
		// ResetDisplayPath reports one of these four by id and field name; each WithAcc panel has
		// the same field as its plain twin.
		w.add("ConfirmPath", panel("confirmDir", null));
		w.add("ConfirmPathWithAcc", panel("confirmDir", null));
		w.add("NoPath", panel("findDir", null));
		w.add("NoPathWithAcc", panel("findDir", null));
		w.add("ResetInstallPath", new ResetInstallPathWA());
		// The validator class is given by name and applied by next("licences"), which the tests
		// show accepts whole numbers from 1 to 50000.
		w.add("licences", panel("numLicenses", NumLicenseValidator.class.getName()));
		UpdateUserInputPanelListField languages = new UpdateUserInputPanelListField();
		languages.setUserInputPanelBeanID("language");
		languages.setUserInputPanelBeanPropertyName("helpLanguage");
		// The $W reference is kept as text here; it can only resolve once the bean is in the
		// wizard and checkLang has run.
		languages.setUserInputPanelItemList("$W(checkLang.langCountryStr);de_DE;fr_FR;ja_JP");
		w.add("listLanguages", languages);
		w.add("language", panel("helpLanguage", null));
		w.add("verifyGsk", new VerifyGsk());
		CommandSwitches switches = new CommandSwitches();
		// Both this and the registry value take the install location that ResetInstallPath sets
		// (the chosen root plus /plugins in the tests).
		switches.setForceDestination("$P(productHatsStudio.installLocation)");
		w.add("commandSwitches", switches);
		w.add("suspendAE", new SuspendAEProduct());
		CreateProductRegistry reg = new CreateProductRegistry();
		reg.setParentKey("SOFTWARE\\IBM");
		reg.setKeyToCreate("HATS Studio");
		reg.setValueName("PluginsDir");
		reg.setValue("$P(productHatsStudio.installLocation)");
		w.add("createProductRegistry", reg);
		w.add("resumeAE", new ResumeAEProduct());

		// The wizard is started once, after every bean is added.
		w.start();
		for (String id : new String[] { "checkLang", "instantiateAEInstaller", "EclipsePreReq", "listStudios", "ResetDisplayPath" }) {
			w.execute(id);
		}
		// the user types the Eclipse root into the path panel ResetDisplayPath chose, and presses Next
		String panelId = w.resolveString("$W(ResetDisplayPath.uipBeanId)");
		UserInputField pathField = field(w, panelId, w.resolveString("$W(ResetDisplayPath.uipBeanProperty)"));
		System.out.println("panel " + panelId + " offers " + pathField.getName() + "=" + pathField.getValue());
		// A typed root always replaces the value; with none, an empty field gets the temp eclipse
		// folder and a detected path is kept.
		if (typedRoot != null || pathField.getValue().isEmpty()) {
			pathField.setValue(typedRoot != null ? typedRoot : new File(root, "eclipse").getPath());
			System.out.println("user types " + pathField.getName() + "=" + pathField.getValue());
		}
		// The -hats.accessibility switch sets this property to "1" when the wizard is built.
		if ("1".equals(System.getProperty("hats.access.on"))) {
			showPanel(panelId, pathField);
		}
		// ResetInstallPath reads the field set above, so it must run after it.
		w.execute("ResetInstallPath");
		// the licence panel: a count out of range keeps the panel, a good one passes
		for (String count : new String[] { "0", "25" }) {
			field(w, "licences", "numLicenses").setValue(count);
			System.out.println("licences " + count + ": next " + (w.next("licences") ? "accepted" : "refused"));
		}
		w.execute("listLanguages");
		w.execute("verifyGsk");
		w.execute("commandSwitches");
		// Product-phase beans go through install, not execute; resumeAE runs after the registry
		// write.
		for (String id : new String[] { "suspendAE", "createProductRegistry", "resumeAE" }) {
			w.install(id);
		}

		System.out.println();
		// Prints the choices listStudios and listLanguages put into each panel's one field.
		for (String panelId2 : new String[] { "selectWebSphere", "language" }) {
			UserInputField f = ((UserInputPanel) w.getWizardTree().findWizardBean(panelId2)).getFields()[0];
			for (UserInputFieldChoice c : f.getChoices()) {
				System.out.println(panelId2 + "." + f.getName() + " choice: " + c.getDisplayName() + " = " + c.getValue());
			}
		}
		// Each string resolves against the wizard state after all steps: $W reads a bean's
		// property, $P a product bean's.
		for (String p : new String[] { "$W(checkLang.langStr)", "$W(checkLang.langCountryStr)", "$W(checkLang.prtLangStr)",
				"$W(instantiateAEInstaller.accessNoYes)", "$W(EclipsePreReq.whichEclipseProducts)",
				"$W(EclipsePreReq.found)", "$W(EclipsePreReq.whichProductPicked)", "$W(EclipsePreReq.whichPathPicked)",
				"$W(ResetDisplayPath.uipBeanId)", "$W(ResetDisplayPath.uipBeanProperty)",
				"$W(ResetInstallPath.whichWebSphere)", "$W(ResetInstallPath.productNameNoVersion)",
				"$W(selectWebSphere.selectWhich)", "$W(commandSwitches.forceDestination)", "$W(licences.numLicenses)",
				"$W(language.helpLanguage)",
				"$P(productHatsStudio.installLocation)" }) {
			System.out.println(p + " = " + w.resolveString(p));
		}
		if (windows) {
			// The bean hands back the wizard's service; the first argument 4 is the same one the
			// tests pass when reading keys they wrote.
			InMemoryWin32RegistryService rs = (InMemoryWin32RegistryService) reg.getService("win32RegistryService");
			System.out.println("registry SOFTWARE\\IBM\\HATS Studio|PluginsDir = "
					+ rs.getStringValue(4, "SOFTWARE\\IBM\\HATS Studio", "PluginsDir", false));
		}
		// Reverse order deletes children before their parents, since File.delete fails on a
		// non-empty directory.
		try (java.util.stream.Stream<java.nio.file.Path> made = Files.walk(root.toPath())) {
			made.sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
		}
		// Ends the JVM even if AWT threads started by --windows or showPanel are still alive.
		System.exit(0);
	}

	/** With accessibility on, the path panel is shown for a moment so the access engine voices it. */
	private static void showPanel(String panelId, UserInputField f) throws Exception {
		// The frame is filled, shown and disposed on the event thread through invokeAndWait; the
		// 3000 ms sleep keeps it on screen meanwhile.
		javax.swing.JFrame frame = new javax.swing.JFrame("Installer: " + panelId);
		javax.swing.SwingUtilities.invokeAndWait(() -> {
			frame.getContentPane().add(new javax.swing.JTextField(f.getValue(), 40));
			frame.pack();
			frame.setVisible(true);
		});
		Thread.sleep(3000);
		javax.swing.SwingUtilities.invokeAndWait(frame::dispose);
	}

	/**
	 * The value starts as "" rather than null, so main's isEmpty check is safe; a null validator
	 * leaves the field unchecked.
	 */
	private static UserInputPanel panel(String fieldName, String validator) {
		UserInputField f = new UserInputField();
		f.setName(fieldName);
		f.setValue("");
		f.setValidatorClass(validator);
		UserInputPanel p = new UserInputPanel();
		p.setFields(new UserInputField[] { f });
		return p;
	}

	/**
	 * Returns null when the panel has no field of that name; callers use the result directly, so
	 * the name must exist.
	 */
	private static UserInputField field(Wizard w, String panelId, String name) {
		for (UserInputField f : ((UserInputPanel) w.getWizardTree().findWizardBean(panelId)).getFields()) {
			if (f.getName().equals(name)) {
				return f;
			}
		}
		return null;
	}
}
