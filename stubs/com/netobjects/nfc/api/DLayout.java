// Stand-in for the site builder's API (the host), not the real package: only what the component uses.
package com.netobjects.nfc.api;

// A page layout; its own background (style 0 none, 1 colour, 2 image) comes before the site's.
public class DLayout extends DStyle
	{
	DSite site;

	public DLayout(DSite site, int backgroundStyle, int backgroundColor, String backgroundImage)
		{
		super(backgroundStyle, backgroundColor, backgroundImage);
		this.site = site;
		}

	public DSite getSite()
		{
		return site;
		}

	public void AddObject(DDrawJava object)
		{
		object.layout = this;
		}
	}
