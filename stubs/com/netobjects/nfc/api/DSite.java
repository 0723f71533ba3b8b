// Stand-in for the site builder's API (the host), not the real package: only what the component uses.
package com.netobjects.nfc.api;

public class DSite
	{
	DStyle style;

	public DSite(DStyle style)
		{
		this.style = style;
		}

	public DStyle getCurrentStyle()
		{
		return style;
		}
	}
