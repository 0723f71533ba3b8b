// Stand-in for the site builder's API (the host), not the real package: only what the component uses.
package com.netobjects.nfc.api;

import java.util.LinkedHashMap;

// The Java applet object on a page, with the parameters it is published with.
public class DDrawJava
	{
	String imageFile, appletFileName, altTag;
	int stretch;
	LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
	DRect rect = new DRect(0, 0, 0, 0);
	DLayout layout;

	// The folder the host installed the component from, given as the system property nfc.codebase.
	public String getCodeBase()
		{
		return System.getProperty("nfc.codebase");
		}

	public void setImageFile(String path)
		{
		imageFile = path;
		}

	public String getImageFile()
		{
		return imageFile;
		}

	public void setAppletFileName(String name)
		{
		appletFileName = name;
		}

	public String getAppletFileName()
		{
		return appletFileName;
		}

	public void setStretch(int stretch)
		{
		this.stretch = stretch;
		}

	public void setAltTag(String altTag)
		{
		this.altTag = altTag;
		}

	// A name already there keeps its place and takes the new value.
	public void AddParam(String name, String type, String value)
		{
		params.put(name, value);
		}

	public void RemoveParam(String name)
		{
		params.remove(name);
		}

	public LinkedHashMap<String, String> getParams()
		{
		return params;
		}

	public void SetPositionRect(int left, int top, int right, int bottom)
		{
		rect = new DRect(left, top, right, bottom);
		}

	public void SetSize(int width, int height)
		{
		rect = new DRect(rect.left, rect.top, rect.left + width, rect.top + height);
		}

	public DRect getObjectRect()
		{
		return rect;
		}

	public DLayout getLayout()
		{
		return layout;
		}
	}
