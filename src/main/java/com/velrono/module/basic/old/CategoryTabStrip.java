/*
 * A horizontally scrolling row of text tabs, each inflated from category_tab into one horizontal
 * LinearLayout that is this view's only child. notifyDataSetChanged or notifyDataSetTabTitles
 * clears that row and rebuilds every tab through addTab. Tapping a tab stores its index in
 * currentPosition, passes the index and the tab's width to the listener, and invalidates the view.
 * draw then places the indicator from currentPosition and repaints the texts of the current tab
 * and its neighbours in the selected colour, clipped to the indicator, so only the part under the
 * indicator changes colour. firstClick needs tabs to exist, so call it after a notify method.
 */
package com.velrono.module.basic.old;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrono.module.basic.R;
import com.velrono.module.basic.old.quality.TextDrawable;

import java.util.ArrayList;
import java.util.List;

public class CategoryTabStrip extends HorizontalScrollView {

    /**
     * Index of the selected tab; calculateIndicatorRect and the text overlay in draw both read it.
     */
    private int currentPosition = 0;
    /**
     * Fraction from 0 to 1 toward the next tab, used to blend the indicator between the two tabs.
     */
    private float currentPositionOffset = 0f;
    /**
     * Margin kept between the indicator and the viewport edge; the constructor converts it from dp
     * to px, so 10dp at density 2 becomes 20px.
     */
    private int scrollOffset = 10;
    private int tabCount;
    /**
     * Scroll position last set by scrollToChild, compared against the new target so scrollTo runs
     * only when the target changes.
     */
    private int lastScrollX = 0;

    private LinearLayout.LayoutParams defaultTabLayoutParams;
    private LinearLayout tabsContainer;

    private Drawable indicator;
    /**
     * Resolved colour values, not resource ids; addTab uses them for new tabs and draw uses the
     * selected one for the overlay.
     */
    private int mSelectedTextColor, mUnSelectedTextColor;

    //当前项及相邻项的文字绘制
    private TextDrawable[] drawables;

    /**
     * Reused for every indicator calculation so that draw does not allocate a Rect.
     */
    private Rect indicatorRect;
    private LessonPeroidOnItemClickListener listener;
    private List<String> dataSource;
    private Activity activity;
    /**
     * Kept from the last notifyDataSetChanged call; notifyDataSetTabTitles leaves it unchanged.
     */
    private ArrayList<ClassHour> gradeConstantList;
    private GridView gridView;
    private LayoutInflater mLayoutInflater;

    public CategoryTabStrip(Context context) {
        this(context, null);
    }

    public CategoryTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mLayoutInflater =  LayoutInflater.from(context);


        // One drawable per painted slot: index 0 is the tab before currentPosition, 1 the current
        // tab, 2 the tab after.
        drawables = new TextDrawable[3];
        for (int i = 0; i < drawables.length; i++) {
            drawables[i] = new TextDrawable(getContext());
        }

        indicatorRect = new Rect();

        // Stretches the tab row to at least the viewport width and lets this view take part in
        // drawing, which the indicator needs.
        setFillViewport(true);
        setWillNotDraw(false);

        //tabs容器
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        // The scroll view holds only this child; getScrollRange and the tab lookups all go through
        // it.
        addView(tabsContainer);

