/*
 * Builds a picture-in-picture photo frame: the chosen photo is shown through a frame mask over a
 * blurred, square-cropped copy of itself, with a decorative shade image drawn on top, and the user
 * can pan and pinch the photo inside the mask. onCreate decodes the photo and builds the blurred
 * background, loads the first frame's mask and shade, and only then creates PipView, whose
 * setMatrixes reads all four bitmaps. The footer tabs switch a ViewFlipper between the frame list
 * and the filter list; filters change mutable copies of the photo and the background, and the
 * fg/bg/both mode picks which copies PipView draws. Stickers from a local list or a network fetch,
 * and text layers, are drawn over the picture. Saving captures rl_main as a bitmap, sometimes
 * after an interstitial ad chosen by a rotating counter, and request codes 443 and 221 replace the
 * foreground or the background photo through ImageLoader.
 */
package com.selvinix.pipcameralib;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyriro.fourdcollagephotoframe.photocollageart.bvm1.MyUtils;
import com.cyriro.fourdcollagephotoframe.photocollageart.bvm1.R;
import com.cyriro.fourdcollagephotoframe.photocollageart.bvm1.activity.FullScreenAdBasic;
import com.cyriro.fourdcollagephotoframe.photocollageart.bvm1.activity.FullScreenAdGradient;
import com.cyriro.fourdcollagephotoframe.photocollageart.bvm1.activity.FullScreenAdRoundRect;
import com.cyriro.fourdcollagephotoframe.photocollageart.bvm1.adsconfig.AdsConfig;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.selvinix.StickerDemo.DrawableSticker;
import com.selvinix.StickerDemo.Fragment.StickerFragment;
import com.selvinix.StickerDemo.Sticker;
import com.selvinix.StickerDemo.StickerView;
import com.selvinix.StickerDemo.adapter.StickerAdapter;
import com.selvinix.StickerDemo.listener.StickerSelectedListener;
import com.selvinix.StickerDemo.receiver.ConnectivityChangeReceiver;
import com.selvinix.StickerDemo.rest.ApiClient;
import com.selvinix.StickerDemo.rest.ApiInterface;
import com.selvinix.StickerDemo.rest.Stickers;
import com.selvinix.StickerDemo.utils.AlertDialogHelper;
import com.selvinix.StickerDemo.utils.DialogHelper;
import com.selvinix.StickerDemo.utils.StickerData;
import com.selvinix.StickerDemo.utils.UpdateUtils;
import com.selvinix.imgsaveltb.ImageLoader;
import com.selvinix.imgsaveltb.ImageUtility;
import com.selvinix.imgsaveltb.MyPhotos;
import com.selvinix.libltb.Utility;
import com.selvinix.ltbtext.ApplyTextInterface;
import com.selvinix.ltbtext.CustomRelativeLayout;
import com.selvinix.ltbtext.FontFragment;
import com.selvinix.ltbtext.SingleTap;
import com.selvinix.ltbtext.TextData;
import com.lyrebirdstudio.hdrlightlib.HdrLightHelper;
import com.lyrebirdstudio.lyrebirdlibrary.EffectFragment;
import com.lyrebirdstudio.lyrebirdlibrary.LibUtility;
import com.lyrebirdstudio.lyrebirdlibrary.MyRecyclerViewAdapter;
import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
public class FrameActivity extends FragmentActivity {

    /**
     * Fallback size bound for MAX_SIZE, and the base passed to Utility.maxSizeForDimension when a
     * replacement image is decoded.
     */
    public static final int MAX_SIZE_DEFAULT = 600;
    /**
     * Number of main tab buttons that setTabBg tracks: the frame tab and the filter tab.
     */
    public static final int TAB_SIZE = 2;
    /**
     * ViewFlipper child indices; setSelectedTab compares them to pick a slide direction.
     */
    public static final int INDEX_PIP = 0;
    public static final int INDEX_PIP_FX = 1;
    /**
     * Selecting this child passes -1 to setTabBg, so neither main tab stays highlighted.
     */
    public static final int INDEX_PIP_INVISIBLE_VIEW = 2;
    /**
     * Set in onCreate and used as the Context for toasts and dialogs raised from listeners and
     * network callbacks.
     */
    public static FrameActivity localActivity;
    protected static final String TAG = "FrameActivity";
    /**
     * Filter modes also index fxTabButtonList (0 foreground, 1 background, 2 both); drawPipBitmap
     * draws filterSource for FG or BOTH and filterBlur for BG or BOTH.
     */
    static final int FILTER_MODE_FG = 0;
    static final int FILTER_MODE_BG = 1;
    static final int FILTER_MODE_BOTH = 2;
    /**
     * Holds pipView and, while text is being edited, the temporary CustomRelativeLayout text
     * layer.
     */
    public static RelativeLayout mainLayout;
    AdView adWhirlLayout;
    CustomRelativeLayout canvasText;
    InterstitialAd interstitial;
    HorizontalScrollView llbottom;
    protected HdrLightHelper hdrLightHelper;
    AlertDialog saveImageAlert;
    Bitmap removeBitmap;
    ImageLoader imageLoader;
    ViewFlipper viewFlipper;
    PipView pipView;
    RelativeLayout rl_main;
    View[] fxTabButtonList;
    View[] tabButtonList;
    MyRecyclerViewAdapter filterAdapter;
    LinearLayout llheader;
    /**
     * One entry per frame, holding its mask, shade, list thumbnail and the frame's dx/dy offset in
     * shade pixels.
     */
    FrmaeEntity[] myDataset;
    FontFragment fontFragment;
    public Button button_pip_replace;
    FrameLayout stickerViewContainer;
    /**
     * bitmapSource is the foreground photo, bitmapMask the alpha-only frame mask, bitmapShade the
     * overlay drawn last, and bitmapBlur the square blurred background.
     */
    Bitmap bitmapSource, bitmapMask, bitmapShade, bitmapBlur, scaleBitmap;
    /**
     * Mutable filtered copy of bitmapSource; null means no copy yet, so drawPipBitmap falls back
     * to the unfiltered photo until a filter pass makes one.
     */
    Bitmap filterSource;
    /**
     * Mutable filtered copy of bitmapBlur; it follows the same null rule as filterSource.
     */
    Bitmap filterBlur;
    /**
     * Rebuilt by PipView.setMatrixes; matrixBitmap is then moved further by dragging and pinching.
     */
    Matrix matrixBlur, matrixMask, matrixBubble, matrixBitmap;
    /**
     * Recorded from the filter adapter's selection callback.
     */
    int selectedFilterIndex;//for filter selection
    /**
     * Replaced in onCreate by the "MAX_SIZE" extra; if that extra is missing, Bundle.getInt
     * returns 0.
     */
    int MAX_SIZE = MAX_SIZE_DEFAULT;
    /**
     * Called when the user confirms in FontFragment: the text goes to the open text layer, if
     * there is one, and the font fragment is removed in every case.
     */
    FontFragment.FontChoosedListener fontChoosedListener = new FontFragment.FontChoosedListener() {
        @Override
        public void onOk(TextData textData) {
            if (canvasText != null) {
                canvasText.addTextView(textData);
            }
            getSupportFragmentManager().beginTransaction().remove(fontFragment).commit();
        }
    };
    int SAVE_FINISH = 4, SAVE_INSTAGRAM = 5, SAVE_NORMAL = 3;
    /**
     * Index into myDataset of the selected frame; updateCurrentIndex keeps it within 0..length-1.
     */
    int currentIndex = 0,
            currentStickerIndex = 0;
    Context context = this;
    private Animation slideLeftIn;
    private Animation slideLeftOut;
    private Animation slideRightIn;
    private Animation slideRightOut;
    /**
     * Starts at BOTH, so a chosen filter shows on both the photo and the background.
     */
    int filterMode = FILTER_MODE_BOTH;
    /**
     * Shared identity matrix: given to the text layer, stamped on each confirmed TextData as its
     * save matrix, and used to reset the canvas after PipView draws text.
     */
    Matrix identityMatrix = new Matrix();
    /**
     * ImageLoader calls back here once a replacement image has been picked; selectImageMode, set
     * in onActivityResult, says whether it replaces the foreground (443) or the background (221).
     */
    ImageLoader.ImageLoaded imageLoadedListener = new ImageLoader.ImageLoaded() {

        @Override
        public void callFileSizeAlertDialogBuilder() {
            // Size bound for the replacement decode; the background path halves it inside
            // readBitapBlur.
            int sizeInDpiForPx = Utility.maxSizeForDimension(context, 1, MAX_SIZE_DEFAULT);
            String selectedImagePath = imageLoader.selectedImagePath;

            // Foreground replacement: if decoding fails, the mode is reset and the old photo
            // stays, because the early return skips the swap.
            if (selectImageMode == 443) {
                Bitmap b = ImageUtility.decodeBitmapFromFile(selectedImagePath, sizeInDpiForPx);

                if (b == null) {
                    selectImageMode = -1;
                    return;
                }

                // The old photo is recycled before the field is swapped; drawPipBitmap skips
                // recycled bitmaps, so a redraw in between cannot draw it.
                if (bitmapSource != null) {
                    bitmapSource.recycle();
                }

                bitmapSource = b;

                if (filterSource != null) {
                    filterSource.recycle();
                }

                // Dropping the filtered copy makes PipView show the new photo unfiltered until
                // openFilterFragment or a filter selection copies it again.
                filterSource = null;

                if (pipView != null) {
                    // setMatrixes refits the new photo's dimensions to the mask, which also
                    // discards any earlier pan or zoom.
                    pipView.setMatrixes();
                    pipView.invalidate();
                }

                selectImageMode = -1;
            }

            // Background replacement decodes, crops, blurs and installs the new image as
            // bitmapBlur.
            if (selectImageMode == 221) {
                readBitapBlur(selectedImagePath, sizeInDpiForPx);
            }

            // This runs for both modes, so after a background change matrixBlur is rescaled to the
            // new blurred width.
            if (pipView != null) {
                pipView.setMatrixes();
                pipView.invalidate();
            }

            selectImageMode = -1;
        }
    };
    /**
     * -1 while idle; onActivityResult sets it to the request code before handing the intent to
     * ImageLoader, and the listener resets it.
     */
    private int selectImageMode = -1;
    private LinearLayout layoutSeekBars;
    /**
     * Tool panels hidden by removeGalleryView; onBackPressed finishes the activity only when all
     * of them are hidden.
     */
    public LinearLayout layout_photo_border, layout_bg_border, layoutOverlay, layOpacity, layout_paint, layout_bg, layout_sticker, square_footer_inner_container;
    public RelativeLayout layErase;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecycleAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private RecyclerView recyclerViewSticker;
    private RecyclerView recyclerViewBottom;
    private ProgressBar progressBar;
    private StickerFragment rdxStickerFragment;
    private StickerView stickerView;
    private boolean isSaving;
    /**
     * Set true in onCreate; the sticker button opens the local sticker panel only while it is set.
     */
    private boolean isImageChoose;
    /**
     * Set while a sticker fetch or the sticker fragment is active, so repeated taps start no
     * second request; failures and fragment removal clear it.
     */
    private boolean showingFragmentSticker;
    private StickerSelectedListener rdxStickerSelectedListener;
    /**
     * Screen size read in onCreate; PipView scales every layer to the width.
     */
    int measuredHeight = 0;
    int measuredWidth = 0;
    /**
     * False while a text layer is open, so PipView does not draw the same texts under the editor;
     * true once the editor is confirmed or cancelled.
     */
    boolean showText = false;
    /**
     * Confirmed texts that PipView.onDraw paints while showText is true.
     */
    ArrayList<TextData> textDataList = new ArrayList<>();
    public LinearLayout moreStickerView;
    /**
     * Sticker catalogue parsed from the network response and checked by verifyStickerData.
     */
    public StickerData stickerData;

    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    public View onCreateView(String s, Context context, AttributeSet attrs) {
        return super.onCreateView(s, context, attrs);
    }

