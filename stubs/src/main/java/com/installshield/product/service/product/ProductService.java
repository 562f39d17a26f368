// Stand-in for the installer wizard runtime's product service: the product beans' properties, kept
// in a map by bean id and property name (one product tree); $P(bean.property) reads them.
package com.installshield.product.service.product;

import com.installshield.wizard.service.ServiceException;

import java.util.LinkedHashMap;
import java.util.Map;

public class ProductService {
	private final Map<String, Object> properties = new LinkedHashMap<>();

	public void setProductBeanProperty(String productTree, String beanId, String property, Object value)
			throws ServiceException {
		if (beanId == null || property == null) {
			throw new ServiceException("no product bean property " + beanId + "." + property);
		}
		properties.put(beanId + "." + property, value);
	}

	public Object getProductBeanProperty(String productTree, String beanId, String property) {
		return properties.get(beanId + "." + property);
	}
}
