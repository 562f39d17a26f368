// Stand-in for the installer wizard runtime (the host program that runs an installer's beans): the
// bean tree, the services, the command line with its startup beans, $W/$P/$L resolution and the
// log (to standard output). The host drives it: add beans and services, start(), then execute,
// next (a panel's validators), install and uninstall by bean id, in the installer's order.
package com.installshield.wizard;

import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.service.product.ProductService;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizardx.panels.UserInputField;
import com.installshield.wizardx.panels.UserInputPanel;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Wizard {
	private static final Pattern VARIABLE = Pattern.compile("\\$([WPL])\\(([^()]*)\\)");

	private final String[] args;
	private final UserInterface ui;
	private final WizardTree tree = new WizardTree();
	private final Map<String, Object> services = new LinkedHashMap<>();
	private final List<CommandLineBean> startupBeans = new ArrayList<>();

	/** @param ui the user interface, or null for a silent run */
	public Wizard(String[] args, UserInterface ui) {
		this.args = args;
		this.ui = ui;
	}

	public String[] getCommandLineArgs() {
		return args;
	}

	public UserInterface getUserInterface() {
		return ui;
	}

	public WizardTree getWizardTree() {
		return tree;
	}

	public void addStartupBean(CommandLineBean bean) {
		startupBeans.add(bean);
	}

	public void putService(String name, Object service) {
		services.put(name, service);
	}

	Object getService(String name) throws ServiceException {
		Object s = services.get(name);
		if (s == null) {
			throw new ServiceException("service not available: " + name);
		}
		return s;
	}

	Map<String, Object> getServices() {
		return Collections.unmodifiableMap(services);
	}

	public void add(String id, WizardBean bean) {
		bean.attach(id, this);
		tree.add(id, bean);
	}

	/** Builds every bean, then runs the startup beans whose option (-name) is on the command line, early ones first. */
	public void start() {
		WizardBuilderSupport wbs = new WizardBuilderSupport(this);
		ProductBuilderSupport pbs = new ProductBuilderSupport();
		for (WizardBean bean : tree.beans()) {
			if (bean instanceof ProductAction) {
				((ProductAction) bean).build(pbs);
			} else {
				bean.build(wbs);
			}
		}
		for (boolean early : new boolean[] { true, false }) {
			for (CommandLineBean bean : startupBeans) {
				if (bean.getEarlyExecution() == early && onCommandLine(bean.getOption().getName())) {
					bean.execute(this, args);
				}
			}
		}
	}

	private boolean onCommandLine(String option) {
		for (String a : args) {
			if (a.equals("-" + option)) {
				return true;
			}
		}
		return false;
	}

	public void execute(String beanId) {
		((WizardAction) tree.findWizardBean(beanId)).execute(new WizardBeanEvent(ui));
	}

	/** The user presses Next on a panel: its field validators run; false keeps the panel. */
	public boolean next(String panelId) {
		return ((UserInputPanel) tree.findWizardBean(panelId)).validateFields();
	}

	public void install(String beanId) {
		((ProductAction) tree.findWizardBean(beanId)).install(new ProductActionSupport());
	}

	public void uninstall(String beanId) {
		((ProductAction) tree.findWizardBean(beanId)).uninstall(new ProductActionSupport());
	}

	public void logEvent(Object source, String type, String message) {
		String name = source instanceof WizardBean && ((WizardBean) source).getBeanId() != null
				? ((WizardBean) source).getBeanId() : source.getClass().getSimpleName();
		System.out.println(type + " " + name + ": " + message);
	}

	/** Replaces $W(bean.property), $P(productBean.property) and $L(bundle, key); what does not resolve gives "". */
	public String resolveString(String text) {
		if (text == null) {
			return null;
		}
		Matcher m = VARIABLE.matcher(text);
		StringBuffer out = new StringBuffer();
		while (m.find()) {
			m.appendReplacement(out, Matcher.quoteReplacement(resolve(m.group(1), m.group(2).trim())));
		}
		m.appendTail(out);
		return out.toString();
	}

	private String resolve(String kind, String arg) {
		if (kind.equals("L")) {
			int comma = arg.indexOf(',');
			try {
				return ResourceBundle.getBundle(arg.substring(0, comma).trim()).getString(arg.substring(comma + 1).trim());
			} catch (MissingResourceException | StringIndexOutOfBoundsException e) {
				return "";
			}
		}
		int dot = arg.indexOf('.');
		if (dot < 0) {
			return "";
		}
		String id = arg.substring(0, dot);
		String property = arg.substring(dot + 1);
		Object value = null;
		if (kind.equals("P")) {
			ProductService ps = (ProductService) services.get("productService");
			value = ps == null ? null : ps.getProductBeanProperty(null, id, property);
		} else {
			WizardBean bean = tree.findWizardBean(id);
			if (bean instanceof UserInputPanel) {
				for (UserInputField f : ((UserInputPanel) bean).getFields()) {
					if (property.equals(f.getName())) {
						value = f.getValue();
					}
				}
			} else if (bean != null) {
				value = getProperty(bean, property);
			}
		}
		return value == null ? "" : value.toString();
	}

	private static Object getProperty(Object bean, String property) {
		String cap = Character.toUpperCase(property.charAt(0)) + property.substring(1);
		for (String name : new String[] { "get" + cap, "is" + cap, "get" + property }) {
			try {
				Method getter = bean.getClass().getMethod(name);
				return getter.invoke(bean);
			} catch (NoSuchMethodException e) {
				// try the next form
			} catch (ReflectiveOperationException e) {
				return null;
			}
		}
		return null;
	}
}
