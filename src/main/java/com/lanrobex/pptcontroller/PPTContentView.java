/*
 * Shows one slide bitmap in an ImageView and lets the user draw freehand strokes over it, pan it
 * with two fingers and pinch to resize it. onTouchEvent drives everything. In DRAW mode a single
 * finger extends the last DrawPath and reports normalized points to the OnTouchPPTContentListener;
 * in NODRAW mode it only reports the pointer position. Two-finger gestures move the stored mLast*
 * frame and call layout, and setFrame then applies that frame and rescales the existing strokes
 * when a zoom changed the size. setPPTPage must run before zooming, because setScale reads img.
 */
package com.lanrobex.pptcontroller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class PPTContentView extends ImageView {

	private static String TAG = "ImagePPTView";

	private Bitmap img;
	/**
	 * Fraction of the current width and height that each zoom step adds to or removes from every
	 * side; e.g. a 500 px wide view gets (int)(500*0.02)=10 px per side, becoming 520 px.
	 */
	private float scale = 0.02f;

	/**
	 * Zooming in is allowed only while the view is no wider than 4 times the bitmap's width.
	 */
	private final float MAX_SCALE = 4.0f;
	/**
	 * Midpoint of the two fingers in window coordinates at the previous step; pan moves the view
	 * by the change in this point.
	 */
	private float centerX, centerY;
	private float currentCenterX, currentCenterY;
	/**
	 * Finger spacing at the last applied zoom step (before) and at the current move (after).
	 */
	private float beforeLenght, afterLenght;

	private final int NODRAW = 0;
	private final int DRAW = 1;
	private final int ZOOM = 2;
	private final int BIGGER = 3;
	private final int SMALLER = 4;
	/**
	 * mode holds only NODRAW or DRAW, set through startOrEndMove; BIGGER and SMALLER are used only
	 * as setScale flags.
	 */
	private int mode = NODRAW;
	/**
	 * Becomes 2 only when a second finger lands more than 10 px from the first, and drops back to
	 * 1 on any pointer up.
	 */
	private int pointerNum = 1;
	private OnTouchPPTContentListener onTouchListener = null;

	private float mX, mY;// 临时点坐标
	private int start_x, start_y, stop_x, stop_y;// 出发点坐标

	/**
	 * Minimum movement, in pixels on either axis, before touchMove adds a curve segment.
	 */
	private static final float TOUCH_TOLERANCE = 4;
	public static class DrawPath {
		public Path path;// 路径
		public Paint paint;// 画笔
	}
	/**
	 * Strokes in drawing order; the last entry is the stroke in progress. setPPTPage replaces the
	 * list.
	 */
	private List<DrawPath> mDrawPathList = new ArrayList<DrawPath>();

	/**
	 * Frame that setFrame forces on the view; all four at zero means use the frame the parent's
	 * layout passes in.
	 */
	private int mLastLeft = 0;
	private int mLastTop = 0;
	private int mLastRight = 0;
	private int mLastBottom = 0;
	/**
	 * 0 is red, 1 yellow and 2 blue; any other value leaves the Paint's default color.
	 */
	private int COLOR = 0;
	private int BRUSHWIDTH = 0;
	//创建画笔及路径的方法
	public void createAndAddDrawPath() {

		// Each stroke copies the current COLOR and BRUSHWIDTH into its own Paint, so changing them
		// later affects only new strokes.
		Paint paint = new Paint();
		paint.setAntiAlias(true);// 设置画笔的锯齿效果

		if (COLOR == 0) {
			paint.setColor(Color.RED);
		} else if (COLOR == 1) {
			paint.setColor(Color.YELLOW);
		} else if (COLOR == 2) {
			paint.setColor(Color.BLUE);
		}

		// Must come after setColor, because setColor also replaces the alpha.
		paint.setAlpha(150);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);// 设置圆角

		// 画笔宽度
		if (BRUSHWIDTH == 0) {
			// 小
			paint.setStrokeWidth(5);
		} else {
			// 大
			paint.setStrokeWidth(8);
		}

		// 画笔路径
		DrawPath drawPath = new DrawPath();
		drawPath.paint = paint;
		drawPath.path = new Path();
		// Appended last, which is where touchStart and touchMove look for the active stroke.
		mDrawPathList.add(drawPath);
	}

	private int screenH, screenW;
	
	public void setCOLOR(int cOLOR) {
		COLOR = cOLOR;
	}
	
	public void setBRUSHWIDTH(int bRUSHWIDTH) {
		BRUSHWIDTH = bRUSHWIDTH;
	}
	public void setPPTPage(PPTPage page, int W, int H) {
		if (img != null) {
			// The old page's bitmap is recycled before the new one is shown.
			img.recycle();
		}
		
		img = page.getBitmap();
		// Strokes belong to a page, so a new page starts blank; W and H are kept as the base size
		// for resetSize.
		mDrawPathList = new ArrayList<DrawPath>();
		screenH = H;
		screenW = W;
		setImageBitmap(img);
	}

	public void resetSize() {
		// 在父视图中居中
		mLastLeft = (((View)getParent()).getWidth() - screenW) / 2 ;
		mLastTop = (((View)getParent()).getHeight() - screenH) / 2;
		mLastRight = mLastLeft + screenW;
		mLastBottom = mLastTop + screenH;
		
		// requestLayout leads to setFrame, which applies the new mLast* frame.
		requestLayout();
	}
	
	public PPTContentView(Context context) {
		super(context);
	}

	public PPTContentView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PPTContentView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 清理最后一条线
	 */
	public void clearLastPath() {

		int N = mDrawPathList.size();
		if (N > 0) {
			// Removes only the newest stroke; with an empty list nothing happens and no redraw is
			// requested.
			mDrawPathList.remove(mDrawPathList.get(N-1)); // 移除掉最后一个元素
			invalidate(); // 更新视图
		}
	}


	/**
	 * 清理所有路径
	 */
	public void clearAllPath() {

		int N = mDrawPathList.size();
		if (N > 0) {
			mDrawPathList.clear(); // 清空列表
			invalidate(); // 更新视图
		}
	}

	// 两点的距离  
    private float spacing(MotionEvent event) {  
       // Needs at least two pointers, so it is only called during two-finger events.
       float x = event.getX(0) - event.getX(1);  
       float y = event.getY(0) - event.getY(1);  
       return FloatMath.sqrt(x * x + y * y);  
    } 
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();

		int action = event.getAction();
		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			
			// A finger down opens a new stroke only in drawing mode, so each touch becomes one
			// DrawPath that clearLastPath can undo.
			if (mode != NODRAW){
				mode = DRAW;
				
				// 路径
				createAndAddDrawPath();
				touchStart(x, y);
				
			}

			break;
		case MotionEvent.ACTION_MOVE:

			// The two-finger case is checked first, so pan and pinch take over even in DRAW mode;
			// drag=true keeps setFrame from rescaling strokes for a pure pan.
			if (pointerNum == 2) {

				drag = true;

				//触摸过程中图片随着两指触点中心点移动。
				int[] locationMove = new int[2];
				this.getLocationInWindow(locationMove);
				// Adding the view's window position turns view-local points into window points, so
				// the midpoint does not shift just because the view itself moved.
				currentCenterX = (event.getX(0) + event.getX(1)) / 2
						+ locationMove[0];
				currentCenterY = (event.getY(0) + event.getY(1)) / 2
						+ locationMove[1];

				// E.g. a midpoint moving from 300 to 320 shifts the view 20 px right while keeping
				// its current width and height.
				mLastLeft += (currentCenterX - centerX);
				mLastTop += (currentCenterY - centerY);
				mLastRight = mLastLeft + this.getWidth();
				mLastBottom = mLastTop + this.getHeight();
				setPosition(mLastLeft, mLastTop, mLastRight, mLastBottom);

				centerX = currentCenterX;
				centerY = currentCenterY;

				// A zoom step needs a spacing change of more than 5 px. beforeLenght is updated
				// only when a step is taken, so small changes add up; e.g. with before at 200, a
				// spacing of 203 does nothing, while 207 gives BIGGER and sets before to 207.
				if (spacing(event) > 10f) {
					// 双指
				    afterLenght = spacing(event);  
				    float gapLenght = afterLenght - beforeLenght;
				    // A break here leaves the switch, so onZoom is skipped for this event.
				    if (gapLenght == 0) {
				    	break;
				    } else if (Math.abs(gapLenght) > 5f) {
				    	if (gapLenght > 0) {
				    		setScale(scale, BIGGER);
				    	} else {
				    		setScale(scale, SMALLER);
				    	}
				    	
				        beforeLenght = afterLenght;
				    }
				}
				if (onTouchListener != null) {
					onTouchListener.onZoom();
				}

			} else if (mode == DRAW) {

				// 单指
				touchMove(x, y);
				invalidate();
			}
			else if(mode == NODRAW){
				// Without drawing, a single finger only reports its position as a fraction of the
				// view size; e.g. x 240 on a 480 px wide view gives 0.5.
				if (onTouchListener != null)
		        	onTouchListener.onMove(x/this.getWidth(), y/this.getHeight());
			}

			break;

		case MotionEvent.ACTION_UP:

			if (mode == DRAW) {
				touchUp();
				invalidate();
			}

			break;
		case MotionEvent.ACTION_POINTER_UP:  
        	// Lifting either finger makes the following moves count as single-finger again.
        	pointerNum = 1;
	        break;  
	    case MotionEvent.ACTION_POINTER_DOWN:  
	        // pointerNum becomes 2 only for fingers more than 10 px apart; the midpoint and
	        // spacing below are still recorded either way.
	        if (spacing(event) > 10f) {  
	            beforeLenght = spacing(event);  
	            pointerNum = 2;
	        }  
	 //触摸一开始图片的中心点就是这两指的中心点_____这个用于控制图片的移动。
			int[] locationDown = new int[2];
			this.getLocationInWindow(locationDown);
			centerX = (event.getX(0) + event.getX(1)) / 2 + locationDown[0];
			centerY = (event.getY(0) + event.getY(1)) / 2 + locationDown[1];

			start_x = (int) event.getRawX();
			start_y = (int) event.getRawY();

			beforeLenght = spacing(event);

			// If no usable frame is stored yet, seed it from the current layout so the pan deltas
			// start from the real position.
			if (mLastLeft == mLastRight || mLastTop == mLastBottom) {
				mLastLeft = this.getLeft();
				mLastRight = this.getRight();
				mLastTop = this.getTop();
				mLastBottom = this.getBottom();
			}

			break;
		
		}
		// Every event is consumed, so the view keeps receiving the whole gesture.
		return true;
	}

	/**
	 * 开始绘制路径
	 */
	private void touchStart(float x, float y) {

		// 普通画笔
		DrawPath drawPath = mDrawPathList.get(mDrawPathList.size() - 1);
		// Relies on createAndAddDrawPath having just added this stroke on ACTION_DOWN.
		drawPath.path.moveTo(x, y);

		mX = x;
		mY = y;

		if (onTouchListener != null) {
			onTouchListener.onDrawStart();
		}
	}

	private void touchMove(float x, float y) {
		if (mDrawPathList.size() < 1)
			return;

		DrawPath drawPath = mDrawPathList.get(mDrawPathList.size() - 1);
		float dx = Math.abs(x - mX);
		float dy = Math.abs(mY - y);
		// Smooths the stroke: the last point is the control point and the midpoint is the
		// endpoint, e.g. mX 10 and x 20 end the curve at 15. Smaller moves leave mX and mY
		// unchanged, so they build up until they pass the tolerance.
		if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
			drawPath.path.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
			mX = x;
			mY = y;
		}

		// Points are reported as fractions of the view size, and negative coordinates are not
		// reported.
		if (onTouchListener != null && x >= 0 && y >= 0) {
			onTouchListener.onDrawing(x/this.getWidth(), y/this.getHeight());
		}
	}

	private void touchUp() {
		onTouchListener.onDrawEnd();
	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return true;
	}

	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With no bitmap, default measuring applies. Otherwise the bitmap's aspect ratio is kept.
		// E.g. a bounded 1280x720 spec and a 1024x768 bitmap scale by height to 960x720. A bounded
		// 720x1280 spec scales by width to 720x540. If neither side is bounded, the spec sizes are
		// used as they are.
		if (img == null) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} else {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		int realWidth = -1;
		int realHeight = -1;
		if (MeasureSpec.EXACTLY == widthMode
				|| MeasureSpec.AT_MOST == widthMode) {
			// 如果是 fill_parent或者精确的数值
			if ((MeasureSpec.EXACTLY == heightMode || MeasureSpec.AT_MOST == heightMode)
					&& widthSize > heightSize) {
				// 高度受限且宽度尺寸大于高度尺寸时，按高度计算宽度
				float ration = (float) img.getWidth() / img.getHeight();
				realWidth = (int) (heightSize * ration);
				realHeight = heightSize;
			} else {
				// 否则使用宽度模式
				float ration = (float) img.getHeight() / img.getWidth();
				realHeight = (int) (widthSize * ration);
				realWidth = widthSize;
			}
		} else if (MeasureSpec.EXACTLY == heightMode
				|| MeasureSpec.AT_MOST == heightMode) {
			// 按高度计算宽度
			float ration = (float) img.getWidth() / img.getHeight();
			realWidth = (int) (heightSize * ration);
			realHeight = heightSize;
		}

		if (realWidth != -1 && realHeight != -1) {
			setMeasuredDimension(realWidth, realHeight);
		} else {
			super.setMeasuredDimension(widthSize, heightSize);
		}

		}
	}

	@Override
	protected boolean setFrame(int l, int t, int r, int b) {
		boolean result = false;

		// Once a frame is stored, it overrides what the parent passes in. super.setFrame returns
		// true when the frame changed. The first non-drag change records a base size; later ones
		// scale the strokes by the size ratio, e.g. 800 to 816 px wide gives sx 1.02.
		if (mLastLeft == 0 && mLastTop == 0 && mLastRight == 0
				&& mLastBottom == 0) {
			result = super.setFrame(l, t, r, b);
		} else {
			result = super.setFrame(mLastLeft, mLastTop, mLastRight, mLastBottom);
			if(!drag && result) {
				if (preWidth == 0 && preHeight == 0) {
					preWidth = mLastRight - mLastLeft;
					preHeight = mLastBottom - mLastTop;
				}
				else {
					int width = mLastRight - mLastLeft;
					int height = mLastBottom - mLastTop;
					setPathScale((float)width / (float)preWidth, (float)height / (float)preHeight);
					preWidth = width;
					preHeight = height;				
				}
			}
		}

		return result;
	}
	
	/**
	 * True during a two-finger pan; setScale clears it before its own layout, so only zoom changes
	 * rescale the strokes.
	 */
	private boolean drag;
	/**
	 * Frame size the strokes were last scaled to; 0 and 0 mean no base size has been recorded yet.
	 */
	private int preWidth, preHeight;
	/**
	 * temp is the per-side fraction from scale; each step grows or shrinks the frame around the
	 * view's current edges.
	 */
	private void setScale(float temp, int flag) {
		drag = false;
		int limit = (img.getWidth() > screenW ? screenW : img.getWidth());
		if (this.getWidth() >= limit) {
		}
		
		   Log.i("Pudge", "this.getWidth():" + this.getWidth());
			Log.i("Pudge", "img.getWidth():" + img.getWidth());		
		// Past the 4x width limit the mLast* fields stay as they were, and setPosition just
		// applies the stored frame again.
		if (flag == BIGGER && this.getWidth() <= img.getWidth() * MAX_SCALE) {
			mLastLeft = this.getLeft() - (int) (getWidth() * temp);
			mLastTop = this.getTop() - (int) (getHeight() * temp);
			mLastRight = this.getRight() + (int) (getWidth() * temp);
			mLastBottom = this.getBottom() + (int) (getHeight() * temp);
		} else if (flag == SMALLER) {
			mLastLeft = this.getLeft() + (int) (getWidth() * temp);
			mLastTop = this.getTop() + (int) (getHeight() * temp);
			mLastRight = this.getRight() - (int) (getWidth() * temp);
			mLastBottom = this.getBottom() - (int) (getHeight() * temp);
		}

		setPosition(mLastLeft, mLastTop, mLastRight, mLastBottom);

	}
	
	/**
	 * Scales about the view's local origin, matching how local coordinates stretch when the frame
	 * grows. Stroke width follows the horizontal factor only.
	 */
	private void setPathScale(float sx, float sy) {
		Matrix m = new Matrix();
		m.postScale(sx, sy);
		for (int i = 0; i < mDrawPathList.size(); ++i) {
			mDrawPathList.get(i).path.transform(m);
			mDrawPathList.get(i).paint.setStrokeWidth(mDrawPathList.get(i).paint.getStrokeWidth()*sx);
		}
		
	}
	/**
	 * Returns the page bitmap's pixel size, not the view's on-screen size, which zooming changes.
	 */
	public int getCurrentW () {
		return img.getWidth();
	}
	
	public int getCurrentH () {
		return img.getHeight();
	}
	/**
	 * true gives NODRAW, where single-finger moves are only reported; false gives DRAW.
	 */
	public void startOrEndMove(boolean moveMode) {
		if (moveMode)
			mode = NODRAW;
		else
			mode = DRAW;
	}

	private void setPosition(int left, int top, int right, int bottom) {
		// layout goes through setFrame, where the stored frame and the stroke rescaling are
		// applied.
		this.layout(left, top, right, bottom);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// 从列表中取出路径并绘制
		if (mDrawPathList.size() != 0) {
			// Strokes are drawn over the bitmap in list order, so newer strokes appear on top.
			for (int i = 0; i < mDrawPathList.size(); i++) {
				canvas.drawPath(mDrawPathList.get(i).path,
						mDrawPathList.get(i).paint);
			}
		}
	}

	/**
	 * Overloads View.setOnTouchListener with a different parameter type, so it sets only this
	 * class's callback.
	 */
	public void setOnTouchListener(OnTouchPPTContentListener listener) {
		onTouchListener = listener;
	}
}
