/*
 * Abstract base screen that sets up a full-screen layout, an optional toolbar and a rotating
 * showcase image, then routes picked or captured photos to a subclass's startShaderActivity.
 * Subclasses supply the layout, toolbar and showcase ids plus the shader step. onActivityResult
 * dispatches on request codes, keeping the chosen image path in the shared ImageLoader, whose
 * callback leads back to fileSizeAlertDialogBuilder. takePhoto sets that path through
 * createImageFile before the camera starts, so request 44 can read it on return. The screen also
 * handles back navigation and the options menu, and releases the ad view and loader cursor on
 * destroy.
 */
package com.selvinix.photoactivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.cyriro.fourdcollagephotoframe.photocollageart.bvm1.R;
import com.cyriro.fourdcollagephotoframe.photocollageart.bvm1.photocollageart.ExitAppDialog;
import com.google.android.gms.ads.AdView;
import com.selvinix.StickerDemo.receiver.ConnectivityChangeReceiver;
import com.selvinix.StickerDemo.utils.RequestUtils;
import com.selvinix.StickerDemo.utils.UpdateUtils;
import com.selvinix.galleryltb.GalleryFragment;
import com.selvinix.imgsaveltb.ImageLoader;
import com.selvinix.imgsaveltb.MyPhotos;
import com.selvinix.libltb.CollageHelper;
import com.selvinix.libltb.GridActivity;
import com.selvinix.libltb.Utility;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@SuppressLint("NewApi")
public abstract class PhotoActivity extends AppCompatActivity {
	
	private static final String TAG = PhotoActivity.class.getSimpleName();
	
	/************************************* INSTANCE VARIABLES *********************************************/
	public Activity activity = this;
	public Context context = this;
	public AdView adWhirlLayout;
	public GalleryFragment galleryFragment;
	public ImageLoader imageLoader;
	/**
	 * Set to true in onActivityResult and reset to false in onStart.
	 */
	boolean isOnActivityResult=false;
	/**
	 * Records which request last delivered an image (41, 47 or 48); starts at 41, and camera
	 * request 44 also sets it to 48.
	 */
	public int selectImageMode = 41;

	
	
	/**************************************** ACTIVITY LIFECYCLE ***************************************/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, so both window calls come
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(getLayoutResourceId());

		boolean isToolbarSupported = true;
		Toolbar toolbar = findViewById(getToolbarId());

		// the toolbar is only used as action bar when the MenuBuilder class can be loaded
		try {
			// If the class cannot be loaded, the catch clears the flag and the toolbar view that
			// was found is left unused.
			@SuppressWarnings("unused")
			Class<?> c = Class.forName("android.support.v7.internal.view.menu.MenuBuilder");
		} catch (ClassNotFoundException e) {
			isToolbarSupported = false;
		}

		if (isToolbarSupported) {
			// Set the toolbar as actionbar
			setSupportActionBar(toolbar);
			getSupportActionBar().setDisplayShowTitleEnabled(false);

		}
		
