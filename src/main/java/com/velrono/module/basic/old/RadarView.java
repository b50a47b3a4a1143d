/*
 * Draws a five-axis radar chart: dashed concentric pentagons, a solid outer pentagon, spokes to
 * the outer corners, a label beside each corner and a filled polygon for the data values.
 * onSizeChanged fixes the center and radius. onDraw then draws the web, the labels and the data
 * region in that order, so the data polygon sits on top. Several drawing steps hard-code five
 * corners, so titles and data are expected to hold five entries each. Most setters replace a list
 * or paint and request a redraw.
 */
package com.velrono.module.basic.old;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.velrono.module.basic.R;

import java.util.ArrayList;
import java.util.List;

public class RadarView extends View{

    private float centerX;
    private float centerY;
    private float radius;//最大半径
    private int count = 5;//多边形
    private int layerCount=5;//圈数
    /**
     * Corner spacing in radians, 2π/count, which is 72 degrees for five corners. The polygon
     * methods compute it, and the spoke, title and region methods reuse it, so they rely on the
     * call order in onDraw.
     */
    private float angle;
    private List<Double> data ;
    private List<String> titles;
    private Paint mainInnerPaint;//内圆圈，虚线
    private Paint mainOuterPaint;//外圆圈
    private Paint textPaint;//文字画笔
    private Paint valuePaint;//填充

    private int valueRadius=8;//数据点半径
    /**
     * The value that maps to the full radius; each data value is divided by it.
     */
    private double maxValue=100;//最大值

    public RadarView(Context context) {
        this(context, null);

    }

    public RadarView(Context context, AttributeSet attrs) {
        this(context, attrs ,0);

    }

    public RadarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mainInnerPaint = new Paint();
        mainInnerPaint.setColor(getResources().getColor(R.color.third_text_color));
        mainInnerPaint.setAntiAlias(true);
        mainInnerPaint.setStrokeWidth(1);
        mainInnerPaint.setStyle(Paint.Style.STROKE);
        mainInnerPaint.setPathEffect(new DashPathEffect(new float[]{12, 12}, 0));
        mainOuterPaint = new Paint();
        mainOuterPaint.setColor(getResources().getColor(R.color.third_text_color));
        mainOuterPaint.setAntiAlias(true);
        mainOuterPaint.setStrokeWidth(1);
        mainOuterPaint.setStyle(Paint.Style.STROKE);
        textPaint = new Paint();
        textPaint.setColor(getResources().getColor(R.color.third_text_color));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(30);
        textPaint.setStrokeWidth(1);
        textPaint.setAntiAlias(true);
        valuePaint=new Paint();
        valuePaint.setColor(Color.parseColor("#801C9AF2"));
        valuePaint.setAntiAlias(true);
        valuePaint.setStyle(Paint.Style.FILL);
        // Five empty titles and five zero values let the view draw before setTitles or setData is
        // called. count is taken from the title list, so it stays at five.
        titles = new ArrayList<>(count);
        titles.add("");
        titles.add("");
        titles.add("");
        titles.add("");
        titles.add("");
        count = titles.size();
        data = new ArrayList<>(count);
        data.add(0.0);
        data.add(0.0);
        data.add(0.0);
        data.add(0.0);
        data.add(0.0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Math.min(w, h) / 2 is integer division applied before the 0.8 scale. For a 501 x 600
        // view, 501 / 2 = 250, so radius is 200 and the center is (250, 300).
        radius = Math.min(w, h) / 2 * 0.8f;
        centerX = (w/2);
        centerY = (h/2);
        postInvalidate();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //绘制蜘蛛网
        drawInnerPolygon(canvas);
        drawOuterPolygon(canvas);
        drawLines(canvas);
        drawTitle(canvas);
        //绘制数据区域
        drawRegion(canvas);
    }

