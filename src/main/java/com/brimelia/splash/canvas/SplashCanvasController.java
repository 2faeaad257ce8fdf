/*
 * Renders a multi-scene splash animation onto a translucent full-screen SurfaceView. Each scene
 * method places the decoded drawable bitmaps, ovals and filled rectangles by interpolating between
 * start and end values as a progress value runs from 0 to 1. Coordinates are fractions of the
 * display size read in init, and every helper converts them to pixels itself. setProgress stores a
 * position and offset and wakes threads waiting on wakeLock. drawLayer renders a registered
 * SplashDrawStep into a fresh bitmap and swaps it in under canvasLock, and drawCanvasBitmap copies
 * that bitmap to a target canvas under the same lock.
 */
package com.brimelia.splash.canvas;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.brimelia.R;
import com.brimelia.splash.draw.SplashDrawStep;
import com.brimelia.uitls.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 控制splash中画布动画的类。
 * 
 */
public class SplashCanvasController extends SurfaceView implements SurfaceHolder.Callback {

	/**
	 * Set in init from getHolder(); setProgress also uses it as the monitor while writing position
	 * and positionOffset.
	 */
	SurfaceHolder holder;
	private Context context;

	/**
	 * Full display size in pixels, read once in init. Every drawing helper multiplies its
	 * fractional coordinates by these, so an x of 0.5 means the horizontal centre.
	 */
	private int canvasWidth;
	private int canvasHeight;
	/**
	 * Last values passed to setProgress, written while holding the holder monitor and returned by
	 * the two getters.
	 */
	private int position;
	private float positionOffset;

	/**
	 * Adds anti-aliasing and bitmap filtering to the canvas; each helper installs it right after
	 * save().
	 */
	private PaintFlagsDrawFilter drawFilter;
	/**
	 * One Paint shared by every helper; each helper sets the alpha or colour it needs before
	 * drawing.
	 */
	private Paint paint;

	/**
	 * Latest frame produced by drawLayer; it is replaced and recycled only inside canvasLock and
	 * read under the same lock in drawCanvasBitmap.
	 */
	private Bitmap canvasBitmap;
	/**
	 * Scratch objects overwritten on every fillRect or oval call, so drawing a frame allocates no
	 * new rectangles.
	 */
	private Rect rect;
	private RectF oval;

	/**
	 * Monitor guarding canvasBitmap; the autoboxed Integer serves only as a lock object.
	 */
	private Object canvasLock = 1;
	/**
	 * Monitor that wakeWaiters notifies after setProgress changes the stored values.
	 */
	Object wakeLock = 1;

	/**
	 * Both threads are created in surfaceCreated and set to null in surfaceDestroyed.
	 */
	private SplashRenderThread sceneThread;
	private SplashCanvasUpdateThread frameThread;

	/**
	 * Every bitmap decodes in a field initializer, which Java runs after the SurfaceView
	 * constructor returns and before init. getResources() is therefore ready, and every scene
	 * method can use the bitmaps from the start; the final fields keep them for the view's
	 * lifetime.
	 */
	final Bitmap bitmapA = BitmapFactory.decodeResource(getResources(),
			R.drawable.flight_wall_3);
	final Bitmap bitmapB = BitmapFactory.decodeResource(getResources(),
			R.drawable.flight_wall_4);
	final Bitmap bitmapC = BitmapFactory.decodeResource(getResources(),
			R.drawable.flight_wall_5);
	final Bitmap bitmapD = BitmapFactory.decodeResource(getResources(),
			R.drawable.flight_wall_6);
	final Bitmap bitmapE = BitmapFactory.decodeResource(getResources(),
			R.drawable.b1);
	final Bitmap bitmapF = BitmapFactory.decodeResource(getResources(),
			R.drawable.b2);
	final Bitmap bitmapG = BitmapFactory.decodeResource(getResources(),
			R.drawable.b3);
	final Bitmap bitmapH = BitmapFactory.decodeResource(getResources(),
			R.drawable.b4);
	final Bitmap bitmapI = BitmapFactory.decodeResource(getResources(),
			R.drawable.b5);
	final Bitmap bitmapJ = BitmapFactory.decodeResource(getResources(),
			R.drawable.d1);
	final Bitmap bitmapK = BitmapFactory.decodeResource(getResources(),
			R.drawable.d3);
	final Bitmap bitmapL = BitmapFactory.decodeResource(getResources(),
			R.drawable.splashnewdungeon);
	final Bitmap bitmapM = BitmapFactory.decodeResource(getResources(),
			R.drawable.splashhometaipei);
	final Bitmap bitmapN = BitmapFactory.decodeResource(getResources(),
			R.drawable.splashhomemaldives);
	final Bitmap bitmapO = BitmapFactory.decodeResource(getResources(),
			R.drawable.l1);
	final Bitmap bitmapP = BitmapFactory.decodeResource(getResources(),
			R.drawable.l0);
	final Bitmap bitmapQ = BitmapFactory.decodeResource(getResources(),
			R.drawable.splashhometaipeinewuser);
	final Bitmap bitmapR = BitmapFactory.decodeResource(getResources(),
			R.drawable.flight_wall_7);
	final Bitmap bitmapS = BitmapFactory.decodeResource(getResources(),
			R.drawable.flight_wall_8);
	final Bitmap bitmapT = BitmapFactory.decodeResource(getResources(),
			R.drawable.flight_wall_9);
	final Bitmap bitmapU = BitmapFactory.decodeResource(getResources(),
			R.drawable.y0);
	final Bitmap bitmapV = BitmapFactory.decodeResource(getResources(),
			R.drawable.splashhomemaldivesnewuser);
	final Bitmap bitmapW = BitmapFactory.decodeResource(getResources(),
			R.drawable.splashheremaldivesnewuser);
	final Bitmap bitmapX = BitmapFactory.decodeResource(getResources(),
			R.drawable.y1);
	final Bitmap bitmapY = BitmapFactory.decodeResource(getResources(),
			R.drawable.b8);
	final Bitmap bitmapZ = BitmapFactory.decodeResource(getResources(),
			R.drawable.y2);
	/**
	 * The AU to IU bitmaps follow Z in the bitmaps array, so the array index follows declaration
	 * order, e.g. bitmaps[0] is bitmapA and bitmaps[26] is bitmapAU.
	 */
	final Bitmap bitmapAU = BitmapFactory.decodeResource(getResources(),
			R.drawable.flight_wall_2);
	final Bitmap bitmapBU = BitmapFactory.decodeResource(getResources(),
			R.drawable.flight_wall_10);
	final Bitmap bitmapCU = BitmapFactory.decodeResource(getResources(),
			R.drawable.flight_wall_12);
	final Bitmap bitmapDU = BitmapFactory.decodeResource(getResources(),
			R.drawable.flight_wall_13);
	final Bitmap bitmapEU = BitmapFactory.decodeResource(getResources(),
			R.drawable.flightwall14);
	final Bitmap bitmapFU = BitmapFactory.decodeResource(getResources(),
			R.drawable.flightw15);
	final Bitmap bitmapGU = BitmapFactory.decodeResource(getResources(),
			R.drawable.flightwall16);
	final Bitmap bitmapHU = BitmapFactory.decodeResource(getResources(),
			R.drawable.flightwall18);
	final Bitmap bitmapIU = BitmapFactory.decodeResource(getResources(),
			R.drawable.flightwall19);

