package WelroLix;

import com.netobjects.nfc.api.CStringArray;
import com.netobjects.nfc.api.ComponentApp;
import com.netobjects.nfc.api.DAssetManager;
import com.netobjects.nfc.api.DDrawJava;
import com.netobjects.nfc.api.DImage;
import com.netobjects.nfc.api.DLayout;
import com.netobjects.nfc.api.DRect;
import com.netobjects.nfc.api.DSite;
import com.netobjects.nfc.api.DSize;
import com.netobjects.nfc.api.DStyle;
import com.netobjects.nfc.api.IDInspector;

public class WelroLix_2 extends ComponentApp
	{

	int maxWidth;
	int	maxHeight;
	int	numImages;
	
	static final int MaxImages = 50;
	
	DAssetManager	assetMan;		// Needed for getting values out of Asset/Link cames
	DDrawJava	theJavaApplet;		// The thing we're configuring
	
	int pause;					//	Time between image flips
	int imageNames[];				//	Array of Image AssetIDs
	int imageURLs[];				//	Array of URL AssetIDs for each image
	String linkTargets[];			//	array of target names

	String versionStr = "3.0.0";		//	product version this component is part of

	/**
	 * Builds a prefix that climbs from a page path back to the site root. It adds one "../" for
	 * each "/" in the path, so "a/b/page.html" gives "../../". An empty path returns null.
	 */
	private String getRelativeToRoot(String path)
		{
		String result = new String();
		int pathLength = path.length();
		if (pathLength == 0) return (null);
		// A leading "./" is stripped first so that it does not add an extra "../".
		String firstTwoChars = path.substring(0,2);
		if (firstTwoChars.compareTo("./") == 0)
			{
			path = path.substring(2,pathLength-1);
			}
		pathLength = path.length();
		for (int i = 0; i < pathLength; i++)
			{
			String theChar = path.substring(i,i+1);
			if(theChar.compareTo("/") == 0)
				{
				result = result.concat("../");
				} 
			} 

		pathLength = result.length();
		String lastChar = result.substring(pathLength - 1,pathLength);
		if (lastChar.compareTo("/") != 0)
			{
			if (result.length() > 0)
				{
				result = result.concat("/");
				} 
			} 
		return result;
		} 

	public void migrationPatch()
		{
		// State saved by older builds may not hold these arrays, so each missing one gets
		// MaxImages slots before any index is used.
		if (imageNames == null)
			imageNames = new int[MaxImages];
		if (imageURLs == null)
			imageURLs = new int[MaxImages];
		if (linkTargets == null)
			linkTargets = new String[MaxImages];
		} 

	public void onCopy()
		{
		// The copy gets its own image, URL and target arrays, so later edits do not change the
		// original component. Only the first numImages image and URL slots carry over, and every
		// nonzero asset ID is copied in the asset manager.
		migrationPatch();
		int imageNamesOld[] = imageNames;
		int imageURLsOld[] = imageURLs;
		imageNames = new int[MaxImages];
		imageURLs = new int[MaxImages];
		linkTargets = linkTargets.clone();
		
		for (int cnt = 0; cnt < numImages; cnt++)
			{
			imageNames[cnt] = imageNamesOld[cnt];
			imageURLs[cnt] = imageURLsOld[cnt];
			if (imageNames[cnt] != 0)
				assetMan.CopyAsset(imageNames[cnt]);
			if (imageURLs[cnt] != 0)
				assetMan.CopyAsset(imageURLs[cnt]);
			} 
		} 

	public void onDrop(DLayout layout, DRect r, int fDrop)
		{
		// Setup runs only when fDrop is 1; any other drop value leaves the component untouched.
		if (fDrop != 1) return;

		// Set initial values
		
		numImages = 3;
		pause = 2;
		imageNames = new int[MaxImages];
		imageURLs = new int[MaxImages];
		linkTargets = new String[MaxImages];

		for (int cnt = 0; cnt < MaxImages; cnt++)
			{
			imageURLs[cnt] = 0;
			linkTargets[cnt] = "";
			imageNames[cnt] = 0;
			}
		
		// Create a Java Applet and configure default parameters
		theJavaApplet = new DDrawJava();
		String codeBase = String.valueOf(theJavaApplet.getCodeBase());
		theJavaApplet.setImageFile(codeBase.concat("banner.gif"));
		theJavaApplet.setAppletFileName(codeBase.concat("RotatingPicture.class"));
		theJavaApplet.setStretch(1);
		theJavaApplet.setAltTag("Rotating Picture");
		int xPos, yPos;
		DImage imageSizer;
		DSize currentImageSize;
		xPos = r.getLeft();
		yPos = r.getTop();
		theJavaApplet.AddParam("Pause Time", "String", "2");
		theJavaApplet.AddParam("Number of Images", "String", "3");

		imageNames[0] = assetMan.AddAsset(codeBase.concat("banner.gif"), "Image", "RotatingPicture");
		imageNames[1] = assetMan.AddAsset(codeBase.concat("banner2.gif"), "Image", "RotatingPicture");
		imageNames[2] = assetMan.AddAsset(codeBase.concat("banner3.gif"), "Image", "RotatingPicture");

		imageSizer = new DImage();
		imageSizer.setImageFile(codeBase.concat("banner.gif"));
		currentImageSize = imageSizer.getSize();
		
		// The applet rectangle only grows here. A width or height is replaced only when the first
		// banner is larger than the current maximum.
		if (currentImageSize.getHeight() > maxHeight)
			{
			maxHeight = currentImageSize.getHeight();
			if (currentImageSize.getWidth() > maxWidth)
				{
				maxWidth = currentImageSize.getWidth();
				}
			theJavaApplet.SetPositionRect(xPos, yPos, xPos + maxWidth, yPos + maxHeight);
			} 
		else
			{
			if (currentImageSize.getWidth() > maxWidth)
				{
				maxWidth = currentImageSize.getWidth();
				theJavaApplet.SetPositionRect(xPos, yPos, xPos + maxWidth, yPos + maxHeight);
				} 
			} 

		layout.AddObject(theJavaApplet);	
		} 

	protected void onFinalize()
		{
		// Releases the image and link assets held by the active slots; ID 0 means an empty slot
		// and is skipped.
		migrationPatch();
		for (int cnt = 0; cnt < numImages; cnt++)
			{
			if (imageNames[cnt] != 0)
				assetMan.RemoveAsset(imageNames[cnt]);
			if (imageURLs[cnt] != 0)
				assetMan.RemoveAsset(imageURLs[cnt]);
			} 
		} 

	public void onInspect(CStringArray Names, CStringArray Types)
		{
		// These labels must match the Event strings tested in PropertyListener. Image and URL
		// entries are numbered from 1 while the arrays are indexed from 0.
		Names.Set("Pause Time (Seconds)"); Types.Set("Collection");
		Names.Set("Number of Images"); Types.Set("Collection");
		for (int cnt = 0; cnt < numImages; cnt++)
			{
			Names.Set("Image ".concat(Integer.toString(cnt + 1))); Types.Set("Image");
			Names.Set("URL for Image ".concat(Integer.toString(cnt + 1))); Types.Set("Link");
			} 
		} 

	public String onInstall(DAssetManager cam, String codeBase)
		{
		assetMan = cam;
		return("Rotating Picture"); 
		} 
		
	public void onPublish(DAssetManager asm, int context)
		{
		String assetName;
		
		migrationPatch();

		// This runs before the image parameters are added, so a short count is published when a
		// location is missing.
		setNumImages();
		
		//	Check to see if this was a migrating event.  
		//	If so, set versionStr to the new version of the product, "3.0.0"
		
		if (versionStr == null)
			{
			versionStr = "3.0.0";
			
			//	point image assets to this publisher
			
			for (int i = 0; i < numImages; i++)
				{
				assetName = asm.GetAssetName(imageNames[i]);
				asm.RemoveAsset(imageNames[i]);
				imageNames[i] = asm.AddAsset(assetName,"Image","RotatingPicture");
				}
			}

		// In context 1 images are passed as absolute locations, with each '|' turned into ':'.
		// Other contexts use locations relative to the page.
		if (context == 1)
			{
			for (int cnt = 0; cnt < numImages; cnt++)
				{
				String theLoc = assetMan.GetAssetLocation(imageNames[cnt], context, 0);
	
				// replace any | in the location with a :
	
				theLoc = theLoc.replace('|', ':');	
	
				theJavaApplet.AddParam("Image ".concat(Integer.toString(cnt + 1)), "String", theLoc);
				} 
			} 
		else
			{
			for (int cnt = 0; cnt < numImages; cnt++)
				{
				String imageRelLoc = assetMan.GetAssetRelativeLocation(imageNames[cnt], context, 0);
				theJavaApplet.AddParam("Image ".concat(Integer.toString(cnt + 1)),"String",imageRelLoc);
				} 
			} 

		// Publish the parameters for the javaapplet.
		for (int cnt = 0; cnt < numImages; cnt++)
			{
			String theURL;
			if (imageURLs[cnt] != 0)
				theURL = assetMan.GetAssetLocation(imageURLs[cnt], context, 1);
			else theURL = "";
			theJavaApplet.AddParam("URL for Image ".concat(Integer.toString(cnt + 1)), "String", theURL);
			theJavaApplet.AddParam("target".concat(Integer.toString(cnt + 1)), "String", linkTargets[cnt]);
			}

		theJavaApplet.AddParam("Image Width", "String", Integer.toString(maxWidth));
		theJavaApplet.AddParam("Image Height", "String", Integer.toString(maxHeight));

		DRect thePosition = theJavaApplet.getObjectRect();
		theJavaApplet.AddParam("X Position", "String", Integer.toString(thePosition.getLeft()));
		// The Y position is published 7 units below the top of the applet rectangle.
		theJavaApplet.AddParam("Y Position", "String", Integer.toString(thePosition.getTop() + 7));
		
		DLayout	layout = theJavaApplet.getLayout();
		DSite site = layout.getSite();
		DStyle style = site.getCurrentStyle();

		// A background set on the layout takes priority. Only when the layout reports style 0 is
		// the site style used. Style 1 publishes a color, style 2 publishes an image, and any
		// other value publishes nothing.
		int backgroundStyle = layout.getBackgroundStyle();
		if (backgroundStyle != 0)
			{
			if (backgroundStyle == 1)
				{		//	BG = color
				theJavaApplet.AddParam("BackgroundColor", "String", Integer.toString(layout.getBackgroundColor()));
				}
			else
				{
				if (backgroundStyle == 2)
					{
					int backID = assetMan.AddAsset(layout.getBackgroundImage(), "Image", "");
					String theParam = assetMan.GetAssetRelativeLocation(backID, context, 1);
					theJavaApplet.AddParam("BackgroundImage", "String", theParam);
					} 
				} 
			} 
		else
			{
			backgroundStyle = style.getBackgroundStyle();
			if (backgroundStyle == 1)
				{		//	BG = color
				theJavaApplet.AddParam("BackgroundColor", "String", Integer.toString(style.getBackgroundColor()));
				}
			else
				{
				if (backgroundStyle == 2)
					{		// bg = image
					int backID = assetMan.AddAsset(style.getBackgroundImage(), "Image", "");
					String theParam = assetMan.GetAssetRelativeLocation(backID, context, 1);
					theJavaApplet.AddParam("BackgroundImage", "String", theParam);
					} 
				}			//	else  bg=none or unspecified
			} 
		}


	public void onUnInstall(DAssetManager cam)
		{
		} 

	public String PropertyListener(String Event, String Value, int Get, int propIndex, IDInspector insp)
		{
		int newNumImages;
		migrationPatch();
		
		// Get equal to 1 reads a value for the inspector; any other value stores the Value passed
		// in.
		if (Get == 1)
			{
			if (Event.compareTo("Pause Time (Seconds)") == 0)
				{
				return (Integer.toString(pause));
				} 
			if (Event.compareTo("Number of Images") == 0)
				{			//	Number of Images
				return Integer.toString(numImages);
				} 

			for (int cnt = 0; cnt < numImages; cnt++)
				{		//	Custom Properties for names
				if (Event.compareTo("Image ".concat(Integer.toString(cnt + 1))) == 0)
					{
					return (Integer.toString(imageNames[cnt]));
					}
				if (Event.compareTo("URL for Image ".concat(Integer.toString(cnt + 1))) == 0)
					{
					return (Integer.toString(imageURLs[cnt]));
					}

				} 
			} 

		else
			{
			if (Event.compareTo("Pause Time (Seconds)") == 0)
				{
				pause = Integer.parseInt(Value, 10);
				// Pause times below one second are raised to 1.
				if (pause < 1)
					{
					pause = 1;
					} 
				theJavaApplet.AddParam("Pause Time", "String", Integer.toString(pause));
			} 
			else
				{		//	not Pause Time
				// Number of Images Modified
				if (Event.compareTo("Number of Images") == 0)
					{			//	Number of Images
					newNumImages = Integer.parseInt(Value, 10);
					// A count below 1 is ignored and the stored state is left unchanged.
					if (newNumImages < 1)
						{
						return ("");
						}
					// The count is capped at MaxImages so that it never exceeds the array length.
					if (newNumImages > MaxImages)
						{
						newNumImages = MaxImages;
						} 

					for (int i = 0; i < newNumImages; i++)
						{
						// The applet preview shows the first nonzero image among the requested
						// slots.
						if (imageNames[i] != 0)
							{
							String theImageFile = assetMan.GetAssetLocation(imageNames[i], 1, 1);
							theJavaApplet.setImageFile(theImageFile);
							break;
							} 
						} 

					// if they reduce the number of image, have to check & change the size of image as well.
		
					if (newNumImages < numImages)
						{
						// release and remove URL's for any removed images
	
						for (int i = newNumImages; i < numImages; i++)
							{
							if (imageURLs[i] != 0)
								assetMan.RemoveAsset(imageURLs[i]);
							imageURLs[i] = 0;
							}
	
						DImage imageSizer = new DImage();
						DSize currentImageSize;
	
						// reset max width & height
	
						maxWidth = 0;
						maxHeight = 0;
	
						// loop till the new number of images & get their size
	
						for (int iter = 0; iter < newNumImages; iter++)
							{
							String theImageFile = assetMan.GetAssetLocation(imageNames[iter], 1, 1);
							imageSizer.setImageFile(theImageFile);
	
							currentImageSize = imageSizer.getSize();
							if (currentImageSize.getHeight() > maxHeight)
								{
								maxHeight = currentImageSize.getHeight();
								}
							if (currentImageSize.getWidth() > maxWidth)
								{
								maxWidth = currentImageSize.getWidth();
								}
							}
						theJavaApplet.SetSize(maxWidth, maxHeight);
						} 
	
					// remove number of images from here and add it again to refresh the inspector, 
					// if it was being changed and not by default
		
					boolean updateParam = false;
					if (numImages != newNumImages)
						updateParam = true;
		
					// Dropped image assets are released and their slots emptied from the highest slot
					// down, and numImages falls with each one. The new count is stored after the loop.
					while (newNumImages < numImages)
						{
						assetMan.RemoveAsset(imageNames[--numImages]);
						imageNames[numImages] = 0;
						} 
					numImages = newNumImages;
					// The parameter is replaced only when the count actually changed, which
					// refreshes the inspector.
					if (updateParam)
						{
						theJavaApplet.RemoveParam(Event);
						theJavaApplet.AddParam(Event, "String", Integer.toString(newNumImages));
						}
		
					return ("");
				} 

				// User changed the value of one of the images to display
				for (int cnt = 0; cnt < numImages; cnt++)
					{
					if (Event.compareTo("Image ".concat(Integer.toString(cnt + 1))) == 0)
						{
						// The old image asset is released before the new ID is stored, so each
						// slot holds one asset.
						if (imageNames[cnt] != 0)
							{
							assetMan.RemoveAsset(imageNames[cnt]);
							}
						imageNames[cnt] = Integer.parseInt(Value, 10);
						// if the image has location, declare the new location to the applet
						String theImageFile = assetMan.GetAssetLocation(imageNames[cnt], 1, 1);
						theJavaApplet.setImageFile(theImageFile);
		
						// recompute the largest image size over all images
	
						DImage imageSizer = new DImage();
						DSize currentImageSize;
	
						maxWidth = 0;
						maxHeight = 0;
	
						// loop till the number of images & get their size
						for (int iter = 0; iter < numImages; iter++)
							{
							theImageFile = assetMan.GetAssetLocation(imageNames[iter], 1, 1);
							imageSizer.setImageFile(theImageFile);
			
							currentImageSize = imageSizer.getSize();
							if (currentImageSize.getHeight() > maxHeight)
								{
								maxHeight = currentImageSize.getHeight();
								}
							if (currentImageSize.getWidth() > maxWidth)
								{
								maxWidth = currentImageSize.getWidth();
								}
							}
						theJavaApplet.SetSize(maxWidth, maxHeight);
						}
	
					if (Event.compareTo("URL for Image ".concat(Integer.toString(cnt + 1))) == 0)
						{
						// The old link asset is released before the new ID is stored.
						if (imageURLs[cnt] != 0)
							assetMan.RemoveAsset(imageURLs[cnt]);
						imageURLs[cnt] = Integer.parseInt(Value, 10);
						}
	
					// This runs for every active slot on every set event, not only for the slot
					// whose URL changed. Each link target is refreshed from its current link ID,
					// and the target is emptied when the link has no frames.
					if (assetMan.LinkHasFrames(imageURLs[cnt]) != 0)
						{
						linkTargets[cnt] = assetMan.GetTargetFromLink(imageURLs[cnt]);
						} 
					else
						linkTargets[cnt] = "";
					} 
				}
			}

		return ("");
		}


	void setNumImages()
		{
		for(int cnt=0;cnt<numImages;cnt++)
			{
			// Counts only the images before the first one whose asset location comes back empty.
			// If image 3 of 5 has no location, "Number of Images" is published as 2 and the rest
			// are skipped. When every image has a location, the full count is published again.
			String theLoc = assetMan.GetAssetLocation(imageNames[cnt],0,0);
			if (theLoc.compareTo("") == 0)
				{
				// if an image path can't be found, publish only the images before it

				theJavaApplet.AddParam("Number of Images","String",Integer.toString(cnt));
				return;
				} 
			} 
		theJavaApplet.AddParam("Number of Images","String",Integer.toString(numImages));
		}
	} 
// End of Rotating Picture Component
