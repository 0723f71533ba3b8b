// Stand-in for the site builder's API (the host), not the real package: only what the component uses.
package com.netobjects.nfc.api;

// Background style: 0 none, 1 colour, 2 image.
public class DStyle
	{
	int backgroundStyle, backgroundColor;
	String backgroundImage;

	public DStyle(int backgroundStyle, int backgroundColor, String backgroundImage)
		{
		this.backgroundStyle = backgroundStyle;
		this.backgroundColor = backgroundColor;
		this.backgroundImage = backgroundImage;
		}

	public int getBackgroundStyle()
		{
		return backgroundStyle;
		}

	public int getBackgroundColor()
		{
		return backgroundColor;
		}

	public String getBackgroundImage()
		{
		return backgroundImage;
		}
	}
