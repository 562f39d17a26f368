// Stand-in for the installer wizard runtime's support object handed to a product action at
// install and uninstall time (nothing of it is used).
package com.installshield.product;

public class ProductActionSupport {
}
