/*
 * Shows efficient-driving advice built from JSON that WSLottusse supplies, parsed with Gson into a
 * ShellIEfficDri in onCreate. populateViews binds the layout views, sets the header texts and
 * stores the activity in the shared context field. buildAdvices then adds one title per advice and
 * one image/title/description row per tip into contentLayout. bindListeners wires the info and
 * close buttons to showPanel and hidePanel, which slide the contentScroll panel in or out on the
 * UI thread after a delay. onCreate's call order matters: views and context must be set before
 * advices are built and listeners bound.
 */
package com.draderen.shell.promo;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.draderen.helper.Utils;
import com.draderen.helper.WSLottusse;
import com.draderen.shell.AppContext;
import com.draderen.shell.promo.entities.ShellAdvice;
import com.draderen.shell.promo.entities.ShellIEfficDri;
import com.draderen.shell.promo.entities.ShellTip;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

/******************************************************************************
 *
 *	Application activity class that shows efficient driving.
 */
public class PromosConduccionEficiente extends Activity {
	private TextView titleText;
	private TextView subtitleText;
	private TextView logoTitle1aText;
	private TextView logoTitle1bText;
	private ShellIEfficDri promoData;
	private ImageView logoImage;
	private ImageView backgroundImage;
	private LinearLayout contentLayout;
	private Button infoButton;
	private Button closeButton;
	/**
	 * Panel that showPanel and hidePanel animate; it is assigned in populateViews, so both need
	 * that call first.
	 */
	ScrollView contentScroll;
	/**
	 * Set to this activity in populateViews and read by dpToPx and the animation loaders, so those
	 * fail if called before populateViews.
	 */
	Context context;
	/**
	 * Fallback id source for older APIs, shared by all instances and threads, starting at 1.
	 */
	private final static AtomicInteger viewIdCounter = new AtomicInteger(1);
	
	/*****************************************************
	 * generateViewId
	 * Generate View ID for APIs versions prior to API 17.
	 * @return	New ID.
	 *****************************************************/
	public static int generateViewId () {
        // On API 17 and above the platform generator is used and the counter is never touched.
        if ( Build.VERSION.SDK_INT >= 17) {
    		return View.generateViewId();
		}
		else {
			int id;
			do {
			    // Lock-free loop: read the current id, compute its successor, and retry if another
			    // thread changed the counter in between.
			    id = viewIdCounter.get();
			    int nextId = id + 1;
			    // Past this upper bound the counter wraps back to 1, so ids stay positive and
			    // nonzero.
			    if ( nextId > 16777215)
			    	nextId = 1;
			    // compareAndSet only succeeds when the counter still holds the value read; on
			    // success that value is handed out, e.g. the first call returns 1 and leaves 2.
			    if (viewIdCounter.compareAndSet(id, nextId))
			        break;
			} while (true);
			return id;
		}
    }
	
	/**************************************************
	 * showPanel
	 * Shows panel with elements description.
	 * @param	delay	Delay time to show panel.
	 **************************************************/
	private void showPanel ( long delay ){

		   // The task runs on the Timer's own thread after delay milliseconds.
		   Timer pollTimer = new Timer();
		   pollTimer.schedule(new TimerTask()
		   {

			        @Override
			        public void run()
			        {
			                // Views may only be changed on the UI thread, so the actual show is
			                // posted back to it.
			                runOnUiThread(new Runnable()
			                {
			                        @Override
			                        public void run()
			                        {
			                        	AnimationUtils animUtils = new AnimationUtils();
			                    		Animation slideInAnim = animUtils.loadAnimation ( context, com.draderen.shell.base.R.anim.slide_in_down_half );
			                    		// Setting the animation before changing visibility makes
			                    		// the slide-in play as the panel appears.
			                    		contentScroll.setAnimation ( slideInAnim );
			                    		contentScroll.setVisibility( View.VISIBLE );
			                        }
			                });
			        }
			}, delay);
	}
		
	/************************************************************************
	 * hidePanel
	 * Hides panel with elements description.
	 * @param	delay	Delay time to hide panel.
	 ************************************************************************/
	final void hidePanel ( long delay ){
		// Same delay-then-post pattern as showPanel, ending with the panel invisible instead of
		// visible.
		Timer pollTimer = new Timer();
		pollTimer.schedule(new TimerTask()
		{
			@Override
			public void run()
			{
			    runOnUiThread(new Runnable()
			    {
			            @Override
			            public void run()
			            {
			            	AnimationUtils animUtils = new AnimationUtils();
							// Slide-out counterpart of the animation used in showPanel.
							Animation slideOutAnim = animUtils.loadAnimation ( context, com.draderen.shell.base.R.anim.slide_out_up_half );
							contentScroll.setAnimation ( slideOutAnim );
							contentScroll.setVisibility( View.INVISIBLE );
			            }
			    });
			}
		}, delay);
	}
		
