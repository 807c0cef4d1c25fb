/*
 * Turns the photo in SharedData.selectedBitmap into mirrored copies laid out in a two-, three- or
 * four-strip frame, and can also blur SharedData.backgroundBitmap, cut it to a shape mask and show
 * it behind a shape overlay. Taps on the menu buttons land in onClick, which shows one panel at a
 * time. Clicks on the list items call applyMirrorMode, applyEffectIndex or addImageSticker, and
 * the colour effect buttons run ImageEffects on every preview view. The inner TextDailog stores
 * its views in this activity's fields through the static helpers, and on close it captures the
 * styled text as a bitmap that becomes a StickerView. Saving captures mainLayout and writes a JPEG
 * under DCIM; only if that succeeds does it open the share screen after a 2 s wait and an
 * interstitial. findViews must run before any mirror or shape method, because those methods write
 * into the views it looks up.
 */
package fantasy.mirrorphotoeffect.Activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import fantasy.mirrorphotoeffect.R;
import fantasy.mirrorphotoeffect.Subfile.HorizontalListView;
import fantasy.mirrorphotoeffect.TextDemo.StickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import unnamed.AdContentCallback;
import unnamed.AdLoadError;
import unnamed.AdRequestConfig;
import unnamed.AdShowError;
import unnamed.AdsInitListener;
import unnamed.AdsInitStatus;
import unnamed.AdsInitializer;
import unnamed.ColorListener;
import unnamed.FontAdapter;
import unnamed.FontProvider;
import unnamed.FullScreenAd;
import unnamed.FullScreenAdLoadCallback;
import unnamed.HideMenuListener;
import unnamed.ImageEffects;
import unnamed.Mirror3DAdapter;
import unnamed.MirrorModelAdapter;
import unnamed.SharedData;
import unnamed.StickerAdapter;
import unnamed.TextShaderFactory;

/**
 * The activity is the click listener for the menu, save and effect buttons and for mainLayout, so
 * those taps all arrive in onClick keyed by view id. The lists, seek bars and the three touch
 * frames use their own anonymous listeners instead.
 */
