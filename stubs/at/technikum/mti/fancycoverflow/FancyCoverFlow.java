/*
 * Stand-in for a cover-flow view library (at.technikum.mti.fancycoverflow) that cannot be had
 * here. Own code written from its caller (Dashboard), which finds it in a layout, hides it and
 * selects a position: a plain Gallery.
 */
package at.technikum.mti.fancycoverflow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * A plain Gallery in this stub; the library's cover flow also tilts and scales the items beside
 * the centre.
 */
public class FancyCoverFlow extends Gallery {

	public FancyCoverFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
