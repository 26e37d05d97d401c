/*
 * Runs the editing screen of the program: an EditorView canvas surrounded by horizontal tool bars,
 * vertical selectors and slider panels. switchToolbars decides which of these are on screen from
 * the category of the selected object, and onBackPressed closes layers until at most one is left.
 * Share and save draw the editor into its drawing cache and write that bitmap through
 * IO.saveImage. Camera, gallery and resize results come back through onActivityResult as new
 * images or a background. Purchases and finished rewarded videos both end in rewardUser, which
 * also controls the watermark state held in isWatermark.
 */
package com.landalin.textlib;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.landalin.adapters.BackToolsAdapter;
import com.landalin.adapters.ColorsAdapter;
import com.landalin.adapters.FontsAdapter;
import com.landalin.adapters.FrameAdapter;
import com.landalin.adapters.FrameToolsAdapter;
import com.landalin.adapters.GradientAdapter;
import com.landalin.adapters.GradientToolsAdapter;
import com.landalin.adapters.ImageSourceToolsAdapter;
import com.landalin.adapters.ImageToolsAdapter;
import com.landalin.adapters.InternalAdapter;
import com.landalin.adapters.MainToolsAdapter;
import com.landalin.adapters.ObjectAdapter;
import com.landalin.adapters.ShapeToolsAdapter;
import com.landalin.adapters.ShapesAdapter;
import com.landalin.adapters.StickerAdapter;
import com.landalin.adapters.StickerToolsAdapter;
import com.landalin.adapters.TextToolsAdapter;
import com.landalin.adapters.TexturesAdapter;
import com.landalin.animation.Animations;
import com.landalin.animation.Flip3d;
import com.landalin.helper.OnStartDragListener;
import com.landalin.objects.DynamicObject;
import com.landalin.shapes.Shape;
import com.landalin.tools.BorderPanel;
import com.landalin.tools.FillPanel;
import com.landalin.tools.OpacityPanel;
import com.landalin.tools.RaysPanel;
import com.landalin.tools.RoundPanel;
import com.landalin.tools.ShadowPanel;
import com.landalin.tools.SizePanel;
import com.landalin.tools.SizeRotatePanel;
import com.landalin.tools.ToolBar;
import com.landalin.tools.WidthPanel;
import com.landalin.ui.AnimatedButton;
import com.landalin.ui.Dialogs;
import com.landalin.util.BaseBillActivity;
import com.landalin.utils.Constants;
import com.landalin.utils.Graphics;
import com.landalin.utils.IO;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Extends BaseBillActivity, whose hasProduct, currentRewardedItem and onPurchased/onGot callbacks
 * tie in-app purchases to the editor; implements OnStartDragListener with an empty onStartDrag.
 */
public class EditorActivity extends BaseBillActivity implements OnStartDragListener {

    /**
     * Set by showVideoAds before an ad plays and read by UnityAdsListener when the ad finishes, so
     * it holds the SKU of the most recent ad request; a later request replaces it.
     */
    public String REWARDED_SKU;
    /**
     * Fixed file name used for every share, unlike saveWork, which builds a new time-stamped name
     * on each call.
     */
    final String imgName = "shared_img.jpg";
    UnityAdsListener unityAdsListener = new UnityAdsListener();
    ViewGroup bannerContainer;
    /**
     * True until the watermark SKU or the pro SKU is found owned in onCreate, or the watermark SKU
     * is granted through rewardUser. Share and save pass the watermark's drawing cache to the
     * editor only while it is true, and onResume starts the flip animation only while it is true.
     */
    public boolean isWatermark = true;
    public EditorView editorView;
    /*toolbars:*/
    public ToolBar mainToolbar, textToolbar, imageToolbar, imageSourceToolbar,
            backToolbar, gradientToolbar, gradientSelector, fontSelector,
            internalSelector, textureSelector, colorSelector,
            stickerSelector, stickerToolbar, shapeToolbar, shapeSelector;
    int toolsCount = 0;
    public ToolBar frameSelector;
    public ToolBar frameToolbar;
    public ToolBar objectSelector;
    /**
     * Item index that onPurchased and the ad listener hand to rewardUser. The branches of
     * rewardUser that index a Constants array need it to be a valid position in the array matching
     * their SKU; the watermark branch never reads it.
     */
    public int unlockedItemPosition = -1;
    int screenWidth;
    /**
     * Picks what rewardUser does with an internal image: BACK_SELECT sets it as the background,
     * IMAGE_SELECT adds it as an image object or replaces the one being edited.
     */
    public int internalSelect = InternalAdapter.BACK_SELECT;
    int rvHeight;
    int rvWidth;
    private BackToolsAdapter backToolsAdapter;
    private StickerToolsAdapter stickerToolsAdapter;
    private ImageToolsAdapter imageToolsAdapter;
    private TextToolsAdapter textToolsAdapter;
    private ImageSourceToolsAdapter imageSourceToolsAdapter;
    private GradientToolsAdapter gradientToolsAdapter;
    protected ShapeToolsAdapter shapeToolsAdapter;
    private FrameToolsAdapter frameToolsAdapter;
    public TextView waterMark, removeWaterMark;
    public AnimatedButton objButton;
    private MainToolsAdapter mainToolsAdapter;
    public ColorsAdapter colorsAdapter;
    public TexturesAdapter texturesAdapter;
    int backSource;
    public InternalAdapter internalAdapter;
    public StickerAdapter stickerAdapter;
    public ShapesAdapter shapesAdapter;
    public FrameAdapter frameAdapter;
    public GradientAdapter gradientAdapter;
    public FontsAdapter fontsAdapter;
    public ObjectAdapter objectAdapter;

