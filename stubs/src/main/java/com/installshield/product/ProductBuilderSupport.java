// Stand-in for the installer wizard runtime's build-time support of a product action: records the
// services the action needs at install time.
package com.installshield.product;

import java.util.LinkedHashSet;
import java.util.Set;

public class ProductBuilderSupport {
	private final Set<String> requiredServices = new LinkedHashSet<>();

	public void putRequiredService(String name) {
		requiredServices.add(name);
	}

	public Set<String> getRequiredServices() {
		return requiredServices;
	}
}
