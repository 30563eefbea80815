/*
 * Stand-in for the purchase type of an outside in-app billing helper (obfuscated name com.d.a.g)
 * that cannot be had here. Own small code written from its callers (Store): the product bought.
 */
package com.d.a;

public class g {
	public String b;

	public g(String sku) {
		b = sku;
	}
}