    /**
     * Highlights one of the three fx-mode buttons, which are looked up once on first use; a
     * negative i leaves all three in the normal background.
     */
    private void setTabBgForFxMode(int i) {
        if (fxTabButtonList == null) {
            fxTabButtonList = new View[3];
            fxTabButtonList[0] = findViewById(R.id.button_pip_fx_fg);
            fxTabButtonList[1] = findViewById(R.id.button_pip_fx_bg);
            fxTabButtonList[2] = findViewById(R.id.button_pip_fx_both);
        }

        for (int j = 0; j < fxTabButtonList.length; j++) {
            fxTabButtonList[j].setBackgroundResource(R.drawable.collage_footer_button);
        }

        if (i >= 0) {
            fxTabButtonList[i].setBackgroundResource(R.color.footer_button_color_pressed);
        }
    }

    /**
     * Same pattern for the two main tabs; -1, used for the hidden child, clears both highlights.
     */
    private void setTabBg(int selectId) {
        if (tabButtonList == null) {
            tabButtonList = new View[TAB_SIZE];
            tabButtonList[0] = findViewById(R.id.button_pip);
            tabButtonList[1] = findViewById(R.id.button_pip_adj);
        }

        for (int i = 0; i < tabButtonList.length; i++)
            tabButtonList[i].setBackgroundResource(R.drawable.collage_footer_button);

        if (selectId >= 0) {
            tabButtonList[selectId].setBackgroundResource(R.color.footer_button_color_pressed);
        }
    }

    /**
     * Highlights the tab before the early return, so tapping the shown tab still refreshes its
     * highlight. The slide direction follows the child order: moving to a higher index slides in
     * from the right, and moving back slides in from the left. For example, going from
     * INDEX_PIP_INVISIBLE_VIEW to INDEX_PIP_FX uses slideLeftIn and slideRightOut.
     */
    void setSelectedTab(int selectedInddex) {
        // viewFlipper is assigned late in onCreate; before that, calls do nothing.
        if (viewFlipper != null) {
            int currentIndex = viewFlipper.getDisplayedChild();
            if (selectedInddex == INDEX_PIP) {
                setTabBg(0);
                if (currentIndex == INDEX_PIP) {
                    return;
                }
                viewFlipper.setInAnimation(slideLeftIn);
                viewFlipper.setOutAnimation(slideRightOut);
                viewFlipper.setDisplayedChild(INDEX_PIP);
            }

            if (selectedInddex == INDEX_PIP_FX) {
                setTabBg(1);
                if (currentIndex == INDEX_PIP_FX) {
                    return;
                }
                if (currentIndex == INDEX_PIP) {
                    viewFlipper.setInAnimation(slideRightIn);
                    viewFlipper.setOutAnimation(slideLeftOut);
                } else {
                    viewFlipper.setInAnimation(slideLeftIn);
                    viewFlipper.setOutAnimation(slideRightOut);
                }


                viewFlipper.setDisplayedChild(INDEX_PIP_FX);
            }

            if (selectedInddex == INDEX_PIP_INVISIBLE_VIEW) {
                setTabBg(-1);
                if (currentIndex != INDEX_PIP_INVISIBLE_VIEW) {
                    viewFlipper.setInAnimation(slideRightIn);
                    viewFlipper.setOutAnimation(slideLeftOut);
                    viewFlipper.setDisplayedChild(INDEX_PIP_INVISIBLE_VIEW);
                }
            }
        }
    }

    /**
     * Adds a smart banner to the R.id.adView container and loads an interstitial that shows itself
     * as soon as it is loaded. Any exception during setup is caught and ignored, so onCreate
     * carries on without ads.
     */
    private void ads() {
        try {
            AdView mAdView1 = new AdView(FrameActivity.this);
            mAdView1.setAdSize(AdSize.SMART_BANNER);
            mAdView1.setAdUnitId(AppConts.BANNER_AD_PUB_ID);
            RelativeLayout layout1 = findViewById(R.id.adView);
            layout1.addView(mAdView1);

            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mAdView1.loadAd(adRequest);

            interstitial = new InterstitialAd(FrameActivity.this);

            interstitial.setAdUnitId(AppConts.INTRESTITIAL_AD_PUB_ID);

            // The same AdRequest object serves the banner and the interstitial.
            interstitial.loadAd(adRequest);

            interstitial.setAdListener(new AdListener() {

                public void onAdLoaded() {

                    // Showing from onAdLoaded shows the interstitial shortly after the screen
                    // opens, without waiting for any user action.
                    if (interstitial.isLoaded()) {
                        interstitial.show();
                    }

                }

                public void onAdFailedToLoad(int errorCode) {

                }
            });


        } catch (Exception e) {

        }
    }

    protected void onResume() {
        super.onResume();
    }

    protected void onCreate(Bundle savedInstanceState) {
        // Both must be set before setContentView.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pip);

        // Ads are requested before the photo is decoded, so they are started even when a failed
        // decode finishes the activity.
        ads();
        localActivity = this;
        isImageChoose = true;
        // getExtras() must be non-null here; the caller has to supply the image path and the size
        // bound.
        String path = getIntent().getExtras().getString("selectedImagePath");
        MAX_SIZE = getIntent().getExtras().getInt("MAX_SIZE");

        bitmapSource = ImageUtility.decodeBitmapFromFile(path, MAX_SIZE);

        // On decode failure the activity finishes, and the return stops the rest of onCreate from
        // using a null bitmap.
        if (bitmapSource == null) {
            Toast toast = Toast.makeText(context, "Could not load the photo, please use another GALLERY app!", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, toast.getXOffset() / 2, toast.getYOffset() / 2);
            toast.show();
            finish();
            return;
        }

        // The blurred background must exist before PipView is built, because setMatrixes and
        // openFilterFragment read bitmapBlur.
        createBlurBitmap(bitmapSource);

        WindowManager wm = getWindowManager();
        // getSize replaces the deprecated Display.getWidth/getHeight on API 13 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point point = new Point();
            wm.getDefaultDisplay().getSize(point);
            measuredWidth = point.x;
            measuredHeight = point.y;
        } else {
            Display d = wm.getDefaultDisplay();
            measuredWidth = d.getWidth();
            measuredHeight = d.getHeight();
        }

