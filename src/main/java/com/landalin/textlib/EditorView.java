/*
 * A square Android view that holds an ObjectCollection of editable texts, images, stickers and
 * shapes, drawn over a background with an optional frame and watermark, and routes touch gestures
 * to whichever object is currently selected. Most public setters follow one pattern: they fetch
 * the current selection from the collection, change it, and call update on the collection.
 * onTouchEvent passes every event to double-tap, pinch and rotation detectors, then handles
 * dragging itself and snaps to the centre lines and zero angle. isSave hides the guide lines and
 * enables the watermark, and isCreateBackIcon suppresses object drawing while the background
 * thumbnail is captured.
 */
package com.landalin.textlib;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MotionEventCompat;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.RelativeLayout;

import com.landalin.collections.ObjectCollection;
import com.landalin.objects.DynamicObject;
import com.landalin.objects.Frame;
import com.landalin.objects.Image;
import com.landalin.objects.Sticker;
import com.landalin.objects.Text;
import com.landalin.shapes.Circle;
import com.landalin.shapes.Heart;
import com.landalin.shapes.Line;
import com.landalin.shapes.Shape;
import com.landalin.shapes.Square;
import com.landalin.shapes.Star;
import com.landalin.shapes.Triangle;
import com.landalin.ui.Dialogs;
import com.landalin.utils.Constants;
import com.landalin.utils.Graphics;
import com.landalin.utils.MyGradientDrawable;
import com.landalin.utils.RotationGestureDetector;

/**
 * Implements the rotation listener so OnRotation receives the angle reported by mRotationDetector
 * for the selected object.
 */
public class EditorView extends View implements RotationGestureDetector.OnRotationGestureListener {
    /**
     * Position of the active pointer at the previous event; ACTION_MOVE subtracts it from the new
     * position and then overwrites it, so each move applies only the increment since the last
     * event.
     */
    float mLastTouchX;
    float mLastTouchY;
    /**
     * Pointer id followed while dragging, or INVALID_POINTER_ID (-1) when no finger is tracked.
     */
    private int mActivePointerId;
    /**
     * Set on every ACTION_DOWN from the collection's hit test; while it equals -1, ACTION_MOVE
     * moves nothing.
     */
    public int selectedObjectId;
    private ScaleGestureDetector scaleGestureDetector;
    private RotationGestureDetector mRotationDetector;
    /**
     * Snap distance in pixels: in a 1080 wide view the centre is 540, so an object centred at 530
     * (10 away) snaps to 540, while one at 520 (20 away) stays put.
     */
    final int NEAR_CENTER = 15;
    /**
     * Angle threshold for snapping: an angle of 0.6 or -0.6 becomes 0, an angle of 1.0 is kept.
     */
    final float NEAR_ZERO = (float) 1.0;
    Paint centerLinesPaint = new Paint();
    /**
     * Filled in by onMeasure; height always equals width.
     */
    int width;
    int height;
    /**
     * Last value reported by the rotation detector, added to the selected object's angle.
     */
    float angle;
    Context mContext;
    /**
     * Last pinch factor after clamping to 0.3..3.0.
     */
    private float scaleFactor = 1.f;
    GestureDetector gestureDetector;
    public boolean doubleTap = false;
    int backSource=0;
    int backType;
    EditorActivity editorActivity;
    /**
     * While false, a saved image gets the watermark bitmap in its bottom-right corner.
     */
    boolean waterMarkRemoved;
    /**
     * True only inside createBackIcon, so onDraw renders just the background for the thumbnail.
     */
    boolean isCreateBackIcon;
    /**
     * Null until one of the setFrame overloads runs; onDraw skips it while null.
     */
    Frame frame;
    int color;
    Bitmap waterMark;
    /**
     * 150 by 150 rounded thumbnail of the current background, rebuilt by createBackIcon.
     */
    public Bitmap backIcon;
    int gradientType=MyGradientDrawable.DOWN_CIRCLE;
    /**
     * Holds every object on the canvas and tracks which one is selected; the Text made in init is
     * its entry 0.
     */
    public ObjectCollection objectCollection = new ObjectCollection();
    /**
     * When not null, drawn centred at its own size on top of the background.
     */
    Bitmap backImg = null;
    private boolean isSave=false;
    /**
     * Outer and inner colours passed to every MyGradientDrawable factory in setGradient.
     */
    public int gradientOutColor=Color.BLACK;
    public int gradientInColor=Color.GRAY;
    /**
     * Both flags are set to true by onDoubleTap; nothing in this class resets them.
     */
    public boolean isImageEdit=false;
    public boolean isStickerEdit=false;

