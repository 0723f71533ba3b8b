// Stand-in for the site builder's API (the host), not the real package: only what the component uses.
package com.netobjects.nfc.api;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import javax.imageio.ImageIO;

public class DImage
	{
	String imageFile;

	public void setImageFile(String path)
		{
		imageFile = path;
		}

	// The real size of the file's image; 0 x 0 when the file is missing or not an image.
	public DSize getSize()
		{
		try
			{
			BufferedImage img = ImageIO.read(new File(imageFile));
			if (img != null)
				return new DSize(img.getWidth(), img.getHeight());
			}
		catch (IOException e)
			{
			}
		return new DSize(0, 0);
		}
	}