        mRecyclerView = findViewById(R.id.pip_recyler);

        mRecyclerView.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // The list is filled in reverse: entry i takes source index length-1-i, and pos stores
        // dx,dy pairs. With 10 frames, myDataset[0] gets pos[18], pos[19] and the last mask and
        // shade.
        myDataset = new FrmaeEntity[UtilityFrmae.shadeIdList.length];
        for (int i = 0; i < myDataset.length; i++) {
            int index = myDataset.length - i - 1;
            myDataset[i] = new FrmaeEntity(UtilityFrmae.pos[index * 2], UtilityFrmae.pos[index * 2 + 1], UtilityFrmae.maskIdList[index], UtilityFrmae.shadeIdList[index], UtilityFrmae.pipRecyclerIdArray[index]);
        }

        mAdapter = new RecycleAdapter(myDataset);
        // Taps on the frame that is already selected are ignored, which avoids decoding its mask
        // and shade again.
        mAdapter.setPipRcListener(new RecycleAdapter.PipRecyclerIndexChanged() {
            @Override
            public void onIndexChanged(int newIndex) {
                if (currentIndex != newIndex) {
                    updateCurrentIndex(newIndex);
                }
            }
        });

        // Loads mask and shade for frame 0 now; pipView is still null, so no redraw happens here,
        // and the PipView constructor computes the matrices.
        updateCurrentIndex(currentIndex);

        mRecyclerView.setAdapter(mAdapter);

        llheader = findViewById(R.id.pip_header);
        llbottom = findViewById(R.id.pip_footer);

        rl_main = findViewById(R.id.rl_main);

        mainLayout = findViewById(R.id.layout_pip_main);

        // The constructor calls setMatrixes, so bitmapSource, bitmapMask, bitmapShade, bitmapBlur
        // and measuredWidth must all be ready by now.
        pipView = new PipView(this);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        mainLayout.addView(pipView, layoutParams);