    /**
     * Draws layerCount pentagons with radii r, 2r … 5r, where r = radius / layerCount. Each
     * pentagon's first corner is straight above the center, and corner j sits at angle*j
     * clockwise. The same Path is reused without reset, so each drawPath call also redraws the
     * smaller rings added earlier.
     */
    private void drawInnerPolygon(Canvas canvas) {
        //绘制内层
        Path path = new Path();
        angle = (float) (Math.PI * 2 / count);
        float r = radius / layerCount ;
        for (int i=1;i<=layerCount;i++){
            float currentR = r * i;
            for (int j=0;j<count;j++){
                if (j==0){
                    path.moveTo(centerX,centerY - currentR);
                }else {
                    path.lineTo((float)(centerX + currentR * Math.sin(angle*j)),
                            (float)(centerY - currentR * Math.cos(angle*j)));
                }
            }
            path.close();
            canvas.drawPath(path,mainInnerPaint);
        }
    }
    private void drawOuterPolygon(Canvas canvas)
    {
        // This paint's path effect is replaced on every draw, here and in drawLines, so any path
        // effect on a paint passed to setMainOuterPaint is overwritten.
        mainOuterPaint.setPathEffect(new DashPathEffect(new float[]{12, 0}, 0));
        Path path = new Path();
        angle = (float) (Math.PI * 2 / count);
        // Dividing and then multiplying by layerCount leaves r equal to radius, up to float
        // rounding.
        float r = radius / layerCount *layerCount ;
        for (int j=0;j<count;j++){
            if (j==0){
                path.moveTo(centerX,centerY - r);
            }else {
                path.lineTo((float)(centerX + r * Math.sin(angle*j)),
                        (float)(centerY - r * Math.cos(angle*j)));
            }
        }
        path.close();
        canvas.drawPath(path,mainOuterPaint);
    }
    /**
     * Draws the five spokes from the center to the outer corners. Corners 2 and 3 use angle/2 with
     * a plus on y, because a corner 144 degrees from the top has sin equal to sin 36 and -cos
     * equal to cos 36. Corners 1 and 4 mirror each other with ±sin(angle).
     */
    private void drawLines(Canvas canvas) {
        //绘制蜘蛛辐条
        mainOuterPaint.setPathEffect(new DashPathEffect(new float[]{0, 0}, 0));
        Path path = new Path();
        path.reset();
        path.moveTo(centerX, centerY);
        path.lineTo((float)(centerX +radius * Math.sin(angle)),(float)( centerY-radius * Math.cos(angle)));
        path.moveTo(centerX,centerY);
        path.lineTo((float)(centerX + radius *Math.sin(angle/2)),(float) (centerY+radius * Math.cos(angle/2)));
        path.moveTo(centerX,centerY);
        path.lineTo((float)(centerX - radius *Math.sin(angle/2)),(float) (centerY+radius * Math.cos(angle/2)));
        path.moveTo(centerX, centerY);
        path.lineTo((float)(centerX - radius * Math.sin(angle)),(float)( centerY-radius * Math.cos(angle)));
        path.moveTo(centerX,centerY);
        path.lineTo(centerX,centerY-radius);
        path.close();
        canvas.drawPath(path,mainOuterPaint);
    }

