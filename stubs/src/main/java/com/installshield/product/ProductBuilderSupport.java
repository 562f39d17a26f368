// Stand-in for the installer wizard runtime's build-time support of a product action: the host
// bundles the services an action names; the stand-in builds no installer, so there is nothing to do.
package com.installshield.product;

public class ProductBuilderSupport {
	public void putRequiredService(String name) {
	}
}
