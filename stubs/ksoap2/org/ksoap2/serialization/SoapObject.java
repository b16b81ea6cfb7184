/*
 * Stand-in for ksoap2's SoapObject: a named element with ordered properties, each a primitive
 * value, null, or another SoapObject.
 */
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {
	public final String namespace, name;
	public final List<PropertyInfo> properties = new ArrayList<PropertyInfo>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public SoapObject addProperty(String name, Object value) {
		PropertyInfo p = new PropertyInfo();
		p.setName(name);
		p.setValue(value);
		return addProperty(p);
	}

	public SoapObject addProperty(PropertyInfo p) {
		properties.add(p);
		return this;
	}

	@Override
	public String toString() {
		StringBuilder s = new StringBuilder(name).append("{");
		for (PropertyInfo p : properties) {
			s.append(p.name).append("=").append(p.value).append("; ");
		}
		return s.append("}").toString();
	}
}