    private void drawTitle(Canvas canvas) {
        //绘制描述文字
        if (count!=titles.size()){
            return;
        }
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float textHeight = fontMetrics.descent - fontMetrics.ascent;
        canvas.drawText(titles.get(0), centerX,
                centerY - radius - textHeight / 5, textPaint);
        float drawX = (float) (centerX + radius * Math.sin(angle));
        float drawY = (float) (centerY - radius * Math.cos(angle));
        // textPaint is center-aligned, so adding the text width moves the right-side label clear
        // of corner 1. The label for corner 4 is moved left by its width in the same way.
        canvas.drawText(titles.get(1), drawX+textPaint.measureText(titles.get(1)),
                drawY+textHeight / 5, textPaint);
        drawX = (float) (centerX + radius * Math.sin(angle/2));
        drawY = (float) (centerY + radius * Math.cos(angle/2));
        // Bottom labels drop one text height below their corners, while the top label sits a fifth
        // of a text height above the top corner.
        canvas.drawText(titles.get(2), drawX,
                drawY+textHeight , textPaint);
        drawX = (float) (centerX - radius * Math.sin(angle/2));
        drawY = (float) (centerY + radius * Math.cos(angle/2));
        canvas.drawText(titles.get(3), drawX,
                drawY+textHeight , textPaint);
        drawX = (float) (centerX - radius * Math.sin(angle));
        drawY = (float) (centerY - radius * Math.cos(angle));
        canvas.drawText(titles.get(4), drawX-textPaint.measureText(titles.get(4)),
                drawY-textHeight / 5, textPaint);
    }

    /**
     * Scales each corner's distance from the center by value / maxValue. With maxValue 100, a
     * value of 80 places the point at 0.8 * radius along its spoke. data must hold at least five
     * entries or get throws.
     */
    private void drawRegion(Canvas canvas) {
        //绘制数据区域
        valuePaint.setAlpha(255);
        Path path = new Path();
        // A value exactly equal to maxValue maps straight to 1. Other values are divided, so
        // values above maxValue reach beyond the outer pentagon.
        double percent = data.get(0)==maxValue?1: data.get(0)/maxValue;
        path.moveTo(centerX ,(float) (centerY - radius* percent));
        percent = data.get(1)==maxValue?1: data.get(1)/maxValue;
        float x = (float) (centerX + radius * percent* Math.sin(angle));
        float y = (float) (centerY - radius * percent* Math.cos(angle));
        path.lineTo(x,y);
        percent = data.get(2)==maxValue?1: data.get(2)/maxValue;
        x = (float) (centerX + radius * percent* Math.sin(angle /2));
        y = (float) (centerY + radius * percent* Math.cos(angle/2));
        path.lineTo(x,y);
        percent = data.get(3)==maxValue?1: data.get(3)/maxValue;
        x = (float) (centerX - radius * percent* Math.sin(angle /2));
        y = (float) ( centerY + radius * percent* Math.cos(angle/2));
        path.lineTo(x,y);
        percent = data.get(4)==maxValue?1: data.get(4)/maxValue;
        x = (float) ( centerX - radius * percent* Math.sin(angle));
        y = (float) (centerY - radius * percent* Math.cos(angle));
        path.lineTo(x,y);
        path.close();
        // The same path is stroked in the main color at width 4 and then filled in the radar_solid
        // color, so outline and fill share one shape.
        valuePaint.setStyle(Paint.Style.STROKE);
        valuePaint.setStrokeWidth(4);
        valuePaint.setColor(getResources().getColor(R.color.main_color));
        canvas.drawPath(path,valuePaint);
        valuePaint.setAlpha(128);
        valuePaint.setColor(getResources().getColor(R.color.radar_solid));
        valuePaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path,valuePaint);
    }
    public void setMainInnerPaint(Paint mainPaint) {
        this.mainInnerPaint = mainPaint;
        postInvalidate();
    }
    public void setMainOuterPaint(Paint mainOuterPaint)
    {
        this.mainOuterPaint = mainOuterPaint;
        postInvalidate();
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
        postInvalidate();
    }
    public void setTextPaint(Paint textPaint) {
        // Unlike the other setters, this one does not request a redraw; the new paint is used on
        // the next draw.
        this.textPaint = textPaint;
    }
    public void setValuePaint(Paint valuePaint) {
        this.valuePaint = valuePaint;
        postInvalidate();
    }
    public void setData(List<Double> data) {
        this.data = data;
        postInvalidate();
    }

    /**
     * Also does not redraw on its own. The float is widened to the double field and applies from
     * the next draw.
     */
    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }
}
