/*
 * Holds one shared project controller: display size, graphics, the Xlet context and the loader's
 * on/off state. initialize stores the context and drawing objects, then hands over to Startup.run.
 * LoadProjectSettings loads ProjectSettings and then ResourceSettings. loadComposites registers
 * composites and audio clips, loads the current state's composites while reporting up to 70
 * percent progress, and then loads fonts. startLoader, updateProgress and stopLoader drive a
 * LoaderController set through setController, and all three are gated by the same top-menu
 * condition.
 */
package unnamed;

import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Image;
import java.util.ArrayList;

import javax.tv.xlet.XletContext;

public class ProjectController {
	/**
	 * Created on the first getInstance call and returned on every later one.
	 */
	private static ProjectController instance;

	/**
	 * Static although initialize assigns it through this, so its value is shared by the class, not
	 * held per instance.
	 */
	public     static SharedState sharedState;
	public int              width = 1920;
	public int              height = 1080;

	public Container        container;
    public Graphics2D       graphics;
    public Graphics2D       offscreenGraphics;
	public Image            loaderImage;
	public ArrayList        profileList;
	
	private boolean         loadingFlag = false;
	private XletContext     mXletContext;
	private boolean         paused = false;
	
	public boolean          ready = false;
	public String projectName;
	public LoaderController controller;
	
	private boolean started = false;
	private boolean topMenuSkipped = false;
	public XletContext getXletContext() { return mXletContext; }
	
	public static ProjectController getInstance() {
		if(instance == null) {
			instance = new ProjectController();
		}
		return instance;
	}


	public void initialize(XletContext context, SharedState iSharedState,
						   Container container, Graphics2D graphics,
						   Graphics2D offscreen, Image image,
						   int projectWidth, int projectHeight,
						   boolean forceLoading) {
		mXletContext = context;
		this.container = container;
		loadingFlag = forceLoading;
		this.sharedState = iSharedState;
		width = projectWidth;
		height = projectHeight;
		this.graphics = graphics;
		offscreenGraphics = offscreen;
		loaderImage = image;

		// Called only after every field is assigned, so any code reached from here that reads this
		// singleton sees the new context and graphics.
		Startup.run();
	}


	public void dispose() {
		// The null checks let dispose run even if initialize never supplied graphics objects.
		ImageUtil.release( loaderImage );
		if (graphics != null) {
			graphics.dispose();
		}
		if (offscreenGraphics != null) {
			offscreenGraphics.dispose();
		}
	}



	public void initPlayer(XletContext context, boolean forceLoading) {
		mXletContext = context;
		loadingFlag = forceLoading;
		ProjectSettings.getInstance().InitPlayerRelatedSettings(mXletContext);
	}
	

    public void startLoader() {
    	// controller must already be set through setController, since it is used without a null
    	// check. started makes repeated calls start it only once.
    	if (!topMenuSkipped || ProjectSettings.topMenuReached) {
	    	 if (!started) {
	    		 started = true;
	    		 controller.start();	 
	    	 }
    	}
    }
    

    public void updateProgress(int progress) {
    	// Progress is dropped unless the loader was started and the top-menu gate is open.
    	if (started && (!topMenuSkipped || ProjectSettings.topMenuReached)) {
    		 controller.setProgress(progress);
    	}
    }


    public void stopLoader() {
    	if (started && (!topMenuSkipped || ProjectSettings.topMenuReached)) {
    		 controller.stop();
    		 // Clearing started lets a later startLoader start the controller again.
    		 started = false;
    		 if(!ProjectSettings.getInstance().KeepLoaderImageInMemory){
  	        	getInstance().releaseLoaderImage();
  	        }
  	        
  	        // Clears a fixed 1920 by 1080 area on a Graphics object taken from the container, and
  	        // disposes that object right after.
  	        Graphics2D g = (Graphics2D)ProjectController.getInstance().container.getGraphics();
  	        ScreenUtil.clear(1920, 1080, g);
  	        g.dispose();
    	}
    }
    
    public void showLoader() {
        ResourceLoader.getInstance().loadComposite( ResourceSettings.getInstance().loadercomposite );
    }
    