	/*****************************************************************************************
	 * populateViews
	 * Populate common elements shared by activities and fills shell's specific elements.
	 * 
	 * Populate view elements with the efficient driving data.
	 *****************************************************************************************/
	private void populateViews() {		
		titleText = (TextView) findViewById(R.id.promos_servicios_titulo_txt);
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Futura_Bold.ttf");
		titleText.setTypeface(tf);
		titleText.setText(WSLottusse.getTranslation("title", "safeDrive"));
		// Must be set before dpToPx or the panel animations run; buildAdvices relies on it through
		// dpToPx.
		context = this;
		
		contentScroll = (ScrollView) findViewById(R.id.scrollView_servicios);
		infoButton = (Button) findViewById(R.id.promos_servicios_info_btn);
		closeButton = (Button) findViewById(R.id.promos_servicios_btn_close);
		logoImage = (ImageView) findViewById(R.id.logo);
		contentLayout = (LinearLayout) findViewById(R.id.layoutContent);
		backgroundImage = (ImageView) findViewById(R.id.background);
		logoTitle1aText = (TextView) findViewById(R.id.logo_titulo1a);
		logoTitle1bText = (TextView) findViewById(R.id.logo_titulo1b);
		subtitleText = (TextView) findViewById(R.id.logo_titulo2);
		// The background image loads even without promo data.
		AppContext.getInstance().getImageLoader().displayImage( WSLottusse.getEfficientDrivingImageUrl(), backgroundImage );
		
		// promoData is null when parsing gave no object; then the logo and header texts keep their
		// layout defaults.
		if (promoData != null) {
			AppContext.getInstance().getImageLoader().displayImage( promoData.getLogo(), logoImage );
			// A trailing space separates the two title parts, which sit in separate TextViews.
			logoTitle1aText.setText(promoData.getTitle1()+" ");
			logoTitle1bText.setText(promoData.getTitle2());
			subtitleText.setText(promoData.getSubtitle());
	    }
	}
		