        square_footer_inner_container = findViewById(R.id.square_footer_inner_container);
        stickerView = findViewById(R.id.stickerView);
        progressBar = findViewById(com.onesignal.R.id.progressBar);
        progressBar.setVisibility(View.GONE);
        layout_sticker = findViewById(R.id.layout_sticker);
        // Loads the chosen sticker image synchronously and pads it onto a larger transparent
        // bitmap, 50 px on each side and 100 px above and below. A 200x200 image becomes 300x400,
        // drawn at (50,100). If loading fails, no sticker is added, but the sticker fragment is
        // still closed.
        rdxStickerSelectedListener = imgPath -> {
            Bitmap bitmap = null;
            try {
                bitmap = com.nostra13.universalimageloader.core.ImageLoader.getInstance().
                        loadImageSync(imgPath);
            } catch (OutOfMemoryError error) {
                error.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (bitmap != null) {
                Bitmap output = Bitmap.createBitmap(bitmap.getWidth() + 100, bitmap.getHeight() + 200,
                        bitmap.getConfig());
                Canvas c = new Canvas(output);
                c.drawBitmap(bitmap, 50, 100, null);
                BitmapDrawable drawable2 = new BitmapDrawable(getResources(), output);
                DrawableSticker sticker2 = new DrawableSticker(drawable2);
                stickerView.addSticker(sticker2);
                layout_sticker.setVisibility(View.GONE);
            }
            if (rdxStickerFragment != null && rdxStickerFragment.isVisible()) {
                getSupportFragmentManager().beginTransaction().remove(rdxStickerFragment).commitAllowingStateLoss();
                showingFragmentSticker = false;
            }
        };


        moreStickerView = findViewById(R.id.moreStickerView);
        moreStickerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The network catalogue opens only when connected; the flag blocks a second fetch
                // while one is in flight.
                if (ConnectivityChangeReceiver.isConnected()) {
                    if (!showingFragmentSticker) {
                        showingFragmentSticker = true;
                        progressBar.setVisibility(View.VISIBLE);
                        fetchStickerData();
                    }
                } else {
                    Toast.makeText(localActivity, getString(R.string.no_internet_message), Toast.LENGTH_LONG).show();

                }
            }
        });

        layout_paint = findViewById(R.id.layout_paint);
        layoutOverlay = findViewById(R.id.layoutOverlay);
        layErase = findViewById(R.id.layErase);
        layout_photo_border = findViewById(R.id.layout_photo_border);
        layout_bg_border = findViewById(R.id.layout_bg_border);
        layout_bg = findViewById(R.id.layout_bg);
        recyclerViewBottom = findViewById(R.id.recyclerViewBottom);
        layOpacity = findViewById(R.id.layOpacity);
        layoutSeekBars = findViewById(R.id.layoutSeekBars);
        LinearLayoutManager layoutManagerSticker = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewSticker = findViewById(R.id.recyclerViewSticker);
        recyclerViewSticker.setLayoutManager(layoutManagerSticker);
        // Raises the footer, the sticker container and the sticker fragment container above
        // pipView, which was added to mainLayout at run time.
        findViewById(R.id.pip_footer).bringToFront();
        stickerViewContainer = findViewById(R.id.sticker_view_container);
        stickerViewContainer.bringToFront();
        findViewById(R.id.sticker_grid_fragment_container).bringToFront();

        // Must run before setAdapter below, because it creates filterAdapter and the filter
        // copies.
        openFilterFragment();
        RecyclerView filterRecyclerView = findViewById(R.id.pip_filter_recycler_view);
        LinearLayoutManager linearLayoutManager
                = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        filterRecyclerView.setLayoutManager(linearLayoutManager);
        filterRecyclerView.setAdapter(filterAdapter);

        filterRecyclerView.setItemAnimator(new DefaultItemAnimator());

        viewFlipper = findViewById(R.id.pip_view_flipper);

        viewFlipper.bringToFront();

        slideLeftIn = AnimationUtils.loadAnimation(this, R.anim.slide_in_left);

        slideLeftOut = AnimationUtils.loadAnimation(this, R.anim.slide_out_left);

        slideRightIn = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);

        slideRightOut = AnimationUtils.loadAnimation(this, R.anim.slide_out_right);

        // Starts on the frame tab with every tool panel hidden.
        setSelectedTab(INDEX_PIP);
        removeGalleryView();

        setStickerListeners();

    }

    /**
     * Wires the sticker toolbar: delete, zoom and flip hide the seek bars, and the opacity action
     * shows a color bar and an opacity bar bound to the selected sticker.
     */
    private void setStickerListeners() {
        stickerView.setStickerIcons(this,
                false,
                true,
                true,
                true);
        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {

            }

            @SuppressLint("NewApi")
            @Override
            public void onStickerDoubleTapped(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {
                layoutSeekBars.setVisibility(View.GONE);
                recyclerViewBottom.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerTouchedDown(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {
                layoutSeekBars.setVisibility(View.GONE);
            }

            @Override
            public void onStickerFlipped(@NonNull Sticker sticker) {
                layoutSeekBars.setVisibility(View.GONE);
            }

            @Override
            public void onStickerOpacityClicked(@NonNull Sticker sticker) {
                // The color bar starts at the sticker's stored position; each change tints the
                // sticker's drawable with SRC_ATOP and stores the new position, so reopening
                // restores it.
                ColorSeekBar seekBar1 = findViewById(R.id.sticker_seekBar1);
                seekBar1.setColorBarPosition(sticker.getColor_bar_pos());
                seekBar1.setOnColorChangeListener((position, value, color) -> {
                    // Both seek bar listeners act on getHandlingSticker() when a change happens,
                    // not on the sticker passed to this callback.
                    Sticker sticker1 = stickerView.getHandlingSticker();
                    sticker1.getDrawable().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                    sticker1.setColor_bar_pos((int) seekBar1.getColorBarValue());
                    stickerView.invalidate();
                });
                DiscreteSeekBar seekBar2 = findViewById(R.id.sticker_seekBar2);

                seekBar2.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
                    @Override
                    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                        // The progress is applied directly as the drawable's alpha and kept on the
                        // sticker, so the bar shows it again next time.
                        int opa_value = seekBar.getProgress();
                        Sticker sticker1 = stickerView.getHandlingSticker();
                        sticker1.getDrawable().setAlpha(opa_value);
                        sticker1.setOpacity_seek2(opa_value);

                        stickerView.invalidate();
                    }

                    @Override
                    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

                    }
                });
                seekBar2.setProgress(sticker.getOpacity_seek2());

                // The seek bars take the place of the bottom tool list until a delete, zoom, flip
                // or deselect hides them.
                recyclerViewBottom.setVisibility(View.GONE);
                layoutSeekBars.setVisibility(View.VISIBLE);
            }


        });
    }

    /**
     * Collects the ids of the stickers already known locally, posts them as a JSON object under
     * "NormalStickers", and parses the reply into StickerData before passing it to
     * verifyStickerData. A null body clears the progress state without a dialog, while a parse
     * error or a network failure also shows a no-data dialog.
     */
    private void fetchStickerData() {
        Gson gson = new Gson();
        Stickers stickers = new Stickers();
        ArrayList<StickerData.NormalStickerSub.SubStickerData> listnormalImages =
                stickers.getAllImagesData(this);
        ArrayList listIds = new ArrayList<>();
        for (int i = 0; i < listnormalImages.size(); i++) {
            listIds.add(listnormalImages.get(i).getStickerId());
        }
        JsonObject jsonObject = UpdateUtils.createJsonObject("NormalStickers", listIds);
        Call call =
                ApiClient.getClient().create(ApiInterface.class)
                        .getUrlData("http://stickers.example/api/public/" + getPackageName() + "/NormalSticker", jsonObject);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.body() != null) {
                        // The body is read once as a string and parsed with Gson; any exception
                        // here, including a parse error, falls through to the catch below.
                        String s = ((ResponseBody) response.body()).string();
                        stickerData = gson.fromJson(s, StickerData.class);
                        verifyStickerData();
                    } else {
                        showingFragmentSticker = false;
                        progressBar.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    showingFragmentSticker = false;

                    // Errors while hiding the progress bar or showing the dialog are swallowed, so
                    // a failed dialog cannot crash the callback.
                    try {
                        progressBar.setVisibility(View.GONE);
                        DialogHelper.showNoDataDialog(localActivity, "Stickers ", new AlertDialogHelper.AlertDialogListener() {
                            @Override
                            public void onPositiveClick() {

                            }

                            @Override
                            public void onNegativeClick() {

                            }

                            @Override
                            public void onNeutralClick() {

                            }
                        });
                        e.printStackTrace();
                    } catch (Exception e1) {
                    }
                }

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                showingFragmentSticker = false;
                try {
                    progressBar.setVisibility(View.GONE);
                    DialogHelper.showNoDataDialog(localActivity, "Stickers ", new AlertDialogHelper.AlertDialogListener() {
                        @Override
                        public void onPositiveClick() {

                        }

                        @Override
                        public void onNegativeClick() {

                        }

                        @Override
                        public void onNeutralClick() {

                        }
                    });
                    t.printStackTrace();
                } catch (Exception e1) {
                }
            }


        });

    }

    /**
     * A null catalogue, a null list or an empty list is handled like a failure. Otherwise the
     * fragment is built around the same selection listener that the local sticker panel uses.
     */
    private void verifyStickerData() {
        if (stickerData == null || stickerData.getListNormalSticker() == null || stickerData.getListNormalSticker().size() == 0) {
            showingFragmentSticker = false;
            try {
                progressBar.setVisibility(View.GONE);
                DialogHelper.showNoDataDialog(this, "Stickers ", new AlertDialogHelper.AlertDialogListener() {
                    @Override
                    public void onPositiveClick() {

                    }

                    @Override
                    public void onNegativeClick() {

                    }

                    @Override
                    public void onNeutralClick() {

                    }
                });
            } catch (Exception e) {
            }
        } else {
            rdxStickerFragment = new StickerFragment(rdxStickerSelectedListener,
                    stickerData.getListNormalSticker(), false);
            progressBar.setVisibility(View.GONE);
            startFragmentStickerData();

        }
    }

    /**
     * commitAllowingStateLoss allows this to run when the response arrives after the activity
     * state has been saved.
     */
    private void startFragmentStickerData() {
        getSupportFragmentManager().
                beginTransaction().
                add(R.id.sticker_view_container, rdxStickerFragment).
                commitAllowingStateLoss();
    }

    /**
     * Returns the bottom area to its default: every tool panel hidden, the bottom list shown, and
     * no sticker selected.
     */
    public void removeGalleryView() {
        layoutOverlay.setVisibility(View.GONE);
        layout_paint.setVisibility(View.GONE);
        layErase.setVisibility(View.GONE);
        layout_photo_border.setVisibility(View.GONE);
        layout_bg_border.setVisibility(View.GONE);
        layout_bg.setVisibility(View.GONE);
        layOpacity.setVisibility(View.GONE);

        recyclerViewBottom.setVisibility(View.VISIBLE);
        layout_sticker.setVisibility(View.GONE);
        removeCurrentWorkingSticker();
    }

    /**
     * Every save path calls this just before takeScreenShot, so the capture is taken with no
     * sticker selected and the seek bars hidden.
     */
    public void removeCurrentWorkingSticker() {
        if (stickerView.getHandlingSticker() != null) {
            stickerView.setHandlingSticker(null);
            stickerView.invalidate();
        }
        if (layoutSeekBars.getVisibility() == View.VISIBLE) {
            layoutSeekBars.setVisibility(View.GONE);
        }
    }

    /**
     * Recycles the four main bitmaps and nulls their fields; drawPipBitmap checks for null and
     * recycled bitmaps, so a late draw skips them.
     */
    public void onDestroy() {
        if (bitmapBlur != null) {
            bitmapBlur.recycle();
        }

        bitmapBlur = null;
        if (bitmapMask != null) {
            bitmapMask.recycle();
        }

        bitmapMask = null;
        if (bitmapShade != null) {
            bitmapShade.recycle();
        }

        bitmapShade = null;
        if (bitmapSource != null) {
            bitmapSource.recycle();
        }

        bitmapSource = null;
        super.onDestroy();

    }

    /**
     * Dispatches footer and header clicks by view id. The replace button opens a three-button
     * dialog: Yes picks a new foreground (request 443), No picks a new background (221), and the
     * third button only closes it.
     */
    public void myClickHandler(View v) {
        int i = v.getId();

        if (i == R.id.button_pip_replace) {

            final Dialog dl = new Dialog(context);
            dl.setContentView(R.layout.custom_dialog);

            TextView btnyes = dl.findViewById(R.id.buttonYes);
            TextView btncancle = dl.findViewById(R.id.cancle);
            TextView btnno = dl.findViewById(R.id.buttonNo);

            btnyes.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    // The loader and its listener are created before the picker starts, so
                    // onActivityResult finds them; it also recreates them if they are null.
                    selectImage();
                    startActivityForResult(Intent.createChooser(intent, "Select Picture"), 443);
                    dl.dismiss();
                }
            });


            btnno.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    selectImage();
                    startActivityForResult(Intent.createChooser(intent, "Select Picture"), 221);
                    dl.dismiss();
                }
            });

            btncancle.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dl.dismiss();
                }
            });

            dl.show();

        }

        if (i == R.id.button_pip_sticker) {
            setSelectedTab(INDEX_PIP_INVISIBLE_VIEW);
            removeGalleryView();
            // isImageChoose is set in onCreate, so the local sticker panel opens from here.
            if (isImageChoose) {
                showStickerSelector();
            } else {
                Toast.makeText(getApplicationContext(), "Pl's Select Image .", Toast.LENGTH_SHORT).show();
            }

        } else if (i == R.id.button_pip_text) {
            setSelectedTab(INDEX_PIP_INVISIBLE_VIEW);
            // The header and footer are hidden while the text editor is open; the editor's OK or
            // cancel, or back, shows them again.
            addCanvasTextView();
            llheader.setVisibility(View.GONE);
            llbottom.setVisibility(View.GONE);
        } else if (i == R.id.button_pip_adj) {
            setSelectedTab(INDEX_PIP_FX);
            // Besides rebuilding the filter adapter, this copies filterSource and filterBlur again
            // if an image replacement dropped them.
            openFilterFragment();
        } else if (i == R.id.button_pip) {
            setSelectedTab(INDEX_PIP);
        } else if (i == R.id.button_pip_fx_fg) {
            // Changing the mode only redraws: both filtered copies are already up to date, and
            // drawPipBitmap picks which ones to draw.
            filterMode = FILTER_MODE_FG;
            setTabBgForFxMode(filterMode);
            pipView.invalidate();
        } else if (i == R.id.button_pip_fx_bg) {
            filterMode = FILTER_MODE_BG;
            setTabBgForFxMode(filterMode);
            pipView.invalidate();
        } else if (i == R.id.button_pip_fx_both) {
            filterMode = FILTER_MODE_BOTH;
            setTabBgForFxMode(filterMode);
            pipView.invalidate();
        } else if (i == R.id.button_save_pip_image) {
            saveclick();
        } else if (i == R.id.imgclose) {
            onBackPressed();
        }
    }

    /**
     * Offline, the image is saved at once. Online, AdsConfig.amfbstqct picks one of four ad paths
     * and is then advanced and wrapped, 0→1→2→3→0; each path saves from its close or failure
     * callback, or at once when no ad is shown. Every save deselects the sticker, writes the
     * capture through MyUtils.SaveImage, opens MyPhotos and shows a toast.
     */
    private void saveclick() {

        if (ConnectivityChangeReceiver.isConnected()) {
            switch (AdsConfig.amfbstqct) {
                case 0:
                    // The save runs only from these two callbacks, that is, after the interstitial
                    // closes or fails to load.
                    AdsConfig.setAdmobInterstitial(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            removeCurrentWorkingSticker();
                            MyUtils.SaveImage(takeScreenShot(), FrameActivity.this);
                            Intent intent = new Intent(FrameActivity.this, MyPhotos.class);
                            startActivity(intent);
                            Toast.makeText(FrameActivity.this.context, "Image save sucessfully.....!", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            removeCurrentWorkingSticker();
                            MyUtils.SaveImage(takeScreenShot(), FrameActivity.this);
                            Intent intent = new Intent(FrameActivity.this, MyPhotos.class);
                            startActivity(intent);
                            Toast.makeText(FrameActivity.this.context, "Image save sucessfully.....!", Toast.LENGTH_SHORT).show();
                        }
                    });
                    break;
                case 1:
                    // When this SDK's interstitial is not loaded yet, the image is saved
                    // immediately instead of waiting for callbacks.
                    if (AdsConfig.mFBInterstitialAd.isAdLoaded()) {
                        AdsConfig.setFBInterstitial(new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                                removeCurrentWorkingSticker();
                                MyUtils.SaveImage(takeScreenShot(), FrameActivity.this);
                                Intent intent = new Intent(FrameActivity.this, MyPhotos.class);
                                startActivity(intent);
                                Toast.makeText(FrameActivity.this.context, "Image save sucessfully.....!", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onError(com.facebook.ads.Ad ad, AdError error) {
                                removeCurrentWorkingSticker();
                                MyUtils.SaveImage(takeScreenShot(), FrameActivity.this);
                                Intent intent = new Intent(FrameActivity.this, MyPhotos.class);
                                startActivity(intent);
                                Toast.makeText(FrameActivity.this.context, "Image save sucessfully.....!", Toast.LENGTH_SHORT).show();
                            }


                            @Override
                            public void onAdLoaded(com.facebook.ads.Ad ad) {

                            }

                            @Override
                            public void onAdClicked(com.facebook.ads.Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(com.facebook.ads.Ad ad) {

                            }

                            @Override
                            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

                            }
                        });

                    } else {
                        removeCurrentWorkingSticker();
                        MyUtils.SaveImage(takeScreenShot(), FrameActivity.this);
                        Intent intent = new Intent(FrameActivity.this, MyPhotos.class);
                        startActivity(intent);
                        Toast.makeText(FrameActivity.this.context, "Image save sucessfully.....!", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    AdsConfig.setStartAppInterstitialAds(this, StartAppAd.AdMode.AUTOMATIC, new AdDisplayListener() {
                        @Override
                        public void adHidden(Ad ad) {
                            removeCurrentWorkingSticker();
                            MyUtils.SaveImage(takeScreenShot(), FrameActivity.this);
                            Intent intent = new Intent(FrameActivity.this, MyPhotos.class);
                            startActivity(intent);
                            Toast.makeText(FrameActivity.this.context, "Image save sucessfully.....!", Toast.LENGTH_SHORT).show();
                        }


                        @Override
                        public void adDisplayed(Ad ad) {

                        }

                        @Override
                        public void adClicked(Ad ad) {

                        }

                        @Override
                        public void adNotDisplayed(Ad ad) {
                            removeCurrentWorkingSticker();
                            MyUtils.SaveImage(takeScreenShot(), FrameActivity.this);
                            Intent intent = new Intent(FrameActivity.this, MyPhotos.class);
                            startActivity(intent);
                            Toast.makeText(FrameActivity.this.context, "Image save sucessfully.....!", Toast.LENGTH_SHORT).show();
                        }
                    });
                    break;
                case 3:
                    // Full-screen promotion screens rotate by AdsConfig.fullqctAdCount (1 basic, 2
                    // gradient, 3 round-rect); the save then happens in onActivityResult when
                    // request code 200 returns. From count 3 the counter is set to 0 and the
                    // increment below makes it 1.
                    if (UpdateUtils.fullAdData != null) {
                        if (AdsConfig.fullqctAdCount == 1) {
                            Intent intent = new Intent(this, FullScreenAdBasic.class).
                                    putExtra("resultCode", 200);
                            startActivityForResult(intent, 200);
                        } else if (AdsConfig.fullqctAdCount == 2) {
                            Intent intent = new Intent(this, FullScreenAdGradient.class).
                                    putExtra("resultCode", 200);
                            startActivityForResult(intent, 200);

                        } else if (AdsConfig.fullqctAdCount == 3) {
                            AdsConfig.fullqctAdCount = 0;
                            Intent intent = new Intent(this, FullScreenAdRoundRect.class).
                                    putExtra("resultCode", 200);
                            startActivityForResult(intent, 200);
                        }
                        AdsConfig.fullqctAdCount++;
                    } else {
                        removeCurrentWorkingSticker();
                        MyUtils.SaveImage(takeScreenShot(), FrameActivity.this);
                        Intent intent = new Intent(FrameActivity.this, MyPhotos.class);
                        startActivity(intent);
                        Toast.makeText(FrameActivity.this.context, "Image save sucessfully.....!", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    removeCurrentWorkingSticker();
                    MyUtils.SaveImage(takeScreenShot(), FrameActivity.this);
                    Intent intent = new Intent(FrameActivity.this, MyPhotos.class);
                    startActivity(intent);
                    Toast.makeText(FrameActivity.this.context, "Image save sucessfully.....!", Toast.LENGTH_SHORT).show();
                    break;
            }
            // The counter is advanced after the chosen path has started, so the next save uses the
            // next ad path.
            AdsConfig.amfbstqct++;
            if (AdsConfig.amfbstqct > 3) {
                AdsConfig.amfbstqct = 0;
            }
        } else {
            removeCurrentWorkingSticker();
            MyUtils.SaveImage(takeScreenShot(), FrameActivity.this);
            Intent intent = new Intent(FrameActivity.this, MyPhotos.class);
            startActivity(intent);
            Toast.makeText(FrameActivity.this.context, "Image save sucessfully.....!", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Copies the drawing cache of rl_main into a new bitmap, because the cache is released when
     * caching is turned off again. The copy is also stored in MyUtils.bmp.
     */
    public Bitmap takeScreenShot() {
        rl_main.setDrawingCacheEnabled(true);
        Bitmap bmp = MyUtils.bmp = Bitmap.createBitmap(rl_main.getDrawingCache());
        rl_main.setDrawingCacheEnabled(false);
        return bmp;
    }

    /**
     * Writes the layout's drawing cache as a JPEG at quality 100 into a new temp file in the cache
     * directory, then broadcasts a media-scan intent for that file. createTempFile has already
     * created the file, so it is deleted and the stream writes it again.
     */
    public static File tempImage(Context context, RelativeLayout relativeLayout) {
        relativeLayout.setDrawingCacheEnabled(true);
        Bitmap bitmap = relativeLayout.getDrawingCache();
        File filestore = null;
        try {
            filestore = File.createTempFile("temp", null, context.getCacheDir());
            if (filestore.exists()) {
                filestore.delete();
            }
            FileOutputStream ostream = new FileOutputStream(filestore);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, ostream);
            ostream.flush();
            ostream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(filestore)));
        return filestore;
    }

    /**
     * Fills the sticker panel from the locally stored sticker list; a tap goes through
     * rdxStickerSelectedListener just like the network fragment.
     */
    private void showStickerSelector() {
        recyclerViewBottom.setVisibility(View.GONE);
        layout_sticker.setVisibility(View.VISIBLE);
        Stickers stickers = new Stickers();
        ArrayList<StickerData.NormalStickerSub.SubStickerData> listnormalImages =
                stickers.getAllImagesData(this);
        StickerAdapter stickerAdapter = new StickerAdapter(this, listnormalImages, rdxStickerSelectedListener);
        recyclerViewSticker.setAdapter(stickerAdapter);

    }

    /**
     * A fresh loader is created for each pick, so its selectedImagePath always belongs to the
     * latest result.
     */
    void selectImage() {
        imageLoader = new ImageLoader(this);
        imageLoader.setListener(imageLoadedListener);
    }

    /**
     * Builds the blurred square background from the photo. radius = round(9·sqrt(w²/1,000,000)) =
     * round(9w/1000), with a minimum of 2; a 1200-px-wide photo gives 10.8, rounded to 11. The
     * photo is centre-cropped to a square of its shorter edge at 0.4 scale: 1200x800 is cropped
     * from x=200 and becomes 320x320. That square is blurred in place, and the source photo is
     * left untouched.
     */
    public void createBlurBitmap(Bitmap bitmap) {
        Bitmap squareBitmap;
        int minEdge;
        int dstWidth;
        int dstHeight;
        float s;
        int radius;

        float width = bitmap.getWidth();
        float totalpx = width * width;
        s = 9f * (float) Math.sqrt(totalpx / 1000000f);
        radius = Math.round(s);
        if (radius < 2) {
            radius = 2;
        }

        if (bitmap.getWidth() > bitmap.getHeight()) {
            minEdge = bitmap.getHeight();
            dstWidth = minEdge;
            dstHeight = minEdge;

            squareBitmap = createCroppedScaledBitmap(bitmap, bitmap.getWidth() / 2 - dstWidth / 2, 0,
                    dstWidth, dstHeight, false);
        } else {
            minEdge = bitmap.getWidth();
            dstWidth = minEdge;
            dstHeight = minEdge;
            squareBitmap = createCroppedScaledBitmap(bitmap, 0, bitmap.getHeight() / 2 - dstHeight / 2,
                    dstWidth, dstHeight, false);
        }
        EffectFragment.functionToBlur(squareBitmap, radius);
        bitmapBlur = squareBitmap;
    }


    /**
     * Uses a fixed scale of 0.4 whatever width and height are passed. Translating by -x·0.4 puts
     * the crop origin at (0,0), and the output is width·0.4 by height·0.4, truncated; for example,
     * 800 gives 320. The filter flag turns bilinear filtering on or off.
     */
    public static Bitmap createCroppedScaledBitmap(Bitmap src, int x, int y, int width, int height, boolean filter) {
        final float scaleX = 0.40f;
        final float scaleY = 0.40f;

        Matrix m = new Matrix();
        m.setScale(scaleX, scaleY);
        m.postTranslate(-x * scaleX, -y * scaleY);
        int w = (int) (width * scaleX);
        int h = (int) (height * scaleY);
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setFilterBitmap(filter);

        canvas.drawBitmap(src, m, paint);

        return result;
    }

    /**
     * Decodes the chosen background at half the size bound and centre-crops it to a square; an
     * already square image goes through neither branch and is kept as is. The blur radius is
     * round(9·w/400), with a minimum of 2; a 600-px square gives 13.5, which rounds to 14.
     */
    private void readBitapBlur(String path, int sizeInDpiForPx) {
        int dst = sizeInDpiForPx / 2;

        Bitmap b = ImageUtility.decodeBitmapFromFile(path, dst);
        // On a decode failure the current background is kept.
        if (b != null) {
            if (bitmapBlur != null) {
                bitmapBlur.recycle();
            }

            bitmapBlur = b;

            Bitmap cropedBitmap = null;
            if (bitmapBlur.getWidth() > bitmapBlur.getHeight()) {
                cropedBitmap = createCroppedBitmap(bitmapBlur, bitmapBlur.getWidth() / 2 - bitmapBlur.getHeight() / 2, 0, bitmapBlur.getHeight(), bitmapBlur.getHeight(), false);
            } else {
                if (bitmapBlur.getWidth() < bitmapBlur.getHeight()) {
                    cropedBitmap = createCroppedBitmap(bitmapBlur, 0, bitmapBlur.getHeight() / 2 - bitmapBlur.getWidth() / 2, bitmapBlur.getWidth(), bitmapBlur.getWidth(), false);
                }
            }

            // createCroppedBitmap always returns a new bitmap, so the uncropped decode is recycled
            // whenever a crop was made.
            if (cropedBitmap != null && bitmapBlur != cropedBitmap) {
                if (bitmapBlur != null) {
                    bitmapBlur.recycle();
                }
                bitmapBlur = cropedBitmap;
            }

            // Dropping the filtered background makes PipView draw the new bitmapBlur unfiltered
            // until the next filter pass copies it.
            if (filterBlur != null) {
                filterBlur.recycle();
            }

            filterBlur = null;

            int defaultSize = 400;
            float width = bitmapBlur.getWidth();

            float totalpx = width * width;
            float defaultPx = defaultSize * defaultSize;

            float s = 9f * (float) Math.sqrt(totalpx / defaultPx);
            int radius = Math.round(s);
            if (radius < 2) {
                radius = 2;
            }

            EffectFragment.functionToBlur(bitmapBlur, radius);
        }
    }

    /**
     * Allocates a width x height ARGB bitmap and draws src shifted by (-x,-y), so the source pixel
     * at (x,y) lands at (0,0) with no scaling.
     */
    public static Bitmap createCroppedBitmap(Bitmap src, int x, int y, int width, int height, boolean filter) {

        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setFilterBitmap(filter);

        canvas.drawBitmap(src, -x, -y, paint);

        return result;
    }

    /**
     * Results 443 and 221 set the replacement mode and hand the intent to the loader, which later
     * calls imageLoadedListener. Result 200 comes back from a full-screen promotion screen started
     * by saveclick and triggers the deferred save.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The loader is recreated if it was lost, for example after the activity was recreated
        // while the picker was open.
        if (imageLoader == null) {
            selectImage();
        }

        if (requestCode == 443) {
            selectImageMode = 443;
            imageLoader.getImageFromIntent(data);
        }
        if (requestCode == 221) {
            selectImageMode = 221;
            imageLoader.getImageFromIntent(data);
        }

        if (requestCode == 200) {
            removeCurrentWorkingSticker();
            MyUtils.SaveImage(takeScreenShot(), FrameActivity.this);
            Intent intent = new Intent(FrameActivity.this, MyPhotos.class);
            startActivity(intent);
            Toast.makeText(FrameActivity.this.context, "Image save sucessfully.....!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Clamps the index into range: with 10 frames, 12 becomes 9 and -3 becomes 0. It recycles the
     * previous shade and mask, decodes the new frame's pair, and refits the matrices, because the
     * mask offset depends on the frame.
     */
    private void updateCurrentIndex(int index) {
        if (index < 0) {
            index = 0;
        }

        currentIndex = index > myDataset.length - 1 ? myDataset.length - 1 : index;

        if (bitmapShade != null) {
            bitmapShade.recycle();
        }

        bitmapShade = BitmapFactory.decodeResource(getResources(), myDataset[currentIndex].shadeId);

        if (bitmapMask != null) {
            bitmapMask.recycle();
        }

        bitmapMask = loadMaskBitmap(myDataset[currentIndex].maskId);

        if (pipView != null) {
            pipView.setMatrixes();
            pipView.invalidate();
        }

        Utility.logFreeMemory(context);
    }

    /**
     * The decoded mask keeps only its alpha channel, which the SRC_IN pass in drawPipBitmap uses
     * to cut the photo.
     */
    Bitmap loadMaskBitmap(int id) {
        Bitmap mask = BitmapFactory.decodeResource(getResources(), id);
        mask = convertToAlphaMask(mask);
        return mask;
    }

    /**
     * Drawing into an ALPHA_8 bitmap keeps only alpha values. The input is recycled, so callers
     * must use the returned bitmap instead.
     */
    private Bitmap convertToAlphaMask(Bitmap b) {
        Bitmap a = Bitmap.createBitmap(b.getWidth(), b.getHeight(), Bitmap.Config.ALPHA_8);
        Canvas c = new Canvas(a);
        c.drawBitmap(b, 0.0f, 0.0f, null);
        b.recycle();
        return a;
    }

    // adds an editable text layer over the picture
    void addCanvasTextView() {
        // Opens a text layer seeded with the current texts. A single tap on a text reopens
        // FontFragment with that text. OK replaces textDataList with the edited list and stamps
        // each entry with the identity save matrix; cancel keeps the old list. Both remove the
        // layer and make PipView draw texts again.
        canvasText = new CustomRelativeLayout(context, textDataList, identityMatrix, new SingleTap() {
            @Override
            public void onSingleTap(TextData textData) {
                fontFragment = new FontFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("text_data", textData);
                fontFragment.setArguments(bundle);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.pip_text_view_fragment_container, fontFragment, "FONT_FRAGMENT").commit();
                fontFragment.setFontChoosedListener(fontChoosedListener);
            }
        });
        canvasText.setApplyTextListener(new ApplyTextInterface() {
            @Override
            public void onOk(ArrayList<TextData> textDataList) {
                llheader.setVisibility(View.VISIBLE);
                llbottom.setVisibility(View.VISIBLE);
                for (TextData data : textDataList) {
                    if (data != null) {
                        data.setImageSaveMatrix(identityMatrix);
                    }
                }
                // PipView.onDraw reads this field, so the list returned by the editor becomes the
                // set of drawn texts.
                FrameActivity.this.textDataList = textDataList;
                showText = true;
                if (mainLayout == null) {
                    mainLayout = findViewById(R.id.layout_pip_main);
                }
                mainLayout.removeView(canvasText);
                pipView.postInvalidate();
            }

            @Override
            public void onCancel() {
                llheader.setVisibility(View.VISIBLE);
                llbottom.setVisibility(View.VISIBLE);

                showText = true;
                mainLayout.removeView(canvasText);
                pipView.postInvalidate();

            }
        });
        // PipView stops drawing texts while the layer shows them, so they do not appear twice.
        showText = false;
        pipView.invalidate();
        mainLayout.addView(canvasText);

        findViewById(R.id.pip_text_view_fragment_container).bringToFront();
        // A new font fragment opens at once so the first text can be typed; it is placed above the
        // layer by bringing its container to the front.
        fontFragment = new FontFragment();
        Bundle bundle = new Bundle();
        fontFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.pip_text_view_fragment_container, fontFragment, "FONT_FRAGMENT").commit();
        fontFragment.setFontChoosedListener(fontChoosedListener);
    }

    public void onSaveInstanceState(Bundle outState) {

        // The text layer is not rebuilt after recreation, so the restored editor draws the texts.
        outState.putBoolean("show_text", showText || canvasText != null);
        outState.putSerializable("text_data", textDataList);
        // The fragment's listener is set in code rather than saved, so the fragment is removed
        // instead of being restored without it.
        if (fontFragment != null && fontFragment.isVisible()) {
            getSupportFragmentManager().beginTransaction().remove(fontFragment).commitAllowingStateLoss();
        }

        if (stickerViewContainer != null && stickerViewContainer.getChildCount() > 0) {
            StickerData[] stickerDataArray = new StickerData[stickerViewContainer.getChildCount()];
            for (int i = 0; i < stickerDataArray.length; i++) {
            }
            outState.putParcelableArray("sticker_data_array", stickerDataArray);
        }
        super.onSaveInstanceState(outState);

    }

    /**
     * Restores the draw flag and the text list; an empty list replaces null so onDraw's loop can
     * call size().
     */
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        showText = savedInstanceState.getBoolean("show_text");
        textDataList = (ArrayList<TextData>) savedInstanceState.getSerializable("text_data");

        if (textDataList == null) {
            textDataList = new ArrayList<>();
        }
    }

    /**
     * Makes mutable copies of the photo and background if needed, runs EffectFragment.initPaints
     * once, and builds the filter adapter. Each selection first draws the originals back over the
     * copies, so filters never stack, then filters both copies. Indices up to 33 use
     * EffectFragment.setFilter and higher ones use HdrLightHelper with index-34, so 36 becomes HDR
     * preset 2.
     */
    public void openFilterFragment() {
        if (filterSource == null) {
            filterSource = bitmapSource.copy(Bitmap.Config.ARGB_8888, true);
        }

        if (filterBlur == null) {
            filterBlur = bitmapBlur.copy(Bitmap.Config.ARGB_8888, true);
        }

        if (EffectFragment.sepiaPaint == null) {
            EffectFragment.initPaints();
        }

        filterAdapter = new MyRecyclerViewAdapter(LibUtility.filterResThumb,
                new MyRecyclerViewAdapter.RecyclerAdapterIndexChangedListener() {
                    @Override
                    public void onIndexChanged(int index) {
                        if (filterSource == null) {
                            filterSource = bitmapSource.copy(Bitmap.Config.ARGB_8888, true);
                        } else {
                            // Drawing the original over the existing copy reuses its memory; sizes
                            // match because a replacement nulls the copy, and the copy is then
                            // made again from the new original.
                            Canvas c = new Canvas(filterSource);
                            c.drawBitmap(bitmapSource, 0, 0, new Paint());
                        }

                        if (filterBlur == null) {
                            filterBlur = bitmapBlur.copy(Bitmap.Config.ARGB_8888, true);
                        } else {
                            Canvas c = new Canvas(filterBlur);
                            c.drawBitmap(bitmapBlur, 0, 0, new Paint());
                        }
                        if (index <= 33) {
                            EffectFragment.setFilter(index, filterSource);
                            EffectFragment.setFilter(index, filterBlur);
                        } else {
                            if (hdrLightHelper == null) {
                                hdrLightHelper = new HdrLightHelper(context);
                            }
                            hdrLightHelper.applyHdr(filterSource, index - 34);
                            hdrLightHelper.applyHdr(filterBlur, index - 34);
                        }
                        pipView.invalidate();
                    }
                },
                R.color.lib_footer_second_bg, R.color.lib_footer_button_color_pressed, 100, false);
        filterAdapter.setSelectedIndexChangedListener(new MyRecyclerViewAdapter.SelectedIndexChangedListener() {
            @Override
            public void selectedIndexChanged(int selectedIdx) {
                selectedFilterIndex = selectedIdx;
            }
        });

    }

    /**
     * Closes the top-most layer first: the font fragment, then an open text editor (dropped, with
     * canvasText nulled), then the fx or frame tab panel, then the sticker fragment. After that it
     * deselects a sticker, or finishes when nothing else is open. The sticker panel is closed
     * afterwards in every case; when it is open, the all-hidden check fails, so that final step is
     * the only one that acts.
     */
    public void onBackPressed() {
        if (fontFragment != null && fontFragment.isVisible()) {
            getSupportFragmentManager().beginTransaction().remove(fontFragment).commit();
        } else if (!showText && canvasText != null) {
            llheader.setVisibility(View.VISIBLE);
            llbottom.setVisibility(View.VISIBLE);
            showText = true;
            mainLayout.removeView(canvasText);
            pipView.postInvalidate();
            canvasText = null;
        } else {
            if (viewFlipper.getDisplayedChild() != INDEX_PIP_INVISIBLE_VIEW) {
                setSelectedTab(INDEX_PIP_INVISIBLE_VIEW);
            } else {
                if (rdxStickerFragment != null && rdxStickerFragment.isVisible()) {
                    getSupportFragmentManager().beginTransaction().remove(rdxStickerFragment).commitAllowingStateLoss();
                    showingFragmentSticker = false;
                } else if (layout_paint.getVisibility() != View.VISIBLE &&
                        layout_sticker.getVisibility() != View.VISIBLE &&
                        layErase.getVisibility() != View.VISIBLE &&
                        layout_bg.getVisibility() != View.VISIBLE &&
                        layout_photo_border.getVisibility() != View.VISIBLE &&
                        layout_bg_border.getVisibility() != View.VISIBLE &&
                        layoutOverlay.getVisibility() != View.VISIBLE &&
                        layOpacity.getVisibility() != View.VISIBLE) {
                    if (stickerView.getHandlingSticker() != null) {
                        removeCurrentWorkingSticker();
                        recyclerViewBottom.setVisibility(View.VISIBLE);
                    } else {
                        backButtonAlertBuilder();
                    }
                }
            }
        }

        if (layout_sticker.getVisibility() == View.VISIBLE) {
            layout_sticker.setVisibility(View.GONE);
            recyclerViewBottom.setVisibility(View.VISIBLE);
        }
    }

    private void backButtonAlertBuilder() {
        finish();
    }

    /**
     * Square view that composites the blurred background, the mask-cut photo and the shade at
     * screen width, draws confirmed texts on top, and lets the user drag and pinch the photo
     * inside the mask while the photo is kept covering it.
     */
    class PipView extends View {
        private static final int INVALID_POINTER_ID = 1;
        int UPPER_SIZE_LIMIT = 1080;
        RectF bitmapRect = new RectF();
        private int mActivePointerId = INVALID_POINTER_ID;
        RectF maskRect = new RectF();
        float mLastTouchX;
        float mLastTouchY;
        /**
         * Smallest x-scale that matrixBitmap may reach; setMatrixes sets it so the photo just
         * covers the mask.
         */
        float minScale = 1f;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        /**
         * SRC_IN keeps the photo only where the mask drawn into the layer is opaque.
         */
        Paint paintXfermode = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        float[] pts = new float[2];
        RectF r = new RectF();
        private ScaleGestureDetector mScaleDetector;
        Matrix textMatrix = new Matrix();
        /**
         * Set on ACTION_DOWN; a drag that starts outside maskRect does not move the photo.
         */
        boolean touchOutSide = true;
        /**
         * Reused buffer for matrixBitmap's values during pinch scaling.
         */
        float[] values = new float[9];
        float screenWidth;

        public PipView(Context context) {

            super(context);
            paintXfermode.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            // measuredWidth has already been read in onCreate before this view is built.
            screenWidth = measuredWidth;
            setMatrixes();
            mScaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        }

        /**
         * Fits the photo to cover the mask: ratio = max(maskW/srcW, maskH/srcH). A 400x500 mask
         * over an 800x800 photo gives max(0.5, 0.625) = 0.625, so the photo becomes 500x500, and
         * px = -(500-400)/2 = -50, py = 0, centring it. The mask and photo are then scaled by
         * screenWidth/shadeWidth and moved by the frame's dx/dy, which are in shade pixels.
         * matrixBlur scales the background to screen width, and maskRect becomes the mask's bounds
         * on screen.
         */
        public void setMatrixes() {
            screenWidth = measuredWidth;
            float bitmapMaskWidth = bitmapMask.getWidth();
            float bitmapMaskHeight = bitmapMask.getHeight();
            float bitmapSourceWidth = bitmapSource.getWidth();
            float bitmapSourceHeight = bitmapSource.getHeight();
            float ratio1 = bitmapMaskWidth / bitmapSourceWidth;
            float ratio2 = bitmapMaskHeight / bitmapSourceHeight;
            float ratio = Math.max(ratio1, ratio2);
            minScale = ratio;

            // A new matrix each time throws away the user's earlier pan and zoom.
            matrixBitmap = new Matrix();
            matrixBitmap.reset();
            matrixBitmap.postScale(ratio, ratio);

            float px = -(bitmapSourceWidth * ratio - bitmapMaskWidth) / 2f;
            float py = -(bitmapSourceHeight * ratio - bitmapMaskHeight) / 2f;
            // ratio1 is reused here as the shade's screen scale, which the mask, the photo and
            // minScale all share below.
            ratio1 = screenWidth / bitmapShade.getWidth();

            matrixBubble = new Matrix();
            matrixBubble.reset();
            matrixBubble.postScale(ratio1, ratio1);

            ratio = screenWidth / bitmapBlur.getWidth();
            matrixBlur = new Matrix();
            matrixBlur.reset();
            matrixBlur.postScale(ratio, ratio);

            matrixMask = new Matrix();
            matrixMask.reset();
            minScale *= ratio1;
            matrixMask.postScale(ratio1, ratio1);
            matrixBitmap.postScale(ratio1, ratio1);

            ratio = screenWidth / bitmapShade.getWidth();
            float dx = myDataset[currentIndex].dx * ratio;
            float dy = myDataset[currentIndex].dy * ratio;
            matrixMask.postTranslate(dx, dy);
            matrixBitmap.postTranslate(px * ratio1 + dx, py * ratio1 + dy);
            maskRect.set(0, 0, bitmapMask.getWidth(), bitmapMask.getHeight());
            matrixMask.mapRect(maskRect);
        }

        /**
         * Each text is drawn under its own save matrix, and the canvas matrix is reset afterwards
         * so the next text starts from identity.
         */
        public void onDraw(Canvas canvas) {
            drawPipBitmap(canvas);
            if (showText) {
                for (int i = 0; i < textDataList.size(); i++) {
                    textMatrix.set(textDataList.get(i).imageSaveMatrix);
                    canvas.setMatrix(textMatrix);
                    canvas.drawText(textDataList.get(i).message,
                            textDataList.get(i).xPos, textDataList.get(i).yPos,
                            textDataList.get(i).textPaint);
                    canvas.setMatrix(identityMatrix);
                }
            }
        }

        /**
         * Draws in three passes: the background (filtered copy when the mode includes BG), then an
         * offscreen layer where the mask is drawn and the photo is composited SRC_IN, then the
         * shade on top. Restoring the layer merges the cut-out photo onto the background.
         */
        private void drawPipBitmap(Canvas canvas) {
            float side;

            if (bitmapBlur != null && !bitmapBlur.isRecycled()) {
                if (filterBlur != null && !filterBlur.isRecycled() &&
                        (filterMode == FILTER_MODE_BG || filterMode == FILTER_MODE_BOTH)) {
                    canvas.drawBitmap(filterBlur, matrixBlur, paint);
                } else {
                    canvas.drawBitmap(bitmapBlur, matrixBlur, paint);
                }
            }

            // Layer bounds form a screen-width square; r.left stays 0 after the first set, so side
            // is always screenWidth.
            side = r.left + screenWidth;
            r.set(0f, 0f, side, side);
            if (bitmapMask != null && !bitmapMask.isRecycled()) {
                int layerCount = canvas.saveLayer(r, null, Canvas.ALL_SAVE_FLAG);

                canvas.drawBitmap(bitmapMask, matrixMask, paint);

                if (bitmapSource != null && !bitmapSource.isRecycled()) {
                    if (filterSource != null && !filterSource.isRecycled() &&
                            (filterMode == FILTER_MODE_FG || filterMode == FILTER_MODE_BOTH)) {
                        canvas.drawBitmap(filterSource, matrixBitmap, paintXfermode);
                    } else {
                        canvas.drawBitmap(bitmapSource, matrixBitmap, paintXfermode);
                    }
                }
                canvas.restoreToCount(layerCount);
            }

            if (bitmapShade != null && !bitmapShade.isRecycled()) {
                canvas.drawBitmap(bitmapShade, matrixBubble, paint);
            }
        }

        /**
         * Measures a square of the smaller available side; with 1080x1700 available, the view is
         * 1080x1080.
         */
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int i = View.MeasureSpec.getSize(widthMeasureSpec);
            int j = View.MeasureSpec.getSize(heightMeasureSpec);
            if (i <= j) {
                j = i;
            }
            setMeasuredDimension(j, j);
        }

        /**
         * Every event goes to the pinch detector first. A single tracked pointer drags the photo
         * by its movement since the last event, and checkBoundries then pulls it back over the
         * mask. Returning true keeps the gesture coming, except for moves that began outside the
         * mask.
         */
        public boolean onTouchEvent(MotionEvent motionEvent) {
            mScaleDetector.onTouchEvent(motionEvent);
            switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    float x = motionEvent.getX();
                    float y = motionEvent.getY();
                    mLastTouchX = x;
                    mLastTouchY = y;
                    mActivePointerId = motionEvent.getPointerId(0);
                    if (x >= maskRect.left && x <= maskRect.right && y >= maskRect.top && y <= maskRect.bottom) {
                        touchOutSide = false;
                    } else {
                        touchOutSide = true;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (touchOutSide) {
                        return false;
                    }
                    float x1 = motionEvent.getX(motionEvent.findPointerIndex(mActivePointerId));
                    float y1 = motionEvent.getY(motionEvent.findPointerIndex(mActivePointerId));
                    matrixBitmap.postTranslate(x1 - mLastTouchX, y1 - mLastTouchY);
                    checkBoundries();
                    mLastTouchX = x1;
                    mLastTouchY = y1;
                    invalidate();
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // Takes the index of the lifted pointer from the action bits; if it was the
                    // tracked one, tracking moves to the other of the first two pointers and
                    // restarts from that pointer's position, so the photo does not jump.
                    int pointerIdx = (motionEvent.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
                            >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                    if (motionEvent.getPointerId(pointerIdx) == mActivePointerId) {
                        int i = 0;
                        if (pointerIdx == 0) {
                            i = 1;
                        }
                        mLastTouchX = motionEvent.getX(i);
                        mLastTouchY = motionEvent.getY(i);
                        mActivePointerId = motionEvent.getPointerId(i);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mActivePointerId = INVALID_POINTER_ID;
            }
            return true;
        }

        /**
         * Maps the mask centre into view coordinates, so pinching scales about the frame's centre
         * rather than the fingers. The shared pts array is overwritten on each call.
         */
        float[] getCenterOfMask() {
            this.pts[0] = (FrameActivity.this.bitmapMask.getWidth() / 2.0F);
            this.pts[1] = (FrameActivity.this.bitmapMask.getHeight() / 2.0F);
            FrameActivity.this.matrixMask.mapPoints(this.pts);
            return this.pts;
        }

        /**
         * Maps the photo's bounds to the view and shifts them so that no photo edge sits inside
         * maskRect. With bitmapRect.left = 120 and maskRect.left = 100, offsetLeft = -20. When
         * both the left and the right condition hold, the right-edge value overwrites the left
         * one, and the same goes for bottom over top.
         */
        private void checkBoundries() {
            this.bitmapRect.set(0.0F, 0.0F, FrameActivity.this.bitmapSource.getWidth(), FrameActivity.this.bitmapSource.getHeight());
            FrameActivity.this.matrixBitmap.mapRect(this.bitmapRect);
            float offsetLeft = 0.0F;
            float offsetTop = 0.0F;

            if (bitmapRect.left > maskRect.left) {
                offsetLeft = maskRect.left - bitmapRect.left;
            }
            if (bitmapRect.top > maskRect.top) {
                offsetTop = maskRect.top - bitmapRect.top;
            }
            if (bitmapRect.right < maskRect.right) {
                offsetLeft = maskRect.right - bitmapRect.right;
            }
            if (bitmapRect.bottom < maskRect.bottom) {
                offsetTop = maskRect.bottom - bitmapRect.bottom;
            }

            FrameActivity.this.matrixBitmap.postTranslate(offsetLeft, offsetTop);
        }

        private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
            private ScaleListener() {
            }

            /**
             * Clamps each step's factor to 0.1–5 and scales about the mask centre. If the x-scale
             * (values[0]) falls below minScale, it scales back up by minScale/current; for
             * example, min 0.6 and current 0.5 give a correction of 1.2. Bounds are checked after
             * that.
             */
            public boolean onScale(ScaleGestureDetector detector) {
                float scaleFactor = detector.getScaleFactor();
                detector.isInProgress();
                float scaleAdjusted = Math.max(0.1F, Math.min(scaleFactor, 5.0F));
                float[] centerOfMask = PipView.this.getCenterOfMask();
                FrameActivity.this.matrixBitmap.postScale(scaleAdjusted, scaleAdjusted, centerOfMask[0], centerOfMask[1]);
                FrameActivity.this.matrixBitmap.getValues(PipView.this.values);
                float currentScale = PipView.this.values[0];
                if (currentScale < PipView.this.minScale) {
                    float correction = PipView.this.minScale / currentScale;
                    FrameActivity.this.matrixBitmap.postScale(correction, correction, centerOfMask[0], centerOfMask[1]);
                }
                PipView.this.checkBoundries();
                PipView.this.invalidate();
                return true;
            }
        }
    }

    /**
     * Connects to the media scanner as soon as it is built, asks it to scan the file once
     * connected, and disconnects when the scan completes.
     */
    final class MyMediaScannerConnectionClient implements MediaScannerConnection.MediaScannerConnectionClient {
        private MediaScannerConnection mConn;
        private String mFilename;
        private String mMimetype;

        public MyMediaScannerConnectionClient(Context context, File file,
                                              String mimeType) {
            this.mFilename = file.getAbsolutePath();
            this.mConn = new MediaScannerConnection(context, this);
            this.mConn.connect();
        }

        public void onMediaScannerConnected() {
            this.mConn.scanFile(this.mFilename, this.mMimetype);
        }

        public void onScanCompleted(String path, Uri uri) {
            this.mConn.disconnect();
        }
    }
}
