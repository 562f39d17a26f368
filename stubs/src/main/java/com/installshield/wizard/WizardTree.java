// Stand-in for the installer wizard runtime's bean tree: the wizard's beans by id, in the order
// they were added.
package com.installshield.wizard;

import java.util.LinkedHashMap;
import java.util.Map;

public class WizardTree {
	private final Map<String, WizardBean> beans = new LinkedHashMap<>();

	void add(String id, WizardBean bean) {
		beans.put(id, bean);
	}

	public WizardBean findWizardBean(String id) {
		return beans.get(id);
	}

	Iterable<WizardBean> beans() {
		return beans.values();
	}
}