	/**************************************************************************************************************
	 * bindListeners
	 * Adds Listeners clicking on different layout elements.
	 * 
	 * Bind listeners for click events on the info and close buttons
	 **************************************************************************************************************/
	private void bindListeners(){
			
		// Click on info icon
		infoButton.setOnClickListener ( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	Utils.trackEventWithValue("click", "ButtonInfo_Servicios_And", null, -1);
				// Check if panel is available
        		if ( contentScroll.getVisibility() == View.VISIBLE ) {
        			// The info button toggles: a visible panel is hidden, anything else (invisible
        			// or gone) is shown.
        			hidePanel ( 0 );
        		}
        		else {
        			showPanel ( 0 );
        		}
            }
		});
			
		// Click on close button
		closeButton.setOnClickListener ( new View.OnClickListener() {
        	@Override
    		public void onClick(View v) {
        		// Runs the hide animation whatever the panel's current state.
        		hidePanel ( 0 );
        	}
		});
	}
	
	/**
	 * Analyze the resolution and convert dp to pixel
	 * 
	 * @param dp		Element to be converted
	 * @return			Pixels
	 */
	public int dpToPx(int dp) {
	    // Uses the context field, so populateViews must have run first.
	    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
	    // applyDimension scales by screen density and the cast truncates, e.g. 35 dp at density
	    // 2.0 gives 70 px.
	    int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);       
	    return px;
	}
	
	/**
	 * Check if the device is a tablet
	 * 
	 * @param context	The context
	 * @return true: tablet  false: phone
	 * */
	public boolean isTablet(Context context) {
	    // A screen counts as a tablet when its size bits equal 4 or SCREENLAYOUT_SIZE_LARGE; any
	    // other size class counts as a phone.
	    boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 4);
	    boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
	    return (xlarge || large);
	}
	
	/**
	 * Create the advice and tip views from the efficient driving data.
	 * */
	public void buildAdvices() {
		// These ids are needed because RelativeLayout rules such as RIGHT_OF and BELOW refer to
		// sibling views by id.
		int contentId;
		int imageId;
		int titleId;
		int descriptionId;
		RelativeLayout.LayoutParams paramsRelativeLayout;
		LinearLayout.LayoutParams paramsLinearLayout;
		LinearLayout.LayoutParams paramsTitle;
		
		// This initial layout is replaced for every tip before use.
		RelativeLayout layoutUp = new RelativeLayout(this);
			
		// Requires promoData to be non-null; onCreate checks this before calling.
		List<ShellAdvice> advices = promoData.getAdvices();
		Iterator<ShellAdvice> adviceIterator = advices.iterator();
			
		while (adviceIterator.hasNext()) {
			ShellAdvice advice = adviceIterator.next();
			
			paramsLinearLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// Each tip row gets a 60 px right margin inside contentLayout.
			paramsLinearLayout.setMargins(0, 0, 60,0);
			
			// Advice Title
			contentId = generateViewId();
			// Each advice adds one grey title to contentLayout, followed by its tip rows.
			TextView title = new TextView(this);
			title.setId(contentId);
			title.setTextColor(this.getResources().getColor(com.draderen.shell.base.R.color.grey_text));
			title.setText(advice.getTitle());
			if(isTablet(this)){
				paramsTitle = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				title.setTextSize(25);
				// Title margins are raw pixels, not dp; tablets also get a 25 sp text size.
				paramsTitle.setMargins(180, 80, 40, 70);
			}else
			{
				paramsTitle = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				paramsTitle.setMargins(150, 80, 100, 80);
			}
			title.setLayoutParams(paramsTitle);
			contentLayout.addView(title, paramsTitle);
			
			Iterator<ShellTip> t = advice.getTips().iterator();
			
			while (t.hasNext()) {
				ShellTip tip = t.next();
				
				// A new RelativeLayout per tip holds its image, title and description as one row.
				layoutUp = new RelativeLayout(this);
				
				// Tip Image
				imageId = generateViewId();
				ImageView image = new ImageView(this);
				image.setId(imageId);	
				if(isTablet(this)){
					paramsRelativeLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					paramsRelativeLayout.setMargins(170, 18, 40, 0);
				}else{
					// On phones the tip image is fixed at 35×23 dp, converted to pixels; on
					// tablets it wraps its content.
					paramsRelativeLayout = new RelativeLayout.LayoutParams(dpToPx(35), dpToPx(23));
					paramsRelativeLayout.setMargins(120, 10, 0, 0);
				}
				image.setLayoutParams(paramsRelativeLayout);
					
				AppContext.getInstance().getImageLoader().displayImage( tip.getImage(), image );
				layoutUp.addView(image,paramsRelativeLayout);
							
				// Tip Title
				titleId = generateViewId();
				TextView tipTitle = new TextView(this);
				tipTitle.setId(titleId);
				tipTitle.setText(tip.getTitle());
				paramsRelativeLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				// Places the title to the right of the image, which works only because the image
				// got an id above.
				paramsRelativeLayout.addRule(RelativeLayout.RIGHT_OF, image.getId());
				if(isTablet(this)){
					tipTitle.setTextSize(20);
					paramsRelativeLayout.setMargins(15, 10, 0, 10);
				}else
				{
					tipTitle.setTextSize(12);
					paramsRelativeLayout.setMargins(5, 0, 0, 10);
				}
				tipTitle.setLayoutParams(paramsRelativeLayout);
				tipTitle.setTextColor(this.getResources().getColor(com.draderen.shell.base.R.color.greenConEfi));
				layoutUp.addView(tipTitle,paramsRelativeLayout);
									
				// Tip Description
				descriptionId = generateViewId();
				TextView description = new TextView(this);
				description.setTextColor(this.getResources().getColor(com.draderen.shell.base.R.color.auto));
				description.setId(descriptionId);
				description.setText(tip.getDescription());
				paramsRelativeLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				// The description sits below the tip title and to the right of the image, so both
				// ids must be set first.
				paramsRelativeLayout.addRule(RelativeLayout.BELOW, tipTitle.getId());
				paramsRelativeLayout.addRule(RelativeLayout.RIGHT_OF, image.getId());
				if(isTablet(this)){
					description.setTextSize(22);
					paramsRelativeLayout.setMargins(15, 0, 0, 0);
				}else
				{
					description.setTextSize(13);
					paramsRelativeLayout.setMargins(5, 0, 0, 60);
				}
				description.setLayoutParams(paramsRelativeLayout);
				layoutUp.addView(description,paramsRelativeLayout);
									
				// Rows are appended in list order, after their advice's title.
				contentLayout.addView(layoutUp,paramsLinearLayout);
			}
		}
	}
		
	/**
	 * onCreate
	 * onCreate activity method. Parse efficient driving data and populate views.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate ( savedInstanceState );
		Utils.trackScreen("Promos_ConduccionEficiente_And");
		// Set views
		setContentView ( R.layout.promos_conduccion_eficiente );
		this.getSharedPreferences ( "ProductsServices", Context.MODE_PRIVATE );
		Gson gson = new Gson();
		// The TypeToken gives Gson the target type for deserialising the JSON string.
		Type type = new TypeToken<ShellIEfficDri>(){}.getType();
		promoData = gson.fromJson(WSLottusse.getEfficientDrivingJson().toString(), type);
	    // Populate interface views with products data
		populateViews();
		// Advices are built only with data; the header texts were already set conditionally in
		// populateViews.
		if (promoData != null)
			buildAdvices();
	    // Bind listeners for events (click on icons...)
		bindListeners();
	}
	
	@Override
	protected void onDestroy() {
        System.gc();
        super.onDestroy();
    }
}