    /**
     * Each constructor finds the hosting activity by unwrapping the context; if that activity is
     * not an EditorActivity the cast throws ClassCastException, and if none is found
     * editorActivity is null.
     */
    public EditorView(Context context) {
        super(context);
        editorActivity=(EditorActivity) getActivity();
        waterMarkRemoved=false;
        isCreateBackIcon=false;
        mActivePointerId = INVALID_POINTER_ID;
        selectedObjectId = INVALID_POINTER_ID;
        init(context);

    }

    /**
     * Same setup as the one-argument constructor, for inflation from XML.
     */
    public EditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        editorActivity=(EditorActivity) getActivity();
        waterMarkRemoved=false;
        isCreateBackIcon=false;
        mActivePointerId = INVALID_POINTER_ID;
        selectedObjectId = INVALID_POINTER_ID;
        init(context);

    }

    /**
     * Same setup as the one-argument constructor, with a default style.
     */
    public EditorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        editorActivity=(EditorActivity) getActivity();
        waterMarkRemoved=false;
        isCreateBackIcon=false;
        mActivePointerId = INVALID_POINTER_ID;
        selectedObjectId = INVALID_POINTER_ID;
        init(context);
    }

    /**
     * Keeps a bitmap made from wm with Bitmap.createBitmap for drawWaterMark and mirrors the save
     * flag into the collection, so that both hide editing decorations together.
     */
    public void save(Bitmap wm,boolean save){
        waterMark=Bitmap.createBitmap(wm);
        this.isSave=save;
        objectCollection.isSave=save;
    }

    /**
     * Sets the save flag on the view and the collection without touching the watermark bitmap.
     */
    public void save(boolean save){
        this.isSave=save;
        objectCollection.isSave=save;
    }

    /**
     * Casts the object with the given id to Text, so a non-text id throws ClassCastException; no
     * redraw is requested.
     */
    public void setTxt(int id, String text){
        Text t=(Text)objectCollection.get(id);
        t.setText(text);
    }

    /**
     * With nothing selected the collection is left alone, but the toolbar refresh and redraw still
     * run.
     */
    public void deleteObject(){
        DynamicObject o = objectCollection.getCurrentSelected();
        if (o!=null) objectCollection.delete(o);
        editorActivity.updateObjButton();
        invalidate();
    }

    /**
     * source picks how id is read: 0 treats it as a colour, 1 as a gradient type, 2 and 3 as
     * drawable resources, and 4 as a resource that keeps backImg on top. Any other source only
     * rebuilds the thumbnail.
     */
    public void setBack(int source,int id){
        switch (source){
            // Clearing the background resource first leaves a plain colour drawable.
            case 0: backImg=null; setBackgroundResource(0); setBackgroundColor(id); break;
            case 1: backImg=null; setGradient(id); break;
            case 2: backImg=null; setBackgroundResource(id); break;
            case 3: backImg=null; setBackgroundResource(id); break;
            case 4: setBackgroundResource(id); break;
            default: break;
        }
        createBackIcon();
    }

    /**
     * Black shows wherever the centred bitmap does not reach the view edges.
     */
    public void setBackImg(Bitmap bmp){
        setBackgroundColor(Color.BLACK);
        backImg=Bitmap.createBitmap(bmp);
        createBackIcon();
    }

    /**
     * Only stores the type; the background changes on the next setGradient or colour setter call.
     */
    public void setGradientType(int grType){
        this.gradientType=grType;
    }

    public int getGradientType(){
        return this.gradientType;
    }

    /**
     * Rebuilds the background at once with the stored gradient type.
     */
    public void setGradientOutColor(int color){
        this.gradientOutColor=color;
        setGradient(gradientType);
    }

    public void setGradientInColor(int color){
        this.gradientInColor=color;
        setGradient(gradientType);
    }

    /**
     * Radial variants are sized from width and height, which stay 0 until onMeasure runs; linear
     * variants take only the colours. An unknown type still updates backSource and gradientType
     * but leaves the background unchanged.
     */
    public void setGradient(int grType){
        backSource=1;
        gradientType=grType;
        switch (grType) {
            case MyGradientDrawable.CENTER_CIRCLE:
                setBackground(MyGradientDrawable.centerRadial(width,height,gradientInColor,gradientOutColor)); break;
            case MyGradientDrawable.DOWN_CIRCLE:
                setBackground(MyGradientDrawable.downRadial(width,height,gradientInColor,gradientOutColor)); break;
            case MyGradientDrawable.UP_CIRCLE: setBackground(MyGradientDrawable.upRadial(width,height,gradientInColor,gradientOutColor)); break;
            case MyGradientDrawable.LINE_CENTER_HOR: setBackground(MyGradientDrawable.centerHorizontal(gradientInColor,gradientOutColor)); break;
            case MyGradientDrawable.LINE_CENTER_VERT: setBackground(MyGradientDrawable.centerVertical(gradientInColor,gradientOutColor)); break;
            case MyGradientDrawable.UP_DOWN: setBackground(MyGradientDrawable.upToDown(gradientInColor,gradientOutColor)); break;
            case MyGradientDrawable.DOWN_UP: setBackground(MyGradientDrawable.downToUp(gradientInColor,gradientOutColor)); break;
            case MyGradientDrawable.LEFT_RIGHT: setBackground(MyGradientDrawable.leftToRight(gradientInColor,gradientOutColor)); break;
            case MyGradientDrawable.RIGHT_LEFT: setBackground(MyGradientDrawable.rightToLeft(gradientInColor,gradientOutColor)); break;
            default:break;
        }

    }

    /**
     * Changes the colour of whatever object is selected, with no category check and no redraw.
     */
    public void setColor(int color){
        DynamicObject o = objectCollection.getCurrentSelected();
        if (o!=null){
            o.setColor(color);
            objectCollection.update(o);
        }
    }

    /**
     * The Text added here becomes entry 0, which onSizeChanged and initText read back with get(0).
     */
    private void init(Context context){
        gestureDetector = new GestureDetector(context, new GestureListener());
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleListener());
        mRotationDetector = new RotationGestureDetector(this);
        mContext=context;
        objectCollection.add(new Text());
        centerLinesPaint.setStyle(Paint.Style.STROKE);
        centerLinesPaint.setStrokeWidth(1);
        centerLinesPaint.setColor(Color.MAGENTA);
    }

    /**
     * The flag must be set before getDrawingCache, since building the cache calls onDraw, which
     * then draws only the background and backImg. The capture is scaled to 150 by 150 and rounded
     * with radius 75, half the side, giving a circle; the cache is switched off again afterwards.
     */
    public void createBackIcon(){
        isCreateBackIcon=true;
        setDrawingCacheEnabled(isCreateBackIcon);
        backIcon=Graphics.roundBitmap(Bitmap.createScaledBitmap(getDrawingCache(), 150, 150, false),75);
        isCreateBackIcon=false;
        setDrawingCacheEnabled(isCreateBackIcon);
    }

    /**
     * Deselects the current object first so that only the new text is selected. The default size
     * comes from a dimension resource and is also stored as defSize, and the text is centred, for
     * example at 540,540 in a 1080 square view.
     */
    public void addText(String t){
        DynamicObject selectedText = objectCollection.getCurrentSelected();
        if (selectedText!=null) objectCollection.deselect(selectedText.getId());

        Text txt=new Text();
        txt.setColor(Color.WHITE);
        txt.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_def_size));
        txt.setDefSize(txt.getTextSize());
        txt.setText(t);
        txt.setViewSize(width, height);
        txt.setBox(Color.GREEN, 2);
        txt.setCenterCrossColor(Color.WHITE);
        txt.setCenterXY(width / 2, height / 2);
        txt.select();

        objectCollection.add(txt);
        editorActivity.updateObjButton();
        editorActivity.switchToolbars();
        invalidate();
    }

    /**
     * Same steps as addText for a bitmap, without a text size.
     */
    public void addImage(Bitmap bmp){
        DynamicObject selectedImg = objectCollection.getCurrentSelected();
        if (selectedImg!=null) objectCollection.deselect(selectedImg.getId());

        Image img=new Image(bmp);
        img.setColor(Color.WHITE);
        img.setViewSize(width, height);
        img.setBox(Color.GREEN, 2);
        img.setCenterCrossColor(Color.WHITE);
        img.setCenterXY(width / 2, height / 2);
        img.select();

        objectCollection.add(img);
        editorActivity.updateObjButton();
        editorActivity.switchToolbars();
        invalidate();
    }

    /**
     * Same steps as addImage, building a Sticker instead.
     */
    public void addSticker(Bitmap bmp){
        DynamicObject selectedImg = objectCollection.getCurrentSelected();
        if (selectedImg!=null) objectCollection.deselect(selectedImg.getId());

        Sticker stick=new Sticker(bmp);
        stick.setColor(Color.WHITE);
        stick.setViewSize(width, height);
        stick.setBox(Color.GREEN, 2);
        stick.setCenterCrossColor(Color.WHITE);
        stick.setCenterXY(width / 2, height / 2);
        stick.select();

        objectCollection.add(stick);
        editorActivity.updateObjButton();
        editorActivity.switchToolbars();
        invalidate();
    }

    /**
     * Casts the selection to Sticker, so any other selected category throws ClassCastException.
     */
    public void updateSticker(Bitmap bmp){
        Sticker selectedImg = (Sticker)objectCollection.getCurrentSelected();
        if (selectedImg!=null) {
            selectedImg.setImage(bmp);
            objectCollection.update(selectedImg);
        }
    }

    /**
     * Swaps the bitmap of the selected Image and lets the collection refresh it.
     */
    public void updateImage(Bitmap bmp){
        Image selectedImg = (Image)objectCollection.getCurrentSelected();
        if (selectedImg!=null) {
            selectedImg.setImage(bmp);
            objectCollection.update(selectedImg);
        }
    }

    /**
     * Each case switches the shape toolbar before building the shape, sizing it to the view with
     * init and selecting it. An unknown index adds nothing, but the toolbars and redraw are still
     * refreshed.
     */
    public void addShape(int shapeIndex){
        DynamicObject selectedShape = objectCollection.getCurrentSelected();
        if (selectedShape!=null) objectCollection.deselect(selectedShape.getId());
        switch (shapeIndex){
            case Shape.LINE:
                editorActivity.setShapeToolbar(Shape.LINE);
                Line line = new Line(Color.WHITE, 10); line.init(width,height);line.select();
                objectCollection.add(line);
                break;
            case Shape.SQUARE:
                editorActivity.setShapeToolbar(Shape.SQUARE);
                Square square = new Square(Color.BLUE, Color.WHITE, 18); square.init(width,height);square.select();
                objectCollection.add(square);
                break;
            case Shape.CIRCLE:
                editorActivity.setShapeToolbar(Shape.CIRCLE);
                Circle circle= new Circle(Color.WHITE, Color.WHITE, 8); circle.init(width,height);circle.select();
                objectCollection.add(circle);
                break;
            case Shape.TRIANGLE:
                editorActivity.setShapeToolbar(Shape.TRIANGLE);
                Triangle triangle= new Triangle(Color.WHITE, Color.WHITE, 8); triangle.init(width,height);triangle.select();
                objectCollection.add(triangle);
                break;
            case Shape.STAR:
                editorActivity.setShapeToolbar(Shape.STAR);
                Star star= new Star(Color.WHITE, Color.WHITE, 8); star.init(width,height);star.select();
                objectCollection.add(star);
                break;
            case Shape.HEART:
                editorActivity.setShapeToolbar(Shape.HEART);
                Heart heart= new Heart(Color.WHITE, Color.WHITE, 8); heart.init(width,height);heart.select();
                objectCollection.add(heart);
                break;
            default:break;
        }
        editorActivity.updateObjButton();
        editorActivity.switchToolbars();
        invalidate();
    }

    /**
     * Replaces the bitmap of the selection, cast to Image.
     */
    public void updateShape(Bitmap bmp){
        Image selectedImg = (Image)objectCollection.getCurrentSelected();
        if (selectedImg!=null) {
            selectedImg.setImage(bmp);
            objectCollection.update(selectedImg);
        }
    }

    /**
     * Ignores the height spec and makes the view square: a 1080 wide spec gives 1080 by 1080.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        width=MeasureSpec.getSize(widthMeasureSpec);
        height=width;
        setMeasuredDimension(width, height);
    }

    /**
     * Each resize resets entry 0 to the default text size, recentres it and then rebuilds the
     * thumbnail at the new size.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh){
        super.onSizeChanged(w, h, oldw, oldh);

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        Log.i("onSize= ","true");

        Text t0 = (Text)objectCollection.get(0);
        t0.setViewSize(w, h);
        t0.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_def_size));
        t0.setDefSize(t0.getTextSize());
        Log.i("TextSize= ",Float.toString(t0.getTextSize()));
        t0.setBox(Color.GREEN, 2);
        t0.setCenterCrossColor(Color.WHITE);
        // The width and height fields from onMeasure are used here; because onMeasure sets height
        // to width, they match w and h for this view.
        t0.setCenterXY(width / 2, height / 2);
        objectCollection.update(t0);
        createBackIcon();
    }

    /**
     * Writes straight into entry 0 without update or redraw, so the change appears on the next
     * draw.
     */
    public void initText(String txt, float size, int color){
        Text t0 = (Text)objectCollection.get(0);
        t0.setTextSize(size);
        t0.setText(txt);
        t0.setColor(color);
    }

    /**
     * Returns an empty string when nothing is selected; a selected non-text object throws
     * ClassCastException.
     */
    public String getText(){
        Text t=(Text)objectCollection.getCurrentSelected();
        return (t==null) ? "" : t.getText();
    }

    /**
     * The Text cast means this works only while a text is selected.
     */
    public void setAlignment(Layout.Alignment align){
        Text t=(Text)objectCollection.getCurrentSelected();
        if (t!=null){
            t.setAlignment(align);
            objectCollection.update(t);
        }
    }

    public void setShadow(boolean on){
        DynamicObject o=objectCollection.getCurrentSelected();
        if (o!=null){
            o.setShadow(on);
            objectCollection.update(o);
        }
    }

    public void setShadowSize(int size){
        DynamicObject o=objectCollection.getCurrentSelected();
        if (o!=null){
            o.setShadowSize(size);
            objectCollection.update(o);
        }
    }

    public void setShadowDistance(int dist){
        DynamicObject o=objectCollection.getCurrentSelected();
        if (o!=null){
            o.setShadowDistance(dist);
            objectCollection.update(o);
        }
    }

    /**
     * Sets shadow size and distance in one call, then lets the collection refresh the object.
     */
    public void setShadowParams(int r, int d){
        DynamicObject o=objectCollection.getCurrentSelected();
        if (o!=null){
            o.setShadowParams(r, d);
            objectCollection.update(o);
        }
    }

    /**
     * The Square cast limits this and the other width and height accessors to objects that are
     * Squares.
     */
    public void setShapeWidth(int w){
        Square o=(Square)objectCollection.getCurrentSelected();
        if (o!=null){
            o.setWidth(w);
            objectCollection.update(o);
        }
    }

    /**
     * Ray count and inner radius apply only while a Star is selected.
     */
    public void setRays(int r){
        Star o=(Star)objectCollection.getCurrentSelected();
        if (o!=null){
            o.setRays(r);
            objectCollection.update(o);
        }
    }

    public void setInRadius(int r){
        Star o=(Star)objectCollection.getCurrentSelected();
        if (o!=null){
            o.setInRadius(r);
            objectCollection.update(o);
        }
    }

    /**
     * Returns 0 when nothing is selected.
     */
    public int getShapeWidth(){
        Square o=(Square)objectCollection.getCurrentSelected();
        return (o!=null) ? o.getWidth() : 0;
    }

    public void setShapeHeight(int h){
        Square o=(Square)objectCollection.getCurrentSelected();
        if (o!=null){
            o.setHeight(h);
            objectCollection.update(o);
        }
    }

    public int getShapeHeight(){
        Square o=(Square)objectCollection.getCurrentSelected();
        return (o!=null) ? o.getHeight() : 0;
    }

    public void setBorder(int borderWidth, int borderColor){
        DynamicObject o=objectCollection.getCurrentSelected();
        if (o!=null){
            o.setBorder(borderWidth, borderColor);
            objectCollection.update(o);
        }
    }

    public void setBorderWidth(int borderWidth){
        DynamicObject o=objectCollection.getCurrentSelected();
        if (o!=null){
            o.setBorderWidth(borderWidth);
            objectCollection.update(o);
        }
    }

    /**
     * Border getters return 0 when nothing is selected.
     */
    public int getBorderWidth(){
        DynamicObject o=objectCollection.getCurrentSelected();
        return (o!=null) ? o.getBorderWidth() : 0;
    }

    public int getBorderColor(){
        DynamicObject o=objectCollection.getCurrentSelected();
        return (o!=null) ? o.getBorderColor() : 0;
    }

    public void setBorderColor(int color){
        DynamicObject o=objectCollection.getCurrentSelected();
        if (o!=null){
            o.setBorderColor(color);
            objectCollection.update(o);
        }
    }

    /**
     * Does nothing without a frame and requests no redraw.
     */
    public void setFrameColor(int color){
        if (frame!=null) frame.setColor(color);
    }

    /**
     * Reports white while there is no frame.
     */
    public int getFrameColor(){
        return frame==null ? Color.WHITE : frame.getColor();
    }

    /**
     * Creates a frame from the first entry of Constants.frames only when none exists; an existing
     * frame keeps its image and is just resized.
     */
    public void setFrame(){
        if (frame==null) frame=new Frame(ContextCompat.getDrawable(mContext,Constants.frames[0]));
        frame.setSize(width,height);
        invalidate();
    }

    /**
     * A new frame is built with colour and size in its constructor; an existing one gets its
     * image, size and colour set in turn.
     */
    public void setFrame(int resId, int color){
        if (frame==null) frame=new Frame(ContextCompat.getDrawable(mContext,resId),color, width, height);
        else{
            frame.setImg(ContextCompat.getDrawable(mContext,resId));
            frame.setSize(width, height);
            frame.setColor(color);
        }
        invalidate();
    }

    /**
     * Expects a frame to exist, since frame is dereferenced before being cleared.
     */
    public void deleteFrame(){
        frame.Destroy();
        frame=null;
        invalidate();
    }

    public void setOpacity(int val){
        DynamicObject o=objectCollection.getCurrentSelected();
        if (o!=null){
            o.setOpacity(val);
            objectCollection.update(o);
        }
    }

    public void setFillOpacity(int val){
        Square o=(Square)objectCollection.getCurrentSelected();
        if (o!=null){
            o.setFillOpacity(val);
            objectCollection.update(o);
        }
    }

    /**
     * Called after each drag step; the collection is updated even when no snap happens.
     */
    private void toCenterX(){
        DynamicObject o=objectCollection.getCurrentSelected();
        if (o!=null){
            if(Math.abs(o.getCenterX() - width / 2) < NEAR_CENTER) o.setCenterXY(width / 2, o.getCenterY());
            objectCollection.update(o);
        }
    }

    /**
     * Vertical counterpart of toCenterX, using height / 2.
     */
    private void toCenterY(){
        DynamicObject o=objectCollection.getCurrentSelected();
        if (o!=null){
            if(Math.abs(o.getCenterY() - height / 2) < NEAR_CENTER) o.setCenterXY(o.getCenterX(), height / 2);
            objectCollection.update(o);
        }
    }

    /**
     * Also called during drags, so an angle that a rotation left near zero snaps to 0 once the
     * object moves.
     */
    private void toZeroAngle(){
        DynamicObject o=objectCollection.getCurrentSelected();
        if (o!=null){
            if(Math.abs(o.getAngle()) < NEAR_ZERO) o.setAngle(0);
            objectCollection.update(o);
        }
    }

    /**
     * Rounding applies only while an Image is selected; any other category throws
     * ClassCastException.
     */
    public void setRound(int radius){
        Image o=(Image)objectCollection.getCurrentSelected();
        if (o!=null){
            o.setRound(radius);
            objectCollection.update(o);
        }
    }

    public int getRound(){
        Image o=(Image)objectCollection.getCurrentSelected();
        return o==null ? 0 : o.getRound();
    }

    public void setFont(Typeface face){
        Text t=(Text)objectCollection.getCurrentSelected();
        if (t!=null){
            t.setTypeface(face);
            objectCollection.update(t);
        }
    }

    public void setTxtColor(int color){
        Text t=(Text)objectCollection.getCurrentSelected();
        if (t!=null){
            t.setColor(color);
            objectCollection.update(t);
        }
    }

    public void setSize(float size){
        DynamicObject o=objectCollection.getCurrentSelected();
        if (o!=null){
            o.setSize(size);
            objectCollection.update(o);
        }
    }

    /**
     * Returns 0 when nothing is selected.
     */
    public int getSize(){
        int size=0;
        if (objectCollection.getCurrentSelected()!=null){
            DynamicObject o=objectCollection.getCurrentSelected();
            size= o.getSize();
        }
        return size;
    }

    /**
     * The local variable hides the pinch field of the same name; returns 0 when nothing is
     * selected.
     */
    public float getScaleFactor(){
        float scaleFactor=0;
        if (objectCollection.getCurrentSelected()!=null){
            DynamicObject o=objectCollection.getCurrentSelected();
            scaleFactor=o.getScaleFactor();
        }
        return scaleFactor;
    }

    public float getDefSize(){
        float defSize=0;
        if (objectCollection.getCurrentSelected()!=null){
            DynamicObject o=objectCollection.getCurrentSelected();
            defSize=o.getDefSize();
        }
        return defSize;
    }

    public boolean isObjectSelected(){
        DynamicObject o = objectCollection.getCurrentSelected();
        return o!=null;
    }

    /**
     * Returns -1 when nothing is selected.
     */
    public int getSelectedObjectCategory(){
        DynamicObject o = objectCollection.getCurrentSelected();
        return (o!=null) ? o.getCategory() : -1 ;
    }

    /**
     * Casts the selection to Shape and returns -1 when nothing is selected.
     */
    public int getShape(){
        Shape sh=(Shape)objectCollection.getCurrentSelected();
        return (sh!=null) ? sh.getShape() :-1 ;
    }

    /**
     * Drawing order is background (via super), backImg, objects, frame, guide lines, watermark. A
     * landscape 1080 by 720 bitmap in a 1080 view is drawn at x 0, y 540 - 360 = 180; a portrait
     * one is centred horizontally with y 0. The bitmap is not scaled.
     */
    @Override
    protected void onDraw(Canvas c){
        super.onDraw(c);
        if (backImg!=null) {
            if (backImg.getWidth() > backImg.getHeight())
                c.drawBitmap(backImg, 0, (height / 2) - (backImg.getHeight() / 2), null);
            else c.drawBitmap(backImg, (width / 2) - (backImg.getWidth() / 2), 0, null);
        }
        // Skipped during thumbnail capture so the icon shows only the background.
        if(!isCreateBackIcon) {
            objectCollection.draw(c);
            if (frame!=null) frame.draw(c);
            // The magenta centre lines appear only while something is selected and no save is in
            // progress.
            if (objectCollection.getCurrentSelected()!=null) if (!isSave){
                c.drawLine(0, height / 2, width, height / 2, centerLinesPaint);
                c.drawLine(width / 2, 0, width / 2, height, centerLinesPaint);
            }
            drawWaterMark(c);
        }
    }

    /**
     * Drawn only while saving, not removed, and with a bitmap set. With width 1080, a 200 wide
     * watermark and 16 padding, x is 1080 - 200 - 16 = 864.
     */
    private void drawWaterMark(Canvas c){
        if (isSave) if (!waterMarkRemoved) if (waterMark!=null) {
            int padding=getResources().getDimensionPixelSize(R.dimen.water_mark_padding);
            int x=width-waterMark.getWidth()-padding;
            int y=height-waterMark.getHeight()-padding;
            c.drawBitmap(waterMark, x, y, null);
        }
    }

    private static final int INVALID_POINTER_ID = -1;

    /**
     * A double tap on a selected object opens an editor chosen by category: the text dialog for
     * text, the image source toolbar placed above the image toolbar for images, and the sticker
     * selector for stickers.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (objectCollection.getCurrentSelected()!=null){
                if (getSelectedObjectCategory()==DynamicObject.TEXT)
                    Dialogs.EditTextDialog(editorActivity,getResources().getString(R.string.edit_text_dialog_title),getText());
                else if (getSelectedObjectCategory()==DynamicObject.IMAGE){
                    isImageEdit=true;
                    editorActivity.imageSourceToolbar.placeTo(RelativeLayout.ABOVE,R.id.image_toolbar);
                    editorActivity.imageSourceToolbar.show();
                }
                else if (getSelectedObjectCategory()==DynamicObject.STICKER){
                    isStickerEdit=true;
                    editorActivity.stickerSelector.show();
                }
            }
            return true;
        }

    }

    /**
     * The detector's factor is the ratio since the previous scale event, clamped to 0.3..3.0 (3.4
     * becomes 3.0, 0.2 becomes 0.3) before being passed to the selected object.
     */
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if (objectCollection.getCurrentSelected()!=null) {
                scaleFactor = detector.getScaleFactor();
                Log.e("sf= ", Float.toString(scaleFactor));
                scaleFactor = Math.max(0.3f, Math.min(scaleFactor, 3.0f));
                updateScaleFactor(scaleFactor);
                invalidate();
            }
            return true;
        }

    }

    /**
     * Every event goes through all three detectors before the manual drag handling, and each event
     * requests a redraw, which also covers rotation changes.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        scaleGestureDetector.onTouchEvent(event);
        mRotationDetector.onTouchEvent(event);
        invalidate();

        final int action = MotionEventCompat.getActionMasked(event);
        switch (action) {
            // The hit test at the first finger decides which object, if any, gets dragged; the
            // pointer at index 0 becomes the active one.
            case MotionEvent.ACTION_DOWN: {
                final int pointerIndex = MotionEventCompat.getActionIndex(event);
                final float x = MotionEventCompat.getX(event, pointerIndex);
                final float y = MotionEventCompat.getY(event, pointerIndex);
                selectedObjectId = objectCollection.getSelectedId((int)x , (int)y );
                mLastTouchX = x;
                mLastTouchY = y;
                mActivePointerId = MotionEventCompat.getPointerId(event, 0);
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                // findPointerIndex gives -1 when the tracked pointer is not part of this event,
                // and then the move is ignored.
                final int pointerIndex = MotionEventCompat.findPointerIndex(event, mActivePointerId);
                Log.e("pointerIndex= ", Integer.toString(pointerIndex));
                if (pointerIndex >= 0) {
                    final float x = MotionEventCompat.getX(event, pointerIndex);
                    final float y = MotionEventCompat.getY(event, pointerIndex);
                    if (selectedObjectId != INVALID_POINTER_ID) {
                        final float dx = x - mLastTouchX;
                        final float dy = y - mLastTouchY;
                        // Deltas are cut to int, so a move of 2.7 pixels shifts the object by 2
                        // while the stored position advances by the full 2.7. A valid
                        // selectedObjectId is taken to mean there is a current selection.
                        objectCollection.getCurrentSelected().move((int) dx, (int) dy);
                        toCenterX();
                        toCenterY();
                        toZeroAngle();
                        mLastTouchX = x;
                        mLastTouchY = y;
                    }
                }
                break;
            }

            // Only the pointer is released; selectedObjectId keeps its value until the next
            // ACTION_DOWN.
            case MotionEvent.ACTION_UP: {
                mActivePointerId = INVALID_POINTER_ID;
                break;
            }

            // If the tracked finger lifts, tracking moves to index 1 when index 0 lifted,
            // otherwise to index 0, and the last position is reset so the object does not jump.
            case MotionEvent.ACTION_POINTER_UP: {
                final int pointerIndex = MotionEventCompat.getActionIndex(event);
                final int pointerId = MotionEventCompat.getPointerId(event, pointerIndex);
                if (pointerId == mActivePointerId) {
                    // The active pointer went up; continue tracking with the other one
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    mLastTouchX = MotionEventCompat.getX(event, newPointerIndex);
                    mLastTouchY = MotionEventCompat.getY(event, newPointerIndex);
                    mActivePointerId = MotionEventCompat.getPointerId(event, newPointerIndex);
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                mActivePointerId = INVALID_POINTER_ID;
                break;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Passes the per-event pinch ratio to the selected object, which applies it itself.
     */
    public void updateScaleFactor(float sf){
        if (objectCollection.getCurrentSelected()!=null) {
            DynamicObject o = objectCollection.getCurrentSelected();
            o.updateScaleFactor(sf);
        }
    }

    /**
     * addAngle adds to the current rotation, while setAngle replaces it.
     */
    public void addAngle(float a) {
        DynamicObject o=objectCollection.getCurrentSelected();
        if (o!=null) o.addAngle(a);
    }

    public void setAngle(float a) {
        DynamicObject o=objectCollection.getCurrentSelected();
        if (o!=null) o.setAngle(a);
    }

    /**
     * The angle is added, not set, so each callback contributes its own increment.
     */
    @Override
    public boolean OnRotation(RotationGestureDetector rotationDetector) {
        angle = rotationDetector.getAngle();
        addAngle(angle);
        return true;
    }

    /**
     * Walks the ContextWrapper chain until it finds an Activity, returning null if the chain ends
     * without one.
     */
    private Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) { return (Activity) context; }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

}