		initImageLoader();
		if(isShowCaseActive()) {
			SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
			// Rotating counter: with 3 images and a stored index of 4, images[4 % 3] = images[1]
			// is shown and 5 is saved, so each onCreate, including recreations, shows the next
			// image.
			int showCaseIndex = sharedPref.getInt("colmir_show_case_index", 0 );
			// The array must hold at least one image, since its length is the modulo divisor
			// below.
			int[] images = getShowCaseImageArray();
			int maxIndex = images.length;
			SharedPreferences.Editor ed = sharedPref.edit();
			ed.putInt("colmir_show_case_index", showCaseIndex+1);
			// commit writes synchronously, so the incremented index is stored before the image is
			// shown.
			ed.commit();
			ImageView showCaseImageView = findViewById(getShowCaseImageViewId());
			showCaseImageView.setImageResource(images[(showCaseIndex % maxIndex)]);
		}
		
		
		if (savedInstanceState != null) { // else we do not restore a fragment that has not been there!
			FragmentManager fm = getSupportFragmentManager();
			this.galleryFragment = (GalleryFragment) fm.findFragmentByTag("myFragmentTag");
			if (this.galleryFragment != null) {
				// Hide fragment if there was one 
				fm.beginTransaction().hide(this.galleryFragment).commitAllowingStateLoss();
				this.galleryFragment.setGalleryListener(CollageHelper.createGalleryListener(this, this.galleryFragment)); // re-create the listener for the restored fragment
			}
		}
	}

	
	public abstract void myClickHandler(View view);
	/**
	 * The layout, toolbar and showcase ids returned by these hooks are used only in onCreate.
	 */
	protected abstract int getLayoutResourceId();
	protected abstract int getToolbarId();
	protected abstract boolean isShowCaseActive();
	protected abstract int[] getShowCaseImageArray();
	protected abstract int getShowCaseImageViewId();
	
	/**
	 * Reached through the ImageLoader listener; it reads the image's decoded size, bounded by the
	 * computed maximum dimension, and starts the shader screen on every outcome, null included.
	 */
	private void fileSizeAlertDialogBuilder() {
		final File file = new File(this.imageLoader.selectedImagePath);
		Point pointSize = BitmapResizer.decodeFileSize(file, Utility.maxSizeForDimension(this.context,1,1500.0F));
		
		if(pointSize!=null && pointSize.x== -1){
			startShaderActivity();
		}else{
			startShaderActivity();
		}
		
	}

	/**
	 * Fixed file pic.jpg at the external storage root; requests 42 and 43 read their image path
	 * from here.
	 */
	private Uri getImageUri() {
		return Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
				"pic.jpg"));
	}

	/**
	 * Handles the results of the image pick and camera requests.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The super call lets the framework pass results on to fragments.
		super.onActivityResult(requestCode, resultCode, data);
		isOnActivityResult = true;
		 // The loader is normally built in onCreate; it is recreated here if missing, because
		 // every branch below uses it.
		 if (this.imageLoader == null)
			 initImageLoader();
		
			// Requests 41, 47 and 48 differ only in the mode they record; the loader resolves the
			// image path from the returned intent.
			if (requestCode == 41
					&& resultCode == Activity.RESULT_OK) {
				this.selectImageMode = 41;
				this.imageLoader.getImageFromIntent(data);
			}
			if (requestCode == 47
					&& resultCode == Activity.RESULT_OK) {
				this.selectImageMode = 47;
				this.imageLoader.getImageFromIntent(data); 	
			}
			if (requestCode == 48
					&& resultCode == Activity.RESULT_OK) {
				this.selectImageMode = 48;
				this.imageLoader.getImageFromIntent(data); 	
			}
			if (requestCode == 43
					&& resultCode == Activity.RESULT_OK) {

				 // Request 43 uses the fixed pic.jpg path; the shader screen starts only when
				 // decodeFileSize returns a point whose x is -1, otherwise nothing happens.
				 final Uri imageUri = getImageUri();
				 this.imageLoader.selectedImagePath = imageUri.getPath();
				if (this.imageLoader.selectedImagePath == null){
					return;
				}
				final File file = new File(this.imageLoader.selectedImagePath);
				Point pointSize = BitmapResizer.decodeFileSize(file, Utility.maxSizeForDimension(this.context,1,1500.0F));
				if(pointSize!=null){
					if(pointSize.x== -1){
						startShaderActivity();
					}
				}
			}
			// Request 42 opens the grid screen, passing the pic.jpg path under the
			// "selected_image_path" extra.
			if (requestCode == 42
					&& resultCode == Activity.RESULT_OK) {
				
				 final String path = getImageUri().getPath();
				

				if (path == null)
					return;
				
				final Intent photoSelectActivity = new Intent(PhotoActivity.this,GridActivity.class);
				photoSelectActivity.putExtra("selected_image_path", path);
				startActivity(photoSelectActivity);
			}

			// Request 44 is the camera result: createImageFile already stored the capture path
			// before launch, and the shader starts whenever decodeFileSize returns a size.
			if (requestCode == 44
					&& resultCode == Activity.RESULT_OK) {

				 this.selectImageMode = 48;
					
				if (this.imageLoader.selectedImagePath == null){
					return;
				}
					final File file = new File(this.imageLoader.selectedImagePath);
					Point pointSize = BitmapResizer.decodeFileSize(file, Utility.maxSizeForDimension(this.context,1,1500.0F));
					if(pointSize!=null){
							startShaderActivity();
					}
			}
		
	}

	/**
	 * Each call replaces any earlier loader, so its listener always routes the size callback to
	 * this activity.
	 */
	void initImageLoader(){
		this.imageLoader = new ImageLoader(this);
		this.imageLoader.setListener(new ImageLoader.ImageLoaded() {
			
			@Override
			public void callFileSizeAlertDialogBuilder() {
				fileSizeAlertDialogBuilder();
			}
		});
	}
	/**
	 * Called from the request branches in onActivityResult and from fileSizeAlertDialogBuilder
	 * once an image path is set.
	 */
	abstract protected void startShaderActivity();

	/**
	 * Override onBackPressed to pass the backbutton click to the GalleryFragment
	 */
	@Override
	public void onBackPressed() {
		// Priority order: a visible gallery fragment takes the back press, then the exit dialog
		// when online with full-ad data loaded, otherwise the app closes.
		final GalleryFragment fragment = CollageHelper.getGalleryFragment(this);
		if (fragment != null && fragment.isVisible()) {
			fragment.onBackPressed();
		} else if(ConnectivityChangeReceiver.isConnected()
				&& UpdateUtils.fullAdData!=null){
		new ExitAppDialog(this).show();
		} else {
			// finishAffinity closes every activity in the task on API 16 and up; older versions
			// end the process.
			if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
				finishAffinity();
			else System.exit(0);
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		Log.e(TAG, "onCreateOptionsMenu");
		getMenuInflater().inflate(R.menu.photo, menu);
		return true;
	}
	
	@Override
	public void onDestroy(){
		// The ad view is cleared and destroyed before super.onDestroy so it is released along with
		// the activity.
		if(this.adWhirlLayout!=null){
			this.adWhirlLayout.removeAllViews();
			this.adWhirlLayout.destroy();
		}
			
		if (this.imageLoader!=null){
			// Closes the cursor the loader holds for its image queries.
			this.imageLoader.closeCursor();
		}
		super.onDestroy();
	}
	
	public boolean onOptionsItemSelected(final MenuItem item) {

		// Each matched item returns true to consume the click; other ids fall through to the
		// superclass.
		int id = item.getItemId();
		if (id == R.id.action_rate) {
			RequestUtils.selectRateUs(this,"com.cyriro.fourdcollagephotoframe.photocollageart.bvm1");
			return true;
		}
		if (id == R.id.action_my_photos) {
			startActivity(new Intent(this, MyPhotos.class));
			return true;
		}
		if (id == R.id.action_more) {
			  try {
				  // Only ActivityNotFoundException is caught, for when no installed app can handle
				  // the request.
				  RequestUtils.selectMoreApps(this);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
			return true;
		}
		if (id == R.id.action_share) {
			try { 
				// The subject is the app label; the body adds the app_name string and a store link
				// built from the lowercased package name. Any exception is swallowed, so a failed
				// share gives no feedback.
				Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");   
				String shareBody =getApplicationInfo().loadLabel(getPackageManager()).toString(); 
				sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareBody);
				String shareBodyText = "\nLet me recommend you this application!\n\n "+getResources().getString(de.ipcas.colorPicker.R.string.app_name)+"\n\nhttps://play.google.com/store/apps/details?id=" + context.getPackageName().toLowerCase(Locale.ENGLISH)+" \n\n";
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBodyText);
				startActivity(sharingIntent);
		    } catch(Exception e) { 
		    }
			return true;
			
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Cleared each time the activity starts, so it reads true only after a result has arrived
		// since the last start.
		isOnActivityResult=false;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
	}

	@SuppressLint("WrongConstant")
	public void takePhoto() {
		// Any exception from building or launching the intent ends in the toast below.
		try {
			final Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			File photoFile = null;
			try { 
				photoFile = createImageFile();
			} catch(IOException e) {
				Log.i(TAG,"IOException");
			}
			// Without an output file there is nowhere for the photo to go, so the camera is not
			// started.
			if(photoFile == null) return;
			takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
			// Request code 44 matches the camera branch in onActivityResult.
			startActivityForResult(takePictureIntent,44); 
		} catch(Exception ex) {
			Toast.makeText(getApplicationContext(),"There is no Camera app to handle this request!",Toast.LENGTH_LONG).show();
		} 
	}
	
	private File createImageFile() throws IOException {
		// createTempFile appends generated digits and ".jpg" to this prefix, so two captures
		// within the same second still get distinct files.
		final String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		final String imageFileName = "JPEG_" + timeStamp + "_";
		File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		// Requires imageLoader to be set, which onCreate ensures, since the path is stored on it.
		File image = File.createTempFile(imageFileName,".jpg",storageDir);
		// The plain absolute path is stored: request 44 later passes this value to new File as it
		// stands.
		this.imageLoader.selectedImagePath = image.getAbsolutePath();
		return image;
	}
	
	
	
}
