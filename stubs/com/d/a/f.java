/*
 * Stand-in for the inventory type of an outside in-app billing helper (obfuscated name com.d.a.f)
 * that cannot be had here. Own small code written from its callers (Store, Dashboard): the owned
 * products by SKU.
 */
package com.d.a;

import java.util.HashMap;
import java.util.Map;

public class f {
	public Map<String, g> b = new HashMap<String, g>();

	/** Whether the product is owned. */
	public boolean a(String sku) {
		return b.containsKey(sku);
	}
}