	/**
	 * 存储splash事件中用到的所有Bitmap的数组
	 */
	public Bitmap[] bitmaps = new Bitmap[] { bitmapA, bitmapB,
			bitmapC, bitmapD, bitmapE, bitmapF, bitmapG, bitmapH, bitmapI,
			bitmapJ, bitmapK, bitmapL, bitmapM, bitmapN, bitmapO, bitmapP,
			bitmapQ, bitmapR, bitmapS, bitmapT, bitmapU, bitmapV, bitmapW,
			bitmapX, bitmapY, bitmapZ, bitmapAU, bitmapBU, bitmapCU, bitmapDU,
			bitmapEU, bitmapFU, bitmapGU, bitmapHU, bitmapIU };

	/**
	 * 存储splash事件中所有重绘步骤
	 */
	private Map<Integer, SplashDrawStep> layers = new HashMap<Integer, SplashDrawStep>();

	/**
	 * All three constructors forward to the matching super constructor and then run init, so every
	 * inflation path registers the surface callback and the layers.
	 */
	public SplashCanvasController(Context context) {
		super(context);
		init(context);
	}

	public SplashCanvasController(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SplashCanvasController(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * 唤醒正在休眠的线程
	 */
	private void wakeWaiters() {
		// notifyAll wakes every thread blocked in wait on wakeLock; Java requires the caller to
		// hold that monitor, otherwise it throws IllegalMonitorStateException.
		synchronized (wakeLock) {
			wakeLock.notifyAll();
		}
	}

	/**
	 * Renders one layer into a new ARGB_8888 bitmap the size of the display, then publishes it
	 * through setCanvasBitmap, which recycles the previous frame. If no step is registered under
	 * that layer number, the bitmap stays fully transparent and still replaces the old frame.
	 */
	void drawLayer(float progress, int layer) {
		Bitmap bitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		SplashDrawStep step = layers.get(layer);
		if (step != null) {
			step.draw(canvas, progress, layer);
		}
		setCanvasBitmap(bitmap);
	}



	/**
	 * Runs once per constructor, after the bitmaps are decoded. Layers are registered last because
	 * each step is built with a reference to this controller.
	 */
	private void init(Context context) {
		this.context = context;
		holder = getHolder();
		holder.addCallback(this);
		setZOrderOnTop(true);//设置surface为透明
		holder.setFormat(PixelFormat.TRANSLUCENT);//设置surface的像素格式为半透明
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);// 获取屏幕参数
		// The size comes from the default display, not the view's laid-out size. setFixedSize then
		// makes the surface buffer exactly that size, so fractions from 0 to 1 span the whole
		// screen.
		canvasWidth = wm.getDefaultDisplay().getWidth();
		canvasHeight = wm.getDefaultDisplay().getHeight();
		holder.setFixedSize(canvasWidth, canvasHeight);
		// The first argument 0 clears no flags; the second adds anti-alias and bitmap filtering to
		// any paint used while the filter is installed.
		drawFilter= new PaintFlagsDrawFilter(0,Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		paint = new Paint();
		oval = new RectF();
		rect = new Rect();

		// 下面为注册所有的重绘步骤
		registerLayer(0, new SplashFullDraw(this));
		// Keys 0 to 4 are the layer numbers drawLayer looks up; registering again under a key
		// replaces the earlier step.
		registerLayer(1, new SplashFirstLayerDraw(this));
		registerLayer(2, new SplashSecondLayerDraw(this));
		registerLayer(3, new SplashGradientDraw(this));
		registerLayer(4, new SplashThirdLayerDraw(this));
	}

	/**
	 * Draws the latest frame at the top-left corner without scaling. Holding canvasLock keeps
	 * setCanvasBitmap from recycling it mid-draw, and nothing is drawn before the first frame
	 * exists.
	 */
	void drawCanvasBitmap(Canvas canvas) {
		synchronized (canvasLock) {
			if (canvasBitmap != null) {
				canvas.drawBitmap(canvasBitmap, 0, 0, null);
			}
		}
	}

	void drawScene(Canvas canvas, float progress) {
		// For progress up to 0.7, the five surrounding bitmaps fade from alpha 0 to 0.7 while
		// moving out from near the centre. The branch rescales progress to its own 0 to 1, e.g.
		// progress 0.35 gives 0.35 / 0.7 = 0.5.
		if (progress <= 0.7f) {
			float branchProgress = progress / 0.7f;
			// Start and end values are equal, so bitmapB stays fixed at full alpha and scale 1
			// whatever the progress.
			drawBitmapScaled(canvas, bitmapB, 0.508f, 0.476f, 0.508f, 0.476f,
					1f, 1f, 1f, 1f, progress);
			drawBitmapScaled(canvas, bitmapD, 0.508f, 0.476f, 0.95f, 0.35f,
					0, 0.7f, 1f, 1f, branchProgress);
			drawBitmapScaled(canvas, bitmapR, 0.508f, 0.476f, 0.1f, 0.25f,
					0, 0.7f, 1f, 1f, branchProgress);
			drawBitmapScaled(canvas, bitmapC, 0.508f, 0.476f, 0.15f, 0.8f,
					0, 0.7f, 1f, 1f, branchProgress);
			drawBitmapScaled(canvas, bitmapS, 0.508f, 0.406f, 0.75f, 0.1f,
					0, 0.7f, 1f, 1f, branchProgress);
			drawBitmapScaled(canvas, bitmapT, 0.508f, 0.406f, 0.87f, 0.75f,
					0, 0.7f, 1f, 1f, branchProgress);
		} else {
			// Rescales 0.7 to 1 onto 0 to 1, e.g. progress 0.85 gives (0.85 - 0.7) / 0.3 = 0.5.
			// Each bitmap starts where the first branch left it, and alpha continues from 0.7 to
			// 1, so nothing jumps at 0.7.
			float branchProgress = (progress - 0.7f) / 0.3f;
			drawBitmapScaled(canvas, bitmapD, 0.95f, 0.35f, 0.8f, 0.4f, 0.7f,
					1f, 1f, 1f, branchProgress);
			drawBitmapScaled(canvas, bitmapB, 0.508f, 0.476f, 0.508f, 0.476f,
					1f, 1f, 1f, 1f, progress);
			drawBitmapScaled(canvas, bitmapR, 0.1f, 0.25f, 0.25f, 0.35f, 0.7f,
					1f, 1f, 1f, branchProgress);
			drawBitmapScaled(canvas, bitmapC, 0.15f, 0.8f, 0.2f, 0.7f, 0.7f,
					1f, 1f, 1f, branchProgress);
			drawBitmapScaled(canvas, bitmapS, 0.75f, 0.1f, 0.65f, 0.2f, 0.7f,
					1f, 1f, 1f, branchProgress);
			drawBitmapScaled(canvas, bitmapT, 0.87f, 0.75f, 0.8f, 0.65f, 0.7f,
					1f, 1f, 1f, branchProgress);
		}
		// Drawn after the branch, so it sits above those bitmaps. Its alpha runs from 1 to 0, e.g.
		// (int) (255 - 255 * 0.5) = 127 at progress 0.5.
		drawBitmapScaled(canvas, bitmapA, 0.508f, 0.476f, 0.508f, 0.476f, 1f,
				0f, 1f, 1f, progress);

		// Four ovals stay at fixed centres while the canvas scale grows from 0.01 to 0.7.
		drawScaledOval(canvas, 0.42f, 0.44f, 0.42f, 0.44f, 0f, 1f, 0.01f,
				0.01f, 0.7f, 0.7f, progress);
		drawScaledOval(canvas, 0.46f, 0.38f, 0.46f, 0.38f, 0f, 1f, 0.01f,
				0.01f, 0.7f, 0.7f, progress);
		drawScaledOval(canvas, 0.53f, 0.40f, 0.53f, 0.40f, 0f, 1f, 0.01f,
				0.01f, 0.7f, 0.7f, progress);
		drawScaledOval(canvas, 0.56f, 0.45f, 0.56f, 0.45f, 0f, 1f, 0.01f,
				0.01f, 0.7f, 0.7f, progress);

		// bitmapE fades out while bitmapF fades in, both at half scale and rising by 0.05 of the
		// height.
		drawBitmapTransform(canvas, bitmapE, 0.5f, 0.85f, 0.5f, 0.8f, 1f, 0f,
				0.5f, 0.5f, 0.5f, 0.5f, progress);
		drawBitmapTransform(canvas, bitmapF, 0.5f, 0.9f, 0.5f, 0.85f, 0f, 1f,
				0.5f, 0.5f, 0.5f, 0.5f, progress);
		// Scale and alpha are constant here, so only x changes, e.g. bitmapK slides from 0.34 to
		// 0.52 of the width.
		drawBitmapTransform(canvas, bitmapK, 0.34f, 0.1f, 0.52f, 0.1f, 1f, 1f,
				1f, 1f, 1f, 1f, progress);
		drawBitmapTransform(canvas, bitmapJ, 0.27f, 0.06f, 0.45f, 0.06f, 1f,
				1f, 1f, 1f, 1f, 1f, progress);

	}

	/**
	 * Most moves use a duration of 0.4, so they finish at progress 0.4. Because progress is capped
	 * at 1, they hold their end state afterwards.
	 */
	final void drawScene2(Canvas canvas, float progress) {
		// The background blends from white to splash_scene_background over the first 0.4 of
		// progress.
		fillRectFading(canvas, 0f, 0f, 1f, 1f, Color.WHITE, getResources()
				.getColor(R.color.splash_scene_background), 0.4f, progress);
		drawBitmapMoving(canvas, bitmapZ, 0.5f, 0.35f, 0.5f, 0.35f, 0f, 1f,
				1f, 1f, 0.4f, progress);

		drawBitmapMoving(canvas, bitmapY, 0.45f, 0.5f, 0.45f, 0.5f, 0f, 1f,
				0.48f, 0.48f, 0.4f, progress);

		// End fractions above 1 or below 0 carry the surrounding bitmaps off screen, e.g. bitmapD
		// ends 2.1 widths from the left edge.
		drawBitmapMoving(canvas, bitmapD, 0.8f, 0.4f, 2.1f, 0.4f, 1f, 1f, 1f,
				1f, 0.4f, progress);
		// bitmapB grows to 3.5 times its size while fading out.
		drawBitmapMoving(canvas, bitmapB, 0.508f, 0.476f, 0.508f, 0.476f, 1f,
				0f, 1f, 3.5f, 0.4f, progress);
		drawBitmapMoving(canvas, bitmapR, 0.25f, 0.35f, -1.72f, 0.35f, 1f, 1f,
				1f, 1f, 0.4f, progress);
		drawBitmapMoving(canvas, bitmapC, 0.2f, 0.7f, -1.55f, 0.7f, 1f, 1f, 1f,
				1f, 0.4f, progress);
		drawBitmapMoving(canvas, bitmapS, 0.65f, 0.2f, 3.47f, 0.28f, 1f, 1f,
				1f, 1f, 0.4f, progress);
		drawBitmapMoving(canvas, bitmapT, 0.8f, 0.65f, 2.2f, 0.65f, 1f, 1f,
				1f, 1f, 0.4f, progress);
		// The ovals move from the centres scene one used to new ones while their scale grows from
		// 0.7 to 1.
		drawTimedOval(canvas, 0.42f, 0.44f, 0.138f, 0.613f, 1f, 1f, 0.7f,
				0.7f, 1f, 1f, 0.4f, progress);
		drawTimedOval(canvas, 0.46f, 0.38f, 0.35f, 0.23f, 1f, 1f, 0.7f, 0.7f,
				1f, 1f, 0.4f, progress);
		drawTimedOval(canvas, 0.53f, 0.40f, 0.735f, 0.345f, 1f, 1f, 0.7f,
				0.7f, 1f, 1f, 0.4f, progress);
		drawTimedOval(canvas, 0.56f, 0.45f, 0.85f, 0.635f, 1f, 1f, 0.7f, 0.7f,
				1f, 1f, 0.4f, progress);
		// Four bitmaps appear one after another in the windows 0.4 to 0.55, 0.55 to 0.7, 0.7 to
		// 0.85 and 0.85 to 1. Each fades in and shrinks from scale 1.5 to 1, and none is drawn
		// before its window.
		drawBitmapTimed(canvas, bitmapBU, 0.146f, 0.07f, 0.146f, 0.07f, 0f, 1f,
				1.5f, 1f, 0.4f, 0.55f, progress);
		drawBitmapTimed(canvas, bitmapDU, 0.19f, 0.394f, 0.19f, 0.394f, 0f, 1f,
				1.5f, 1f, 0.55f, 0.7f, progress);
		drawBitmapTimed(canvas, bitmapCU, 0.458f, 0.5f, 0.458f, 0.5f, 0f, 1f,
				1.5f, 1f, 0.7f, 0.85f, progress);
		drawBitmapTimed(canvas, bitmapAU, 0.671f, 0.563f, 0.671f, 0.563f, 0f,
				1f, 1.5f, 1f, 0.85f, 1f, progress);

		// bitmapF fades out while dropping to 1.8 heights, below the bottom edge.
		drawBitmapMoving(canvas, bitmapF, 0.5f, 0.85f, 0.5f, 1.8f, 1f, 0f,
				0.5f, 0.5f, 0.4f, progress);

		drawBitmapTransform(canvas, bitmapG, 0.5f, 0.9f, 0.5f, 0.85f, 0f, 1f,
				0.5f, 0.5f, 0.5f, 0.5f, progress);
		drawBitmapTransform(canvas, bitmapK, 0.52f, 0.1f, 0.7f, 0.1f, 1f, 1f,
				1f, 1f, 1f, 1f, progress);
		drawBitmapTransform(canvas, bitmapJ, 0.45f, 0.06f, 0.63f, 0.06f, 1f,
				1f, 1f, 1f, 1f, 1f, progress);
	}

	final void drawScene3(Canvas canvas, float progress) {
		// Start and end colours are the same, so the background stays splash_scene_background for
		// the whole scene.
		fillRect(canvas, 0f, 0f, 1f, 1f,
				getResources().getColor(R.color.splash_scene_background),
				getResources().getColor(R.color.splash_scene_background), progress);
		drawBitmapTransform(canvas, bitmapK, 0.7f, 0.1f, 0.7f, 0.1f, 1f, 1f,
				1f, 1f, 1f, 1f, progress);
		drawBitmapTransform(canvas, bitmapJ, 0.63f, 0.06f, 0.77f, 0.06f, 1f, 1f,
				1f, 1f, 1f, 1f, progress);

		drawBitmapMoving(canvas, bitmapG, 0.5f, 0.85f, 0.5f, 0.8f, 1f, 0f,
				0.5f, 0.5f, 0.6f, progress);
		drawBitmapScaled(canvas, bitmapH, 0.5f, 0.9f, 0.5f, 0.85f, 0f, 1f,
				0.5f, 0.5f, progress);
		// Between 0.01 and 0.5, the white oval moves and widens; from 0.5 on, a fixed oval at the
		// final size replaces it.
		if (progress > 0.01 && progress < 0.5) {
			drawOval(canvas, 0.35f, 0.23f, 0.65f, 0.954f, 0.03f, 0.02f,
					0.816f, 0.19f, progress);
		}
		if (progress >= 0.5) {

			drawOval(canvas, 0.5f, 0.592f, 0.5f, 0.592f, 0.423f, 0.105f,
					0.423f, 0.105f, progress);
			// Before 0.6, bitmapU gets an alpha interpolated from -4 to 6, which at progress 0.5
			// is -1020 + 10 * 255 * 0.5 = 255. From 0.6 on, it is drawn at fixed full alpha.
			if (progress < 0.6) {
				drawBitmapTransform(canvas, bitmapU, 0.56f, 0.62f, 0.56f, 0.62f,
						-4f, 6f, 1f, 1f, 1f, 1f, progress);
			}
			if (progress >= 0.6) {
				drawBitmapTransform(canvas, bitmapU, 0.56f, 0.62f, 0.56f, 0.62f,
						1f, 1f, 1f, 1f, 1f, 1f, progress);
			}
		}
		// Before 0.65, these bitmaps shrink with scale 1 - 1.53 * progress, about 0.0055 at 0.65.
		// That scale would turn negative just past 0.65, and the condition stops drawing them from
		// 0.65 on.
		if (progress < 0.65) {
			// bitmapZ fades as 255 - 1.5 * 255 * progress, about 6 at 0.65.
			drawBitmapScaled(canvas, bitmapZ, 0.5f, 0.35f, 0.5f, 0.35f, 1f,
					-0.5f, 1f, 1f, progress);
			drawBitmapScaled(canvas, bitmapBU, 0.146f, 0.07f, 0.146f, 0.07f, 1f,
					1f, 1f, -0.53f, progress);
			drawBitmapScaled(canvas, bitmapDU, 0.19f, 0.394f, 0.19f, 0.394f, 1f,
					1f, 1f, -0.53f, progress);
			drawBitmapScaled(canvas, bitmapCU, 0.458f, 0.5f, 0.458f, 0.5f, 1f,
					1f, 1f, -0.53f, progress);
			drawBitmapScaled(canvas, bitmapAU, 0.671f, 0.563f, 0.671f, 0.563f,
					1f, 1f, 1f, -0.53f, progress);

			// The three ovals shrink with scale 1 - 1.13 * progress, about 0.27 at 0.65.
			drawScaledOval(canvas, 0.138f, 0.613f, 0.138f, 0.613f, 1f, 0f, 1f,
					1f, -0.13f, -0.13f, progress);
			drawScaledOval(canvas, 0.735f, 0.345f, 0.735f, 0.345f, 1f, 0f, 1f,
					1f, -0.13f, -0.13f, progress);
			drawScaledOval(canvas, 0.85f, 0.635f, 0.85f, 0.635f, 1f, 0f, 1f,
					1f, -0.13f, -0.13f, progress);

		}
		// The small oval is drawn only up to 0.01, and bitmapY only up to 0.1; bitmapY fades out
		// over that span.
		if (progress <= 0.01) {
			drawScaledOval(canvas, 0.35f, 0.23f, 0.35f, 0.23f, 1f, 0f, 1f, 1f,
					0.01f, 0.01f, progress);
		}
		if (progress <= 0.1) {
			drawBitmapMoving(canvas, bitmapY, 0.45f, 0.5f, 0.45f, 0.5f, 1f, 0f,
					0.48f, 0.48f, 0.1f, progress);
		}
		// Six bitmaps fade in during 0.8 to 1, each moving 0.04 of the height; their end positions
		// are the ones scene four draws.
		drawBitmapTimed(canvas, bitmapO, 0.76f, 0.24f, 0.76f, 0.28f, 0f, 1f,
				1f, 1f, 0.8f, 1f, progress);
		drawBitmapTimed(canvas, bitmapP, 0.25f, 0.16f, 0.25f, 0.2f, 0f, 1f,
				1f, 1f, 0.8f, 1f, progress);
		drawBitmapTimed(canvas, bitmapN, 0.40f, 0.36f, 0.40f, 0.32f, 0f, 1f,
				1f, 1f, 0.8f, 1f, progress);
		drawBitmapTimed(canvas, bitmapM, 0.56f, 0.39f, 0.56f, 0.35f, 0f, 1f,
				1f, 1f, 0.8f, 1f, progress);
		drawBitmapTimed(canvas, bitmapQ, 0.88f, 0.43f, 0.88f, 0.39f, 0f, 1f,
				1f, 1f, 0.8f, 1f, progress);
		drawBitmapTimed(canvas, bitmapL, 0.169f, 0.42f, 0.169f, 0.38f, 0f, 1f,
				1f, 1f, 0.8f, 1f, progress);


		// These fade in during 0.65 to 0.8, moving down 0.04 of the height; bitmapV is drawn
		// twice, at two positions.
		drawBitmapTimed(canvas, bitmapV, 0.32f, 0.55f, 0.32f, 0.59f, 0f, 1f,
				1f, 1f, 0.65f, 0.8f, progress);
		drawBitmapTimed(canvas, bitmapV, 0.671f, 0.575f, 0.671f, 0.615f, 0f,
				1f, 1f, 1f, 0.65f, 0.8f, progress);
		drawBitmapTimed(canvas, bitmapW, 0.272f, 0.45f, 0.272f, 0.49f, 0f, 1f,
				1f, 1f, 0.65f, 0.8f, progress);
		drawBitmapTimed(canvas, bitmapX, 0.823f, 0.49f, 0.823f, 0.53f, 0f, 1f,
				1f, 1f, 0.65f, 0.8f, progress);



	}

	/**
	 * Every element here has equal start and end values, alpha 1 and a constant scale. It
	 * reproduces scene three's final layout, and progress changes nothing.
	 */
	final void drawScene4(Canvas canvas, float progress) {

		drawBitmapTransform(canvas, bitmapN, 0.40f, 0.32f, 0.40f, 0.32f, 1f,
				1f, 1f, 1f, 1f, 1f, progress);
		drawBitmapTransform(canvas, bitmapM, 0.56f, 0.35f, 0.56f, 0.35f, 1f,
				1f, 1f, 1f, 1f, 1f, progress);
		drawBitmapTransform(canvas, bitmapQ, 0.88f, 0.39f, 0.88f, 0.39f, 1f,
				1f, 1f, 1f, 1f, 1f, progress);
		drawBitmapTransform(canvas, bitmapO, 0.76f, 0.28f, 0.76f, 0.28f, 1f,
				1f, 1f, 1f, 1f, 1f, progress);
		drawBitmapTransform(canvas, bitmapP, 0.25f, 0.2f, 0.25f, 0.2f, 1f, 1f,
				1f, 1f, 1f, 1f, progress);
		drawBitmapTransform(canvas, bitmapL, 0.169f, 0.38f, 0.169f, 0.38f, 1f,
				1f, 1f, 1f, 1f, 1f, progress);
		drawOval(canvas, 0.5f, 0.592f, 0.5f, 0.592f, 0.423f, 0.105f, 0.423f,
				0.105f, progress);

		drawBitmapTransform(canvas, bitmapU, 0.56f, 0.62f, 0.56f, 0.62f, 1f,
				1f, 1f, 1f, 1f, 1f, progress);
		drawBitmapTransform(canvas, bitmapV, 0.32f, 0.59f, 0.32f, 0.59f, 1f,
				1f, 1f, 1f, 1f, 1f, progress);
		drawBitmapTransform(canvas, bitmapV, 0.671f, 0.615f, 0.671f, 0.615f,
				1f, 1f, 1f, 1f, 1f, 1f, progress);
		drawBitmapTransform(canvas, bitmapW, 0.272f, 0.49f, 0.272f, 0.49f, 1f,
				1f, 1f, 1f, 1f, 1f, progress);
		drawBitmapTransform(canvas, bitmapX, 0.823f, 0.53f, 0.823f, 0.53f, 1f,
				1f, 1f, 1f, 1f, 1f, progress);
		drawBitmapScaled(canvas, bitmapH, 0.5f, 0.85f, 0.5f, 0.85f, 1f, 1f,
				0.5f, 0.5f, progress);
	}

	/**
	 * Four bitmaps drop from negative heights to their final places as progress runs from 0 to 1.
	 * bitmapE enters from the left during 0 to 0.8, and bitmapIU moves from 1.5 to 0.5 of the
	 * width at half scale.
	 */
	final void drawScene5(Canvas canvas, float progress) {
		drawBitmapTimed(canvas, bitmapE, -0.5f, 0.45f, 0.45f, 0.45f, 1f, 1f,
				1f, 1f, 0f, 0.8f, progress);
		drawBitmapTransform(canvas, bitmapI, 0.59f, -1f, 0.59f, 0.31f, 1f, 1f,
				1f, 1f, 1f, 1f, progress);
		drawBitmapTransform(canvas, bitmapF, 0.42f, -1.3f, 0.42f, 0.35f, 1f,
				1f, 1f, 1f, 1f, 1f, progress);
		drawBitmapTransform(canvas, bitmapH, 0.62f, -0.4f, 0.62f, 0.42f, 1f,
				1f, 1f, 1f, 1f, 1f, progress);
		drawBitmapTransform(canvas, bitmapG, 0.45f, -0.9f, 0.45f, 0.45f, 1f,
				1f, 1f, 1f, 1f, 1f, progress);
		drawBitmapScaled(canvas, bitmapIU, 1.5f, 0.75f, 0.5f, 0.75f, 1f, 1f,
				0.5f, 0.5f, progress);
	}

	/**
	 * Holds scene five's end layout over a flat splash_end_background fill; no value here depends
	 * on progress.
	 */
	final void drawScene6(Canvas canvas, float progress) {
		fillRect(
				canvas,
				0f,
				0f,
				1f,
				1f,
				getResources().getColor(R.color.splash_end_background),
				getResources().getColor(R.color.splash_end_background),
				progress);
		drawBitmapTransform(canvas, bitmapE, 0.45f, 0.45f, 0.45f, 0.45f, 1f,
				1f, 1f, 1f, 1f, 1f, progress);
		drawBitmapTransform(canvas, bitmapI, 0.59f, 0.31f, 0.59f, 0.31f, 1f,
				1f, 1f, 1f, 1f, 1f, progress);
		drawBitmapTransform(canvas, bitmapF, 0.42f, 0.35f, 0.42f, 0.35f, 1f,
				1f, 1f, 1f, 1f, 1f, progress);
		drawBitmapTransform(canvas, bitmapH, 0.62f, 0.42f, 0.62f, 0.42f, 1f,
				1f, 1f, 1f, 1f, 1f, progress);
		drawBitmapTransform(canvas, bitmapG, 0.45f, 0.45f, 0.45f, 0.45f, 1f,
				1f, 1f, 1f, 1f, 1f, progress);

		drawBitmapTransform(canvas, bitmapK, 0.7f, 0.1f, 0.7f, 0.1f, 1f, 1f,
				1f, 1f, 1f, 1f, progress);
		drawBitmapTransform(canvas, bitmapJ, 0.77f, 0.06f, 0.77f, 0.06f, 1f,
				1f, 1f, 1f, 1f, 1f, progress);
		drawBitmapScaled(canvas, bitmapIU, 0.5f, 0.75f, 0.5f, 0.75f, 1f, 1f,
				0.5f, 0.5f, progress);
	}

	/**
	 * Writes both values while holding the holder monitor, then notifies any threads waiting on
	 * wakeLock.
	 */
	public void setProgress(int position, float positionOffset) {
		synchronized (holder) {
			this.position = position;
			this.positionOffset = positionOffset;
		}

		wakeWaiters();
	}

	/**
	 * Uses HashMap.put, so a second call with the same key replaces the earlier step.
	 */
	public void registerLayer(int position, SplashDrawStep drawStep) {
		layers.put(position, drawStep);
	}

	/**
	 * Centre and radii move linearly from the start pair to the end pair, with x values as
	 * fractions of width and y values as fractions of height. On a 1080-pixel width, an x radius
	 * of 0.423 is about 457 pixels. The colour is always transparent_white.
	 */
	public void drawOval(Canvas canvas, float startX1, float startY1,
			float endX1, float endY1, float startX2, float startY2,
			float endX2, float endY2, float progress) {
		canvas.save();
		canvas.setDrawFilter(drawFilter);
		paint.setAntiAlias(true);
		paint.setColor(getResources().getColor(R.color.transparent_white));
		float centerX, centerY, xRadius, yRadius;
		centerX = canvasWidth * startX1 + canvasWidth * (endX1 - startX1)
				* progress;
		centerY = canvasHeight * startY1 + canvasHeight * (endY1 - startY1)
				* progress;
		xRadius = canvasWidth * startX2 + canvasWidth * (endX2 - startX2)
				* progress;
		yRadius = canvasHeight * startY2 + canvasHeight * (endY2 - startY2)
				* progress;
		oval.left = centerX - xRadius;
		oval.top = centerY - yRadius;
		oval.right = centerX + xRadius;
		oval.bottom = centerY + yRadius;
		canvas.drawOval(oval, paint);
		canvas.restore();
	}

	/**
	 * Scales the canvas, then divides the interpolated centre by the scale so it maps back to the
	 * intended screen point. The 30-unit half size is multiplied by the scale before the canvas
	 * scale applies, so on screen it is 30 * scale * scale, e.g. 14.7 pixels at scale 0.7.
	 */
	public void drawScaledOval(Canvas canvas, float startX1, float startY1,
			float endX1, float endY1, float startAlpha, float endAlpha,
			float startScaleX, float startScaleY, float endScaleX,
			float endScaleY, float progress) {
		canvas.save();
		canvas.setDrawFilter(drawFilter);
		paint.setAntiAlias(true);
		paint.setAlpha((int) (startAlpha * 0xff + (endAlpha - startAlpha) * 0xff
				* progress));
		paint.setColor(getResources().getColor(R.color.transparent_gray));
		float centerX, centerY, scaleX, scaleY;
		scaleX = startScaleX + (endScaleX - startScaleX) * progress;
		scaleY = startScaleY + (endScaleY - startScaleY) * progress;
		canvas.scale(scaleX, scaleY);
		centerX = (canvasWidth * startX1 + canvasWidth * (endX1 - startX1)
				* progress)
				* (1 / scaleX);
		centerY = (canvasHeight * startY1 + canvasHeight * (endY1 - startY1)
				* progress)
				* (1 / scaleY);

		oval.left = centerX - 30 * scaleX;
		oval.top = centerY - 30 * scaleY;
		oval.right = centerX + 30 * scaleX;
		oval.bottom = centerY + 30 * scaleX;
		canvas.drawOval(oval, paint);
		canvas.restore();
	}

	/**
	 * Draws like drawScaledOval, but progress is currentTime / duration capped at 1. For example,
	 * time 0.2 with duration 0.4 gives 0.5, and time 0.6 gives 1.
	 */
	public void drawTimedOval(Canvas canvas, float startX1, float startY1,
			float endX1, float endY1, float startAlpha, float endAlpha,
			float startScaleX, float startScaleY, float endScaleX,
			float endScaleY, float duration, float currentTime) {
		canvas.save();
		canvas.setDrawFilter(drawFilter);
		paint.setAntiAlias(true);
		float progress = currentTime / duration;
		if (progress > 1f) {
			progress = 1;
		}
		paint.setAlpha((int) (startAlpha * 0xff + (endAlpha - startAlpha) * 0xff
				* progress));
		paint.setColor(getResources().getColor(R.color.transparent_gray));
		float centerX, centerY, scaleX, scaleY;
		scaleX = startScaleX + (endScaleX - startScaleX) * progress;
		scaleY = startScaleY + (endScaleY - startScaleY) * progress;
		canvas.scale(scaleX, scaleY);
		centerX = (canvasWidth * startX1 + canvasWidth * (endX1 - startX1)
				* progress)
				* (1 / scaleX);
		centerY = (canvasHeight * startY1 + canvasHeight * (endY1 - startY1)
				* progress)
				* (1 / scaleY);
		oval.left = centerX - 30 * scaleX;
		oval.top = centerY - 30 * scaleY;
		oval.right = centerX + 30 * scaleX;
		oval.bottom = centerY + 30 * scaleX;
		canvas.drawOval(oval, paint);
		canvas.restore();
	}

	/**
	 * Interpolates each ARGB channel separately, and the int cast truncates toward zero. Red going
	 * from 255 to 0 at progress 0.5 gives 255 + (int) (-127.5) = 128. The corners are display
	 * fractions truncated to whole pixels.
	 */
	public void fillRect(Canvas canvas, float startX1, float startY1,
			float endX1, float endY1, int startColor, int endColor,
			float progress) {
		Rect rect = this.rect;
		int left = (int) (canvasWidth * startX1);
		int top = (int) (canvasHeight * startY1);
		int right = (int) (canvasWidth * endX1);
		int bottom = (int) (canvasHeight * endY1);
		rect.left = left;
		rect.top = top;
		rect.right = right;
		rect.bottom = bottom;

		int a_s = Color.alpha(startColor);
		int r_s = Color.red(startColor);
		int g_s = Color.green(startColor);
		int b_s = Color.blue(startColor);
		int a_e = Color.alpha(endColor);
		int r_e = Color.red(endColor);
		int g_e = Color.green(endColor);
		int b_e = Color.blue(endColor);
		int color = Color.argb(a_s + (int) ((a_e - a_s) * progress), r_s
				+ (int) ((r_e - r_s) * progress), g_s
				+ (int) ((g_e - g_s) * progress), b_s
				+ (int) ((b_e - b_s) * progress));
		paint.setColor(color);
		canvas.drawRect(rect, paint);
	}

	public void fillRectFading(Canvas canvas, float startX1, float startY1,
			float endX1, float endY1, int startColor, int endColor,
			float duration, float currentTime) {
		// Once currentTime reaches duration, progress is held at 1, so the rectangle keeps the end
		// colour; the rest matches fillRect.
		float progress = currentTime / duration;
		if (progress > 1) {
			progress = 1;
		}
		Rect rect = this.rect;
		int left = (int) (canvasWidth * startX1);
		int top = (int) (canvasHeight * startY1);
		int right = (int) (canvasWidth * endX1);
		int bottom = (int) (canvasHeight * endY1);
		rect.left = left;
		rect.top = top;
		rect.right = right;
		rect.bottom = bottom;
		int a_s = Color.alpha(startColor);
		int r_s = Color.red(startColor);
		int g_s = Color.green(startColor);
		int b_s = Color.blue(startColor);
		int a_e = Color.alpha(endColor);
		int r_e = Color.red(endColor);
		int g_e = Color.green(endColor);
		int b_e = Color.blue(endColor);
		int color = Color.argb(a_s + (int) ((a_e - a_s) * progress), r_s
				+ (int) ((r_e - r_s) * progress), g_s
				+ (int) ((g_e - g_s) * progress), b_s
				+ (int) ((b_e - b_s) * progress));
		paint.setColor(color);
		canvas.drawRect(rect, paint);
	}

	/**
	 * Centres the bitmap on the interpolated point. The position is divided by the current scale
	 * before canvas.scale multiplies it back, and half the bitmap size is subtracted in scaled
	 * units using integer division. At scale 0.5 and x 0.5 on a 1080 width, x = 1080 - w / 2,
	 * which puts the centre at 540 on screen. A scale of 0 makes the position divide by zero.
	 */
	public void drawBitmapScaled(Canvas canvas, Bitmap bitmap, float startX1,
			float startY1, float endX1, float endY1, float startAlpha,
			float endAlpha, float startScale, float endScale, float progress) {

		canvas.save();
		canvas.setDrawFilter(drawFilter);
		paint.setAntiAlias(true);
		// Alpha is start * 255 plus the difference times 255 times progress, cast to int; going
		// from 1 to 0, progress 0.5 gives 127.
		paint.setAlpha((int) (startAlpha * 0xff + (endAlpha - startAlpha) * 0xff
				* progress));
		float scale = startScale + (endScale - startScale) * progress;
		canvas.scale(scale, scale);
		canvas.drawBitmap(
				bitmap,
				(canvasWidth * startX1 + canvasWidth * (endX1 - startX1)
						* progress)
						* (1 / (startScale + (endScale - startScale) * progress))
						- bitmap.getWidth() / 2,
				(canvasHeight * startY1 + canvasHeight * (endY1 - startY1)
						* progress)
						* (1 / (startScale + (endScale - startScale) * progress))
						- bitmap.getHeight() / 2, paint);
		canvas.restore();

	}

	/**
	 * Places the bitmap as drawBitmapScaled does, but progress is currentTime / duration capped at
	 * 1. With a duration of 0.4, the motion ends at 0.4 and then holds.
	 */
	public void drawBitmapMoving(Canvas canvas, Bitmap bitmap, float startX1,
			float startY1, float endX1, float endY1, float startAlpha,
			float endAlpha, float startScale, float endScale, float duration,
			float currentTime) {
		canvas.save();
		float progress = currentTime / duration;
		if (progress > 1f) {
			progress = 1;
		}
		canvas.setDrawFilter(drawFilter);
		paint.setAntiAlias(true);

		paint.setAlpha((int) (startAlpha * 0xff + (endAlpha - startAlpha) * 0xff
				* progress));
		float scale = startScale + (endScale - startScale) * progress;
		canvas.scale(scale, scale);
		canvas.drawBitmap(
				bitmap,
				(canvasWidth * startX1 + canvasWidth * (endX1 - startX1)
						* progress)
						* (1 / (startScale + (endScale - startScale) * progress))
						- bitmap.getWidth() / 2,
				1 / (startScale + (endScale - startScale) * progress)
						* (canvasHeight * startY1 + canvasHeight
								* (endY1 - startY1) * progress)
						- bitmap.getHeight() / 2, paint);
		canvas.restore();

	}

	/**
	 * Draws nothing before startTime and returns before save, so save and restore stay paired.
	 * Inside the window, progress is (currentTime - startTime) / (endTime - startTime), capped at
	 * 1 after endTime. For the window 0.4 to 0.55 at time 0.475, progress is 0.5, and a scale
	 * going from 1.5 to 1 becomes 1.25.
	 */
	public void drawBitmapTimed(Canvas canvas, Bitmap bitmap, float startX1,
			float startY1, float endX1, float endY1, float startAlpha,
			float endAlpha, float startScale, float endScale,
			float startTime, float endTime, float currentTime) {
		if (currentTime < startTime) {
			return;
		}

		canvas.save();
		float progress = (currentTime - startTime) / (endTime - startTime);
		if (progress > 1f) {
			progress = 1;
		}
		canvas.setDrawFilter(drawFilter);
		paint.setAntiAlias(true);
		paint.setAlpha((int) (startAlpha * 0xff + (endAlpha - startAlpha) * 0xff
				* progress));
		float scale = startScale + (endScale - startScale) * progress;
		canvas.scale(scale, scale);
		canvas.drawBitmap(
				bitmap,
				(canvasWidth * startX1 + canvasWidth * (endX1 - startX1)
						* progress)
						* (1 / (startScale + (endScale - startScale) * progress))
						- bitmap.getWidth() / 2,
				1 / (startScale + (endScale - startScale) * progress)
						* (canvasHeight * startY1 + canvasHeight
								* (endY1 - startY1) * progress)
						- bitmap.getHeight() / 2, paint);
		canvas.restore();

	}

	/**
	 * Draws like drawBitmapScaled but with separate x and y scales, dividing each coordinate by
	 * its own scale so the bitmap centre stays on the interpolated point.
	 */
	public void drawBitmapTransform(Canvas canvas, Bitmap bitmap,
			float startX1, float startY1, float endX1, float endY1,
			float startAlpha, float endAlpha, float startScaleX,
			float startScaleY, float endScaleX, float endScaleY, float progress) {
		canvas.save();
		canvas.setDrawFilter(drawFilter);
		paint.setAntiAlias(true);
		paint.setAlpha((int) (startAlpha * 0xff + (endAlpha - startAlpha) * 0xff
				* progress));
		float scaleX = startScaleX + (endScaleX - startScaleX) * progress;
		float scaleY = startScaleY + (endScaleY - startScaleY) * progress;
		canvas.scale(scaleX, scaleY);
		canvas.drawBitmap(bitmap,
				1 / scaleX
						* (canvasWidth * startX1 + canvasWidth
								* (endX1 - startX1) * progress)
						- bitmap.getWidth() / 2,
				1 / scaleY
						* (canvasHeight * startY1 + canvasHeight
								* (endY1 - startY1) * progress)
						- bitmap.getHeight() / 2, paint);
		canvas.restore();
	}

	/**
	 * Reads the value without the holder monitor that setProgress writes under.
	 */
	public int getPosition() {
		return position;
	}

	public float getPositionOffset() {
		return positionOffset;
	}

	/**
	 * Takes ownership of the given bitmap and recycles the previous one unless it is null or
	 * already recycled. A reference kept to an earlier frame becomes unusable after the next call.
	 */
	public void setCanvasBitmap(Bitmap bitmap) {
		synchronized (canvasLock) {
			if (canvasBitmap != null && !canvasBitmap.isRecycled()) {
				canvasBitmap.recycle();
			}
			canvasBitmap = bitmap;
		}
	}

	/**
	 * Only logs; the buffer size was already fixed in init.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		LogUtil.log("anim","surface变化");
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Each surface creation starts two new threads, both given this controller.
		frameThread = new SplashCanvasUpdateThread(this);
		frameThread.start();
		sceneThread = new SplashRenderThread(this);
		sceneThread.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		LogUtil.log("anim","surface销毁");
		// Calls setRunning(false) on both threads and drops the references, so a later
		// surfaceCreated builds fresh ones.
		sceneThread.setRunning(false);
		frameThread.setRunning(false);
		sceneThread = null;
		frameThread = null;
	}
}