	public void onLoadProgress(int progress) {
		
	}


	public void releaseLoaderImage(){
        // Releases the image held by the loader composite in ResourceSettings, which is a
        // different object from the loaderImage field.
        ImageUtil.release ( ResourceSettings.getInstance().loadercomposite.image );
    }

    public void loadComposites() {
	    ResourceLoader rl = ResourceLoader.getInstance();
    	ResourceSettings resourceSettings = ResourceSettings.getInstance();

		// Every non-loader composite is registered before any is loaded, so findComposite below
		// can return the registered instance.
		if(resourceSettings.composites !=null){
			for(int i=0; i<resourceSettings.composites.length; i++){
				if(! resourceSettings.composites[i].isLoader) {
					rl.registerComposite(resourceSettings.composites[i]);
				}
			}
		}
		
		// Register all audio clips
		if (resourceSettings.audioclips != null) {
			for(int i=0; i<resourceSettings.audioclips.length; i++){
				rl.registerAudioClip(resourceSettings.audioclips[i]);
			}
			SoundSettings.getInstance().prepareClips();
		}

    	Composite[] cmps = null;
    	ProjectState state = resourceSettings.getStateByID(getProjectName());
	
		// Without a state, fall back to all composites
		if(state == null) cmps = resourceSettings.composites;
		else cmps = state.Composites;
		
		if (cmps != null) {
			int len = cmps.length;
			// Integer division of 70. With 3 composites each step adds 23 and the total ends at
			// 69. With more than 70 composites each step adds 0.
			int percent = len > 0 ? 70/len : 0;
			int completed =0;
			for(int i = 0; i < cmps.length; i++){
				// Prefer the composite already held by the loader
				Composite loaded = rl.findComposite(cmps[i].ID);
				// If the loader already holds a composite with this ID, that instance is loaded
				// instead of the settings entry.
				Composite replacement = (loaded == null) ? cmps[i] : loaded;
				rl.loadComposite(replacement);
				
				completed+=percent;
				updateProgress(completed);
			}
		}
		
		DebugLog.print("Loading Fonts");
		// Fonts load after all composites, and no further progress is reported for them.
		FontRegistry.getInstance().loadFonts();
		DebugLog.print("Loaded Fonts");
	}

	void loadSettings(){
		DiscManager dm=DiscManager.getInstance();
		dm.LoadSettings();
		
	}


	public String getThemeName() {
		// For example, a current theme of 2 gives "Theme2".
		return "Theme"+DiscManager.getInstance().getCurrentTheme();
	}


	public void initRepository() {
		ResourceLoader.getInstance().initRepository(container);
		DebugLog.print("Project Controller : InitRepository\n");
	}

	
	public void LoadProjectSettings() {
		DebugLog.print("before InitPlayerRelatedSettings");
		DebugLog.print("ProjectController : LoadProjectSetting "+ProjectSettings.getInstance());
        String projectName = getProjectName();
        DebugLog.print("before load");
        ProjectSettings.getInstance().Load(projectName);
		// ResourceSettings loads by project name when a resource file is named, and otherwise
		// copies from ProjectSettings. That is why ProjectSettings.Load must run first.
		if(ProjectSettings.getInstance().ResourceSettingsFileName!=null) {
    	    ResourceSettings.getInstance().Load(projectName);
        }
	    else {
    	    ResourceSettings.getInstance().LoadFromProjectSettings();
        }
	}


	public String getProjectName() {
		// loadComposites uses this name to find the project state, so an unset name selects the
		// "Default" state.
		if (projectName == null) {
		    // Default to the default project
		    return "Default";
		}
		else {
		    return projectName;
		}
	}


	public boolean isLoadingFlag() {
		return loadingFlag;
	}

	
	public void setLoadingFlag(boolean flag) {
		loadingFlag = flag;
	}


	public void setProfileList(ArrayList profileList) {
		this.profileList = profileList;
	}


	public void setController(LoaderController controller) {
		this.controller = controller;
	}


	public boolean isPaused() {
		return paused;
	}


	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	public void setProjectName(String title) {
		this.projectName = title;
	}


	public void skipTopMenu() {
		topMenuSkipped = true;
	}
	
	
}