    /**
     * Starts as the default_text resource and is the text the editor view is seeded with in
     * onCreate.
     */
    public String currentEditText;
    public WidthPanel widthPanel;
    public BorderPanel borderPanel;
    public ShadowPanel shadowPanel;
    public SizePanel sizePanel;
    public SizeRotatePanel sizeRotatePanel;
    public OpacityPanel opacityPanel;
    public FillPanel fillPanel;
    public RoundPanel roundPanel;
    public RaysPanel raysPanel;
    /**
     * Created anew on each onResume while the watermark shows, and stopped in onPause and when the
     * watermark is removed.
     */
    Flip3d flip3d;
    private AdView mAdView;
    /**
     * Private preferences store; only its rated flag is read here, to decide whether to offer the
     * rate dialog after a save.
     */
    private SharedPreferences prefs;

    public EditorActivity() {

    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // getSize needs API 13. Older devices fall back to Display.getWidth. Either way
        // screenWidth ends up as the pixel width of the default display.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            screenWidth = size.x;
        } else {
            Display display = getWindowManager().getDefaultDisplay();
            screenWidth = display.getWidth();
        }

        currentEditText = getResources().getString(R.string.default_text);
        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.editor_layout);

        // Ads are set up only for users without the pro SKU. With it, neither ad SDK is
        // initialised and the banner is never asked to load. The banner request marks the emulator
        // as a test device.
        if (!hasProduct("com.landalin.textlab.pro.unlock")) {
            UnityAds.initialize(this, getResources().getString(R.string.unity_ads_id), unityAdsListener);
            MobileAds.initialize(this, getString(R.string.admob_app_id));
            mAdView = (AdView) findViewById(R.id.ad_view);
            AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
            mAdView.loadAd(adRequest);
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.editorToolbar);
        toolbar.setTitle(getResources().getString(R.string.app_name));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        editorView = (EditorView) findViewById(R.id.backView);
        editorView.setBackgroundColor(Color.BLACK);
        prefs = getSharedPreferences("com.landalin.textlib", MODE_PRIVATE);
        float defSize = getResources().getDimensionPixelSize(R.dimen.text_def_size);
        // Seeds the editor with one text object in the default size, white on a black background.
        editorView.initText(currentEditText, defSize, Color.WHITE);
        // The canvas itself is clickable, so a tap on it runs switchToolbars through
        // evOnClickListner; click sounds are turned off.
        editorView.setClickable(true);
        editorView.setEnabled(true);
        editorView.setFocusable(true);
        editorView.setFocusableInTouchMode(true);
        editorView.setSoundEffectsEnabled(false);
        editorView.setOnClickListener(evOnClickListner);
        /**Setup main toolbar:**/
        mainToolsAdapter = new MainToolsAdapter(this, Constants.main_tools_icons_id, getResources().getStringArray(R.array.main_tools_labels));
        // Only the main toolbar starts VISIBLE. Every other toolbar, selector and panel below
        // starts INVISIBLE and is opened later by an adapter or by switchToolbars.
        mainToolbar = (ToolBar) findViewById(R.id.main_toolbar);
        mainToolbar.init(mainToolsAdapter, ToolBar.HORIZONTAL, View.VISIBLE);
        /**Setup text toolbar:**/
        textToolsAdapter = new TextToolsAdapter(this, Constants.text_tools_icons_id, getResources().getStringArray(R.array.text_tools_labels));
        textToolbar = (ToolBar) findViewById(R.id.text_toolbar);
        textToolbar.init(textToolsAdapter, ToolBar.HORIZONTAL, View.INVISIBLE);
        /**Setup image toolbar:**/
        imageToolsAdapter = new ImageToolsAdapter(this, Constants.image_tools_icons_id, getResources().getStringArray(R.array.image_tools_labels));
        imageToolbar = (ToolBar) findViewById(R.id.image_toolbar);
        imageToolbar.init(imageToolsAdapter, ToolBar.HORIZONTAL, View.INVISIBLE);
        /**Setup sticker toolbar:**/
        stickerToolsAdapter = new StickerToolsAdapter(this, Constants.sticker_tools_icons_id, getResources().getStringArray(R.array.sticker_tools_labels));
        stickerToolbar = (ToolBar) findViewById(R.id.sticker_toolbar);
        stickerToolbar.init(stickerToolsAdapter, ToolBar.HORIZONTAL, View.INVISIBLE);
        /**Setup back toolbar:**/
        backToolsAdapter = new BackToolsAdapter(this, Constants.back_source_icons_id, ContextCompat.getColor(getBaseContext(), R.color.colorPrimary), getResources().getStringArray(R.array.back_source_labeles));
        backToolbar = (ToolBar) findViewById(R.id.back_toolbar);
        backToolbar.init(backToolsAdapter, ToolBar.HORIZONTAL, View.INVISIBLE);
        /**Setup image source toolbar:**/
        imageSourceToolsAdapter = new ImageSourceToolsAdapter(this, Constants.image_source_icons_id, ContextCompat.getColor(getBaseContext(), R.color.colorPrimary), getResources().getStringArray(R.array.image_source_labeles));
        imageSourceToolbar = (ToolBar) findViewById(R.id.image_source_toolbar);
        imageSourceToolbar.init(imageSourceToolsAdapter, ToolBar.HORIZONTAL, View.INVISIBLE);
        /**Setup gradient toolbar:**/
        gradientToolsAdapter = new GradientToolsAdapter(this, Constants.gradient_tools_icons_id, ContextCompat.getColor(getBaseContext(), R.color.colorPrimary));
        gradientToolbar = (ToolBar) findViewById(R.id.gradient_toolbar);
        gradientToolbar.init(gradientToolsAdapter, ToolBar.HORIZONTAL, View.INVISIBLE);
        /**Setup shape toolbar:**/
        shapeToolsAdapter = new ShapeToolsAdapter(this, Constants.shape_tool_icons_id, getResources().getStringArray(R.array.shape_tools_labeles));
        shapeToolbar = (ToolBar) findViewById(R.id.shape_toolbar);
        shapeToolbar.init(shapeToolsAdapter, ToolBar.HORIZONTAL, View.INVISIBLE);
        /**Setup frame toolbar:**/
        frameToolsAdapter = new FrameToolsAdapter(this, Constants.frame_tool_icons_id, ContextCompat.getColor(getBaseContext(), R.color.colorPrimary), getResources().getStringArray(R.array.frame_tools_labeles));
        frameToolbar = (ToolBar) findViewById(R.id.frame_toolbar);
        frameToolbar.init(frameToolsAdapter, ToolBar.HORIZONTAL, View.INVISIBLE);
        backSource = 0;
        /**Setup text color selector:**/
        colorsAdapter = new ColorsAdapter(editorView, Constants.material_colors);
        colorSelector = (ToolBar) findViewById(R.id.color_selector);
        colorSelector.init(colorsAdapter, ToolBar.VERTICAL, View.INVISIBLE);
        /**Setup texture selector:**/
        texturesAdapter = new TexturesAdapter(this, Constants.all_tex);
        textureSelector = (ToolBar) findViewById(R.id.texture_selector);
        textureSelector.init(texturesAdapter, ToolBar.VERTICAL, View.INVISIBLE);
        /**Setup internal back source selector:**/
        internalAdapter = new InternalAdapter(this, Constants.internal_imgs);
        internalSelector = (ToolBar) findViewById(R.id.internal_selector);
        internalSelector.init(internalAdapter, ToolBar.VERTICAL, View.INVISIBLE);
        /**Setup stickers selector:**/
        stickerAdapter = new StickerAdapter(this, Constants.stickers);
        stickerSelector = (ToolBar) findViewById(R.id.sticker_selector);
        stickerSelector.init(stickerAdapter, ToolBar.VERTICAL, View.INVISIBLE);
        /**Setup shapes selector:**/
        shapesAdapter = new ShapesAdapter(this, Constants.shapes);
        shapeSelector = (ToolBar) findViewById(R.id.shape_selector);
        shapeSelector.init(shapesAdapter, ToolBar.VERTICAL, View.INVISIBLE);
        /**Setup frame selector:**/
        frameAdapter = new FrameAdapter(this, Constants.frames);
        frameSelector = (ToolBar) findViewById(R.id.frame_selector);
        frameSelector.init(frameAdapter, ToolBar.VERTICAL, View.INVISIBLE);
        /**Setup gradient selector:**/
        gradientAdapter = new GradientAdapter(this);
        gradientSelector = (ToolBar) findViewById(R.id.gradient_selector);
        gradientSelector.init(gradientAdapter, ToolBar.VERTICAL, View.INVISIBLE);
        /**Setup fonts selector:**/
        fontsAdapter = new FontsAdapter(this, editorView, Constants.fonts);
        fontSelector = (ToolBar) findViewById(R.id.font_selector);
        fontSelector.init(fontsAdapter, ToolBar.VERTICAL, View.INVISIBLE);

        // Each slider panel is bound to the editor view and starts hidden. switchToolbars and
        // onBackPressed close them with the sliding hide(View...).
        opacityPanel = (OpacityPanel) findViewById(R.id.opacityPanel);
        opacityPanel.init(editorView, View.INVISIBLE);

        roundPanel = (RoundPanel) findViewById(R.id.roundPanel);
        roundPanel.init(editorView, View.INVISIBLE);

        borderPanel = (BorderPanel) findViewById(R.id.borderPanel);
        borderPanel.init(editorView, View.INVISIBLE);

        shadowPanel = (ShadowPanel) findViewById(R.id.shadowPanel);
        shadowPanel.init(editorView, View.INVISIBLE);

        sizeRotatePanel = (SizeRotatePanel) findViewById(R.id.sizeRotatePanel);
        sizeRotatePanel.init(editorView, View.INVISIBLE);

        widthPanel = (WidthPanel) findViewById(R.id.widthPanel);
        widthPanel.init(editorView, View.INVISIBLE);

        fillPanel = (FillPanel) findViewById(R.id.fillPanel);
        fillPanel.init(editorView, View.INVISIBLE);

        sizePanel = (SizePanel) findViewById(R.id.sizePanel);
        sizePanel.init(editorView, View.INVISIBLE);

        raysPanel = (RaysPanel) findViewById(R.id.raysPanel);
        raysPanel.init(editorView, View.INVISIBLE);

        objButton = (AnimatedButton) findViewById(R.id.objButton);
        objButton.setClickable(true);
        objButton.setOnClickListener(objButtonClickListner);

        waterMark = (TextView) findViewById(R.id.waterMark);
        waterMark.setClickable(true);
        waterMark.setOnClickListener(waterMarkClickListner);

        // Opens the same buy dialog as the watermark label and starts GONE. onResume hands it to
        // Flip3d together with waterMark.
        removeWaterMark = (TextView) findViewById(R.id.removeWaterMark);
        removeWaterMark.setClickable(true);
        removeWaterMark.setOnClickListener(waterMarkClickListner);
        removeWaterMark.setVisibility(View.GONE);

        // Owning either the watermark SKU or the pro SKU hides both labels and clears isWatermark
        // before the first onResume, so no flip animation is ever started.
        if ((hasProduct("com.landalin.textlab.wm.remove")) || hasProduct("com.landalin.textlab.pro.unlock")) {
            waterMark.setVisibility(View.GONE);
            removeWaterMark.setVisibility(View.GONE);
            isWatermark = false;
        }

        Log.e("SKU_PRO_UNLOCK= ", Boolean.toString(hasProduct("com.landalin.textlab.pro.unlock")));
    }

    /**
     * Opens the object list. switchToolbars first closes any panel and a previous object selector.
     * Then, when the editor holds at least one object, a fresh ObjectAdapter is built, the
     * selector slides in from the left and objButton hides. With no objects, only the toolbar
     * switch happens.
     */
    private View.OnClickListener objButtonClickListner = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switchToolbars();
            if (editorView.objectCollection.size() != 0) {
                AnimationSet set = new AnimationSet(true);
                // Each item starts one own width to the left and slides into place in 200 ms. The
                // controller's 0.5 delay starts each next item half a duration later, so with 200
                // ms the items begin 100 ms apart.
                Animation animation = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, -1.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f
                );
                animation.setDuration(200);
                set.addAnimation(animation);
                LayoutAnimationController controller = new LayoutAnimationController(set, 0.5f);
                // objectSelector is looked up only here, so it stays null until the first click
                // with objects. The other uses in this class check it for null first.
                objectSelector = (ToolBar) findViewById(R.id.object_selector);
                // Index 0 holds the background icon, followed by the object icons in the order
                // getIcons returns them, so the list is one longer than the object collection.
                List<Bitmap> icons = new ArrayList<Bitmap>();
                icons.add(editorView.backIcon);
                icons.addAll(editorView.objectCollection.getIcons());
                objectAdapter = new ObjectAdapter(EditorActivity.this, icons);
                objectSelector.setLayoutAnimation(controller);
                objectSelector.init(objectAdapter, ToolBar.VERTICAL_LEFT, View.VISIBLE);
                objButton.hide();
            }
        }
    };

    /**
     * Returns true as soon as a second non-null view that isShown is found, and false if fewer
     * than two are. With the main toolbar and the color selector both on screen the answer is
     * true; with the main toolbar alone it is false. isShown also requires every ancestor to be
     * visible.
     */
    private boolean notAlone(View... views) {
        boolean r = true;
        int j = 0;
        for (int i = 0; i < views.length; i++) {
            if (views[i] != null) {
                if (views[i].isShown()) j++;
            }
            if (j > 1) {
                Log.e("class= ", views.getClass().toString());
                return r;
            }
        }
        return r = false;
    }

    /**
     * Counts every non-null shown view without stopping early, giving the number that notAlone
     * only compares against one.
     */
    private int getToolsShowCount(View... views) {
        int j = 0;
        for (int i = 0; i < views.length; i++) {
            if (views[i] != null) {
                if (views[i].isShown()) j++;
            }
        }
        return j;
    }

    /**
     * The pro SKU grants currentRewardedItem, a field of BaseBillActivity, in place of itself; any
     * other SKU is granted as itself. Both paths use unlockedItemPosition as the index.
     */
    @Override
    public void onPurchased(String SKU) {
        if (SKU.equals("com.landalin.textlab.pro.unlock")) {
            rewardUser(currentRewardedItem, unlockedItemPosition);
        } else {
            rewardUser(SKU, unlockedItemPosition);
        }
    }

    @Override
    public void onGot(String SKU) {

    }

    @Override
    protected void onResume() {
        // A new Flip3d is made on each resume for the two watermark labels, and runs only while
        // the watermark shows; onPause stops it.
        if (isWatermark) {
            Log.e("isWatermark= ", Boolean.toString(isWatermark));
            flip3d = new Flip3d(waterMark, removeWaterMark, 10);
            flip3d.run();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        // flip3d stays null if onResume never created one, hence the check.
        if (flip3d != null)
            flip3d.stop();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        // When at most one of the listed views is shown, back asks through the exit dialog whether
        // to leave; otherwise it only closes the open layers. The hide calls below run in both
        // cases.
        boolean r = false;

        r = notAlone(raysPanel, fillPanel, widthPanel, shadowPanel, sizeRotatePanel, borderPanel, roundPanel,
                opacityPanel, gradientSelector, fontSelector, stickerSelector,
                internalSelector, textureSelector, colorSelector, objectSelector,
                shapeSelector, frameToolbar, shapeToolbar, gradientToolbar,
                imageSourceToolbar, backToolbar, stickerToolbar, imageToolbar,
                textToolbar, mainToolbar
        );


        Log.e("notAlone= ", Boolean.toString(r));
        if (!r) {
            Dialogs.ExitDialog(EditorActivity.this,
                    getResources().getString(R.string.exit_dialog_title),
                    getResources().getString(R.string.exit_dialog_message));
        }
        // The panels go through hide(View...), which slides out only the ones on screen.
        hide(
                raysPanel,
                fillPanel,
                widthPanel,
                shadowPanel,
                sizeRotatePanel,
                borderPanel,
                roundPanel,
                opacityPanel
        );
        // An explicit ToolBar[] selects the ToolBar overload, so each selector's own hide runs.
        // These arrays must hold no null, because that overload does not check.
        hide(new ToolBar[]{
                fontSelector,
                stickerSelector,
                internalSelector,
                textureSelector,
                colorSelector,
                frameSelector,
                shapeSelector,
                gradientSelector
        });
        // objectSelector needs its own null check because it is assigned only in the object button
        // listener.
        if (objectSelector != null) objectSelector.hide();
        // The main, text, image, sticker and shape toolbars are in none of these lists, so the
        // toolbar for the current selection stays open.
        hide(
                new ToolBar[]{
                        imageSourceToolbar,
                        frameToolbar,
                        gradientToolbar,
                        backToolbar,}
        );

    }

    /**
     * Java picks this overload over hide(View...) when every argument is a ToolBar, because it is
     * more specific. It calls each toolbar's own hide with no shown check and no null check.
     */
    public void hide(ToolBar... tb) {
        for (ToolBar t : tb)
            t.hide();
    }

    public void show(ToolBar... tb) {
        for (ToolBar t : tb) {
            t.show();
        }
    }

    /**
     * Slides each shown view down out of sight through Animations.slideToBottom. Views already
     * hidden are skipped, so repeating a hide does not replay the animation.
     */
    public void hide(View... view) {
        for (View t : view) {
            if (t.isShown()) Animations.slideToBottom(t);
        }
    }

    /**
     * Mirror of hide(View...): only views not yet shown are slid in from the bottom.
     */
    public void show(View... view) {
        for (View t : view) {
            if (!t.isShown()) Animations.slideFromBottom(t);
        }
    }

    /**
     * Toggles each view on its own: a shown view is slid out and any other is slid in. Because v
     * is typed as View, the inner calls resolve to hide(View...) and show(View...) even when v is
     * a ToolBar.
     */
    public void switchView(View... view) {
        for (View v : view) {
            if (v.isShown()) hide(v);
            else show(v);
        }
    }

    public void updateObjButton() {
        // The count includes the background as an extra entry, matching the object list built in
        // objButtonClickListner; with two objects the button reads 3.
        objButton.setText(Integer.toString(editorView.objectCollection.size() + 1));
        objButton.shake();
    }

    /**
     * A text shows the text tools, an image the image tools, a sticker the sticker tools and a
     * shape the shape tools. Any other category goes back to the main toolbar. The slider panels
     * and the object selector are closed in every case.
     */
    public void switchToolbars() {
        // Each branch hides the other toolbars and selectors through hide(ToolBar...) before
        // showing its own. The category is read again for each test.
        if (editorView.getSelectedObjectCategory() == DynamicObject.TEXT) {
            hide(
                    mainToolbar,
                    backToolbar,
                    colorSelector,
                    textureSelector,
                    fontSelector,
                    internalSelector,
                    gradientSelector,
                    stickerSelector,
                    gradientToolbar,
                    imageToolbar,
                    imageSourceToolbar,
                    shapeSelector,
                    shapeToolbar,
                    frameSelector,
                    frameToolbar,
                    stickerToolbar
            );
            textToolbar.show();

        } else if (editorView.getSelectedObjectCategory() == DynamicObject.IMAGE) {
            hide(
                    mainToolbar,
                    backToolbar,
                    colorSelector,
                    textureSelector,
                    fontSelector,
                    internalSelector,
                    gradientSelector,
                    stickerSelector,
                    gradientToolbar,
                    textToolbar,
                    shapeSelector,
                    shapeToolbar,
                    stickerToolbar
            );
            // Unless an existing image is being edited, the image source toolbar is closed too;
            // while one is being edited it is left as it was.
            if (!editorView.isImageEdit) {
                editorView.isImageEdit = false;
                imageSourceToolbar.hide();
            }
            imageToolbar.show();

        } else if (editorView.getSelectedObjectCategory() == DynamicObject.STICKER) {
            hide(
                    mainToolbar,
                    backToolbar,
                    colorSelector,
                    textureSelector,
                    internalSelector,
                    gradientSelector,
                    stickerSelector,
                    fontSelector,
                    gradientToolbar,
                    textToolbar,
                    shapeSelector,
                    shapeToolbar,
                    imageToolbar
            );
            // The sticker selector follows the same rule, keyed on the same isImageEdit flag: it
            // stays as it was only while that flag is true.
            if (!editorView.isImageEdit) {
                editorView.isImageEdit = false;
                stickerSelector.hide();
            }
            stickerToolbar.show();

        } else if (editorView.getSelectedObjectCategory() == DynamicObject.SHAPE) {
            hide(
                    mainToolbar,
                    backToolbar,
                    colorSelector,
                    textureSelector,
                    internalSelector,
                    gradientSelector,
                    stickerSelector,
                    gradientToolbar,
                    textToolbar,
                    shapeSelector,
                    imageToolbar,
                    stickerToolbar,
                    imageSourceToolbar,
                    fontSelector
            );
            // setShapeToolbar chooses the tool set for the selected shape and shows the shape
            // toolbar.
            setShapeToolbar(editorView.getShape());

        } else {
            // The category is none of the four above, so every toolbar and selector except the
            // main toolbar is closed.
            hide(
                    textToolbar,
                    imageToolbar,
                    imageSourceToolbar,
                    colorSelector,
                    fontSelector,
                    gradientToolbar,
                    gradientSelector,
                    stickerSelector,
                    textureSelector,
                    internalSelector,
                    stickerSelector,
                    frameSelector,
                    frameToolbar,
                    shapeSelector,
                    shapeToolbar,
                    backToolbar,
                    stickerToolbar
            );

            mainToolbar.show();

        }

        // Runs after every branch. The panels have differing types, so this call goes to
        // hide(View...) and only panels on screen slide away.
        hide(
                opacityPanel,
                roundPanel,
                borderPanel,
                shadowPanel,
                sizeRotatePanel,
                widthPanel,
                fillPanel,
                sizePanel,
                raysPanel
        );
        // objButton is shown again only once an object list has been created; before that it is
        // left as it is.
        if (objectSelector != null) {
            objectSelector.hide();
            objButton.show();
        }
    }

    /**
     * Circle, triangle and heart share the circle tool set. An id that names no shape keeps
     * whatever set the adapter already had, but the toolbar is still shown.
     */
    public void setShapeToolbar(int shapeId) {
        switch (shapeId) {
            case Shape.LINE:
                shapeToolsAdapter.setIcons(Constants.line_tool_icons_id);
                shapeToolsAdapter.setLabels(getResources().getStringArray(R.array.line_tools_labeles));
                break;
            case Shape.SQUARE:
                shapeToolsAdapter.setIcons(Constants.shape_tool_icons_id);
                shapeToolsAdapter.setLabels(getResources().getStringArray(R.array.shape_tools_labeles));
                break;
            case Shape.CIRCLE:
                shapeToolsAdapter.setIcons(Constants.circle_tool_icons_id);
                shapeToolsAdapter.setLabels(getResources().getStringArray(R.array.circle_tools_labeles));
                break;
            case Shape.TRIANGLE:
                shapeToolsAdapter.setIcons(Constants.circle_tool_icons_id);
                shapeToolsAdapter.setLabels(getResources().getStringArray(R.array.circle_tools_labeles));
                break;
            case Shape.STAR:
                shapeToolsAdapter.setIcons(Constants.star_tool_icons_id);
                shapeToolsAdapter.setLabels(getResources().getStringArray(R.array.star_tools_labeles));
                break;
            case Shape.HEART:
                shapeToolsAdapter.setIcons(Constants.circle_tool_icons_id);
                shapeToolsAdapter.setLabels(getResources().getStringArray(R.array.circle_tools_labeles));
                break;
        }
        // Runs for any id, including one that no case matches, and closes the shape selector so
        // the chosen shape's tools take its place.
        mainToolbar.hide();
        shapeToolbar.show();
        shapeSelector.hide();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_share_quote, menu);
        return true;
    }

    /**
     * method to handle menu item clicks.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        getApplication();
        // Handle item selection
        int id = item.getItemId();

        // Share draws the editor into its drawing cache, writes the bitmap under the fixed imgName
        // and offers it through a send chooser. The capture is bracketed by save(...true) and
        // save(false). The watermark label's drawing cache is passed in only while isWatermark is
        // true.
        if (id == R.id.action_share) {

            if (isWatermark) {
                waterMark.setDrawingCacheEnabled(true);
                editorView.save(waterMark.getDrawingCache(), true);
            } else
                editorView.save(true);

            editorView.invalidate();
            editorView.setDrawingCacheEnabled(true);
            Bitmap img = editorView.getDrawingCache();

            File imgPath = null;
            try {
                // Any exception while writing leaves imgPath null, which the user sees as the
                // not-saved toast instead of a crash.
                imgPath = IO.saveImage(img, imgName, getString(R.string.name));
            } catch (Exception e) {
                Log.e("Error--------->", e.toString());
            }

            if (imgPath != null) postImageTo(this, imgPath.getAbsolutePath());
            else
                Toast.makeText(getBaseContext(), "Image not saved", Toast.LENGTH_SHORT).show();

            // save(false) runs whether or not the file was written.
            editorView.save(false);
        } else if (id == R.id.action_save) {
            // Save writes a time-stamped copy under the same watermark rule as share, then offers
            // the rate dialog until prefs holds rated as true.
            saveWork(isWatermark);
            boolean rated = prefs.getBoolean("rated", false);
            if (!rated)
                Dialogs.newRateDialog(this);

        } else if (id == android.R.id.home) {
            supportFinishAfterTransition();
        }
        // Every item, handled or not, is reported as consumed.
        return true;
    }

    /**
     * Uses the same capture sequence as share, but gives the file a new name each time and reports
     * the full path in a toast; a failed write gives the not-saved toast. wm decides whether the
     * watermark label's drawing cache is passed to the editor.
     */
    public void saveWork(final boolean wm) {
        if (wm) {
            waterMark.setDrawingCacheEnabled(true);
            editorView.save(waterMark.getDrawingCache(), true);
        } else
            editorView.save(true);

        editorView.invalidate();
        editorView.setDrawingCacheEnabled(true);
        Bitmap img = editorView.getDrawingCache();

        File imgPath = null;
        // The pattern gives a four-digit year, an underscore, then two digits each for month, day,
        // 24-hour hour, minute and second. Names of the form card_YYYY_MMDDhhmmss.jpg therefore
        // sort by time, and two saves within the same second get the same name.
        DateFormat df = new SimpleDateFormat("yyyy_MMddHHmmss");
        String date = df.format(Calendar.getInstance().getTime());
        String fname = "card_" + date + ".jpg";

        try {
            imgPath = IO.saveImage(img, fname, getString(R.string.name));
        } catch (Exception e) {
            Log.e("Error--------->", e.toString());
        }

        if (imgPath != null)
            Toast.makeText(getBaseContext(),
                    getResources().getString(R.string.image_saved_to) + imgPath, Toast.LENGTH_LONG).show();
        else
            Toast.makeText(getBaseContext(), "Image not saved", Toast.LENGTH_SHORT).show();

        editorView.save(false);
    }

    public void postImageTo(Activity activity, String mediaPath) {
        String type = "image/*";
        final Intent share = new Intent(Intent.ACTION_SEND);
        share.setType(type);
        final File media = new File(mediaPath);
        Uri uri = Uri.fromFile(media);
        share.putExtra(Intent.EXTRA_STREAM, uri);
        activity.startActivity(Intent.createChooser(share, "Share to"));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The resize request returns the path of an already resized image in the
        // "resized_img_path" extra, which becomes the background. A missing extra is reported to
        // the user.
        if (requestCode == BackToolsAdapter.RESIZE &&
                resultCode == RESULT_OK && data != null) {

            String result = data.getStringExtra("resized_img_path");
            if (result != null) {
                try {
                    Bitmap back = BitmapFactory.decodeFile(result);
                    editorView.setBackImg(back);
                    editorView.invalidate();
                } catch (Exception ex) {
                    Log.e("GREC", ex.getMessage(), ex);
                }
            } else {
                Toast.makeText(getBaseContext(),
                        "Error while capturing image",
                        Toast.LENGTH_LONG).show();
            }
        }
        if (requestCode == ImageSourceToolsAdapter.CAMERA && resultCode == RESULT_OK) {
            Log.i("Tag: ", "Receive the camera result");
            // The camera request expects the camera image to have been written to new_image.jpg in
            // the app files directory. If that file is missing, the capture is reported as failed.
            File out = new File(getFilesDir(), "new_image.jpg");
            if (!out.exists()) {
                Toast.makeText(getBaseContext(),
                        "Error while capturing image",
                        Toast.LENGTH_LONG).show();
            } else {
                // Both image sources pass half the editor's width and height as bounds; for a 1080
                // by 1600 editor that is 540 by 800.
                editorView.addImage(Graphics.getScaledBitmap(out.getAbsolutePath(),
                        editorView.getWidth() / 2, editorView.getHeight() / 2));
                editorView.invalidate();
            }
        }

        // The gallery request is a pick. The content Uri is resolved to a file path through the
        // MediaStore DATA column.
        if (requestCode == ImageSourceToolsAdapter.GALLERY && resultCode == RESULT_OK && data != null) {
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            Cursor cursor = getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);
            // No cursor, no row or no path: there is no picture to add.
            if (cursor == null) return;
            String picturePath = null;
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                picturePath = cursor.getString(columnIndex);
            }
            cursor.close();

            if (picturePath != null) {
                editorView.addImage(Graphics.getScaledBitmap(picturePath, editorView.getWidth() / 2, editorView.getHeight() / 2));
                editorView.invalidate();
            }
        }
    }

    /**
     * Stores SKU first, because the reward is granted later from UnityAdsListener. If no ad is
     * ready, the SDK is initialised again and nothing is shown, so this call grants nothing by
     * itself.
     */
    public void showVideoAds(String SKU) {
        REWARDED_SKU = SKU;

        if (UnityAds.isReady()) {
            UnityAds.show(this, "rewardedVideo");
        } else {
            UnityAds.initialize(EditorActivity.this, getResources().getString(R.string.unity_ads_id), unityAdsListener);
        }
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {

    }

    /**
     * Grants what an SKU unlocks, using position as an index into the Constants array matching the
     * SKU; callers of those branches must pass a valid index. Purchases, pro unlocks and finished
     * ads all arrive here.
     */
    public void rewardUser(String SKU, int position) {
        if (SKU.equals("com.landalin.textlab.wm.remove")) {
            // Removing the watermark stops the flip, clears both labels' animations, hides them,
            // sets waterMarkRemoved on the editor and redraws it. With isWatermark false, later
            // shares and saves no longer pass the watermark in.
            this.isWatermark = false;
            Log.e("reward.isWatermark= ", Boolean.toString(isWatermark));
            flip3d.stop();
            waterMark.clearAnimation();
            waterMark.setVisibility(View.GONE);
            removeWaterMark.clearAnimation();
            removeWaterMark.setVisibility(View.GONE);
            editorView.waterMarkRemoved = true;
            editorView.invalidate();
        } else if (SKU.equals("com.landalin.textlab.fonts.unlock")) {

        } else if (SKU.equals("com.landalin.textlab.textures.unlock")) {
            editorView.setBack(3, Constants.all_tex[position]);
            editorView.invalidate();
        } else if (SKU.equals("com.landalin.textlab.internal.unlock")) {
            // Internal images go to the background or to an image object depending on
            // internalSelect. In image mode, an image being edited is replaced and otherwise a new
            // one is added, scaled with half the editor width.
            if (internalSelect == InternalAdapter.BACK_SELECT) {
                editorView.setBack(3, Constants.internal_imgs[position]);
                editorView.invalidate();
            } else if (internalSelect == InternalAdapter.IMAGE_SELECT) {
                int w = editorView.getWidth() / 2;
                if (editorView.isImageEdit)
                    editorView.updateImage(Graphics.getScaledBitmap(getResources(), Constants.internal_imgs[position], w, 1));
                else
                    editorView.addImage(Graphics.getScaledBitmap(getResources(), Constants.internal_imgs[position], w, 1));
                editorView.invalidate();
            }
        } else if (SKU.equals("com.landalin.textlab.stickers.unlock")) {
            // Stickers are scaled with a third of the editor width, for example 360 px in a 1080
            // px wide view. isStickerEdit decides between replacing the edited sticker and adding
            // a new one.
            int w = editorView.getWidth() / 3;
            if (editorView.isStickerEdit)
                editorView.updateSticker(Graphics.getScaledBitmap(getResources(), Constants.stickers[position], w, 1));
            else
                editorView.addSticker(Graphics.getScaledBitmap(getResources(), Constants.stickers[position], w, 1));
            editorView.invalidate();
        } else if (SKU.equals("com.landalin.textlab.frames.unlock")) {
            // The new frame keeps the editor's current frame color.
            editorView.setFrame(Constants.frames[position], editorView.getFrameColor());
            editorView.invalidate();
        } else if (SKU.equals("com.landalin.textlab.pro.unlock")) {

        }
    }

    /**
     * Tapping the canvas re-runs switchToolbars, so the visible tools follow the category the
     * editor then reports.
     */
    private View.OnClickListener evOnClickListner = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switchToolbars();
        }
    };


    /**
     * Both watermark labels open the buy dialog for the watermark SKU with position -1, since no
     * list item is involved.
     */
    private View.OnClickListener waterMarkClickListner = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Dialogs.BuyDialog(EditorActivity.this, "com.landalin.textlab.wm.remove", -1);
        }
    };

    /**
     * Only the finish callback acts; the ready, start and error callbacks are empty.
     */
    private class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(String s) {

        }

        @Override
        public void onUnityAdsStart(String s) {

        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
            Log.e("finishState= ", UnityAds.FinishState.SKIPPED.toString());
            Log.e("AdsFinish= ", "true");
            // rewardUser receives the SKU stored by showVideoAds and the current
            // unlockedItemPosition.
            rewardUser(REWARDED_SKU, unlockedItemPosition);
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

        }
    }
}
