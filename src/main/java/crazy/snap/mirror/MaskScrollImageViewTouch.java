/*
 * Shows a pannable, zoomable image clipped to a rounded rectangle by filling a rounded path with a
 * BitmapShader paint; the shader's matrix follows the view matrix and the flip flags. Each draw
 * can also add an inner blur shadow and a green or red border, and renders an off-screen copy
 * through getDispalyImage for mMoveListener. Clicks use ClickHandler messages: message 0 reports
 * the click and starts a TimerThread. That thread counts in timerCount while running is set and
 * posts message 10, the long click, once the count passes 2. The handler and timer thread share
 * running, timerCount, longPressFired and currentEvent. init must create paint before a drawable
 * arrives or setIsUsingShadow is called.
 */
package crazy.snap.mirror;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.BlurMaskFilter.Blur;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Path.Direction;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Shader.TileMode;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class MaskScrollImageViewTouch extends ImageViewTouch {
	
	
	
	
	/**
	 * Drawing area; onDraw sets it to the view size minus shadowInset on each side, and onLayout
	 * resets it to the full size.
	 */
	private RectF viewBounds = new RectF();
	private Shader shader;
	private Paint paint;
	private int radius;
	/**
	 * Pixels trimmed from each edge: 3 after setIsUsingShadow(true), otherwise 0.
	 */
	private int shadowInset = 0;
	private Boolean usingShadow = false; 
	/**
	 * Cached rounded outline; setting it to null makes the next onDraw rebuild it from viewBounds
	 * and radius.
	 */
	private Path clipPath;
	private Bitmap mask;
	private boolean longPressFired;
	int currentEvent;
	/**
	 * Incremented by TimerThread; each ClickHandler message sets it back to 0.
	 */
	private int timerCount = 0;
	/**
	 * Keeps TimerThread looping; message 0 sets it and message 1 clears it.
	 */
	private boolean running =false;
	private Boolean highlighted=false;
	/** 点击 响应事件 */
	public OnCustomeClickListener mClickListener;
	public OnCustomeLongClickListener mLongClickListener;
	private Handler handler = new ClickHandler(this);
	/** 0 starts the long-click timer, 1 stops it, 10 fires the long click */
	class ClickHandler extends Handler{
		final MaskScrollImageViewTouch owner;
		ClickHandler(MaskScrollImageViewTouch owner)
		{
			this.owner=owner;
		}
		
		@Override
		public void handleMessage(Message msg)
		{
			
			// The count is cleared before the new timer starts, so the long-click threshold is
			// always measured from this click.
			if(msg.what == 0) {
				
				owner.running=true;
				owner.timerCount=0;
				owner.startTimer();
				if ( owner.mClickListener != null ) {
					/**回调上层提供的响应事件 */
					owner.mClickListener.CustomeClick(owner.index);
				}
				
			}
			else if(msg.what==1){ 
					
				owner.running=false;
				owner.timerCount=0;
				
				
			}//收到消息1
			else if (msg.what==10){
				// Fires only if a long-click listener is set and longclick allows it (default
				// true); the view then redraws highlighted.
				if (owner.mLongClickListener!=null&&owner.longclick)
				{
					owner.mLongClickListener.CustomeLongClick(owner.index);
					owner.setHighlighted(true);
				}/**回调上层提供的响应事件 */
				owner.timerCount=0;	
			}
		
		}
		
	}
	private int index = 0;
	
	/**
	 * Each call starts a new TimerThread; the returned value is timerCount at that moment,
	 * normally 0 just after message 0 reset it.
	 */
	private int startTimer()
	{
		new TimerThread(this).start();
		return timerCount;
	}
	/** Counts while running and posts the long-click message once the count passes 2 */
	class TimerThread extends Thread
	{
		final MaskScrollImageViewTouch owner;
		TimerThread(MaskScrollImageViewTouch owner)
		{
			this.owner=owner;
		}
		@Override
		public void run()
		{
			
		while (owner.running)
			{
				// Passes run back to back with no delay, so the count rises once per pass until
				// running is cleared.
				owner.timerCount += 1;
				Log.d("info","timing:timer="+owner.timerCount +"  currentEvent"+owner.currentEvent);
				if (owner.currentEvent!=0&&owner.longPressFired)
					continue;	
				// Example: passes 1 and 2 bring the count to 1 and 2; pass 3 reaches 3, which is
				// past 2, and message 10 is posted.
				if (owner.timerCount>2&&owner.mLongClickListener!=null)
				{
					Looper.prepare();
					owner.handler.sendEmptyMessage(10);
					Looper.loop();
					owner.longPressFired = false;
				}	
			}
		}
		
	}
	
	
	/** 点击 响应事件 */
	public interface OnCustomeClickListener {
		public void CustomeClick(int index);
	}
	public interface OnCustomeLongClickListener {
		public void CustomeLongClick(int index);
	}

	public MaskScrollImageViewTouch(Context context) {
		super(context);
	}

	public MaskScrollImageViewTouch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * CLAMP stretches the edge pixels wherever the image matrix leaves part of the view uncovered.
	 */
	private Shader createShader(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}

		return new BitmapShader(bitmap, TileMode.CLAMP,
				TileMode.CLAMP);
	}

	/**
	 * An opaque rounded rect is drawn first, then SRC_IN keeps the bitmap's pixels only inside it.
	 * For a 100x80 bitmap with pixels 10, the parts outside each radius-10 corner arc become
	 * transparent.
	 */
	public static Bitmap toRoundCorner(Bitmap bitmap, int pixels) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		RectF rectF = new RectF(rect);
		float roundPx = pixels;
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xff424242);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	public void PostTranslate(float dx, float dy) {
		panBy(dx, dy);
	}

	@Override
	public void ResetImageView() {
		super.ResetImageView();

		viewBounds = new RectF();
		shadowInset = 0;
		paint = null;
		mask = null;
		shader = null;
		clipPath = null;
		isDrowRect = false;
		radius = 0;
		usingShadow = false;
		
		super.init();
	    this.setFitToScreen(true);
	    
	 
	    paint=new Paint();
	    paint.setFilterBitmap(true);
	    
	    firstStateFlag = false;
		secondStateFlag = false;
	}

	/**
	 * Relative zoom: Zoom(2) at scale 1.5 zooms to 3.
	 */
	public void Zoom(float zoom) {
		zoomTo(getScale() * zoom);
	}

	@Override
	protected void init() {
		super.init();
		this.setFitToScreen(true);
	 
		paint=new Paint();
	    paint.setFilterBitmap(true);
	}

	@Override
	protected void onImageDrawableChanged(Drawable drawable) {
                   
		if (drawable == null) {
			shader = null;
			return;
		}

		shader = createShader(((FastBitmapDrawable) drawable).getBitmap());
		paint.setShader(shader);
	    
		super.onImageDrawableChanged(drawable);

	}
	
	/**
	 * Unlike setRadius, this also requests a redraw.
	 */
	public void changeRadius(int radius) {
		clipPath = null;
		this.radius = radius;
		invalidate();
	}

	@Override
	public Bitmap getDispalyImage(int w, int h) {
		Bitmap bitmap;
		try{
			float scale = w/(float)getWidth();
			bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			
			
			Matrix imageMatrix = getImageMatrix();
			
			// Flipping both ways equals a half turn about the view centre.
			if(flippedHorizontally && flippedVertically){
				imageMatrix.postRotate(180, getWidth()/2 , getHeight()/2);
			}
			else if(flippedHorizontally){
				// A vertical mirror followed by a half turn mirrors left to right.
				imageMatrix.postScale(1, -1, getWidth() / 2, getHeight() / 2);
				imageMatrix.postRotate(180, getWidth()/2 , getHeight()/2);
			}
			else if(flippedVertically){
				imageMatrix.postScale(1, -1, getWidth() / 2, getHeight() / 2);
			}
			// Scaling comes last so the flips stay centred in view coordinates.
			imageMatrix.postScale(scale, scale);
			
			
			Bitmap drawBitmap = ((FastBitmapDrawable)getDrawable()).getBitmap();
			RectF dstRect = new RectF(shadowInset, shadowInset, w - shadowInset, h
					- shadowInset);
			Paint temPaint = new Paint();
			temPaint.setFilterBitmap(true);
			temPaint.setAntiAlias(true);
			canvas.drawARGB(0, 0, 0, 0);
		    temPaint.setColor(0xff424242);
		    
			
			Path inPath = new Path();
			inPath.addRoundRect(dstRect, (int)(radius * scale), (int)(radius * scale),
					Path.Direction.CW);
			canvas.drawPath(inPath, temPaint);
			temPaint.setXfermode(new PorterDuffXfermode(
					PorterDuff.Mode.SRC_IN));
			canvas.drawBitmap(drawBitmap, imageMatrix, temPaint);
			
			// undo the transformations applied to the shared image matrix
			scale = 1/scale;
			// The inverse scale is applied first, then the inverse flips.
			imageMatrix.postScale(scale, scale);
			
			if(flippedHorizontally && flippedVertically){
				imageMatrix.postRotate(-180, getWidth()/2 , getHeight()/2);
			}
			else if(flippedHorizontally){
				imageMatrix.postScale(1, -1, getWidth() / 2, getHeight() / 2);
				imageMatrix.postRotate(-180, getWidth()/2 , getHeight()/2);
			}
			else if(flippedVertically){
				imageMatrix.postScale(1, -1, getWidth() / 2, getHeight() / 2);
			}
		}catch(Exception e)
		{
			Log.e("aaa", e.getMessage()+e.getStackTrace().toString());
			bitmap=null;
		}
		return bitmap;
	}

	public int getIndex() {
		return index;
	}
 
	public Boolean getIsLongclick( ) {
		
		return longclick;
	}
	public Bitmap getMask() {
		return mask;
	}

	@Override
	@SuppressLint("DrawAllocation")
	protected void onDraw(Canvas canvas) {
		// Each draw clips and fills first, then adds the optional border, then exports a copy for
		// the listener.
		viewBounds.set(shadowInset, shadowInset, this.getWidth()
				- shadowInset, this.getHeight() - shadowInset);

		if (shader != null) {
			// A copy is used so the flips do not alter the view's own matrix.
			Matrix shaderLocalMatrix = new Matrix(getImageViewMatrix());
			if(flippedHorizontally){
				shaderLocalMatrix.postScale(1, -1, getWidth() / 2,
						getHeight() / 2);
				shaderLocalMatrix.postRotate(180, getWidth()/2 , getHeight()/2);
			}
			if(flippedVertically){
				shaderLocalMatrix.postScale(1, -1, getWidth() / 2,
						getHeight() / 2);
			}

		
			shader.setLocalMatrix(shaderLocalMatrix);
		}
		// Built once from the current bounds and reused until a radius change clears it.
		if (clipPath == null) {
			 
			clipPath = new Path();
			clipPath.addRoundRect(viewBounds, radius, radius, Direction.CW);
		}
		paint.setAntiAlias(true);
		canvas.drawPath(clipPath, paint);
		
		if (isDrowRect) {
			Path rectPath = new Path();
			RectF rectF = new RectF();
			// The border sits 3 px inside the bounds: red when highlighted, green otherwise.
			rectF.set(3, 3, viewBounds.width() - 3, viewBounds.height() - 3);
			rectPath.addRoundRect(rectF, radius, radius, Direction.CW);
			rectPath.close();
			Paint pathPt = new Paint(Paint.ANTI_ALIAS_FLAG);
			pathPt.setStyle(Paint.Style.STROKE);
			pathPt.setStrokeWidth(2);
			if(highlighted)
				pathPt.setColor(Color.RED);
				else
			pathPt.setColor(Color.GREEN);
			canvas.drawPath(rectPath, pathPt);

		}

		// The copy is made on every redraw and reaches mMoveListener only when both are non-null.
		Bitmap bitmap = getDispalyImage(getWidth(), getHeight());
		 
		if(mMoveListener != null && bitmap != null) {
			
			mMoveListener.onMove(bitmap);
		}
		
		if (shader != null) {
			Matrix shaderLocalMatrix = new Matrix(getImageViewMatrix());
			if (flippedHorizontally) {

				shaderLocalMatrix.postScale(-1, 1, getWidth() / 2,
						getHeight() / 2);
				shaderLocalMatrix.postRotate(-180, getWidth() / 2,
						getHeight() / 2);
}
			if (flippedVertically) {

				shaderLocalMatrix.postScale(-1, 1, getWidth() / 2,
						getHeight() / 2);

			}

			
		}

	}
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// onDraw applies the shadow inset again on the next draw.
		viewBounds.set(0, 0, right - left, bottom - top);
	}
	
	public void setCustomeLongClickListener (OnCustomeLongClickListener onCustomeLongClickListener)
	{
		
		mLongClickListener = onCustomeLongClickListener;
	}
	
	
	/**
	 * Turning the border on or off also clears the highlight.
	 */
	public  void setDrowRectangle(Boolean drowRectangle) {
		isDrowRect = drowRectangle;
		this.setHighlighted(false);
		invalidate();
	}

     

	public  void setIndex(int index) {
		this.index = index;
	}
 public void setIsLongclick(boolean isLongclick )
		{
	
			longclick= isLongclick;
			
			
			
			
		}

	public void setIsUsingShadow(boolean isUsingShadow) {
		usingShadow = isUsingShadow;
		if (isUsingShadow) {
			shadowInset = 3;
			// Inner blur of radius 4 on the shader paint, shown within the 3 px inset.
			paint.setMaskFilter(new BlurMaskFilter(4, Blur.INNER));


		} else {
			shadowInset = 0;
			paint.setMaskFilter(null);

		}
		

	}

	/**
	 * Stores the reference only; getMask returns it and ResetImageView clears it.
	 */
	public void setMask(Bitmap mask) {
		if (this.mask != null && !this.mask.isRecycled())
			this.mask = null;

		this.mask = mask;

	}

	/**
	 * The new radius appears on the next draw, because the cached path is dropped here.
	 */
	public void setRadius(int radius) {
		clipPath = null;
		this.radius = radius;
	}
	 
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		return super.onTouchEvent(event);
	
	}
	/**
	 * Gate checked by message 10 before the long-click callback runs.
	 */
	private Boolean longclick=true;
	public Boolean isDrowRect = false;
/**
 * Changes only the border colour, which is visible only while isDrowRect is true.
 */
public void setHighlighted(Boolean enable)
{
	highlighted=enable;
 
	invalidate();
}
	public interface OnMoveListener {
		public void onMove(Bitmap bitmap);
	}

	public OnMoveListener mMoveListener;

	
}