public class MirrorActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds the loaded interstitial. It starts as null, so showInterstitialAd does nothing when a
     * save happens before a load has finished.
     */
    public FullScreenAd interstitialAd;
    /**
     * Created by launchShareAfterAd and dismissed by that method's delayed runnable 2000 ms later.
     */
    public ProgressDialog loadingDialog;

    /**
     * Handed to the colour picker builder. Nothing in this class changes it after this
     * initializer.
     */
    public int pickerColor = Color.WHITE;
    /**
     * This frame holds the mirror views and every sticker. Stickers are added to it and removed
     * from it, and its drawing is what the save button captures.
     */
    public FrameLayout mainLayout;
    /**
     * Two-strip frame. Its touch listener in onCreate scrolls leftScroll and rightScroll, and
     * onCreate sizes it to a square as wide as the screen.
     */
    public FrameLayout overlayLayout;
    public HorizontalScrollView leftScroll;
    public HorizontalScrollView rightScroll;
    /**
     * Three-strip frame, touch-scrolled through left3Scroll, center3Scroll and right3Scroll and
     * sized square in onCreate.
     */
    public FrameLayout mirror3Layout;
    public HorizontalScrollView left3Scroll;
    public HorizontalScrollView center3Scroll;
    public HorizontalScrollView right3Scroll;
    /**
     * Four-strip frame, touch-scrolled through its four strips and sized square in onCreate.
     */
    public FrameLayout mirror4Layout;
    public HorizontalScrollView left4Scroll;
    public HorizontalScrollView center4LeftScroll;
    public HorizontalScrollView center4RightScroll;
    public HorizontalScrollView right4Scroll;
    public LinearLayout mirrorMenuButton;
    /**
     * List of 12 layout thumbnails set up in onCreate. Its click position goes straight to
     * applyMirrorMode.
     */
    public HorizontalListView mirrorList;
    public LinearLayout stickerMenuButton;
    public LinearLayout mirrorLayout;

    public ImageView leftImage;
    public ImageView rightImage;
    /**
     * Container of the two-pane layout. For indexes 0 to 11, applyMirrorMode makes exactly one of
     * mirrorView1, mirrorView2 and mirrorView3 visible and sets the other two to GONE.
     */
    public View mirrorView1;

    public View mirrorView2;
    public ImageView topImage;
    public ImageView bottomImage;

    public View mirrorView3;
    public ImageView left3Image;
    public ImageView right3Image;
    public ImageView middle3Image;

    public ImageView left4Image;
    public ImageView right4Image;
    public ImageView middle4Image;
    public ImageView right41Image;

    public ImageView top1Image;
    public ImageView top2Image;
    public ImageView top3Image;
    public ImageView bottom1Image;
    public ImageView bottom2Image;
    public ImageView bottom3Image;

    public ImageView top41Image;
    public ImageView top42Image;
    public ImageView top43Image;
    public ImageView top44Image;
    public ImageView bottom411Image;
    public ImageView bottom42Image;
    public ImageView bottom43Image;
    public ImageView bottom44Image;

    public ImageView backButton;
    public LinearLayout button3DLayout;
    /**
     * Receives the img_3d drawable of the selected shape, while previewBackImage receives the
     * masked, blurred background. The Mirror button blanks both with R.drawable.trans.
     */
    public ImageView previewImage3d;
    public ImageView previewBackImage;
    public LinearLayout layout3DMenu;
    public HorizontalListView list3D;
    public FrameLayout main3dLayout;
    /**
     * The photo being mirrored, read from SharedData.selectedBitmap in onCreate. When it is null,
     * the flipped copies are never made and no starting layout is applied.
     */
    public Bitmap sourceBitmap;
    /**
     * Upside-down copy made by flipBitmap mode 1. Mirror modes 2, 3, 7 and 11 use it.
     */
    public Bitmap verticalFlipBitmap;
    /**
     * Left-right copy made by flipBitmap mode 2. Mirror modes 0, 1, 5, 6, 9 and 10 and both
     * preview resets use it.
     */
    public Bitmap horizontalFlipBitmap;
    public LinearLayout effectLayout;
    public LinearLayout effectMenuButton;
    public LinearLayout stickerLayout;
    public HorizontalListView stickerList;
    /**
     * Drawable ids filled by loadStickerIcons. The sticker list's click position indexes this list
     * directly.
     */
    public ArrayList<Integer> stickerIcons;
    public LinearLayout textButtonLayout;
    /**
     * Set by the sticker list's click just before addImageSticker reads it, so it holds the
     * sticker tapped most recently.
     */
    public Bitmap stickerBitmap;
    /**
     * Set from the text dialog's captured overlay just before addTextSticker reads it.
     */
    public Bitmap textStickerBitmap;
    public ImageView saveButton;
    public SeekBar blurSeekBar;
    /**
     * Radius given to every shape effect. It stays 0 until the blur bar is first moved, because
     * findViews sets the bar's starting progress before it attaches the listener. blurBitmap then
     * raises the 0 to 0.1.
     */
    public float blurRadius;
    public ImageView originalEffectButton;
    public ImageView effect1Button;
    public ImageView effect2Button;
    public ImageView effect3Button;
    public ImageView effect4Button;
    public ImageView effect5Button;
    public ImageView effect6Button;
    public ImageView effect7Button;
    public ImageView effect8Button;
    /**
     * Read only in onCreate, where the value 1 selects mirror mode 0 as the starting layout.
     * Nothing else in the class writes it.
     */
    public int effectMode = 1;
    /**
     * The sticker that is currently in edit mode. It is null until the first sticker is added,
     * which is why hideMenuListener and activateSticker check for null.
     */
    public StickerView activeSticker;
    /**
     * Refilled by loadFontList each time a text dialog is created, then handed to that dialog's
     * FontAdapter.
     */
    public ArrayList<Typeface> fonts;
    public ImageView effect9Button;
    public ImageView effect10Button;
    public ImageView effect11Button;
    public ImageView effect12Button;
    public ImageView effect13Button;
    public ImageView effect14Button;
    public ImageView effect15Button;
    public ImageView effect16Button;
    public ImageView effect17Button;
    public ImageView effect18Button;
    public ImageView effect19Button;
    public ImageView effect20Button;
    public ImageView effect21Button;
    public ImageView effect22Button;
    /**
     * The 36 thumbnails of the shape list, filled by loadMirrorIcons. Position i corresponds to
     * index i of applyEffectIndex.
     */
    public ArrayList<Integer> mirrorIcons;
    /**
     * The 12 layout thumbnails, filled by loadModelIcons. Position i corresponds to mode i of
     * applyMirrorMode.
     */
    public ArrayList<Integer> modelIcons;
    /**
     * Stickers in the order they were added. onBringToFront moves one to the end and onDelete
     * removes it.
     */
    public ArrayList<View> stickerViews = new ArrayList();
    /**
     * Replaced by a new dialog each time the text button is tapped.
     */
    public TextDailog textDialog;

    /**
     * The last shader picked by the dialog's shader button, which sets it on the text view's
     * paint.
     */
    public Shader textShader;
    /**
     * Picks one of the three shaders each time the shader button is tapped.
     */
    public Random random = new Random();
    /**
     * Size of the dialog's text view at the moment the shader button is tapped. It is used to
     * build the shader factory.
     */
    public int textWidth, textHeight;
    /**
     * lastText is the text last committed with the done button, and the shader button puts it back
     * on the view. currentText is read from the text view when the dialog is created.
     */
    public String lastText, currentText;
    /**
     * Text size from the dialog's size bar. The value 30 matches the bar's starting progress.
     */
    public int textSize = 30;
    public TextShaderFactory textEffect;
    public RadioGroup fontStyleGroup;
    public TextView shaderButton;
    public EditText textEditText;
    public LinearLayout editLayer;
    public ImageView colorPickButton, closeButton, editTextImage;
    public TextView doneTextView, textView;
    public FrameLayout textOverlayLayout;
    public LinearLayout textEditLayout;
    public Spinner fontSpinner;
    public SeekBar textSizeSeekBar;
    /**
     * Where the latest finger-down landed on the two-strip frame. Each move event is compared
     * against this fixed point, not against the previous move.
     */
    public float touchStartX, touchStartY;
    /**
     * Finger-down point for the three-strip frame, used the same way as touchStartX.
     */
    public float touch3StartX, touch3StartY;
    /**
     * Finger-down point for the four-strip frame, used the same way as touchStartX.
     */
    public float touch4StartX, touch4StartY;
    public FontAdapter fontAdapter;

    /**
     * Takes the active sticker, if there is one, out of edit mode. onClick calls it after each
     * panel toggle, after the text button, after save and on taps of mainLayout.
     */
    public HideMenuListener hideMenuListener = new HideMenuListener() {
        @Override
        public void onHide() {
            if (MirrorActivity.getStickerView(MirrorActivity.this) != null) {
                MirrorActivity.getStickerView(MirrorActivity.this).setInEdit(false);
            }
        }
    };


    /**
     * From here on, the static helpers let the anonymous listeners and the inner TextDailog read
     * and write this activity's fields and call its methods. Each setter returns the value it
     * stored.
     */
    public static void commitText(MirrorActivity activity) {
        activity.commitTextInput();
    }

    public static void openColorPicker(MirrorActivity activity) {
        activity.openColorPickerDialog();
    }

    public static Bitmap captureView(MirrorActivity activity, View view) {
        return activity.captureViewBitmap(view);
    }

    public static void addTextStickerStatic(MirrorActivity activity) {
        activity.addTextSticker();
    }

    public static FullScreenAd getInterstitialAd(MirrorActivity activity) {
        return activity.interstitialAd;
    }

    public static FullScreenAd setInterstitialAd(MirrorActivity activity, FullScreenAd ad) {
        activity.interstitialAd = ad;
        return ad;
    }

    /**
     * Returns the live list, so a caller that removes or reorders entries changes stickerViews
     * itself.
     */
    public static ArrayList getStickerViews(MirrorActivity activity) {
        return activity.stickerViews;
    }

    public static void showAd(MirrorActivity activity) {
        activity.showInterstitialAd();
    }

    public static ProgressDialog getLoadingDialog(MirrorActivity activity) {
        return activity.loadingDialog;
    }

    public static StickerView getStickerView(MirrorActivity activity) {
        return activity.activeSticker;
    }

    public static StickerView setStickerView(MirrorActivity activity, StickerView stickerView) {
        activity.activeSticker = stickerView;
        return stickerView;
    }

    public static EditText getTextEditText(MirrorActivity activity) {
        return activity.textEditText;
    }

    public static EditText setTextEditText(MirrorActivity activity, EditText editText) {
        activity.textEditText = editText;
        return editText;
    }

    public static LinearLayout getEditLayer(MirrorActivity activity) {
        return activity.editLayer;
    }

    public static LinearLayout setEditLayer(MirrorActivity activity, LinearLayout linearLayout) {
        activity.editLayer = linearLayout;
        return linearLayout;
    }

    public static TextView getDoneTextView(MirrorActivity activity) {
        return activity.doneTextView;
    }

    public static TextView setDoneTextView(MirrorActivity activity, TextView textView) {
        activity.doneTextView = textView;
        return textView;
    }

    public static TextView getTextView(MirrorActivity activity) {
        return activity.textView;
    }

    public static void selectMirrorItem(MirrorActivity activity, int i) {
        activity.applyMirrorMode(i);
    }

    public static TextView setTextView(MirrorActivity activity, TextView textView) {
        activity.textView = textView;
        return textView;
    }

    public static void selectEffectItem(MirrorActivity activity, int i) {
        activity.applyEffectIndex(i);
    }

    public static ImageView getCloseButton(MirrorActivity activity) {
        return activity.closeButton;
    }

    public static ImageView setCloseButton(MirrorActivity activity, ImageView imageView) {
        activity.closeButton = imageView;
        return imageView;
    }

    public static ImageView getColorPickButton(MirrorActivity activity) {
        return activity.colorPickButton;
    }

    public static ImageView setColorPickButton(MirrorActivity activity, ImageView imageView) {
        activity.colorPickButton = imageView;
        return imageView;
    }

    public static ImageView getEditTextButton(MirrorActivity activity) {
        return activity.editTextImage;
    }

    public static ImageView setEditTextButton(MirrorActivity activity, ImageView imageView) {
        activity.editTextImage = imageView;
        return imageView;
    }

    public static TextView getShaderButton(MirrorActivity activity) {
        return activity.shaderButton;
    }

    public static TextView setShaderButton(MirrorActivity activity, TextView textView) {
        activity.shaderButton = textView;
        return textView;
    }

    public static RadioGroup getFontStyleGroup(MirrorActivity activity) {
        return activity.fontStyleGroup;
    }

    public static RadioGroup setFontStyleGroup(MirrorActivity activity, RadioGroup radioGroup) {
        activity.fontStyleGroup = radioGroup;
        return radioGroup;
    }

    public static FrameLayout getTextOverlayLayout(MirrorActivity activity) {
        return activity.textOverlayLayout;
    }

    public static FrameLayout setTextOverlayLayout(MirrorActivity activity, FrameLayout frameLayout) {
        activity.textOverlayLayout = frameLayout;
        return frameLayout;
    }

    public static LinearLayout getTextEditLayout(MirrorActivity activity) {
        return activity.textEditLayout;
    }

    public static LinearLayout setTextEditLayout(MirrorActivity activity, LinearLayout linearLayout) {
        activity.textEditLayout = linearLayout;
        return linearLayout;
    }

    public static void initFontList(MirrorActivity activity) {
        activity.loadFontList();
    }

    public static Spinner getFontSpinner(MirrorActivity activity) {
        return activity.fontSpinner;
    }

    public static Spinner setFontSpinner(MirrorActivity activity, Spinner spinner) {
        activity.fontSpinner = spinner;
        return spinner;
    }

    public static FontAdapter getFontAdapter(MirrorActivity activity) {
        return activity.fontAdapter;
    }

    public static FontAdapter setFontAdapter(MirrorActivity activity, FontAdapter fontAdapter) {
        activity.fontAdapter = fontAdapter;
        return fontAdapter;
    }

    public static SeekBar getSizeSeekBar(MirrorActivity activity) {
        return activity.textSizeSeekBar;
    }

    public static SeekBar setSizeSeekBar(MirrorActivity activity, SeekBar seekBar) {
        activity.textSizeSeekBar = seekBar;
        return seekBar;
    }

    public static void addImageStickerStatic(MirrorActivity activity) {
        activity.addImageSticker();
    }

    public static int getTextWidth(MirrorActivity activity) {
        return activity.textWidth;
    }

    public static int setTextWidth(MirrorActivity activity, int width) {
        activity.textWidth = width;
        return width;
    }

    public static int getTextHeight(MirrorActivity activity) {
        return activity.textHeight;
    }

    public static int setTextHeight(MirrorActivity activity, int height) {
        activity.textHeight = height;
        return height;
    }

    public static TextShaderFactory getTextEffect(MirrorActivity activity) {
        return activity.textEffect;
    }

    public static TextShaderFactory setTextEffect(MirrorActivity activity, TextShaderFactory textStyler) {
        activity.textEffect = textStyler;
        return textStyler;
    }

    public static Random getRandom(MirrorActivity activity) {
        return activity.random;
    }

    public static Shader getTextShader(MirrorActivity activity) {
        return activity.textShader;
    }

    public static Shader setTextShader(MirrorActivity activity, Shader shader) {
        activity.textShader = shader;
        return shader;
    }

    /**
     * Index 23 of the shape list. It resets to the swapped two-pane preview, shows the heart2
     * overlay, and builds previewBackImage from the background photo. The background is stretched
     * to 720 x 720, blurred with blurRadius, then cut by a mask of the same size drawn with
     * DST_IN. DST_IN scales each blurred pixel by the mask's alpha, so mask alpha 0 clears the
     * pixel, 255 keeps it whole and 128 leaves it about half transparent.
     */
    public void applyHeart2EffectSwapped() {
        resetPreviewB();
        previewImage3d.setImageResource(R.drawable.img_3d_heart2);
        Canvas canvas = new Canvas();
        // The target size takes no account of aspect ratio: a 1080 x 1920 background is squeezed
        // into 720 x 720. Passing false turns off filtering, so pixels are sampled without
        // smoothing.
        Bitmap blurredBitmap = blurBitmap(Bitmap.createScaledBitmap(SharedData.backgroundBitmap, 720, 720, false), blurRadius);
        Bitmap scaledMask = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.heart2_mask), 720, 720, false);
        // A new ARGB_8888 bitmap gives the result an alpha channel that the mask can write into.
        Bitmap result = Bitmap.createBitmap(blurredBitmap.getWidth(), blurredBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(result);
        Paint drawPaint = new Paint();
        // Both bitmaps are already 720 x 720 and are drawn at the origin, so no scaling happens in
        // these draws.
        drawPaint.setFilterBitmap(false);
        canvas.drawBitmap(blurredBitmap, 0.0f, 0.0f, drawPaint);
        // With DST_IN, the mask's colours are ignored and only its alpha shapes the blurred image
        // that is already on the canvas.
        drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(scaledMask, 0.0f, 0.0f, drawPaint);
        drawPaint.setXfermode(null);
        previewBackImage.setImageBitmap(result);
    }

    /**
     * Index 24 of the shape list. It runs the same stretch, blur and DST_IN masking as
     * applyHeart2EffectSwapped, here with nstar_mask, on the resetPreviewA layout with the
     * original photo in leftImage.
     */
    public void applyNstarEffect() {
        resetPreviewA();
        previewImage3d.setImageResource(R.drawable.img_3d_nstar);
        Canvas canvas = new Canvas();
        Bitmap blurredBitmap = blurBitmap(Bitmap.createScaledBitmap(SharedData.backgroundBitmap, 720, 720, false), blurRadius);
        Bitmap scaledMask = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.nstar_mask), 720, 720, false);
        Bitmap result = Bitmap.createBitmap(blurredBitmap.getWidth(), blurredBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(result);
        Paint drawPaint = new Paint();
        drawPaint.setFilterBitmap(false);
        canvas.drawBitmap(blurredBitmap, 0.0f, 0.0f, drawPaint);
        drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(scaledMask, 0.0f, 0.0f, drawPaint);
        drawPaint.setXfermode(null);
        previewBackImage.setImageBitmap(result);
    }

    /**
     * Index 25. It is the same as applyNstarEffect except that resetPreviewB puts the left-right
     * flip in leftImage. The two methods of each shape pair differ only in that reset call and
     * give the same previewBackImage.
     */
    public void applyNstarEffectSwapped() {
        resetPreviewB();
        previewImage3d.setImageResource(R.drawable.img_3d_nstar);
        Canvas canvas = new Canvas();
        Bitmap blurredBitmap = blurBitmap(Bitmap.createScaledBitmap(SharedData.backgroundBitmap, 720, 720, false), blurRadius);
        Bitmap scaledMask = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.nstar_mask), 720, 720, false);
        Bitmap result = Bitmap.createBitmap(blurredBitmap.getWidth(), blurredBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(result);
        Paint drawPaint = new Paint();
        drawPaint.setFilterBitmap(false);
        canvas.drawBitmap(blurredBitmap, 0.0f, 0.0f, drawPaint);
        drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(scaledMask, 0.0f, 0.0f, drawPaint);
        drawPaint.setXfermode(null);
        previewBackImage.setImageBitmap(result);
    }

    /**
     * Index 26. pages_mask is cut from the blurred 720 x 720 background and shown in
     * previewBackImage, with img_3d_pages in previewImage3d, on the unswapped two-pane layout.
     */
    public void applyPagesEffect() {
        resetPreviewA();
        previewImage3d.setImageResource(R.drawable.img_3d_pages);
        Canvas canvas = new Canvas();
        Bitmap blurredBitmap = blurBitmap(Bitmap.createScaledBitmap(SharedData.backgroundBitmap, 720, 720, false), blurRadius);
        Bitmap scaledMask = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pages_mask), 720, 720, false);
        Bitmap result = Bitmap.createBitmap(blurredBitmap.getWidth(), blurredBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(result);
        Paint drawPaint = new Paint();
        drawPaint.setFilterBitmap(false);
        canvas.drawBitmap(blurredBitmap, 0.0f, 0.0f, drawPaint);
        drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(scaledMask, 0.0f, 0.0f, drawPaint);
        drawPaint.setXfermode(null);
        previewBackImage.setImageBitmap(result);
    }

    /**
     * Index 27, the swapped partner of applyPagesEffect. blurRadius is read when the method is
     * called, so the blur bar's listener can call it again to redraw with a new radius.
     */
    public void applyPagesEffectSwapped() {
        resetPreviewB();
        previewImage3d.setImageResource(R.drawable.img_3d_pages);
        Canvas canvas = new Canvas();
        Bitmap blurredBitmap = blurBitmap(Bitmap.createScaledBitmap(SharedData.backgroundBitmap, 720, 720, false), blurRadius);
        Bitmap scaledMask = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pages_mask), 720, 720, false);
        Bitmap result = Bitmap.createBitmap(blurredBitmap.getWidth(), blurredBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(result);
        Paint drawPaint = new Paint();
        drawPaint.setFilterBitmap(false);
        canvas.drawBitmap(blurredBitmap, 0.0f, 0.0f, drawPaint);
        drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(scaledMask, 0.0f, 0.0f, drawPaint);
        drawPaint.setXfermode(null);
        previewBackImage.setImageBitmap(result);
    }

    /**
     * Index 28. screen_mask is applied with DST_IN, so only the part of the blurred background
     * under non-transparent mask pixels remains in previewBackImage.
     */
    public void applyScreenEffect() {
        resetPreviewA();
        previewImage3d.setImageResource(R.drawable.img_3d_screen);
        Canvas canvas = new Canvas();
        Bitmap blurredBitmap = blurBitmap(Bitmap.createScaledBitmap(SharedData.backgroundBitmap, 720, 720, false), blurRadius);
        Bitmap scaledMask = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.screen_mask), 720, 720, false);
        Bitmap result = Bitmap.createBitmap(blurredBitmap.getWidth(), blurredBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(result);
        Paint drawPaint = new Paint();
        drawPaint.setFilterBitmap(false);
        canvas.drawBitmap(blurredBitmap, 0.0f, 0.0f, drawPaint);
        drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(scaledMask, 0.0f, 0.0f, drawPaint);
        drawPaint.setXfermode(null);
        previewBackImage.setImageBitmap(result);
    }

    /**
     * Index 29. It gives the same previewBackImage as applyScreenEffect; only the order of the
     * original and flipped photos in the two panes changes.
     */
    public void applyScreenEffectSwapped() {
        resetPreviewB();
        previewImage3d.setImageResource(R.drawable.img_3d_screen);
        Canvas canvas = new Canvas();
        Bitmap blurredBitmap = blurBitmap(Bitmap.createScaledBitmap(SharedData.backgroundBitmap, 720, 720, false), blurRadius);
        Bitmap scaledMask = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.screen_mask), 720, 720, false);
        Bitmap result = Bitmap.createBitmap(blurredBitmap.getWidth(), blurredBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(result);
        Paint drawPaint = new Paint();
        drawPaint.setFilterBitmap(false);
        canvas.drawBitmap(blurredBitmap, 0.0f, 0.0f, drawPaint);
        drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(scaledMask, 0.0f, 0.0f, drawPaint);
        drawPaint.setXfermode(null);
        previewBackImage.setImageBitmap(result);
    }

    /**
     * Index 3. book_mask on the swapped layout; applyBookEffect, its index 2 partner, is defined
     * much further down the class.
     */
    public void applyBookEffectSwapped() {
        resetPreviewB();
        previewImage3d.setImageResource(R.drawable.img_3d_book);
        Canvas canvas = new Canvas();
        Bitmap blurredBitmap = blurBitmap(Bitmap.createScaledBitmap(SharedData.backgroundBitmap, 720, 720, false), blurRadius);
        Bitmap scaledMask = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.book_mask), 720, 720, false);
        Bitmap result = Bitmap.createBitmap(blurredBitmap.getWidth(), blurredBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(result);
        Paint drawPaint = new Paint();
        drawPaint.setFilterBitmap(false);
        canvas.drawBitmap(blurredBitmap, 0.0f, 0.0f, drawPaint);
        drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(scaledMask, 0.0f, 0.0f, drawPaint);
        drawPaint.setXfermode(null);
        previewBackImage.setImageBitmap(result);
    }

    /**
     * Index 30, star_mask over the blurred background. Each call decodes the mask resource again
     * and allocates new scaled, blurred and result bitmaps; nothing is cached between calls.
     */
    public void applyStarEffect() {
        resetPreviewA();
        previewImage3d.setImageResource(R.drawable.img_3d_star);
        Canvas canvas = new Canvas();
        Bitmap blurredBitmap = blurBitmap(Bitmap.createScaledBitmap(SharedData.backgroundBitmap, 720, 720, false), blurRadius);
        Bitmap scaledMask = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.star_mask), 720, 720, false);
        Bitmap result = Bitmap.createBitmap(blurredBitmap.getWidth(), blurredBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(result);
        Paint drawPaint = new Paint();
        drawPaint.setFilterBitmap(false);
        canvas.drawBitmap(blurredBitmap, 0.0f, 0.0f, drawPaint);
        drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(scaledMask, 0.0f, 0.0f, drawPaint);
        drawPaint.setXfermode(null);
        previewBackImage.setImageBitmap(result);
    }

    /**
     * Index 31, the swapped partner of applyStarEffect. It sits one list position after it, like
     * every swapped method.
     */
    public void applyStarEffectSwapped() {
        resetPreviewB();
        previewImage3d.setImageResource(R.drawable.img_3d_star);
        Canvas canvas = new Canvas();
        Bitmap blurredBitmap = blurBitmap(Bitmap.createScaledBitmap(SharedData.backgroundBitmap, 720, 720, false), blurRadius);
        Bitmap scaledMask = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.star_mask), 720, 720, false);
        Bitmap result = Bitmap.createBitmap(blurredBitmap.getWidth(), blurredBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(result);
        Paint drawPaint = new Paint();
        drawPaint.setFilterBitmap(false);
        canvas.drawBitmap(blurredBitmap, 0.0f, 0.0f, drawPaint);
        drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(scaledMask, 0.0f, 0.0f, drawPaint);
        drawPaint.setXfermode(null);
        previewBackImage.setImageBitmap(result);
    }

    /**
     * Index 32. tree_mask over the blurred background on the unswapped layout, with img_3d_tree as
     * the overlay.
     */
    public void applyTreeEffect() {
        resetPreviewA();
        previewImage3d.setImageResource(R.drawable.img_3d_tree);
        Canvas canvas = new Canvas();
        Bitmap blurredBitmap = blurBitmap(Bitmap.createScaledBitmap(SharedData.backgroundBitmap, 720, 720, false), blurRadius);
        Bitmap scaledMask = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tree_mask), 720, 720, false);
        Bitmap result = Bitmap.createBitmap(blurredBitmap.getWidth(), blurredBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(result);
        Paint drawPaint = new Paint();
        drawPaint.setFilterBitmap(false);
        canvas.drawBitmap(blurredBitmap, 0.0f, 0.0f, drawPaint);
        drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(scaledMask, 0.0f, 0.0f, drawPaint);
        drawPaint.setXfermode(null);
        previewBackImage.setImageBitmap(result);
    }

    /**
     * Index 33. tree_mask on the swapped layout.
     */
    public void applyTreeEffectSwapped() {
        resetPreviewB();
        previewImage3d.setImageResource(R.drawable.img_3d_tree);
        Canvas canvas = new Canvas();
        Bitmap blurredBitmap = blurBitmap(Bitmap.createScaledBitmap(SharedData.backgroundBitmap, 720, 720, false), blurRadius);
        Bitmap scaledMask = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tree_mask), 720, 720, false);
        Bitmap result = Bitmap.createBitmap(blurredBitmap.getWidth(), blurredBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(result);
        Paint drawPaint = new Paint();
        drawPaint.setFilterBitmap(false);
        canvas.drawBitmap(blurredBitmap, 0.0f, 0.0f, drawPaint);
        drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(scaledMask, 0.0f, 0.0f, drawPaint);
        drawPaint.setXfermode(null);
        previewBackImage.setImageBitmap(result);
    }

    /**
     * Index 34. shield_mask on the unswapped layout. This method and its swapped partner are the
     * last two branches of applyEffectIndex and of the blur bar's listener.
     */
    public void applyShieldEffect() {
        resetPreviewA();
        previewImage3d.setImageResource(R.drawable.img_3d_shield);
        Canvas canvas = new Canvas();
        Bitmap blurredBitmap = blurBitmap(Bitmap.createScaledBitmap(SharedData.backgroundBitmap, 720, 720, false), blurRadius);
        Bitmap scaledMask = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.shield_mask), 720, 720, false);
        Bitmap result = Bitmap.createBitmap(blurredBitmap.getWidth(), blurredBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(result);
        Paint drawPaint = new Paint();
        drawPaint.setFilterBitmap(false);
        canvas.drawBitmap(blurredBitmap, 0.0f, 0.0f, drawPaint);
        drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(scaledMask, 0.0f, 0.0f, drawPaint);
        drawPaint.setXfermode(null);
        previewBackImage.setImageBitmap(result);
    }

    /**
     * Index 35, the highest index either dispatcher handles. An index of 36 or more matches no
     * branch and leaves the preview as it was.
     */
    public void applyShieldEffectSwapped() {
        resetPreviewB();
        previewImage3d.setImageResource(R.drawable.img_3d_shield);
        Canvas canvas = new Canvas();
        Bitmap blurredBitmap = blurBitmap(Bitmap.createScaledBitmap(SharedData.backgroundBitmap, 720, 720, false), blurRadius);
        Bitmap scaledMask = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.shield_mask), 720, 720, false);
        Bitmap result = Bitmap.createBitmap(blurredBitmap.getWidth(), blurredBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(result);
        Paint drawPaint = new Paint();
        drawPaint.setFilterBitmap(false);
        canvas.drawBitmap(blurredBitmap, 0.0f, 0.0f, drawPaint);
        drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(scaledMask, 0.0f, 0.0f, drawPaint);
        drawPaint.setXfermode(null);
        previewBackImage.setImageBitmap(result);
    }

    /**
     * Index 4. box_mask on the unswapped layout.
     */
    public void applyBoxEffect() {
        resetPreviewA();
        previewImage3d.setImageResource(R.drawable.img_3d_box);
        Canvas canvas = new Canvas();
        Bitmap blurredBitmap = blurBitmap(Bitmap.createScaledBitmap(SharedData.backgroundBitmap, 720, 720, false), blurRadius);
        Bitmap scaledMask = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.box_mask), 720, 720, false);
        Bitmap result = Bitmap.createBitmap(blurredBitmap.getWidth(), blurredBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(result);
        Paint drawPaint = new Paint();
        drawPaint.setFilterBitmap(false);
        canvas.drawBitmap(blurredBitmap, 0.0f, 0.0f, drawPaint);
        drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(scaledMask, 0.0f, 0.0f, drawPaint);
        drawPaint.setXfermode(null);
        previewBackImage.setImageBitmap(result);
    }

    /**
     * Index 5. box_mask on the swapped layout.
     */
    public void applyBoxEffectSwapped() {
        resetPreviewB();
        previewImage3d.setImageResource(R.drawable.img_3d_box);
        Canvas canvas = new Canvas();
        Bitmap blurredBitmap = blurBitmap(Bitmap.createScaledBitmap(SharedData.backgroundBitmap, 720, 720, false), blurRadius);
        Bitmap scaledMask = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.box_mask), 720, 720, false);
        Bitmap result = Bitmap.createBitmap(blurredBitmap.getWidth(), blurredBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(result);
        Paint drawPaint = new Paint();
        drawPaint.setFilterBitmap(false);
        canvas.drawBitmap(blurredBitmap, 0.0f, 0.0f, drawPaint);
        drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(scaledMask, 0.0f, 0.0f, drawPaint);
        drawPaint.setXfermode(null);
        previewBackImage.setImageBitmap(result);
    }

    // Crops the bitmap to the bounding box of its non-transparent pixels; null if all are transparent
    public Bitmap cropToContent(Bitmap bitmap) {
        // The bounds start inverted, with the minimums at the far edges and the maximums at -1, so
        // the first visible pixel sets all four. If no pixel is visible they stay inverted.
        int minX = bitmap.getWidth(), minY = bitmap.getHeight();
        int maxX = -1, maxY = -1;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // The top byte of the ARGB int is alpha, and any alpha above 0 counts as content,
                // so even a faint anti-aliased edge widens the box. Every pixel is read with
                // getPixel, which for a 1080 x 1080 capture is about 1.17 million calls.
                if ((bitmap.getPixel(x, y) >> 24 & 255) > 0) {
                    if (x < minX) minX = x;
                    if (x > maxX) maxX = x;
                    if (y < minY) minY = y;
                    if (y > maxY) maxY = y;
                }
            }
        }
        // In an all-transparent bitmap, maxX stays -1, which is below minX, so the method returns
        // null instead of a bitmap.
        if (maxX < minX || maxY < minY) return null;
        // Width and height count both end pixels: visible pixels only at x = 3 and x = 7 give a
        // crop 7 - 3 + 1 = 5 pixels wide, starting at x = 3.
        return Bitmap.createBitmap(bitmap, minX, minY, maxX - minX + 1, maxY - minY + 1);
    }

    /**
     * Index 6. circle_mask on the unswapped layout.
     */
    public void applyCircleEffect() {
        resetPreviewA();
        previewImage3d.setImageResource(R.drawable.img_3d_circle);
        Canvas canvas = new Canvas();
        Bitmap blurredBitmap = blurBitmap(Bitmap.createScaledBitmap(SharedData.backgroundBitmap, 720, 720, false), blurRadius);
        Bitmap scaledMask = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.circle_mask), 720, 720, false);
        Bitmap result = Bitmap.createBitmap(blurredBitmap.getWidth(), blurredBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(result);
        Paint drawPaint = new Paint();
        drawPaint.setFilterBitmap(false);
        canvas.drawBitmap(blurredBitmap, 0.0f, 0.0f, drawPaint);
        drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(scaledMask, 0.0f, 0.0f, drawPaint);
        drawPaint.setXfermode(null);
        previewBackImage.setImageBitmap(result);
    }

    /**
     * Builds the 36 thumbnails of the shape list in pairs, two per shape. The position of each
     * entry is the index that the shape list's click passes to applyEffectIndex, so entry 0 runs
     * applyAppleEffect and entry 35 runs applyShieldEffectSwapped. Inserting or reordering entries
     * shifts every later shape unless both dispatch chains are changed to match.
     */
    public void loadMirrorIcons() {
        mirrorIcons = new ArrayList();
        mirrorIcons.add(R.mipmap.applel);
        mirrorIcons.add(R.mipmap.appler);
        mirrorIcons.add(R.mipmap.bookl);
        mirrorIcons.add(R.mipmap.bookr);
        mirrorIcons.add(R.mipmap.boxl);
        mirrorIcons.add(R.mipmap.boxr);
        mirrorIcons.add(R.mipmap.circlel);
        mirrorIcons.add(R.mipmap.circler);
        mirrorIcons.add(R.mipmap.clockl);
        mirrorIcons.add(R.mipmap.clockr);
        mirrorIcons.add(R.mipmap.dhourtl);
        mirrorIcons.add(R.mipmap.dhourtr);
        mirrorIcons.add(R.mipmap.doublel);
        mirrorIcons.add(R.mipmap.doubler);
        mirrorIcons.add(R.mipmap.flowl);
        mirrorIcons.add(R.mipmap.flowr);
        mirrorIcons.add(R.mipmap.flyl);
        mirrorIcons.add(R.mipmap.flyr);
        mirrorIcons.add(R.mipmap.heartl);
        mirrorIcons.add(R.mipmap.heartr);
        mirrorIcons.add(R.mipmap.leafl);
        mirrorIcons.add(R.mipmap.leafr);
        mirrorIcons.add(R.mipmap.mheartl);
        mirrorIcons.add(R.mipmap.mheartr);
        mirrorIcons.add(R.mipmap.nstarl);
        mirrorIcons.add(R.mipmap.nstarr);
        mirrorIcons.add(R.mipmap.pagesl);
        mirrorIcons.add(R.mipmap.pagesr);
        mirrorIcons.add(R.mipmap.screenl);
        mirrorIcons.add(R.mipmap.screenr);
        mirrorIcons.add(R.mipmap.starl);
        mirrorIcons.add(R.mipmap.starr);
        mirrorIcons.add(R.mipmap.treel);
        mirrorIcons.add(R.mipmap.treer);
        mirrorIcons.add(R.mipmap.tril);
        mirrorIcons.add(R.mipmap.trir);
    }

    /**
     * Index 7. circle_mask on the swapped layout.
     */
    public void applyCircleEffectSwapped() {
        resetPreviewB();
        previewImage3d.setImageResource(R.drawable.img_3d_circle);
        Canvas canvas = new Canvas();
        Bitmap blurredBitmap = blurBitmap(Bitmap.createScaledBitmap(SharedData.backgroundBitmap, 720, 720, false), blurRadius);
        Bitmap scaledMask = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.circle_mask), 720, 720, false);
        Bitmap result = Bitmap.createBitmap(blurredBitmap.getWidth(), blurredBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(result);
        Paint drawPaint = new Paint();
        drawPaint.setFilterBitmap(false);
        canvas.drawBitmap(blurredBitmap, 0.0f, 0.0f, drawPaint);
        drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(scaledMask, 0.0f, 0.0f, drawPaint);
        drawPaint.setXfermode(null);
        previewBackImage.setImageBitmap(result);
    }

    /**
     * Twelve thumbnails for the layout list. Positions 0 to 11 go straight to applyMirrorMode,
     * whose twelve branches follow the same order: 0–3 two panes, 4–7 three panes, 8–11 four
     * panes.
     */
    public void loadModelIcons() {
        modelIcons = new ArrayList();
        modelIcons.add(R.mipmap.model1);
        modelIcons.add(R.mipmap.model2);
        modelIcons.add(R.mipmap.model3);
        modelIcons.add(R.mipmap.model4);
        modelIcons.add(R.mipmap.model7);
        modelIcons.add(R.mipmap.model8);
        modelIcons.add(R.mipmap.model9);
        modelIcons.add(R.mipmap.model10);
        modelIcons.add(R.mipmap.model13);
        modelIcons.add(R.mipmap.model14);
        modelIcons.add(R.mipmap.model15);
        modelIcons.add(R.mipmap.model16);
    }

    /**
     * Index 8. clock_mask on the unswapped layout.
     */
    public void applyClockEffect() {
        resetPreviewA();
        previewImage3d.setImageResource(R.drawable.img_3d_clock);
        Canvas canvas = new Canvas();
        Bitmap blurredBitmap = blurBitmap(Bitmap.createScaledBitmap(SharedData.backgroundBitmap, 720, 720, false), blurRadius);
        Bitmap scaledMask = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.clock_mask), 720, 720, false);
        Bitmap result = Bitmap.createBitmap(blurredBitmap.getWidth(), blurredBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(result);
        Paint drawPaint = new Paint();
        drawPaint.setFilterBitmap(false);
        canvas.drawBitmap(blurredBitmap, 0.0f, 0.0f, drawPaint);
        drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(scaledMask, 0.0f, 0.0f, drawPaint);
        drawPaint.setXfermode(null);
        previewBackImage.setImageBitmap(result);
    }

    /**
     * Index 9. clock_mask on the swapped layout.
     */
    public void applyClockEffectSwapped() {
        resetPreviewB();
        previewImage3d.setImageResource(R.drawable.img_3d_clock);
        Canvas canvas = new Canvas();
        Bitmap blurredBitmap = blurBitmap(Bitmap.createScaledBitmap(SharedData.backgroundBitmap, 720, 720, false), blurRadius);
        Bitmap scaledMask = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.clock_mask), 720, 720, false);
        Bitmap result = Bitmap.createBitmap(blurredBitmap.getWidth(), blurredBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(result);
        Paint drawPaint = new Paint();
        drawPaint.setFilterBitmap(false);
        canvas.drawBitmap(blurredBitmap, 0.0f, 0.0f, drawPaint);
        drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(scaledMask, 0.0f, 0.0f, drawPaint);
        drawPaint.setXfermode(null);
        previewBackImage.setImageBitmap(result);
    }

    /**
     * Two-pane layout with the horizontally flipped copy on the left and the original on the
     * right, the mirror of resetPreviewA.
     */
    public void resetPreviewB() {
        // Sets the same view states as applyMirrorMode(1). Every swapped shape effect starts here,
        // so picking one also replaces any three- or four-pane layout that was showing.
        mirrorView1.setVisibility(View.VISIBLE);
        mirrorView2.setVisibility(View.GONE);
        mirrorView3.setVisibility(View.GONE);
        leftImage.setVisibility(View.VISIBLE);
        rightImage.setVisibility(View.VISIBLE);
        topImage.setVisibility(View.GONE);
        bottomImage.setVisibility(View.GONE);
        leftImage.setImageBitmap(horizontalFlipBitmap);
        rightImage.setImageBitmap(sourceBitmap);
    }

    /**
     * Writes the bitmap as a JPEG into a folder named by SharedData.folderName under the public
     * DCIM directory. It records the path in SharedData.savedImagePath, which onClick checks to
     * decide whether to open the share screen.
     */
    public final void saveBitmapToDcim(Bitmap bitmap) {
        File directory =new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath());
        File file = new File(directory + "/" + SharedData.folderName);
        // If the folder cannot be created, opening the stream below throws, and the catch block
        // clears the path.
        file.mkdirs();
        // Names follow yyyyMMdd_HHmmss, so two saves in the same second get the same name. The
        // second then overwrites the first, because FileOutputStream truncates an existing file.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
        Date now = new Date();
        String fileName = format.format(now)+ ".jpeg";
        File imageFile = new File(file, fileName);
        // Built from the same parts as imageFile, so it names the same file. It is stored before
        // the write, and only the catch block takes it back.
        String imagePath = directory + "/" + SharedData.folderName+"/" + fileName;
        SharedData.savedImagePath = imagePath;

        try (OutputStream fos = new FileOutputStream(imageFile)) {
            // Quality 100 is the highest JPEG setting. A false return from compress is turned into
            // an exception so it takes the same failure path as an I/O error.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                throw new IOException("JPEG not written");
            }
            fos.flush();
            fos.close();
            // The scan broadcast asks the media scanner to index the new file so that gallery apps
            // show it.
            sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(imagePath))));
        } catch (Exception e) {
            // A failed save leaves no path behind, so the share screen is not opened for it.
            e.printStackTrace();
            SharedData.savedImagePath = null;
            Toast.makeText(this, "Image Not Saved", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Wraps textStickerBitmap in a new StickerView and connects its select, bring-to-front and
     * delete callbacks to stickerViews and mainLayout. It then adds the sticker and puts it in
     * edit mode. textStickerBitmap must be set first; the text dialog's close branch captures it
     * just before calling this.
     */
    public final void addTextSticker() {
        final StickerView sticker = new StickerView(this);
        sticker.setBitmap(textStickerBitmap);
        sticker.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onSelect(StickerView view) {
                // activeSticker is non-null here, because activateSticker set it when the first
                // sticker was added. Edit mode moves from the previous sticker to the tapped one,
                // so at most one sticker is in edit mode.
                MirrorActivity.getStickerView(MirrorActivity.this).setInEdit(false);
                MirrorActivity.setStickerView(MirrorActivity.this, view);
                MirrorActivity.getStickerView(MirrorActivity.this).setInEdit(true);
            }

            @Override
            public void onBringToFront(StickerView view) {
                // Moves the view to the end of stickerViews: with [A, B, C] and B, remove(1)
                // followed by an add at index 2 gives [A, C, B]. A view that is already last is
                // left in place. Only the list is reordered by this code.
                int indexOf = MirrorActivity.getStickerViews(MirrorActivity.this).indexOf(view);
                if (indexOf != MirrorActivity.getStickerViews(MirrorActivity.this).size() - 1) {
                    StickerView removed = (StickerView) MirrorActivity.getStickerViews(MirrorActivity.this).remove(indexOf);
                    MirrorActivity.getStickerViews(MirrorActivity.this).add(MirrorActivity.getStickerViews(MirrorActivity.this).size(), removed);
                }
            }

            @Override
            public void onDelete() {
                // Removes the sticker from both the list and the frame, so later saves no longer
                // capture it.
                MirrorActivity.getStickerViews(MirrorActivity.this).remove(sticker);
                mainLayout.removeView(sticker);
            }
        });
        // These params are the ones addView applies, replacing the 200x200 set just before.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        sticker.setLayoutParams(new FrameLayout.LayoutParams(200, 200, Gravity.CENTER));
        mainLayout.addView(sticker, layoutParams);
        // The sticker is registered after being added to the frame; activateSticker then gives it
        // edit mode and takes edit mode from the previous sticker.
        stickerViews.add(sticker);
        activateSticker(sticker);
    }

    /**
     * Gives edit mode to the given sticker. The null check covers the first sticker, when there is
     * no previous one to clear.
     */
    public final void activateSticker(StickerView stickerView) {
        if (activeSticker != null) {
            activeSticker.setInEdit(false);
        }
        activeSticker = stickerView;
        activeSticker.setInEdit(true);
    }

    /**
     * Built the same way as addTextSticker but reads stickerBitmap, which the sticker list's click
     * sets from the tapped drawable just before calling this.
     */
    public final void addImageSticker() {
        final StickerView sticker = new StickerView(this);
        sticker.setBitmap(stickerBitmap);
        sticker.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onSelect(StickerView view) {
                MirrorActivity.getStickerView(MirrorActivity.this).setInEdit(false);
                MirrorActivity.setStickerView(MirrorActivity.this, view);
                MirrorActivity.getStickerView(MirrorActivity.this).setInEdit(true);
            }

            @Override
            public void onBringToFront(StickerView view) {
                int indexOf = MirrorActivity.getStickerViews(MirrorActivity.this).indexOf(view);
                if (indexOf != MirrorActivity.getStickerViews(MirrorActivity.this).size() - 1) {
                    StickerView removed = (StickerView) MirrorActivity.getStickerViews(MirrorActivity.this).remove(indexOf);
                    MirrorActivity.getStickerViews(MirrorActivity.this).add(MirrorActivity.getStickerViews(MirrorActivity.this).size(), removed);
                }
            }

            @Override
            public void onDelete() {
                MirrorActivity.getStickerViews(MirrorActivity.this).remove(sticker);
                mainLayout.removeView(sticker);
            }
        });
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        sticker.setLayoutParams(new FrameLayout.LayoutParams(200, 200, Gravity.CENTER));
        mainLayout.addView(sticker, layoutParams);
        stickerViews.add(sticker);
        activateSticker(sticker);
    }

    /**
     * Rebuilds the font list from scratch, so calling it on every dialog creation does not grow
     * it. Its 11 entries follow the same order as the font spinner's positions 0 to 10.
     */
    public final void loadFontList() {
        fonts = new ArrayList();
        this.fonts.add(FontProvider.getFont1(getApplicationContext()));
        this.fonts.add(FontProvider.getFont2(getApplicationContext()));
        this.fonts.add(FontProvider.getFont3(getApplicationContext()));
        this.fonts.add(FontProvider.getFont4(getApplicationContext()));
        this.fonts.add(FontProvider.getFont5(getApplicationContext()));
        this.fonts.add(FontProvider.getFont6(getApplicationContext()));
        this.fonts.add(FontProvider.getFont7(getApplicationContext()));
        this.fonts.add(FontProvider.getFont8(getApplicationContext()));
        this.fonts.add(FontProvider.getFont9(getApplicationContext()));
        this.fonts.add(FontProvider.getFont10(getApplicationContext()));
        this.fonts.add(FontProvider.getFont11(getApplicationContext()));
    }

    /**
     * Shows a progress dialog. After 2000 ms on this thread's looper it opens Share_Activity,
     * shows the interstitial, finishes this activity and dismisses the dialog. If no ad has loaded
     * by then, showInterstitialAd does nothing and only the share screen opens.
     */
    public final void launchShareAfterAd() {
        loadingDialog = ProgressDialog.show(this, "Please Wait", "AD is Loding");
        new Handler().postDelayed(new Runnable() {
            public void run() {
                MirrorActivity.this.startActivity(new Intent(MirrorActivity.this, Share_Activity.class));
                MirrorActivity.showAd(MirrorActivity.this);
                MirrorActivity.this.finish();
                MirrorActivity.getLoadingDialog(MirrorActivity.this).dismiss();
            }
        }, 2000);
    }

    /**
     * Sizes the frame to a square whose side is the display width in pixels, for example 1080 x
     * 1080 on a screen 1080 pixels wide. The frame must already have layout params, which it has
     * once inflated inside a parent.
     */
    public void fitLayoutSquare(FrameLayout frameLayout) {
        int width = getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
        layoutParams.height = width;
        layoutParams.width = width;
        frameLayout.setLayoutParams(layoutParams);
    }

    /**
     * Looks up every view of activity_mirror and attaches its listeners. mirrorIcons and
     * stickerIcons are filled before their adapters are built, because each adapter is given its
     * list when it is constructed.
     */
    public void findViews() {
        backButton = findViewById(R.id.Iv_back_creation);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MirrorActivity.this.onBackPressed();
            }
        });
        mainLayout = findViewById(R.id.mainlayout);
        mainLayout.setOnClickListener(this);
        overlayLayout = findViewById(R.id.overLay);
        leftScroll = findViewById(R.id.left_hs);
        rightScroll = findViewById(R.id.right_hs);
        mirror3Layout = findViewById(R.id.mirror_3fr);
        left3Scroll = findViewById(R.id.left_three);
        center3Scroll = findViewById(R.id.center_three);
        right3Scroll = findViewById(R.id.right_three);
        mirror4Layout = findViewById(R.id.mirror_4fr);
        left4Scroll = findViewById(R.id.left_4);
        center4LeftScroll = findViewById(R.id.center_le_4);
        center4RightScroll = findViewById(R.id.center_ri_4);
        right4Scroll = findViewById(R.id.right_4);
        ImageView frameImage = findViewById(R.id.frameimage);
        mirrorMenuButton = findViewById(R.id.Mirror);
        mirrorMenuButton.setOnClickListener(this);
        mirrorLayout = findViewById(R.id.mirror_lin);

        mirrorView1 = findViewById(R.id.mirrorview1);
        mirrorView2 = findViewById(R.id.mirrorview2);
        mirrorView3 = findViewById(R.id.mirrorview3);
        leftImage = findViewById(R.id.left);
        left3Image = findViewById(R.id.left3);
        left4Image = findViewById(R.id.left4);
        rightImage = findViewById(R.id.right);
        right3Image = findViewById(R.id.right3);
        right4Image = findViewById(R.id.right4);
        right41Image = findViewById(R.id.right41);

        topImage = findViewById(R.id.top);
        top1Image = findViewById(R.id.top1);
        top2Image = findViewById(R.id.top2);
        top3Image = findViewById(R.id.top3);
        top41Image = findViewById(R.id.top41);
        top42Image = findViewById(R.id.top42);
        top43Image = findViewById(R.id.top43);
        top44Image = findViewById(R.id.top44);

        bottomImage = findViewById(R.id.bottom);
        bottom1Image = findViewById(R.id.bottom1);
        bottom2Image = findViewById(R.id.bottom2);
        bottom3Image = findViewById(R.id.bottom3);

        bottom411Image = findViewById(R.id.bottom411);
        bottom42Image = findViewById(R.id.bottom42);
        bottom43Image = findViewById(R.id.bottom43);
        bottom44Image = findViewById(R.id.bottom44);
        middle3Image = findViewById(R.id.middle3);
        middle4Image = findViewById(R.id.middle4);


        button3DLayout = findViewById(R.id.lin_3D);
        button3DLayout.setOnClickListener(this);
        previewImage3d = findViewById(R.id.img_3d);
        previewBackImage = findViewById(R.id.img_3d_back);
        layout3DMenu = findViewById(R.id.mirror_3D_lin);
        list3D = findViewById(R.id.hl_3D_mirror);
        loadMirrorIcons();
        Mirror3DAdapter mirrorAdapter3D = new Mirror3DAdapter(this, mirrorIcons);
        list3D.setAdapter(mirrorAdapter3D);
        list3D.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                // The list position goes straight to applyEffectIndex, which draws the shape and
                // stores the index for the blur bar.
                MirrorActivity.selectEffectItem(MirrorActivity.this, i);
            }
        });
        main3dLayout = findViewById(R.id.main3dlayout);
        effectLayout = findViewById(R.id.effect_lin);
        effectMenuButton = findViewById(R.id.effect);
        effectMenuButton.setOnClickListener(this);

        stickerMenuButton = findViewById(R.id.sticker);
        stickerMenuButton.setOnClickListener(this);
        stickerLayout = findViewById(R.id.sticker_lin);
        stickerList = findViewById(R.id.hl_sticker);
        loadStickerIcons();
        StickerAdapter stickerAdapter = new StickerAdapter(this, stickerIcons);
        stickerList.setAdapter(stickerAdapter);
        stickerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                // The field has to be set first, because addImageSticker reads stickerBitmap
                // instead of taking a parameter.
                stickerBitmap= BitmapFactory.decodeResource(getResources(),stickerIcons.get(i));
                MirrorActivity.addImageStickerStatic(MirrorActivity.this);
            }
        });
        textButtonLayout = findViewById(R.id.text);
        textButtonLayout.setOnClickListener(this);
        saveButton = findViewById(R.id.save);
        saveButton.setOnClickListener(this);
        blurSeekBar = findViewById(R.id.seek_blur);
        // The bar's range of 0 to 25 matches the largest radius blurBitmap accepts, so only
        // progress 0 is changed there, to 0.1.
        blurSeekBar.setMax(25);
        blurSeekBar.setKeyProgressIncrement(1);
        // Set before the listener is attached, so no callback fires and blurRadius stays 0 until
        // the user moves the bar.
        blurSeekBar.setProgress(5);
        blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Redraws the shape named by SharedData.selected3DIndex with the new radius. These
                // 36 branches must stay in the same order as those in applyEffectIndex. Every
                // progress step repeats the full decode, scale, blur and mask work.
                MirrorActivity.this.blurRadius = progress;
                if (SharedData.selected3DIndex == 0) {
                    MirrorActivity.this.applyAppleEffect();
                    return;
                }
                if (SharedData.selected3DIndex == 1) {
                    MirrorActivity.this.applyAppleEffectSwapped();
                    return;
                }
                if (SharedData.selected3DIndex == 2) {
                    MirrorActivity.this.applyBookEffect();
                    return;
                }
                if (SharedData.selected3DIndex == 3) {
                    MirrorActivity.this.applyBookEffectSwapped();
                    return;
                }
                if (SharedData.selected3DIndex == 4) {
                    MirrorActivity.this.applyBoxEffect();
                    return;
                }
                if (SharedData.selected3DIndex == 5) {
                    MirrorActivity.this.applyBoxEffectSwapped();
                    return;
                }
                if (SharedData.selected3DIndex == 6) {
                    MirrorActivity.this.applyCircleEffect();
                    return;
                }
                if (SharedData.selected3DIndex == 7) {
                    MirrorActivity.this.applyCircleEffectSwapped();
                    return;
                }
                if (SharedData.selected3DIndex == 8) {
                    MirrorActivity.this.applyClockEffect();
                    return;
                }
                if (SharedData.selected3DIndex == 9) {
                    MirrorActivity.this.applyClockEffectSwapped();
                    return;
                }
                if (SharedData.selected3DIndex == 10) {
                    MirrorActivity.this.applyDoubleHeartEffect();
                    return;
                }
                if (SharedData.selected3DIndex == 11) {
                    MirrorActivity.this.applyDoubleHeartEffectSwapped();
                    return;
                }
                if (SharedData.selected3DIndex == 12) {
                    MirrorActivity.this.applyDoubleCircleEffect();
                    return;
                }
                if (SharedData.selected3DIndex == 13) {
                    MirrorActivity.this.applyDoubleCircleEffectSwapped();
                    return;
                }
                if (SharedData.selected3DIndex == 14) {
                    MirrorActivity.this.applyFlowEffect();
                    return;
                }
                if (SharedData.selected3DIndex == 15) {
                    MirrorActivity.this.applyFlowEffectSwapped();
                    return;
                }
                if (SharedData.selected3DIndex == 16) {
                    MirrorActivity.this.applyFlyEffect();
                    return;
                }
                if (SharedData.selected3DIndex == 17) {
                    MirrorActivity.this.applyFlyEffectSwapped();
                    return;
                }
                if (SharedData.selected3DIndex == 18) {
                    MirrorActivity.this.applyHeartEffect();
                    return;
                }
                if (SharedData.selected3DIndex == 19) {
                    MirrorActivity.this.applyHeartEffectSwapped();
                    return;
                }
                if (SharedData.selected3DIndex == 20) {
                    MirrorActivity.this.applyYeziEffect();
                    return;
                }
                if (SharedData.selected3DIndex == 21) {
                    MirrorActivity.this.applyYeziEffectSwapped();
                    return;
                }
                if (SharedData.selected3DIndex == 22) {
                    MirrorActivity.this.applyHeart2Effect();
                    return;
                }
                if (SharedData.selected3DIndex == 23) {
                    MirrorActivity.this.applyHeart2EffectSwapped();
                    return;
                }
                if (SharedData.selected3DIndex == 24) {
                    MirrorActivity.this.applyNstarEffect();
                    return;
                }
                if (SharedData.selected3DIndex == 25) {
                    MirrorActivity.this.applyNstarEffectSwapped();
                    return;
                }
                if (SharedData.selected3DIndex == 26) {
                    MirrorActivity.this.applyPagesEffect();
                    return;
                }
                if (SharedData.selected3DIndex == 27) {
                    MirrorActivity.this.applyPagesEffectSwapped();
                    return;
                }
                if (SharedData.selected3DIndex == 28) {
                    MirrorActivity.this.applyScreenEffect();
                    return;
                }
                if (SharedData.selected3DIndex == 29) {
                    MirrorActivity.this.applyScreenEffectSwapped();
                    return;
                }
                if (SharedData.selected3DIndex == 30) {
                    MirrorActivity.this.applyStarEffect();
                    return;
                }
                if (SharedData.selected3DIndex == 31) {
                    MirrorActivity.this.applyStarEffectSwapped();
                    return;
                }
                if (SharedData.selected3DIndex == 32) {
                    MirrorActivity.this.applyTreeEffect();
                    return;
                }
                if (SharedData.selected3DIndex == 33) {
                    MirrorActivity.this.applyTreeEffectSwapped();
                    return;
                }
                if (SharedData.selected3DIndex == 34) {
                    MirrorActivity.this.applyShieldEffect();
                } else {
                    if (SharedData.selected3DIndex == 35) {
                        MirrorActivity.this.applyShieldEffectSwapped();
                    }
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Does nothing while interstitialAd is null, which covers both an ad that is still loading and
     * one that has already been dismissed.
     */
    public final void showInterstitialAd() {
        if (this.interstitialAd != null) {
            this.interstitialAd.show(this);
        }
    }

    /**
     * Looks up the original button and the 22 effect buttons and makes this activity their click
     * listener. It then runs the matching ImageEffects call on each and shows
     * SharedData.selectedBitmap in all of them, so every button shows the user's photo after its
     * own effect call. The ids ef_original to ef22 must match the cases in onClick's inner switch.
     */
    public final void bindEffectButtons() {
        this.originalEffectButton = findViewById(R.id.ef_original);
        this.originalEffectButton.setOnClickListener(this);
        this.effect1Button = findViewById(R.id.ef1);
        this.effect1Button.setOnClickListener(this);
        this.effect2Button = findViewById(R.id.ef2);
        this.effect2Button.setOnClickListener(this);
        this.effect3Button = findViewById(R.id.ef3);
        this.effect3Button.setOnClickListener(this);
        this.effect4Button = findViewById(R.id.ef4);
        this.effect4Button.setOnClickListener(this);
        this.effect5Button = findViewById(R.id.ef5);
        this.effect5Button.setOnClickListener(this);
        this.effect6Button = findViewById(R.id.ef6);
        this.effect6Button.setOnClickListener(this);
        this.effect7Button = findViewById(R.id.ef7);
        this.effect7Button.setOnClickListener(this);
        this.effect8Button = findViewById(R.id.ef8);
        this.effect8Button.setOnClickListener(this);
        this.effect9Button = findViewById(R.id.ef9);
        this.effect9Button.setOnClickListener(this);
        this.effect10Button = findViewById(R.id.ef10);
        this.effect10Button.setOnClickListener(this);
        this.effect11Button = findViewById(R.id.ef11);
        this.effect11Button.setOnClickListener(this);
        this.effect12Button = findViewById(R.id.ef12);
        this.effect12Button.setOnClickListener(this);
        this.effect13Button = findViewById(R.id.ef13);
        this.effect13Button.setOnClickListener(this);
        this.effect14Button = findViewById(R.id.ef14);
        this.effect14Button.setOnClickListener(this);
        this.effect15Button = findViewById(R.id.ef15);
        this.effect15Button.setOnClickListener(this);
        this.effect16Button = findViewById(R.id.ef16);
        this.effect16Button.setOnClickListener(this);
        this.effect17Button = findViewById(R.id.ef17);
        this.effect17Button.setOnClickListener(this);
        this.effect18Button = findViewById(R.id.ef18);
        this.effect18Button.setOnClickListener(this);
        this.effect19Button = findViewById(R.id.ef19);
        this.effect19Button.setOnClickListener(this);
        this.effect20Button = findViewById(R.id.ef20);
        this.effect20Button.setOnClickListener(this);
        this.effect21Button = findViewById(R.id.ef21);
        this.effect21Button.setOnClickListener(this);
        this.effect22Button = findViewById(R.id.ef22);
        this.effect22Button.setOnClickListener(this);
        ImageEffects.applyOriginal(this.originalEffectButton);
        ImageEffects.applyEffect1(this.effect1Button);
        ImageEffects.applyEffect2(this.effect2Button);
        ImageEffects.applyEffect3(this.effect3Button);
        ImageEffects.applyEffect4(this.effect4Button);
        ImageEffects.applyEffect5(this.effect5Button);
        ImageEffects.applyEffect6(this.effect6Button);
        ImageEffects.applyEffect7(this.effect7Button);
        ImageEffects.applyEffect8(this.effect8Button);
        ImageEffects.applyEffect9(this.effect9Button);
        ImageEffects.applyEffect10(this.effect10Button);
        ImageEffects.applyEffect11(this.effect11Button);
        ImageEffects.applyEffect12(this.effect12Button);
        ImageEffects.applyEffect13(this.effect13Button);
        ImageEffects.applyEffect14(this.effect14Button);
        ImageEffects.applyEffect15(this.effect15Button);
        ImageEffects.applyEffect16(this.effect16Button);
        ImageEffects.applyEffect17(this.effect17Button);
        ImageEffects.applyEffect18(this.effect18Button);
        ImageEffects.applyEffect19(this.effect19Button);
        ImageEffects.applyEffect20(this.effect20Button);
        ImageEffects.applyEffect21(this.effect21Button);
        ImageEffects.applyEffect22(this.effect22Button);
        this.originalEffectButton.setImageBitmap(SharedData.selectedBitmap);
        this.effect1Button.setImageBitmap(SharedData.selectedBitmap);
        this.effect2Button.setImageBitmap(SharedData.selectedBitmap);
        this.effect3Button.setImageBitmap(SharedData.selectedBitmap);
        this.effect4Button.setImageBitmap(SharedData.selectedBitmap);
        this.effect5Button.setImageBitmap(SharedData.selectedBitmap);
        this.effect6Button.setImageBitmap(SharedData.selectedBitmap);
        this.effect7Button.setImageBitmap(SharedData.selectedBitmap);
        this.effect8Button.setImageBitmap(SharedData.selectedBitmap);
        this.effect9Button.setImageBitmap(SharedData.selectedBitmap);
        this.effect10Button.setImageBitmap(SharedData.selectedBitmap);
        this.effect11Button.setImageBitmap(SharedData.selectedBitmap);
        this.effect12Button.setImageBitmap(SharedData.selectedBitmap);
        this.effect13Button.setImageBitmap(SharedData.selectedBitmap);
        this.effect14Button.setImageBitmap(SharedData.selectedBitmap);
        this.effect15Button.setImageBitmap(SharedData.selectedBitmap);
        this.effect16Button.setImageBitmap(SharedData.selectedBitmap);
        this.effect17Button.setImageBitmap(SharedData.selectedBitmap);
        this.effect18Button.setImageBitmap(SharedData.selectedBitmap);
        this.effect19Button.setImageBitmap(SharedData.selectedBitmap);
        this.effect20Button.setImageBitmap(SharedData.selectedBitmap);
        this.effect21Button.setImageBitmap(SharedData.selectedBitmap);
        this.effect22Button.setImageBitmap(SharedData.selectedBitmap);
    }

    /**
     * Nineteen sticker drawables. A click at sticker list position i decodes entry i, so the
     * adapter's order and this list's order must stay the same.
     */
    public void loadStickerIcons() {
        stickerIcons = new ArrayList();
        stickerIcons.add(R.drawable.stick2);
        stickerIcons.add(R.drawable.stick10);
        stickerIcons.add(R.drawable.stick11);
        stickerIcons.add(R.drawable.stick12);
        stickerIcons.add(R.drawable.stick13);
        stickerIcons.add(R.drawable.stick14);
        stickerIcons.add(R.drawable.stick15);
        stickerIcons.add(R.drawable.stick16);
        stickerIcons.add(R.drawable.stick17);
        stickerIcons.add(R.drawable.stick20);
        stickerIcons.add(R.drawable.stick21);
        stickerIcons.add(R.drawable.stick22);
        stickerIcons.add(R.drawable.stick23);
        stickerIcons.add(R.drawable.stick24);
        stickerIcons.add(R.drawable.stick25);
        stickerIcons.add(R.drawable.stick26);
        stickerIcons.add(R.drawable.stick27);
        stickerIcons.add(R.drawable.stick28);
        stickerIcons.add(R.drawable.stick29);
    }

    /**
     * Blurs a bitmap with RenderScript's intrinsic Gaussian blur and returns a new bitmap of the
     * same size, or null when the input is null. The radius is clamped first: 0 becomes 0.1 and 40
     * becomes 25.
     */
    public Bitmap blurBitmap(Bitmap bitmap, float radius) {
        // ScriptIntrinsicBlur only accepts radii in (0, 25]
        if (radius <= 0.0f) {
            radius = 0.1f;
        } else if (radius > 25.0f) {
            radius = 25.0f;
        }
        if (bitmap == null) {
            return null;
        }
        // result sets the size of the output allocation and receives the blurred pixels through
        // copyTo.
        Bitmap result = Bitmap.createBitmap(bitmap);
        // A RenderScript context is created and destroyed on every call, and the shape methods
        // make that call on every blur-bar step.
        RenderScript rsScript = RenderScript.create(this);
        Allocation inputAlloc = Allocation.createFromBitmap(rsScript, bitmap);
        Allocation outputAlloc = Allocation.createFromBitmap(rsScript, result);
        // U8_4 means four 8-bit channels per pixel, which is the layout of an ARGB_8888 bitmap.
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rsScript, Element.U8_4(rsScript));
        blurScript.setRadius(radius);
        blurScript.setInput(inputAlloc);
        // forEach runs the blur over every output cell, reading from the input allocation set just
        // above.
        blurScript.forEach(outputAlloc);
        outputAlloc.copyTo(result);
        // The context and its objects hold native memory and threads until destroyed.
        inputAlloc.destroy();
        outputAlloc.destroy();
        blurScript.destroy();
        rsScript.destroy();
        return result;
    }

    /**
     * Opens a colour wheel starting at pickerColor, which is white.
     */
    public final void openColorPickerDialog() {
        ColorPickerDialogBuilder builder = ColorPickerDialogBuilder.with(this);
        builder.h(pickerColor);
        builder.wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE);
        builder.d(12);
        builder.n(new ColorListener() {
            @Override
            public void onColorPicked(int color) {
            }
        });
        builder.setPositiveButton("ok", new ColorPickerClickListener() {
            public void onClick(DialogInterface dialogInterface, int selectedColor, Integer[] allColors) {
                // The mask filter and shader are removed before the colour is set, because a paint
                // with a shader draws from the shader instead of its colour. Picking a colour
                // therefore undoes both the emboss choice and the shader button.
                MirrorActivity.getTextView(MirrorActivity.this).getPaint().setMaskFilter(null);
                MirrorActivity.getTextView(MirrorActivity.this).getPaint().setShader(null);
                MirrorActivity.getTextView(MirrorActivity.this).setTextColor(selectedColor);
                if (allColors != null) {
                    StringBuilder stringBuilder = null;
                    for (Integer colorHex : allColors) {
                        if (colorHex != null) {
                            if (stringBuilder == null) {
                                stringBuilder = new StringBuilder("Color List:");
                            }
                            stringBuilder.append("\r\n#" + Integer.toHexString(colorHex).toUpperCase());
                        }
                    }
                }
            }
        });
        // Cancel closes the picker without touching the text view.
        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
            }
        });
        builder.r(true);
        builder.l(getResources().getColor(R.color.colorPrimary));
        builder.build().show();
    }

    /**
     * Switches the frame to one of twelve layouts. Modes 0 to 3 use the two-pane mirrorView1: 0
     * puts the original in leftImage and the left-right flip in rightImage, 1 swaps them, 2 puts
     * the upside-down copy in leftImage, and 3 puts it in rightImage. Modes 4 to 7 use the
     * three-pane mirrorView2 and modes 8 to 11 the four-pane mirrorView3. Any other value changes
     * nothing.
     */
    public final void applyMirrorMode(int i) {
        if (i == 0) {
            mirrorView1.setVisibility(View.VISIBLE);
            mirrorView2.setVisibility(View.GONE);
            mirrorView3.setVisibility(View.GONE);
            leftImage.setVisibility(View.VISIBLE);
            rightImage.setVisibility(View.VISIBLE);
            topImage.setVisibility(View.GONE);
            bottomImage.setVisibility(View.GONE);
            leftImage.setImageBitmap(sourceBitmap);
            rightImage.setImageBitmap(horizontalFlipBitmap);
        } else if (i == 1) {
            mirrorView1.setVisibility(View.VISIBLE);
            mirrorView2.setVisibility(View.GONE);
            mirrorView3.setVisibility(View.GONE);
            leftImage.setVisibility(View.VISIBLE);
            rightImage.setVisibility(View.VISIBLE);
            topImage.setVisibility(View.GONE);
            bottomImage.setVisibility(View.GONE);
            leftImage.setImageBitmap(horizontalFlipBitmap);
            rightImage.setImageBitmap(sourceBitmap);
        } else if (i == 2) {
            mirrorView1.setVisibility(View.VISIBLE);
            mirrorView2.setVisibility(View.GONE);
            mirrorView3.setVisibility(View.GONE);
            leftImage.setVisibility(View.VISIBLE);
            rightImage.setVisibility(View.VISIBLE);
            topImage.setVisibility(View.GONE);
            bottomImage.setVisibility(View.GONE);
            leftImage.setImageBitmap(verticalFlipBitmap);
            rightImage.setImageBitmap(sourceBitmap);
        } else if (i == 3) {
            mirrorView1.setVisibility(View.VISIBLE);
            mirrorView2.setVisibility(View.GONE);
            mirrorView3.setVisibility(View.GONE);
            leftImage.setVisibility(View.VISIBLE);
            rightImage.setVisibility(View.VISIBLE);
            topImage.setVisibility(View.GONE);
            bottomImage.setVisibility(View.GONE);
            leftImage.setImageBitmap(sourceBitmap);
            rightImage.setImageBitmap(verticalFlipBitmap);
        }else if (i == 4) {
            mirrorView1.setVisibility(View.GONE);
            mirrorView2.setVisibility(View.VISIBLE);
            mirrorView3.setVisibility(View.GONE);
            // In the three-pane modes the top and bottom images are INVISIBLE, so they keep their
            // layout space; the four-pane modes use GONE, which removes that space.
            top1Image.setVisibility(View.INVISIBLE);
            top2Image.setVisibility(View.INVISIBLE);
            top3Image.setVisibility(View.INVISIBLE);
            bottom1Image.setVisibility(View.INVISIBLE);
            bottom2Image.setVisibility(View.INVISIBLE);
            bottom3Image.setVisibility(View.INVISIBLE);

            left3Image.setVisibility(View.VISIBLE);
            right3Image.setVisibility(View.VISIBLE);
            middle3Image.setVisibility(View.VISIBLE);
            // Mode 4 shows the original in all three panes. Modes 5 and 7 change only
            // middle3Image, and mode 6 changes only the two outer panes.
            left3Image.setImageBitmap(sourceBitmap);
            middle3Image.setImageBitmap(sourceBitmap);
            right3Image.setImageBitmap(sourceBitmap);

        }else if (i == 5) {
            mirrorView1.setVisibility(View.GONE);
            mirrorView2.setVisibility(View.VISIBLE);
            mirrorView3.setVisibility(View.GONE);
            top1Image.setVisibility(View.INVISIBLE);
            top2Image.setVisibility(View.INVISIBLE);
            top3Image.setVisibility(View.INVISIBLE);
            bottom1Image.setVisibility(View.INVISIBLE);
            bottom2Image.setVisibility(View.INVISIBLE);
            bottom3Image.setVisibility(View.INVISIBLE);

            left3Image.setVisibility(View.VISIBLE);
            right3Image.setVisibility(View.VISIBLE);
            middle3Image.setVisibility(View.VISIBLE);
            left3Image.setImageBitmap(sourceBitmap);
            middle3Image.setImageBitmap(horizontalFlipBitmap);
            right3Image.setImageBitmap(sourceBitmap);

        }else if (i == 6) {
            mirrorView1.setVisibility(View.GONE);
            mirrorView2.setVisibility(View.VISIBLE);
            mirrorView3.setVisibility(View.GONE);
            top1Image.setVisibility(View.INVISIBLE);
            top2Image.setVisibility(View.INVISIBLE);
            top3Image.setVisibility(View.INVISIBLE);
            bottom1Image.setVisibility(View.INVISIBLE);
            bottom2Image.setVisibility(View.INVISIBLE);
            bottom3Image.setVisibility(View.INVISIBLE);

            left3Image.setVisibility(View.VISIBLE);
            right3Image.setVisibility(View.VISIBLE);
            middle3Image.setVisibility(View.VISIBLE);
            left3Image.setImageBitmap(horizontalFlipBitmap);
            middle3Image.setImageBitmap(sourceBitmap);
            right3Image.setImageBitmap(horizontalFlipBitmap);

        }else if (i == 7) {
            mirrorView1.setVisibility(View.GONE);
            mirrorView2.setVisibility(View.VISIBLE);
            mirrorView3.setVisibility(View.GONE);
            top1Image.setVisibility(View.INVISIBLE);
            top2Image.setVisibility(View.INVISIBLE);
            top3Image.setVisibility(View.INVISIBLE);
            bottom1Image.setVisibility(View.INVISIBLE);
            bottom2Image.setVisibility(View.INVISIBLE);
            bottom3Image.setVisibility(View.INVISIBLE);

            left3Image.setVisibility(View.VISIBLE);
            right3Image.setVisibility(View.VISIBLE);
            middle3Image.setVisibility(View.VISIBLE);
            left3Image.setImageBitmap(sourceBitmap);
            middle3Image.setImageBitmap(verticalFlipBitmap);
            right3Image.setImageBitmap(sourceBitmap);

        }else if (i == 8) {
            mirrorView1.setVisibility(View.GONE);
            mirrorView2.setVisibility(View.GONE);
            mirrorView3.setVisibility(View.VISIBLE);
            top41Image.setVisibility(View.GONE);
            top42Image.setVisibility(View.GONE);
            top43Image.setVisibility(View.GONE);
            top44Image.setVisibility(View.GONE);
            bottom411Image.setVisibility(View.GONE);
            bottom42Image.setVisibility(View.GONE);
            bottom43Image.setVisibility(View.GONE);
            bottom44Image.setVisibility(View.GONE);

            left4Image.setVisibility(View.VISIBLE);
            right4Image.setVisibility(View.VISIBLE);
            middle4Image.setVisibility(View.VISIBLE);
            right41Image.setVisibility(View.VISIBLE);
            // Mode 8 shows the original four times. Modes 9 to 11 alternate it with a flipped
            // copy, in the order left4, middle4, right4, right41: 9 is original, flip, original,
            // flip; 10 is the reverse; 11 uses the upside-down copy.
            left4Image.setImageBitmap(sourceBitmap);
            middle4Image.setImageBitmap(sourceBitmap);
            right4Image.setImageBitmap(sourceBitmap);
            right41Image.setImageBitmap(sourceBitmap);

        }else if (i == 9) {
            mirrorView1.setVisibility(View.GONE);
            mirrorView2.setVisibility(View.GONE);
            mirrorView3.setVisibility(View.VISIBLE);
            top41Image.setVisibility(View.GONE);
            top42Image.setVisibility(View.GONE);
            top43Image.setVisibility(View.GONE);
            top44Image.setVisibility(View.GONE);
            bottom411Image.setVisibility(View.GONE);
            bottom42Image.setVisibility(View.GONE);
            bottom43Image.setVisibility(View.GONE);
            bottom44Image.setVisibility(View.GONE);

            left4Image.setVisibility(View.VISIBLE);
            right4Image.setVisibility(View.VISIBLE);
            middle4Image.setVisibility(View.VISIBLE);
            right41Image.setVisibility(View.VISIBLE);
            left4Image.setImageBitmap(sourceBitmap);
            middle4Image.setImageBitmap(horizontalFlipBitmap);
            right4Image.setImageBitmap(sourceBitmap);
            right41Image.setImageBitmap(horizontalFlipBitmap);

        }else if (i == 10) {
            mirrorView1.setVisibility(View.GONE);
            mirrorView2.setVisibility(View.GONE);
            mirrorView3.setVisibility(View.VISIBLE);
            top41Image.setVisibility(View.GONE);
            top42Image.setVisibility(View.GONE);
            top43Image.setVisibility(View.GONE);
            top44Image.setVisibility(View.GONE);
            bottom411Image.setVisibility(View.GONE);
            bottom42Image.setVisibility(View.GONE);
            bottom43Image.setVisibility(View.GONE);
            bottom44Image.setVisibility(View.GONE);

            left4Image.setVisibility(View.VISIBLE);
            right4Image.setVisibility(View.VISIBLE);
            middle4Image.setVisibility(View.VISIBLE);
            right41Image.setVisibility(View.VISIBLE);
            left4Image.setImageBitmap(horizontalFlipBitmap);
            middle4Image.setImageBitmap(sourceBitmap);
            right4Image.setImageBitmap(horizontalFlipBitmap);
            right41Image.setImageBitmap(sourceBitmap);

        }else if (i == 11) {
            mirrorView1.setVisibility(View.GONE);
            mirrorView2.setVisibility(View.GONE);
            mirrorView3.setVisibility(View.VISIBLE);
            top41Image.setVisibility(View.GONE);
            top42Image.setVisibility(View.GONE);
            top43Image.setVisibility(View.GONE);
            top44Image.setVisibility(View.GONE);
            bottom411Image.setVisibility(View.GONE);
            bottom42Image.setVisibility(View.GONE);
            bottom43Image.setVisibility(View.GONE);
            bottom44Image.setVisibility(View.GONE);

            left4Image.setVisibility(View.VISIBLE);
            right4Image.setVisibility(View.VISIBLE);
            right41Image.setVisibility(View.VISIBLE);
            middle4Image.setVisibility(View.VISIBLE);
            left4Image.setImageBitmap(sourceBitmap);
            middle4Image.setImageBitmap(verticalFlipBitmap);
            right4Image.setImageBitmap(sourceBitmap);
            right41Image.setImageBitmap(verticalFlipBitmap);

        }
    }



    /**
     * Returns a mirrored copy. Mode 1 scales y by -1 to turn the image upside down, mode 2 scales
     * x by -1 to flip it left to right, and any other mode returns null. In a 100 x 50 bitmap,
     * pixel (0, 0) ends up at (99, 0) for mode 2 and at (0, 49) for mode 1.
     */
    public Bitmap flipBitmap(Bitmap bitmap, int mode) {
        Matrix matrix = new Matrix();
        if (mode == 1) {
            matrix.preScale(1.0f, -1.0f);
        } else if (mode == 2) {
            matrix.preScale(-1.0f, 1.0f);
        } else {
            return null;
        }
        // A flip changes no lengths, so the copy has the source's width and height.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

    }

    /**
     * Draws the shape at list position i and first stores i in SharedData.selected3DIndex, which
     * lets the blur bar redraw the same shape later. Even indexes use resetPreviewA and odd ones
     * use resetPreviewB. An index outside 0 to 35 leaves both the preview and the stored index
     * unchanged. The annotation names API 17, the level at which ScriptIntrinsicBlur, used through
     * blurBitmap, was added.
     */
    @TargetApi(17)
    public final void applyEffectIndex(int i) {
        if (i == 0) {
            SharedData.selected3DIndex = i;
            applyAppleEffect();
            return;
        }
        if (i == 1) {
            SharedData.selected3DIndex = i;
            applyAppleEffectSwapped();
            return;
        }
        if (i == 2) {
            SharedData.selected3DIndex = i;
            applyBookEffect();
            return;
        }
        if (i == 3) {
            SharedData.selected3DIndex = i;
            applyBookEffectSwapped();
            return;
        }
        if (i == 4) {
            SharedData.selected3DIndex = i;
            applyBoxEffect();
            return;
        }
        if (i == 5) {
            SharedData.selected3DIndex = i;
            applyBoxEffectSwapped();
            return;
        }
        if (i == 6) {
            SharedData.selected3DIndex = i;
            applyCircleEffect();
            return;
        }
        if (i == 7) {
            SharedData.selected3DIndex = i;
            applyCircleEffectSwapped();
            return;
        }
        if (i == 8) {
            SharedData.selected3DIndex = i;
            applyClockEffect();
            return;
        }
        if (i == 9) {
            SharedData.selected3DIndex = i;
            applyClockEffectSwapped();
            return;
        }
        if (i == 10) {
            SharedData.selected3DIndex = i;
            applyDoubleHeartEffect();
            return;
        }
        if (i == 11) {
            SharedData.selected3DIndex = i;
            applyDoubleHeartEffectSwapped();
            return;
        }
        if (i == 12) {
            SharedData.selected3DIndex = i;
            applyDoubleCircleEffect();
            return;
        }
        if (i == 13) {
            SharedData.selected3DIndex = i;
            applyDoubleCircleEffectSwapped();
            return;
        }
        if (i == 14) {
            SharedData.selected3DIndex = i;
            applyFlowEffect();
            return;
        }
        if (i == 15) {
            SharedData.selected3DIndex = i;
            applyFlowEffectSwapped();
            return;
        }
        if (i == 16) {
            SharedData.selected3DIndex = i;
            applyFlyEffect();
            return;
        }
        if (i == 17) {
            SharedData.selected3DIndex = i;
            applyFlyEffectSwapped();
            return;
        }
        if (i == 18) {
            SharedData.selected3DIndex = i;
            applyHeartEffect();
            return;
        }
        if (i == 19) {
            SharedData.selected3DIndex = i;
            applyHeartEffectSwapped();
            return;
        }
        if (i == 20) {
            SharedData.selected3DIndex = i;
            applyYeziEffect();
            return;
        }
        if (i == 21) {
            SharedData.selected3DIndex = i;
            applyYeziEffectSwapped();
            return;
        }
        if (i == 22) {
            SharedData.selected3DIndex = i;
            applyHeart2Effect();
            return;
        }
        if (i == 23) {
            SharedData.selected3DIndex = i;
            applyHeart2EffectSwapped();
            return;
        }
        if (i == 24) {
            SharedData.selected3DIndex = i;
            applyNstarEffect();
            return;
        }
        if (i == 25) {
            SharedData.selected3DIndex = i;
            applyNstarEffectSwapped();
            return;
        }
        if (i == 26) {
            SharedData.selected3DIndex = i;
            applyPagesEffect();
            return;
        }
        if (i == 27) {
            SharedData.selected3DIndex = i;
            applyPagesEffectSwapped();
            return;
        }
        if (i == 28) {
            SharedData.selected3DIndex = i;
            applyScreenEffect();
            return;
        }
        if (i == 29) {
            SharedData.selected3DIndex = i;
            applyScreenEffectSwapped();
            return;
        }
        if (i == 30) {
            SharedData.selected3DIndex = i;
            applyStarEffect();
            return;
        }
        if (i == 31) {
            SharedData.selected3DIndex = i;
            applyStarEffectSwapped();
            return;
        }
        if (i == 32) {
            SharedData.selected3DIndex = i;
            applyTreeEffect();
            return;
        }
        if (i == 33) {
            SharedData.selected3DIndex = i;
            applyTreeEffectSwapped();
            return;
        }
        if (i == 34) {
            SharedData.selected3DIndex = i;
            applyShieldEffect();
            return;
        }
        if (i == 35) {
            SharedData.selected3DIndex = i;
            applyShieldEffectSwapped();
        }
    }

    /**
     * Copies the typed text into the preview text view and into lastText, then empties the input.
     * The shader button later puts lastText back on the view.
     */
    public final void commitTextInput() {
        this.lastText = this.textEditText.getText().toString();
        this.textView.setText(this.textEditText.getText().toString());
        this.textEditText.getText().clear();
    }

    /**
     * Draws the view into a new bitmap of its current size and trims it to its visible pixels with
     * cropToContent. The result can be smaller than the view, or null when nothing visible is
     * drawn. The view must already be laid out, because Bitmap.createBitmap rejects a width or
     * height of 0.
     */
    public final Bitmap captureViewBitmap(View view) {
        Bitmap viewBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(viewBitmap));
        return cropToContent(viewBitmap);
    }

    /**
     * Sets the same view states as applyMirrorMode(0): two panes, the original in leftImage and
     * the left-right flip in rightImage. Every unswapped shape effect starts here.
     */
    public void resetPreviewA() {
        mirrorView1.setVisibility(View.VISIBLE);
        mirrorView2.setVisibility(View.GONE);
        mirrorView3.setVisibility(View.GONE);
        leftImage.setVisibility(View.VISIBLE);
        rightImage.setVisibility(View.VISIBLE);
        topImage.setVisibility(View.GONE);
        bottomImage.setVisibility(View.GONE);
        leftImage.setImageBitmap(sourceBitmap);
        rightImage.setImageBitmap(horizontalFlipBitmap);
    }



    /**
     * Loads one interstitial into interstitialAd. Every failure or dismissal path resets it to
     * null, so showInterstitialAd never shows an ad twice.
     */
    public void loadInterstitialAd() {
        FullScreenAd.load(this, getString(R.string.AdMob_InterstitialAd), new AdRequestConfig.Builder().build(), new FullScreenAdLoadCallback() {
            @Override
            public void onLoadFailed(AdLoadError error) {
                Log.i("ContentValues", error.getMessage());
                MirrorActivity.setInterstitialAd(MirrorActivity.this, null);
                String.format("domain: %s, code: %d, message: %s", error.getDomain(), error.getCode(), error.getMessage());
            }

            @Override
            public void onLoaded(FullScreenAd ad) {
                MirrorActivity.setInterstitialAd(MirrorActivity.this, ad);
                Log.i("ContentValues", "onAdLoaded");
                MirrorActivity.getInterstitialAd(MirrorActivity.this).setContentCallback(new AdContentCallback() {
                    @Override
                    public void onDismissed() {
                        MirrorActivity.setInterstitialAd(MirrorActivity.this, null);
                    }

                    @Override
                    public void onShowFailed(AdShowError showError) {
                        MirrorActivity.setInterstitialAd(MirrorActivity.this, null);
                    }

                    @Override
                    public void onShown() {
                    }
                });
            }
        });
    }


    /**
     * Index 0, the first entry of the shape list. apple_mask on the unswapped layout.
     */
    public void applyAppleEffect() {
        resetPreviewA();
        previewImage3d.setImageResource(R.drawable.img_3d_apple);
        Canvas canvas = new Canvas();
        Bitmap blurredBitmap = blurBitmap(Bitmap.createScaledBitmap(SharedData.backgroundBitmap, 720, 720, false), blurRadius);
        Bitmap scaledMask = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.apple_mask), 720, 720, false);
        Bitmap result = Bitmap.createBitmap(blurredBitmap.getWidth(), blurredBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(result);
        Paint drawPaint = new Paint();
        drawPaint.setFilterBitmap(false);
        canvas.drawBitmap(blurredBitmap, 0.0f, 0.0f, drawPaint);
        drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(scaledMask, 0.0f, 0.0f, drawPaint);
        drawPaint.setXfermode(null);
        previewBackImage.setImageBitmap(result);
    }


    /**
     * Index 1. apple_mask on the swapped layout.
     */
    public void applyAppleEffectSwapped() {
        resetPreviewB();
        previewImage3d.setImageResource(R.drawable.img_3d_apple);
        Canvas canvas = new Canvas();
        Bitmap blurredBitmap = blurBitmap(Bitmap.createScaledBitmap(SharedData.backgroundBitmap, 720, 720, false), blurRadius);
        Bitmap scaledMask = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.apple_mask), 720, 720, false);
        Bitmap result = Bitmap.createBitmap(blurredBitmap.getWidth(), blurredBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(result);
        Paint drawPaint = new Paint();
        drawPaint.setFilterBitmap(false);
        canvas.drawBitmap(blurredBitmap, 0.0f, 0.0f, drawPaint);
        drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(scaledMask, 0.0f, 0.0f, drawPaint);
        drawPaint.setXfermode(null);
        previewBackImage.setImageBitmap(result);
    }

    /**
     * Index 10. double_heart_mask on the unswapped layout.
     */
    public void applyDoubleHeartEffect() {
        resetPreviewA();
        previewImage3d.setImageResource(R.drawable.img_3d_double_heart);
        Canvas canvas = new Canvas();
        Bitmap blurredBitmap = blurBitmap(Bitmap.createScaledBitmap(SharedData.backgroundBitmap, 720, 720, false), blurRadius);
        Bitmap scaledMask = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.double_heart_mask), 720, 720, false);
        Bitmap result = Bitmap.createBitmap(blurredBitmap.getWidth(), blurredBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(result);
        Paint drawPaint = new Paint();
        drawPaint.setFilterBitmap(false);
        canvas.drawBitmap(blurredBitmap, 0.0f, 0.0f, drawPaint);
        drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(scaledMask, 0.0f, 0.0f, drawPaint);
        drawPaint.setXfermode(null);
        previewBackImage.setImageBitmap(result);
    }

    /**
     * Index 11. double_heart_mask on the swapped layout.
     */
    public void applyDoubleHeartEffectSwapped() {
        resetPreviewB();
        previewImage3d.setImageResource(R.drawable.img_3d_double_heart);
        Canvas canvas = new Canvas();
        Bitmap blurredBitmap = blurBitmap(Bitmap.createScaledBitmap(SharedData.backgroundBitmap, 720, 720, false), blurRadius);
        Bitmap scaledMask = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.double_heart_mask), 720, 720, false);
        Bitmap result = Bitmap.createBitmap(blurredBitmap.getWidth(), blurredBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(result);
        Paint drawPaint = new Paint();
        drawPaint.setFilterBitmap(false);
        canvas.drawBitmap(blurredBitmap, 0.0f, 0.0f, drawPaint);
        drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(scaledMask, 0.0f, 0.0f, drawPaint);
        drawPaint.setXfermode(null);
        previewBackImage.setImageBitmap(result);
    }

    /**
     * Index 12. double_circle_mask on the unswapped layout.
     */
    public void applyDoubleCircleEffect() {
        resetPreviewA();
        previewImage3d.setImageResource(R.drawable.img_3d_double_circle);
        Canvas canvas = new Canvas();
        Bitmap blurredBitmap = blurBitmap(Bitmap.createScaledBitmap(SharedData.backgroundBitmap, 720, 720, false), blurRadius);
        Bitmap scaledMask = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.double_circle_mask), 720, 720, false);
        Bitmap result = Bitmap.createBitmap(blurredBitmap.getWidth(), blurredBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(result);
        Paint drawPaint = new Paint();
        drawPaint.setFilterBitmap(false);
        canvas.drawBitmap(blurredBitmap, 0.0f, 0.0f, drawPaint);
        drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(scaledMask, 0.0f, 0.0f, drawPaint);
        drawPaint.setXfermode(null);
        previewBackImage.setImageBitmap(result);
    }

    /**
     * Index 13. double_circle_mask on the swapped layout.
     */
    public void applyDoubleCircleEffectSwapped() {
        resetPreviewB();
        previewImage3d.setImageResource(R.drawable.img_3d_double_circle);
        Canvas canvas = new Canvas();
        Bitmap blurredBitmap = blurBitmap(Bitmap.createScaledBitmap(SharedData.backgroundBitmap, 720, 720, false), blurRadius);
        Bitmap scaledMask = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.double_circle_mask), 720, 720, false);
        Bitmap result = Bitmap.createBitmap(blurredBitmap.getWidth(), blurredBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(result);
        Paint drawPaint = new Paint();
        drawPaint.setFilterBitmap(false);
        canvas.drawBitmap(blurredBitmap, 0.0f, 0.0f, drawPaint);
        drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(scaledMask, 0.0f, 0.0f, drawPaint);
        drawPaint.setXfermode(null);
        previewBackImage.setImageBitmap(result);
    }

    /**
     * Back opens MainActivity and finishes this screen instead of returning to whichever activity
     * lies below it. The back arrow in findViews calls this too.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }


    /**
     * Routes taps by view id. Each panel button hides the other panels and toggles its own, so
     * after any such tap at most one of the mirror, effect, shape and sticker panels is visible.
     * It then calls hideMenuListener.onHide to take the active sticker out of edit mode. Ids not
     * matched in the outer switch fall through to the inner switch for the colour effect buttons.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Iv_back_creation:
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case R.id.Mirror:
                // Choosing the mirror panel also blanks both shape preview images, so a shape
                // picked earlier does not stay over the mirror layouts.
                previewImage3d.setImageResource(R.drawable.trans);
                previewBackImage.setImageResource(R.drawable.trans);
                layout3DMenu.setVisibility(View.GONE);
                effectLayout.setVisibility(View.GONE);
                stickerLayout.setVisibility(View.GONE);

                if (mirrorLayout.getVisibility() == View.GONE)
                    mirrorLayout.setVisibility(View.VISIBLE);
                else
                    mirrorLayout.setVisibility(View.GONE);
                hideMenuListener.onHide();
                return;
            case R.id.effect:
                mirrorLayout.setVisibility(View.GONE);
                layout3DMenu.setVisibility(View.GONE);
                stickerLayout.setVisibility(View.GONE);

                if (effectLayout.getVisibility() == View.GONE)
                    effectLayout.setVisibility(View.VISIBLE);
                else
                    effectLayout.setVisibility(View.GONE);
                hideMenuListener.onHide();
                return;
            case R.id.lin_3D:
                mirrorLayout.setVisibility(View.GONE);
                effectLayout.setVisibility(View.GONE);
                stickerLayout.setVisibility(View.GONE);

                if (layout3DMenu.getVisibility() == View.GONE)
                    layout3DMenu.setVisibility(View.VISIBLE);
                else
                    layout3DMenu.setVisibility(View.GONE);
                hideMenuListener.onHide();
                return;
            case R.id.sticker:
                mirrorLayout.setVisibility(View.GONE);
                layout3DMenu.setVisibility(View.GONE);
                effectLayout.setVisibility(View.GONE);

                if (stickerLayout.getVisibility() == View.GONE)
                    stickerLayout.setVisibility(View.VISIBLE);
                else
                    stickerLayout.setVisibility(View.GONE);
                hideMenuListener.onHide();
                return;
            case R.id.text:
                layout3DMenu.setVisibility(View.GONE);
                mirrorLayout.setVisibility(View.GONE);
                effectLayout.setVisibility(View.GONE);
                stickerLayout.setVisibility(View.GONE);

                // A new dialog is built each time. Its onCreate binds the activity's text fields
                // to the new dialog's views.
                textDialog = new TextDailog(this);
                textDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                textDialog.setCanceledOnTouchOutside(true);
                textDialog.show();

                hideMenuListener.onHide();
                return;
            case R.id.save:
                mirrorLayout.setVisibility(View.GONE);
                layout3DMenu.setVisibility(View.GONE);
                effectLayout.setVisibility(View.GONE);
                stickerLayout.setVisibility(View.GONE);
                hideMenuListener.onHide();
                // Panels are hidden and editing is ended before the capture, so mainLayout is
                // drawn with no sticker in edit mode. The captured bitmap is kept in
                // SharedData.savedBitmap as well as written to disk.
                SharedData.savedBitmap = captureViewBitmap(mainLayout);
                saveBitmapToDcim(SharedData.savedBitmap);
                if (SharedData.savedImagePath != null) {
                    launchShareAfterAd();
                }
                return;
            case R.id.mainlayout:
                // A tap on the empty frame only ends sticker editing.
                hideMenuListener.onHide();
                return;
            default:
                switch (view.getId()) {
                    // Each effect case runs the same ImageEffects call on all nine mirror image
                    // views and on previewBackImage, whichever layout is showing, so hidden panes
                    // get the same call. ef_original runs applyOriginal the same way.
                    case R.id.ef1:
                        ImageEffects.applyEffect1(leftImage);
                        ImageEffects.applyEffect1(rightImage);
                        ImageEffects.applyEffect1(left3Image);
                        ImageEffects.applyEffect1(right3Image);
                        ImageEffects.applyEffect1(middle3Image);
                        ImageEffects.applyEffect1(left4Image);
                        ImageEffects.applyEffect1(right4Image);
                        ImageEffects.applyEffect1(middle4Image);
                        ImageEffects.applyEffect1(right41Image);
                        ImageEffects.applyEffect1(previewBackImage);
                        return;
                    case R.id.ef2:
                        ImageEffects.applyEffect2(leftImage);
                        ImageEffects.applyEffect2(rightImage);
                        ImageEffects.applyEffect2(left3Image);
                        ImageEffects.applyEffect2(right3Image);
                        ImageEffects.applyEffect2(middle3Image);
                        ImageEffects.applyEffect2(left4Image);
                        ImageEffects.applyEffect2(right4Image);
                        ImageEffects.applyEffect2(middle4Image);
                        ImageEffects.applyEffect2(right41Image);
                        ImageEffects.applyEffect2(previewBackImage);
                        return;
                    case R.id.ef3:
                        ImageEffects.applyEffect3(leftImage);
                        ImageEffects.applyEffect3(rightImage);
                        ImageEffects.applyEffect3(left3Image);
                        ImageEffects.applyEffect3(right3Image);
                        ImageEffects.applyEffect3(middle3Image);
                        ImageEffects.applyEffect3(left4Image);
                        ImageEffects.applyEffect3(right4Image);
                        ImageEffects.applyEffect3(middle4Image);
                        ImageEffects.applyEffect3(right41Image);
                        ImageEffects.applyEffect3(previewBackImage);
                        return;
                    case R.id.ef4:
                        ImageEffects.applyEffect4(leftImage);
                        ImageEffects.applyEffect4(rightImage);
                        ImageEffects.applyEffect4(left3Image);
                        ImageEffects.applyEffect4(right3Image);
                        ImageEffects.applyEffect4(middle3Image);
                        ImageEffects.applyEffect4(left4Image);
                        ImageEffects.applyEffect4(right4Image);
                        ImageEffects.applyEffect4(middle4Image);
                        ImageEffects.applyEffect4(right41Image);
                        ImageEffects.applyEffect4(previewBackImage);
                        return;
                    case R.id.ef5:
                        ImageEffects.applyEffect5(leftImage);
                        ImageEffects.applyEffect5(rightImage);
                        ImageEffects.applyEffect5(left3Image);
                        ImageEffects.applyEffect5(right3Image);
                        ImageEffects.applyEffect5(middle3Image);
                        ImageEffects.applyEffect5(left4Image);
                        ImageEffects.applyEffect5(right4Image);
                        ImageEffects.applyEffect5(middle4Image);
                        ImageEffects.applyEffect5(right41Image);
                        ImageEffects.applyEffect5(previewBackImage);
                        return;
                    case R.id.ef6:
                        ImageEffects.applyEffect6(leftImage);
                        ImageEffects.applyEffect6(rightImage);
                        ImageEffects.applyEffect6(left3Image);
                        ImageEffects.applyEffect6(right3Image);
                        ImageEffects.applyEffect6(middle3Image);
                        ImageEffects.applyEffect6(left4Image);
                        ImageEffects.applyEffect6(right4Image);
                        ImageEffects.applyEffect6(middle4Image);
                        ImageEffects.applyEffect6(right41Image);
                        ImageEffects.applyEffect6(previewBackImage);
                        return;
                    case R.id.ef7:
                        ImageEffects.applyEffect7(leftImage);
                        ImageEffects.applyEffect7(rightImage);
                        ImageEffects.applyEffect7(left3Image);
                        ImageEffects.applyEffect7(right3Image);
                        ImageEffects.applyEffect7(middle3Image);
                        ImageEffects.applyEffect7(left4Image);
                        ImageEffects.applyEffect7(right4Image);
                        ImageEffects.applyEffect7(middle4Image);
                        ImageEffects.applyEffect7(right41Image);
                        ImageEffects.applyEffect7(previewBackImage);
                        return;
                    case R.id.ef8:
                        ImageEffects.applyEffect8(leftImage);
                        ImageEffects.applyEffect8(rightImage);
                        ImageEffects.applyEffect8(left3Image);
                        ImageEffects.applyEffect8(right3Image);
                        ImageEffects.applyEffect8(middle3Image);
                        ImageEffects.applyEffect8(left4Image);
                        ImageEffects.applyEffect8(right4Image);
                        ImageEffects.applyEffect8(middle4Image);
                        ImageEffects.applyEffect8(right41Image);
                        ImageEffects.applyEffect8(previewBackImage);
                        return;
                    case R.id.ef9:
                        ImageEffects.applyEffect9(leftImage);
                        ImageEffects.applyEffect9(rightImage);
                        ImageEffects.applyEffect9(left3Image);
                        ImageEffects.applyEffect9(right3Image);
                        ImageEffects.applyEffect9(middle3Image);
                        ImageEffects.applyEffect9(left4Image);
                        ImageEffects.applyEffect9(right4Image);
                        ImageEffects.applyEffect9(middle4Image);
                        ImageEffects.applyEffect9(right41Image);
                        ImageEffects.applyEffect9(previewBackImage);
                        return;
                    case R.id.ef10:
                        ImageEffects.applyEffect10(leftImage);
                        ImageEffects.applyEffect10(rightImage);
                        ImageEffects.applyEffect10(left3Image);
                        ImageEffects.applyEffect10(right3Image);
                        ImageEffects.applyEffect10(middle3Image);
                        ImageEffects.applyEffect10(left4Image);
                        ImageEffects.applyEffect10(right4Image);
                        ImageEffects.applyEffect10(middle4Image);
                        ImageEffects.applyEffect10(right41Image);
                        ImageEffects.applyEffect10(previewBackImage);
                        return;
                    case R.id.ef11:
                        ImageEffects.applyEffect11(leftImage);
                        ImageEffects.applyEffect11(rightImage);
                        ImageEffects.applyEffect11(left3Image);
                        ImageEffects.applyEffect11(right3Image);
                        ImageEffects.applyEffect11(middle3Image);
                        ImageEffects.applyEffect11(left4Image);
                        ImageEffects.applyEffect11(right4Image);
                        ImageEffects.applyEffect11(middle4Image);
                        ImageEffects.applyEffect11(right41Image);
                        ImageEffects.applyEffect11(previewBackImage);
                        return;
                    case R.id.ef12:
                        ImageEffects.applyEffect12(leftImage);
                        ImageEffects.applyEffect12(rightImage);
                        ImageEffects.applyEffect12(left3Image);
                        ImageEffects.applyEffect12(right3Image);
                        ImageEffects.applyEffect12(middle3Image);
                        ImageEffects.applyEffect12(left4Image);
                        ImageEffects.applyEffect12(right4Image);
                        ImageEffects.applyEffect12(middle4Image);
                        ImageEffects.applyEffect12(right41Image);
                        ImageEffects.applyEffect12(previewBackImage);
                        return;
                    case R.id.ef13:
                        ImageEffects.applyEffect13(leftImage);
                        ImageEffects.applyEffect13(rightImage);
                        ImageEffects.applyEffect13(left3Image);
                        ImageEffects.applyEffect13(right3Image);
                        ImageEffects.applyEffect13(middle3Image);
                        ImageEffects.applyEffect13(left4Image);
                        ImageEffects.applyEffect13(right4Image);
                        ImageEffects.applyEffect13(middle4Image);
                        ImageEffects.applyEffect13(right41Image);
                        ImageEffects.applyEffect13(previewBackImage);
                        return;
                    case R.id.ef14:
                        ImageEffects.applyEffect14(leftImage);
                        ImageEffects.applyEffect14(rightImage);
                        ImageEffects.applyEffect14(left3Image);
                        ImageEffects.applyEffect14(right3Image);
                        ImageEffects.applyEffect14(middle3Image);
                        ImageEffects.applyEffect14(left4Image);
                        ImageEffects.applyEffect14(right4Image);
                        ImageEffects.applyEffect14(middle4Image);
                        ImageEffects.applyEffect14(right41Image);
                        ImageEffects.applyEffect14(previewBackImage);
                        return;
                    case R.id.ef15:
                        ImageEffects.applyEffect15(leftImage);
                        ImageEffects.applyEffect15(rightImage);
                        ImageEffects.applyEffect15(left3Image);
                        ImageEffects.applyEffect15(right3Image);
                        ImageEffects.applyEffect15(middle3Image);
                        ImageEffects.applyEffect15(left4Image);
                        ImageEffects.applyEffect15(right4Image);
                        ImageEffects.applyEffect15(middle4Image);
                        ImageEffects.applyEffect15(right41Image);
                        ImageEffects.applyEffect15(previewBackImage);
                        return;
                    case R.id.ef16:
                        ImageEffects.applyEffect16(leftImage);
                        ImageEffects.applyEffect16(rightImage);
                        ImageEffects.applyEffect16(left3Image);
                        ImageEffects.applyEffect16(right3Image);
                        ImageEffects.applyEffect16(middle3Image);
                        ImageEffects.applyEffect16(left4Image);
                        ImageEffects.applyEffect16(right4Image);
                        ImageEffects.applyEffect16(middle4Image);
                        ImageEffects.applyEffect16(right41Image);
                        ImageEffects.applyEffect16(previewBackImage);
                        return;
                    case R.id.ef17:
                        ImageEffects.applyEffect17(leftImage);
                        ImageEffects.applyEffect17(rightImage);
                        ImageEffects.applyEffect17(left3Image);
                        ImageEffects.applyEffect17(right3Image);
                        ImageEffects.applyEffect17(middle3Image);
                        ImageEffects.applyEffect17(left4Image);
                        ImageEffects.applyEffect17(right4Image);
                        ImageEffects.applyEffect17(middle4Image);
                        ImageEffects.applyEffect17(right41Image);
                        ImageEffects.applyEffect17(previewBackImage);
                        return;
                    case R.id.ef18:
                        ImageEffects.applyEffect18(leftImage);
                        ImageEffects.applyEffect18(rightImage);
                        ImageEffects.applyEffect18(left3Image);
                        ImageEffects.applyEffect18(right3Image);
                        ImageEffects.applyEffect18(middle3Image);
                        ImageEffects.applyEffect18(left4Image);
                        ImageEffects.applyEffect18(right4Image);
                        ImageEffects.applyEffect18(middle4Image);
                        ImageEffects.applyEffect18(right41Image);
                        ImageEffects.applyEffect18(previewBackImage);
                        return;
                    case R.id.ef19:
                        ImageEffects.applyEffect19(leftImage);
                        ImageEffects.applyEffect19(rightImage);
                        ImageEffects.applyEffect19(left3Image);
                        ImageEffects.applyEffect19(right3Image);
                        ImageEffects.applyEffect19(middle3Image);
                        ImageEffects.applyEffect19(left4Image);
                        ImageEffects.applyEffect19(right4Image);
                        ImageEffects.applyEffect19(middle4Image);
                        ImageEffects.applyEffect19(right41Image);
                        ImageEffects.applyEffect19(previewBackImage);
                        return;
                    case R.id.ef20:
                        ImageEffects.applyEffect20(leftImage);
                        ImageEffects.applyEffect20(rightImage);
                        ImageEffects.applyEffect20(left3Image);
                        ImageEffects.applyEffect20(right3Image);
                        ImageEffects.applyEffect20(middle3Image);
                        ImageEffects.applyEffect20(left4Image);
                        ImageEffects.applyEffect20(right4Image);
                        ImageEffects.applyEffect20(middle4Image);
                        ImageEffects.applyEffect20(right41Image);
                        ImageEffects.applyEffect20(previewBackImage);
                        return;
                    case R.id.ef21:
                        ImageEffects.applyEffect21(leftImage);
                        ImageEffects.applyEffect21(rightImage);
                        ImageEffects.applyEffect21(left3Image);
                        ImageEffects.applyEffect21(right3Image);
                        ImageEffects.applyEffect21(middle3Image);
                        ImageEffects.applyEffect21(left4Image);
                        ImageEffects.applyEffect21(right4Image);
                        ImageEffects.applyEffect21(middle4Image);
                        ImageEffects.applyEffect21(right41Image);
                        ImageEffects.applyEffect21(previewBackImage);
                        return;
                    case R.id.ef22:
                        ImageEffects.applyEffect22(leftImage);
                        ImageEffects.applyEffect22(rightImage);
                        ImageEffects.applyEffect22(left3Image);
                        ImageEffects.applyEffect22(right3Image);
                        ImageEffects.applyEffect22(middle3Image);
                        ImageEffects.applyEffect22(left4Image);
                        ImageEffects.applyEffect22(right4Image);
                        ImageEffects.applyEffect22(middle4Image);
                        ImageEffects.applyEffect22(right41Image);
                        ImageEffects.applyEffect22(previewBackImage);
                        return;
                    case R.id.ef_original:
                        ImageEffects.applyOriginal(leftImage);
                        ImageEffects.applyOriginal(rightImage);
                        ImageEffects.applyOriginal(left3Image);
                        ImageEffects.applyOriginal(right3Image);
                        ImageEffects.applyOriginal(middle3Image);
                        ImageEffects.applyOriginal(left4Image);
                        ImageEffects.applyOriginal(right4Image);
                        ImageEffects.applyOriginal(middle4Image);
                        ImageEffects.applyOriginal(right41Image);
                        ImageEffects.applyOriginal(previewBackImage);
                        return;
                    default:
                        return;
                }
        }
    }

    /**
     * Builds the screen in a fixed order. First come ad initialisation and the first interstitial
     * request, then findViews before any view is touched, then the flipped copies and the starting
     * layout. After that it sets up the layout list and square sizing, and finally the delayed
     * scroll positioning and touch handlers of the three frames.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_mirror);
        AdsInitializer.initialize(this, new AdsInitListener() {
            @Override
            public void onInitComplete(AdsInitStatus status) {
            }
        });
        loadInterstitialAd();
        // Whatever bitmap the previous screen left in SharedData is used as it is.
        sourceBitmap = SharedData.selectedBitmap;
        findViews();
        bindEffectButtons();
        // Without a source bitmap, the flipped copies stay null and no layout is applied, but the
        // rest of the screen is still built.
        if (sourceBitmap != null) {
            verticalFlipBitmap = flipBitmap(sourceBitmap, 1);
            horizontalFlipBitmap = flipBitmap(sourceBitmap, 2);
            if (effectMode == 1) {
                applyMirrorMode(0);
            }
        }
        mirrorList = findViewById(R.id.hl_mirror);
        loadModelIcons();
        MirrorModelAdapter modelAdapter = new MirrorModelAdapter(this, modelIcons);
        mirrorList.setAdapter(modelAdapter);
        mirrorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                MirrorActivity.selectMirrorItem(MirrorActivity.this, i);
            }
        });
        // All three frames get the same square size, so switching layouts does not change the
        // frame's height.
        fitLayoutSquare(overlayLayout);
        fitLayoutSquare(mirror3Layout);
        fitLayoutSquare(mirror4Layout);
        // After 1000 ms, plus 100 ms on each view, the left strip is scrolled to its right end and
        // the right strip to its left end. The delay lets the layout have a measured width first.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                leftScroll.postDelayed(new Runnable() {
                    public void run() {
                        leftScroll.fullScroll(View.FOCUS_RIGHT);
                    }
                }, 100);
                rightScroll.postDelayed(new Runnable() {
                    public void run() {
                        rightScroll.fullScroll(View.FOCUS_LEFT);
                    }
                }, 100);
            }
        }, 1000);
        // Dragging scrolls the two strips in opposite directions by a fixed 5 px per move event.
        overlayLayout.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action == MotionEvent.ACTION_MOVE) {
                        float x = motionEvent.getX();
                        // Each move is compared with the x of the finger-down, not with the
                        // previous move. After a down at x = 300, moves at 310, 320 and 305 each
                        // scroll the left strip by -5 and the right strip by +5, 15 pixels in all.
                        // A move at exactly 300 scrolls nothing.
                        if (MirrorActivity.this.touchStartX < x) {
                            leftScroll.scrollBy(-5, 0);
                            rightScroll.scrollBy(5, 0);
                        }
                        if (MirrorActivity.this.touchStartX > x) {
                            leftScroll.scrollBy(5, 0);
                            rightScroll.scrollBy(-5, 0);
                        }
                    }
                } else {
                    touchStartX = motionEvent.getX();
                    touchStartY = motionEvent.getY();
                }
                // Returning true consumes every event, so the frame keeps receiving the rest of
                // the gesture after ACTION_DOWN.
                return true;
            }
        });
        // After the same 1000 ms plus 100 ms delay, left3Scroll goes to its right end and
        // center3Scroll to its left end for the three-strip frame.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                left3Scroll.postDelayed(new Runnable() {
                    public void run() {
                        left3Scroll.fullScroll(View.FOCUS_RIGHT);
                    }
                }, 100);
                center3Scroll.postDelayed(new Runnable() {
                    public void run() {
                        center3Scroll.fullScroll(View.FOCUS_LEFT);
                    }
                }, 100);
                rightScroll.postDelayed(new Runnable() {
                    public void run() {
                        rightScroll.fullScroll(View.FOCUS_LEFT);
                    }
                }, 100);
            }
        }, 1000);
        mirror3Layout.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action == MotionEvent.ACTION_MOVE) {
                        float x = motionEvent.getX();
                        // Uses the same fixed-start comparison as the two-strip frame. While the
                        // finger is right of where it went down, the left and centre strips step
                        // -5 horizontally and the right strip +5; while it is left of that point,
                        // the steps reverse.
                        if (MirrorActivity.this.touch3StartX < x) {
                            left3Scroll.scrollBy(-5, 0);
                            center3Scroll.scrollBy(-5, 5);
                            right3Scroll.scrollBy(5, 0);
                        }
                        if (MirrorActivity.this.touch3StartX > x) {
                            left3Scroll.scrollBy(5, 0);
                            center3Scroll.scrollBy(5, -5);
                            right3Scroll.scrollBy(-5, 0);
                        }
                    }
                } else {
                    touch3StartX = motionEvent.getX();
                    touch3StartY = motionEvent.getY();
                }
                return true;
            }
        });
        // For the four-strip frame, the left strip starts at its right end and the other three
        // strips at their left ends.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                left4Scroll.postDelayed(new Runnable() {
                    public void run() {
                        left4Scroll.fullScroll(View.FOCUS_RIGHT);
                    }
                }, 100);
                center4LeftScroll.postDelayed(new Runnable() {
                    public void run() {
                        center4LeftScroll.fullScroll(View.FOCUS_LEFT);
                    }
                }, 100);
                center4RightScroll.postDelayed(new Runnable() {
                    public void run() {
                        center4RightScroll.fullScroll(View.FOCUS_LEFT);
                    }
                }, 100);
                right4Scroll.postDelayed(new Runnable() {
                    public void run() {
                        right4Scroll.fullScroll(View.FOCUS_LEFT);
                    }
                }, 100);
            }
        }, 1000);
        mirror4Layout.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action == MotionEvent.ACTION_MOVE) {
                        float x = motionEvent.getX();
                        // Both centre strips step horizontally with the left strip, and the right
                        // strip steps the other way, 5 pixels per move event.
                        if (MirrorActivity.this.touch4StartX < x) {
                            left4Scroll.scrollBy(-5, 0);
                            center4LeftScroll.scrollBy(-5, 5);
                            center4RightScroll.scrollBy(-5, 5);
                            right4Scroll.scrollBy(5, 0);
                        }
                        if (MirrorActivity.this.touch4StartX > x) {
                            left4Scroll.scrollBy(5, 0);
                            center4LeftScroll.scrollBy(5, -5);
                            center4RightScroll.scrollBy(5, -5);
                            right4Scroll.scrollBy(-5, 0);
                        }
                    }
                } else {
                    touch4StartX = motionEvent.getX();
                    touch4StartY = motionEvent.getY();
                }
                return true;
            }
        });

    }

    /**
     * Index 15. flow_mask on the swapped layout.
     */
    public void applyFlowEffectSwapped() {
        resetPreviewB();
        previewImage3d.setImageResource(R.drawable.img_3d_flow);
        Canvas canvas = new Canvas();
        Bitmap blurredBitmap = blurBitmap(Bitmap.createScaledBitmap(SharedData.backgroundBitmap, 720, 720, false), blurRadius);
        Bitmap scaledMask = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.flow_mask), 720, 720, false);
        Bitmap result = Bitmap.createBitmap(blurredBitmap.getWidth(), blurredBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(result);
        Paint drawPaint = new Paint();
        drawPaint.setFilterBitmap(false);
        canvas.drawBitmap(blurredBitmap, 0.0f, 0.0f, drawPaint);
        drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(scaledMask, 0.0f, 0.0f, drawPaint);
        drawPaint.setXfermode(null);
        previewBackImage.setImageBitmap(result);
    }

    /**
     * Index 14. flow_mask on the unswapped layout.
     */
    public void applyFlowEffect() {
        resetPreviewA();
        previewImage3d.setImageResource(R.drawable.img_3d_flow);
        Canvas canvas = new Canvas();
        Bitmap blurredBitmap = blurBitmap(Bitmap.createScaledBitmap(SharedData.backgroundBitmap, 720, 720, false), blurRadius);
        Bitmap scaledMask = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.flow_mask), 720, 720, false);
        Bitmap result = Bitmap.createBitmap(blurredBitmap.getWidth(), blurredBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(result);
        Paint drawPaint = new Paint();
        drawPaint.setFilterBitmap(false);
        canvas.drawBitmap(blurredBitmap, 0.0f, 0.0f, drawPaint);
        drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(scaledMask, 0.0f, 0.0f, drawPaint);
        drawPaint.setXfermode(null);
        previewBackImage.setImageBitmap(result);
    }

    /**
     * Index 16. fly_mask on the unswapped layout.
     */
    public void applyFlyEffect() {
        resetPreviewA();
        previewImage3d.setImageResource(R.drawable.img_3d_fly);
        Canvas canvas = new Canvas();
        Bitmap blurredBitmap = blurBitmap(Bitmap.createScaledBitmap(SharedData.backgroundBitmap, 720, 720, false), blurRadius);
        Bitmap scaledMask = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.fly_mask), 720, 720, false);
        Bitmap result = Bitmap.createBitmap(blurredBitmap.getWidth(), blurredBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(result);
        Paint drawPaint = new Paint();
        drawPaint.setFilterBitmap(false);
        canvas.drawBitmap(blurredBitmap, 0.0f, 0.0f, drawPaint);
        drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(scaledMask, 0.0f, 0.0f, drawPaint);
        drawPaint.setXfermode(null);
        previewBackImage.setImageBitmap(result);
    }

    /**
     * Index 17. fly_mask on the swapped layout.
     */
    public void applyFlyEffectSwapped() {
        resetPreviewB();
        previewImage3d.setImageResource(R.drawable.img_3d_fly);
        Canvas canvas = new Canvas();
        Bitmap blurredBitmap = blurBitmap(Bitmap.createScaledBitmap(SharedData.backgroundBitmap, 720, 720, false), blurRadius);
        Bitmap scaledMask = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.fly_mask), 720, 720, false);
        Bitmap result = Bitmap.createBitmap(blurredBitmap.getWidth(), blurredBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(result);
        Paint drawPaint = new Paint();
        drawPaint.setFilterBitmap(false);
        canvas.drawBitmap(blurredBitmap, 0.0f, 0.0f, drawPaint);
        drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(scaledMask, 0.0f, 0.0f, drawPaint);
        drawPaint.setXfermode(null);
        previewBackImage.setImageBitmap(result);
    }

    /**
     * Index 18. heart_mask on the unswapped layout.
     */
    public void applyHeartEffect() {
        resetPreviewA();
        previewImage3d.setImageResource(R.drawable.img_3d_heart);
        Canvas canvas = new Canvas();
        Bitmap blurredBitmap = blurBitmap(Bitmap.createScaledBitmap(SharedData.backgroundBitmap, 720, 720, false), blurRadius);
        Bitmap scaledMask = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.heart_mask), 720, 720, false);
        Bitmap result = Bitmap.createBitmap(blurredBitmap.getWidth(), blurredBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(result);
        Paint drawPaint = new Paint();
        drawPaint.setFilterBitmap(false);
        canvas.drawBitmap(blurredBitmap, 0.0f, 0.0f, drawPaint);
        drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(scaledMask, 0.0f, 0.0f, drawPaint);
        drawPaint.setXfermode(null);
        previewBackImage.setImageBitmap(result);
    }

    /**
     * Index 19. heart_mask on the swapped layout.
     */
    public void applyHeartEffectSwapped() {
        resetPreviewB();
        previewImage3d.setImageResource(R.drawable.img_3d_heart);
        Canvas canvas = new Canvas();
        Bitmap blurredBitmap = blurBitmap(Bitmap.createScaledBitmap(SharedData.backgroundBitmap, 720, 720, false), blurRadius);
        Bitmap scaledMask = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.heart_mask), 720, 720, false);
        Bitmap result = Bitmap.createBitmap(blurredBitmap.getWidth(), blurredBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(result);
        Paint drawPaint = new Paint();
        drawPaint.setFilterBitmap(false);
        canvas.drawBitmap(blurredBitmap, 0.0f, 0.0f, drawPaint);
        drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(scaledMask, 0.0f, 0.0f, drawPaint);
        drawPaint.setXfermode(null);
        previewBackImage.setImageBitmap(result);
    }

    /**
     * Index 2. book_mask on the unswapped layout, the partner of applyBookEffectSwapped further
     * up.
     */
    public void applyBookEffect() {
        resetPreviewA();
        previewImage3d.setImageResource(R.drawable.img_3d_book);
        Canvas canvas = new Canvas();
        Bitmap blurredBitmap = blurBitmap(Bitmap.createScaledBitmap(SharedData.backgroundBitmap, 720, 720, false), blurRadius);
        Bitmap scaledMask = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.book_mask), 720, 720, false);
        Bitmap result = Bitmap.createBitmap(blurredBitmap.getWidth(), blurredBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(result);
        Paint drawPaint = new Paint();
        drawPaint.setFilterBitmap(false);
        canvas.drawBitmap(blurredBitmap, 0.0f, 0.0f, drawPaint);
        drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(scaledMask, 0.0f, 0.0f, drawPaint);
        drawPaint.setXfermode(null);
        previewBackImage.setImageBitmap(result);
    }

    /**
     * Index 20. yezi_mask on the unswapped layout.
     */
    public void applyYeziEffect() {
        resetPreviewA();
        previewImage3d.setImageResource(R.drawable.img_3d_yezi);
        Canvas canvas = new Canvas();
        Bitmap blurredBitmap = blurBitmap(Bitmap.createScaledBitmap(SharedData.backgroundBitmap, 720, 720, false), blurRadius);
        Bitmap scaledMask = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.yezi_mask), 720, 720, false);
        Bitmap result = Bitmap.createBitmap(blurredBitmap.getWidth(), blurredBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(result);
        Paint drawPaint = new Paint();
        drawPaint.setFilterBitmap(false);
        canvas.drawBitmap(blurredBitmap, 0.0f, 0.0f, drawPaint);
        drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(scaledMask, 0.0f, 0.0f, drawPaint);
        drawPaint.setXfermode(null);
        previewBackImage.setImageBitmap(result);
    }

    /**
     * Index 21. yezi_mask on the swapped layout.
     */
    public void applyYeziEffectSwapped() {
        resetPreviewB();
        previewImage3d.setImageResource(R.drawable.img_3d_yezi);
        Canvas canvas = new Canvas();
        Bitmap blurredBitmap = blurBitmap(Bitmap.createScaledBitmap(SharedData.backgroundBitmap, 720, 720, false), blurRadius);
        Bitmap scaledMask = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.yezi_mask), 720, 720, false);
        Bitmap result = Bitmap.createBitmap(blurredBitmap.getWidth(), blurredBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(result);
        Paint drawPaint = new Paint();
        drawPaint.setFilterBitmap(false);
        canvas.drawBitmap(blurredBitmap, 0.0f, 0.0f, drawPaint);
        drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(scaledMask, 0.0f, 0.0f, drawPaint);
        drawPaint.setXfermode(null);
        previewBackImage.setImageBitmap(result);
    }

    /**
     * Index 22, the unswapped partner of applyHeart2EffectSwapped near the top of the class.
     */
    public void applyHeart2Effect() {
        resetPreviewA();
        previewImage3d.setImageResource(R.drawable.img_3d_heart2);
        Canvas canvas = new Canvas();
        Bitmap blurredBitmap = blurBitmap(Bitmap.createScaledBitmap(SharedData.backgroundBitmap, 720, 720, false), blurRadius);
        Bitmap scaledMask = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.heart2_mask), 720, 720, false);
        Bitmap result = Bitmap.createBitmap(blurredBitmap.getWidth(), blurredBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(result);
        Paint drawPaint = new Paint();
        drawPaint.setFilterBitmap(false);
        canvas.drawBitmap(blurredBitmap, 0.0f, 0.0f, drawPaint);
        drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(scaledMask, 0.0f, 0.0f, drawPaint);
        drawPaint.setXfermode(null);
        previewBackImage.setImageBitmap(result);
    }

    /**
     * Inner dialog for composing a text sticker. It stores its views in the enclosing activity's
     * fields and lets the user type text and set its font, size, colour, emboss or a random
     * shader. On close it captures the styled text as textStickerBitmap and adds it as a sticker.
     * Because it writes activity fields, only the dialog created most recently is connected to
     * them.
     */
    public class TextDailog extends Dialog implements View.OnClickListener {
        public Activity activity;

        /**
         * activity is the context passed in, used for fonts, the font adapter, toasts and the
         * input method service. MirrorActivity.this is reached through the inner-class link
         * instead.
         */
        public TextDailog(Activity a) {
            super(a);
            this.activity = a;
        }

        /**
         * Stores the layout's views in the activity's fields through the static setters, then
         * connects each control to the shared text view.
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The feature has to be requested before setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.custom_text_dailog);
            setTextEditText(MirrorActivity.this, findViewById(R.id.ET_text));
            setEditLayer(MirrorActivity.this, findViewById(R.id.ll_Editlayer));
            setDoneTextView(MirrorActivity.this, findViewById(R.id.ed_done));
            getDoneTextView(MirrorActivity.this).setOnClickListener(this);
            setTextView(MirrorActivity.this, findViewById(R.id.TV_Text));
            setCloseButton(MirrorActivity.this, findViewById(R.id.dailog_close));
            setColorPickButton(MirrorActivity.this, findViewById(R.id.colorpic));
            getCloseButton(MirrorActivity.this).setOnClickListener(this);
            getColorPickButton(MirrorActivity.this).setOnClickListener(this);
            setEditTextButton(MirrorActivity.this, findViewById(R.id.edittxt));
            getEditTextButton(MirrorActivity.this).setOnClickListener(this);
            setShaderButton(MirrorActivity.this, findViewById(R.id.btn));
            setFontStyleGroup(MirrorActivity.this, findViewById(R.id.rg));
            setTextOverlayLayout(MirrorActivity.this, findViewById(R.id.FLText));
            setTextEditLayout(MirrorActivity.this, findViewById(R.id.setdata));
            // Fonts are reloaded before the adapter is built, so the adapter gets a list of 11
            // typefaces.
            initFontList(MirrorActivity.this);
            setFontSpinner(MirrorActivity.this, findViewById(R.id.spinnerFont));
            setFontAdapter(MirrorActivity.this, new FontAdapter(this.activity, fonts, "Font"));
            getFontSpinner(MirrorActivity.this).setAdapter(getFontAdapter(MirrorActivity.this));
            getFontSpinner(MirrorActivity.this).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
                    // Spinner position i loads FontProvider font i + 1 again instead of reading
                    // fonts.get(i). Both follow the loadFontList order, positions 0 to 10.
                    if (i == 0) {
                        getTextView(MirrorActivity.this).setTypeface(FontProvider.getFont1(TextDailog.this.activity));
                    } else if (i == 1) {
                        getTextView(MirrorActivity.this).setTypeface(FontProvider.getFont2(TextDailog.this.activity));
                    } else if (i == 2) {
                        getTextView(MirrorActivity.this).setTypeface(FontProvider.getFont3(TextDailog.this.activity));
                    } else if (i == 3) {
                        getTextView(MirrorActivity.this).setTypeface(FontProvider.getFont4(TextDailog.this.activity));
                    } else if (i == 4) {
                        getTextView(MirrorActivity.this).setTypeface(FontProvider.getFont5(TextDailog.this.activity));
                    } else if (i == 5) {
                        getTextView(MirrorActivity.this).setTypeface(FontProvider.getFont6(TextDailog.this.activity));
                    } else if (i == 6) {
                        getTextView(MirrorActivity.this).setTypeface(FontProvider.getFont7(TextDailog.this.activity));
                    } else if (i == 7) {
                        getTextView(MirrorActivity.this).setTypeface(FontProvider.getFont8(TextDailog.this.activity));
                    } else if (i == 8) {
                        getTextView(MirrorActivity.this).setTypeface(FontProvider.getFont9(TextDailog.this.activity));
                    } else if (i == 9) {
                        getTextView(MirrorActivity.this).setTypeface(FontProvider.getFont10(TextDailog.this.activity));
                    } else if (i == 10) {
                        getTextView(MirrorActivity.this).setTypeface(FontProvider.getFont11(TextDailog.this.activity));
                    }
                }

                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
            // Captures the text view's starting text when the dialog is created.
            currentText = getTextView(MirrorActivity.this).getText().toString();
            setSizeSeekBar(MirrorActivity.this, findViewById(R.id.size));
            // The range is 0 to 70 with 30 at the start, matching textSize's initial value.
            // setProgress runs before the listener exists, so no callback fires here.
            getSizeSeekBar(MirrorActivity.this).setMax(70);
            getSizeSeekBar(MirrorActivity.this).setProgress(30);
            getSizeSeekBar(MirrorActivity.this).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    MirrorActivity.this.textSize = progress;
                    // The float overload of setTextSize takes scaled pixels, so progress 30 means
                    // 30 sp, and progress 0 gives a size of zero.
                    getTextView(MirrorActivity.this).setTextSize(MirrorActivity.this.textSize);
                }

                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            getShaderButton(MirrorActivity.this).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // The shader is sized from the view's size at the moment of the tap; later
                    // changes to the text or its size do not resize it.
                    setTextWidth(MirrorActivity.this, getTextView(MirrorActivity.this).getWidth());
                    setTextHeight(MirrorActivity.this, getTextView(MirrorActivity.this).getHeight());
                    Point point = new Point(getTextWidth(MirrorActivity.this), getTextHeight(MirrorActivity.this));
                    setTextEffect(MirrorActivity.this, new TextShaderFactory(TextDailog.this.activity, point));
                    // nextInt(3) returns 0, 1 or 2 with equal chance, choosing one of the
                    // factory's three shaders. Each branch also puts lastText back on the view.
                    int choice = getRandom(MirrorActivity.this).nextInt(3);
                    if (choice == 0) {
                        setTextShader(MirrorActivity.this, getTextEffect(MirrorActivity.this).firstShader());
                        getTextView(MirrorActivity.this).setText(lastText);
                    } else if (choice == 1) {
                        setTextShader(MirrorActivity.this, getTextEffect(MirrorActivity.this).secondShader());
                        getTextView(MirrorActivity.this).setText(lastText);
                    } else {
                        setTextShader(MirrorActivity.this, getTextEffect(MirrorActivity.this).thirdShader());
                        getTextView(MirrorActivity.this).setText(lastText);
                    }
                    // The shader is applied to the view's own paint.
                    getTextView(MirrorActivity.this).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    getTextView(MirrorActivity.this).getPaint().setShader(getTextShader(MirrorActivity.this));
                }
            });
            getFontStyleGroup(MirrorActivity.this).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                    // Normal removes any mask filter. The two emboss filters differ in light
                    // direction, {1, 5, 1} against {0, -1, 0.5}, and in specular strength, 8
                    // against 13. Both use ambient 0.8 and blur radius 7.
                    if (checkedId == R.id.rb_normal) {
                        getTextView(MirrorActivity.this).getPaint().setMaskFilter(null);
                    } else if (checkedId == R.id.rb_emboss) {
                        getTextView(MirrorActivity.this).getPaint().setMaskFilter(new EmbossMaskFilter(new float[]{1.0f, 5.0f, 1.0f}, 0.8f, 8.0f, 7.0f));
                    } else if (checkedId == R.id.rb_deboss) {
                        getTextView(MirrorActivity.this).getPaint().setMaskFilter(new EmbossMaskFilter(new float[]{0.0f, -1.0f, 0.5f}, 0.8f, 13.0f, 7.0f));
                    }
                }
            });
        }

        /**
         * Handles the dialog's four buttons through a nested chain on the view id: close, done,
         * edit text and colour pick, in that order. Any other id does nothing.
         */
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id != R.id.dailog_close) {
                if (id != R.id.ed_done) {
                    if (id != R.id.edittxt) {
                        if (id == R.id.colorpic) {
                            if (getTextView(MirrorActivity.this).getText().toString().isEmpty()) {
                                // A colour is only picked once there is text to colour.
                                Toast.makeText(activity, "Text Is Not Found, Please Insert Text First.", Toast.LENGTH_LONG).show();
                            } else {
                                openColorPicker(MirrorActivity.this);
                            }
                        }
                    } else {
                        // Edit mode shows the input layer and hides the close button and the
                        // styling controls until done is tapped.
                        getEditLayer(MirrorActivity.this).setVisibility(View.VISIBLE);
                        getCloseButton(MirrorActivity.this).setVisibility(View.GONE);
                        getTextEditLayout(MirrorActivity.this).setVisibility(View.GONE);
                    }
                } else if (getTextEditText(MirrorActivity.this).getText().toString().isEmpty()) {
                    // Empty input shows an error on the field and leaves the editing layer open.
                    getTextEditText(MirrorActivity.this).setError("Please Enter Text");
                } else {
                    ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(getDoneTextView(MirrorActivity.this).getWindowToken(), 0);
                    getEditLayer(MirrorActivity.this).setVisibility(View.GONE);
                    getCloseButton(MirrorActivity.this).setVisibility(View.VISIBLE);
                    getTextEditLayout(MirrorActivity.this).setVisibility(View.VISIBLE);
                    // Committing comes last. It moves the text into the preview view and lastText,
                    // and clears the input.
                    commitText(MirrorActivity.this);
                }
            } else {
                // Closing captures the text overlay trimmed to its drawn pixels and turns it into
                // a sticker on the main frame; only then is the dialog dismissed.
                MirrorActivity.this.textStickerBitmap = captureView(MirrorActivity.this, getTextOverlayLayout(MirrorActivity.this));
                addTextStickerStatic(MirrorActivity.this);
                dismiss();
            }
        }
    }


}