        //像素转换
        scrollOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, scrollOffset, getResources().getDisplayMetrics());

        // Shared by every tab: each tab is as wide as its content and fills the strip's height.
        defaultTabLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);//每一项的宽度。

        indicator = getResources().getDrawable(R.drawable.class_indicator);
        mSelectedTextColor = getResources().getColor(R.color.main_color);
        mUnSelectedTextColor = getResources().getColor(R.color.category_tab_strip_normal_text);
    }

    //设置对应的GridView
    public void setGridView(GridView gridView) {
        this.gridView = gridView;
    }

    /**
     * Takes colour resource ids and resolves them. Tabs that already exist keep their old text
     * colour until they are rebuilt, while the overlay picks up the new colour on the next draw.
     */
    public void setTextColor(int mSelectedTextColor, int mUnSelectedTextColor) {
        this.mSelectedTextColor = getResources().getColor(mSelectedTextColor);
        this.mUnSelectedTextColor = getResources().getColor(mUnSelectedTextColor);
    }

    /**
     * Rebuilds all tabs from the list, coloured by each item's isChecked. currentPosition is left
     * unchanged, so it may point past the end of a shorter list; calculateIndicatorRect then finds
     * no tab and returns early.
     */
    public void notifyDataSetChanged(ArrayList<ClassHour> gradeConstantList) {

        this.gradeConstantList = gradeConstantList;

        tabsContainer.removeAllViews();

        tabCount = gradeConstantList.size();//获取数量

        for (int i = 0; i < tabCount; i++) {
            addTab(i, gradeConstantList.get(i).class_hour_name, gradeConstantList.get(i).isChecked);
        }

    }

    /**
     * Same rebuild from plain titles, with every tab drawn in the unselected colour.
     */
    public void notifyDataSetTabTitles(ArrayList<String> tabTitles) {
        tabsContainer.removeAllViews();

        tabCount = tabTitles.size();

        for (int i = 0; i < tabCount; i++) {
            addTab(i, tabTitles.get(i), false);
        }
    }

    public void setDataSource(Activity activity, List<String> dataSource) {
        this.activity = activity;

        this.dataSource = dataSource;
    }

    //单项的点击事件，每个对应position
    private void addTab(final int position, String title, boolean isFirstSelect) {


        // Inflated against this view only so its layout attributes resolve; it is attached later
        // with defaultTabLayoutParams.
        ViewGroup tabView = (ViewGroup) mLayoutInflater.inflate(R.layout.category_tab, this, false);

        TextView textView = tabView.findViewById(R.id.category_text);
        textView.setText(title);

        //设置文本居中
        textView.setGravity(Gravity.CENTER);
        //设置单行显示
        textView.setSingleLine();
        //设置可获取焦点
        textView.setFocusable(true);

        //文本设置颜色
        textView.setTextColor(isFirstSelect ? mSelectedTextColor : mUnSelectedTextColor);

        // position is captured per tab, so each click handler reports its own index.
        tabView.setOnClickListener((v) -> {
            currentPosition = position;

            if (listener != null) {
                // The width is read from the container at the click index, which matches this tab
                // because tabs are added at index 0..n-1 in order.
                listener.lessonPeroidOnItemClickLisener(position,tabsContainer.getChildAt(position).getWidth());
            }

            // Redraws the strip so draw moves the indicator and the overlay to the new
            // currentPosition.
            invalidate();//刷新
        });

        tabsContainer.addView(tabView, position, defaultTabLayoutParams);

    }

    /**
     * Returns a new list that holds only the "+创建班级" entry when dataSource is non-null, and an
     * empty list otherwise.
     */
    public ArrayList<String> selectData(final List<String> dataSource, String s) {

        ArrayList<String> list = new ArrayList<>();

        list.clear();
        if (dataSource != null) {
            list.add("+创建班级");

        }
        return list;
    }

    public void setLessonPeroidOnItemClickListener(LessonPeroidOnItemClickListener listener) {
        this.listener = listener;
    }

    //指示剂的矩形位置
    private void calculateIndicatorRect(Rect rec) {
        // The indicator covers the middle half of the text. For a tab at left 100 with text left
        // 10 and width 80, the indicator spans 130 to 170.
        ViewGroup currentTabView = (ViewGroup) tabsContainer.getChildAt(currentPosition);
        if (currentTabView == null) return;

        TextView tab = currentTabView.findViewById(R.id.category_text);

        float lineLeft = currentTabView.getLeft() + tab.getLeft() + tab.getWidth() / 4.0f;
        float lineRight = lineLeft + tab.getWidth() / 2.0f;

        // With an offset, both edges blend toward the next tab. At offset 0.5 with the next text
        // starting at 250, the left edge becomes 0.5*250 + 0.5*130 = 190.
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {

            ViewGroup nextTab = (ViewGroup) tabsContainer.getChildAt(currentPosition + 1);

            TextView nextTextView = nextTab.findViewById(R.id.category_text);
            float nextTabLeft = nextTab.getLeft() + nextTextView.getLeft();

            lineLeft = currentPositionOffset * nextTabLeft + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * (nextTabLeft + nextTextView.getWidth() / 2.0f) + (1f - currentPositionOffset)
                    * lineRight;
        }

        // The rectangle runs from the text's top to the tab's bottom, shifted by the strip's
        // padding because the tab coordinates are relative to the container.
        rec.set((int) lineLeft + getPaddingLeft(), currentTabView.getTop() + tab.getTop() + getPaddingTop(),
                (int) lineRight + getPaddingLeft(), currentTabView.getBottom());
    }

    //滚动范围
    private int getScrollRange() {
        // Content width minus the viewport, plus padding, never below 0. An 800px row in a 400px
        // view with no padding gives 400.
        return getChildCount() > 0 ? Math.max(0, getChildAt(0).getWidth() - getWidth() + getPaddingLeft() + getPaddingRight())
                : 0;
    }

    //滚动使指示器可见
    private void scrollToChild(int position, int offset) {
        // Scrolls just enough to keep the indicator scrollOffset inside the viewport. For example,
        // with scrollX 0, width 400, offset 20 and indicator right 450, the new scroll is 450 -
        // 400 + 20 = 70.
        if (tabCount == 0) {
            return;
        }

        calculateIndicatorRect(indicatorRect);
        int newScrollX = lastScrollX;

        if (indicatorRect.left < getScrollX() + scrollOffset) {//判断当前view左的点，小于已经滑动的距离，会在左边少一个查看位置

            newScrollX = indicatorRect.left - scrollOffset;//则需要补充对应的位置
        }
        //判断当前view的右点，的位置，大于没有查看的点，偏移最右边的地方
        else if (indicatorRect.right > getScrollX() + getWidth() - scrollOffset) {
            newScrollX = indicatorRect.right - getWidth() + scrollOffset;
        }


        // Skips scrollTo when the target equals the last applied position.
        if (newScrollX != lastScrollX) {

            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }

    }

    @Override
    public void draw(Canvas canvas) {
        // Tabs are drawn first so the indicator and the coloured text overlay are painted on top
        // of them.
        super.draw(canvas);//画自己

        calculateIndicatorRect(indicatorRect);//指示箭头的位置，当点击到时，会进行指向
        if (indicator != null) {//indicator为设置的样式
            indicator.setBounds(indicatorRect);
            indicator.draw(canvas);
        }

        for (int i = 0; i < tabsContainer.getChildCount(); i++) {//遍历子元素的Count
            // Limits the overlay to currentPosition ±1, so drawableIndex stays within 0..2 and the
            // drawables array is never indexed out of range.
            if (i < currentPosition - 1 || i > currentPosition + 1) {//只绘制当前及相邻项
                continue;
            }

            ViewGroup tabItemGroup = (ViewGroup) tabsContainer.getChildAt(i);//Tag
            TextView tabTextView = tabItemGroup.findViewById(R.id.category_text);//对应Tag的TextView
            if (tabTextView == null) continue;

            //绘制
            int drawableIndex = i - currentPosition + 1;//0,1,2 TextDrawable[]

            TextDrawable drawable = drawables[drawableIndex];//对应下标的drawables

            //获取在画布保存时的数量
            int save = canvas.save();

            calculateIndicatorRect(indicatorRect); //之前获取到的索引点


            //按指示器区域裁剪画布
            canvas.clipRect(indicatorRect);

            //设置大小为当前文字的大小
            drawable.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextView.getTextSize());
            drawable.setText(tabTextView.getText());
            drawable.setTextColor(mSelectedTextColor);

            // Centres the drawable over the tab's text. With a text width of 80 and an intrinsic
            // width of 60, the drawable starts 10px into the text view.
            int drawableLeft = tabItemGroup.getLeft() + tabTextView.getLeft() + (tabTextView.getWidth()-drawable.getIntrinsicWidth())/2 + getPaddingLeft();
            int drawableTop = tabItemGroup.getTop() + tabTextView.getTop() + (tabTextView.getHeight()-drawable.getIntrinsicHeight())/2 + getPaddingTop();


            drawable.setBounds(drawableLeft, drawableTop,
                    drawableLeft + drawable.getIntrinsicWidth(), drawableTop + drawable.getIntrinsicHeight());

            drawable.draw(canvas);//画布
            canvas.restoreToCount(save);//恢复之前的save值

        }

        int save = canvas.save();//保存

        int sx = getScrollX();

        canvas.translate(sx, 0);
        canvas.restoreToCount(save);
    }

    /**
     * Receives every scroll change of this strip through onScrollChanged.
     */
    private ScrollViewListener scrollViewListener = null;

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }

    }

    /**
     * Simulates a tap on the first tab, which sets currentPosition to 0 and notifies the listener.
     * It requires at least one tab to exist.
     */
    public void firstClick(){
        //初次加载
        tabsContainer.getChildAt(0).performClick();
    }

    /**
     * Out-of-range indices are ignored because getChildAt returns null for them.
     */
    public void performClick(int index){
        if (tabsContainer.getChildAt(index)!=null){
            tabsContainer.getChildAt(index).performClick();
        }
    }

}
