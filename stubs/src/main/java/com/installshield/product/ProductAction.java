// Stand-in for the installer wizard runtime's product action: the product phase calls install or
// uninstall; it logs, resolves and finds services like a wizard bean.
package com.installshield.product;

import com.installshield.wizard.WizardBean;

public class ProductAction extends WizardBean {
	public void install(ProductActionSupport support) {
	}

	public void uninstall(ProductActionSupport support) {
	}

	public void build(ProductBuilderSupport support) {
	}
}
