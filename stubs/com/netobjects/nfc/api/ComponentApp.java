// Stand-in for the site builder's API (the host), not the real package: only what the component uses.
package com.netobjects.nfc.api;

public abstract class ComponentApp
	{
	}
