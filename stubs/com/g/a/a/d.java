/*
 * Small replacement for an outside particle library (obfuscated name com.g.a.a.d) that cannot be
 * had here. Own code written from its caller (Dailybonus): an initializer that gives each particle
 * of the burst (com.g.a.d) a random starting rotation.
 */
package com.g.a.a;

import android.view.View;

import java.util.Random;

public class d {

	public void initialize(View particle, Random random) {
		particle.setRotation(random.nextInt(360));
	}
}
