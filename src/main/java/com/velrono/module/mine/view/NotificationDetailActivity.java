/*
 * Shows one notice, identified by the news_id, position and org_name extras from the intent.
 * initView wires up the share button and the attachment list, then initData fetches the notice
 * detail. On success it fills in the title, an org_name badge followed by the creation time, and
 * the HTML body, whose images URLImageParser and UrlDrawable load after the text is shown. It also
 * loads the attachments and the share data, then posts a NoticeIsReadEvent with the caller's list
 * position. Tapping an attachment requests storage permissions and starts the X5 environment, then
 * opens the image pager, opens the X5 file viewer, or shows a toast, depending on the attachment
 * type. callBack must exist before initData runs, which is why initView creates it first.
 */
package com.velrono.module.mine.view;

import android.Manifest.permission;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.old.BakHelper;
import com.velrono.module.basic.old.EnclosureAdapter;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.NoticeIsReadEvent;
import com.velrono.module.basic.old.NotificationDetail;
import com.velrono.module.basic.old.NotificationNet;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.RadiusBackgroundSpan;
import com.velrono.module.basic.old.ShareCallBack;
import com.velrono.module.basic.old.ShareDialog;
import com.velrono.module.basic.old.URLCommonConfig;
import com.velrono.module.basic.old.quality.X5WebViewActivity;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.mine.R;
import com.velrono.module.mine.R2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hwangjr.rxbus.RxBus;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.sdk.QbSdk;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class NotificationDetailActivity extends OldBaseActivity implements ShareDialog.ItemShareListener {

    @BindView(R2.id.xTitle)
    TextView xTitle;
    @BindView(R2.id.xTime)
    TextView xTime;
    @BindView(R2.id.xContent)
    TextView xContent;
    @BindView(R2.id.xEnclosure)
    RecyclerView xEnclosure;
    /**
     * Holds the attachment rows and is read back by index when a tap arrives.
     */
    EnclosureAdapter mAdaper;
    /**
     * Stays null until the detail loads. The share dialog reads it only when the share button is
     * tapped.
     */
    private String url;

    /**
     * Reused for each image tap. It is cleared and refilled before being handed to the image
     * pager.
     */
    ArrayList<String> urls = new ArrayList<>();
    private int news_id;
    private String org_name;
    private String[] images = new String[]{"jpg", "jpeg", "png", "bmp"};
    private ShareDialog shareDialog;
    private String shareTitle;
    private String shareContent;
    /**
     * Created once in initView. initData's success callback gives it the notice URL and title.
     */
    private ShareCallBack callBack;
    /**
     * The row index this notice had in the list screen, with -1 when the extra is missing. It is
     * echoed back in NoticeIsReadEvent.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_detail);
        ButterKnife.bind(this);
        position = getIntent().getIntExtra("position", -1);
        // With no news_id extra, 0 is used as the id sent in the detail request.
        news_id = getIntent().getIntExtra("news_id",0);
        org_name = getIntent().getStringExtra("org_name");
        initView();
    }

    @Override
    public void initView() {
        setTitle("通知公告详情");
        // Each tap builds a fresh dialog from the current url, shareTitle and shareContent. It
        // therefore shares the loaded notice only after initData's success callback has set them.
        addImgView(R.drawable.live_share).setOnClickListener(v -> {
            shareDialog = new ShareDialog(NotificationDetailActivity.this, url, null, shareTitle, shareContent, 0, callBack);
            shareDialog.show();
        });
        if (callBack == null) {
            callBack = new ShareCallBack(NotificationDetailActivity.this);
        }

        mAdaper = new EnclosureAdapter(R.layout.item_notification_enclosure, null);
        // setHeaderAndEmpty(false) means that with no attachments the empty view is shown without
        // the header above it.
        mAdaper.setHeaderView(LayoutInflater.from(this).inflate(R.layout.item_notification_enclosure_header, null));
        mAdaper.setHeaderAndEmpty(false);
        mAdaper.setEmptyView(BakHelper.getEmptyView(xEnclosure,""));
        // The lambda's position shadows the field. Here it is the index of the tapped attachment
        // in mAdaper.getData().
        mAdaper.setOnItemChildClickListener((adapter, view, position) ->
                new RxPermissions(this).request(permission.WRITE_EXTERNAL_STORAGE, permission.READ_EXTERNAL_STORAGE)
                        .subscribe(aBoolean -> {
                            // RxPermissions emits true only when both permissions are granted. If
                            // either is denied, the tap does nothing.
                            if (aBoolean) {
                                // 在调用TBS初始化、创建WebView之前进行如下配置
                                QbSdk.setDownloadWithoutWifi(true);
                                // initX5Environment reports back asynchronously. The type switch
                                // runs only in onViewInitFinished, and only when the X5 view is
                                // ready, so if that fails the tap has no effect.
                                QbSdk.initX5Environment(mContext, new QbSdk.PreInitCallback() {
                                    @Override
                                    public void onViewInitFinished(boolean arg0) {
                                        Log.e("app", "onViewInitFinished is " + arg0);
                                        if (arg0) {
                                            // Types are matched as exact strings. For example,
                                            // "JPG" in upper case matches no case and reaches the
                                            // default toast.
                                            switch (mAdaper.getData().get(position).getAttach_type()) {
                                                case "jpg":
                                                case "png":
                                                case "jpeg":
                                                case "bmp":
                                                case "gif":
                                                    // The gallery gets only jpg, png, bmp, jpeg and gif
                                                    // attachments, in list order. index is the tapped
                                                    // image's place among them. For example, with [pdf,
                                                    // png, jpg] and jpg tapped, urls has 2 entries and
                                                    // index is 1. Matching is by URL, so with duplicate
                                                    // URLs the last match wins.
                                                    int index = 0;
                                                    urls.clear();
                                                    for (NotificationDetail.AttachListBean attachListBean : mAdaper.getData()) {
                                                        if (attachListBean.getAttach_type().equals("jpg") || attachListBean.getAttach_type().equals("png")
                                                         || attachListBean.getAttach_type().equals("bmp")||attachListBean.getAttach_type().equals("jpeg")
                                                         || attachListBean.getAttach_type().equals("gif")) {
                                                        urls.add(attachListBean.getAttach_url());
                                                        if (attachListBean.getAttach_url().equals(mAdaper.getData().get(position).getAttach_url())) {
                                                            index = urls.size() - 1;
                                                        }
                                                        }
                                                    }
                                                    ARouter.getInstance()
                                                            .build("/mine/activity/imagepager")
                                                            .withStringArrayList("image_urls", urls)
                                                            .withInt("image_index", index)
                                                            .navigation();
                                                    break;
                                                case "txt":
                                                case "doc":
                                                case "docx":
                                                case "ppt":
                                                case "pptx":
                                                case "xls":
                                                case "xlsx":
                                                case "pdf":
                                                    // Document types open in X5WebViewActivity, which
                                                    // receives the attachment URL and name as the
                                                    // FileUrl and FileName extras.
                                                    Intent intent = new Intent(NotificationDetailActivity.this, X5WebViewActivity.class);
                                                    intent.putExtra("FileUrl", mAdaper.getData().get(position).getAttach_url());
                                                    intent.putExtra("FileName", mAdaper.getData().get(position).getAttach_name());
                                                    startActivity(intent);
                                                    break;
                                                // Audio and video types get the same "no preview"
                                                // toast as unknown types.
                                                case "avi":
                                                case "rmvb":
                                                case "mp4":
                                                case "mpg":
                                                case "mov":
                                                case "rm":
                                                case "wmv":
                                                case "flv":
                                                case "mkv":
                                                case "mp3":
                                                case "aac":
                                                case "wav":
                                                    ToastUtils.showShort("抱歉，该资源暂时不支持预览");
                                                    break;
                                                default:
                                                    ToastUtils.showShort("抱歉，该资源暂时不支持预览");
                                                    break;
                                            }
                                        }
                                    }

                                    @Override
                                    public void onCoreInitFinished() {
                                    }
                                });
                            }
                        }));

        xEnclosure.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        xEnclosure.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .size(1).colorResId(R.color.divider_color).build());

        xEnclosure.setAdapter(mAdaper);
        initData();

    }

    private void initData() {
        MUtils.startnet(this);
        // A result code of 0 is treated as success. Any other code only shows the server's
        // message, leaving the views, share data and read state unchanged.
        subscribeNet(NotificationNet.getNoticeDetail(news_id), detail -> {
            if (detail.getResponseStatus().getResultcode() == 0) {
                xTitle.setText(detail.getNews().getTitle());
                // org_name is both the badge text and the key that setBackGround maps to a colour.
                // The span covers the whole name, so the time appended after it is drawn as plain
                // text.
                SpannableString spannableString = new SpannableString(org_name);
                spannableString.setSpan(
                        new RadiusBackgroundSpan(
                                Color.parseColor(setBackGround(org_name)),
                                Color.parseColor("#FFFFFF"), 1f, 10, 8, 12),
                        0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                xTime.setText(spannableString);
                xTime.append(detail.getNews().getCreateTime());
                // API 24 and above uses the flag-taking fromHtml. Older versions use the
                // two-argument form. Both versions route <img> tags through URLImageParser.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    xContent.setText(Html.fromHtml(formatHtmlStr(detail.getNews().getContent()),
                            Html.FROM_HTML_MODE_LEGACY, new URLImageParser(this, xContent), null));
                } else {
                    xContent.setText(Html.fromHtml(formatHtmlStr(detail.getNews().getContent()),new URLImageParser(this, xContent), null));
                }
                // A non-empty list replaces the adapter data. An empty list hides the whole
                // attachment section.
                if (detail.getAttachList().size() != 0) {
                    mAdaper.setNewData(detail.getAttachList());
                    xEnclosure.setVisibility(View.VISIBLE);
                } else {
                    mAdaper.setEmptyView(BakHelper.getEmptyView(xEnclosure,""));
                    xEnclosure.setVisibility(View.GONE);
                }
                shareTitle = "综合素质评价通知公告";
                shareContent = detail.getNews().getTitle();
                // For example, newsId 42 gives RES_WEB_IP + "/news/wapNewsArticle?newsId=42". The
                // same URL goes to callBack and to later share dialogs.
                url = URLCommonConfig.RES_WEB_IP + "/news/wapNewsArticle?newsId=" + detail.getNews().getNewsId();

                callBack.setData(url, shareTitle, 2);
                // The list screen uses this position to find the row and mark it read.
                RxBus.get().post(new NoticeIsReadEvent(position));
            } else {
                ToastUtils.showShort(detail.getResponseStatus().getMsg());
            }
        });
    }

    /*
        Strips <p>, </p> and <br/> tags from the notice HTML.
     */
    private String formatHtmlStr(String para) {
        // Splitting on "</p>" removes the closing tags. Each piece then loses "<p>" and "<br/>",
        // and the pieces are joined with no separator. For example, "<p>a</p><p>b<br/>c</p>"
        // becomes "abc". Only these exact lower-case tags are removed, so "<p class=x>" stays.
        String[] removeAs = para.split("</p>");
        for (int i = 0; i < removeAs.length; i++) {
            removeAs[i] = removeAs[i].replace("<p>", "");
            removeAs[i] = removeAs[i].replace("<br/>", "");
        }
        return StringUtils.join(removeAs);
    }

    /**
     * Scales each axis separately, by the new size divided by the old one, with filtering enabled.
     * For example, 2000x1000 resized to 1080x540 uses a factor of 0.54 on both axes.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * Html.fromHtml calls getDrawable once per <img> tag. An empty UrlDrawable is returned at
     * once, and Glide fills it in when the bitmap arrives.
     */
    public class URLImageParser implements Html.ImageGetter {

        Context mContext;
        TextView mTextView;

        public URLImageParser(Context context, TextView textView) {
            mContext = context;
            mTextView = textView;
        }

        @Override
        public Drawable getDrawable(String source) {
            UrlDrawable urlDrawable=new UrlDrawable();

            Glide.with(mContext).asBitmap().load(source).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // The width of the default display is the widest an inline image is allowed to
                    // be.
                    float screenWidth = NotificationDetailActivity.this.getWindowManager().getDefaultDisplay().getWidth();

                    if (resource != null) {
                        // Only images wider than the screen are shrunk, keeping their aspect
                        // ratio. For example, a 2160x1200 image on a 1080 screen gets a scale of
                        // 0.5 and becomes 1080x600. Narrower images keep their own size.
                        if (resource.getWidth() > screenWidth) {
                            float scale = screenWidth / resource.getWidth();
                            int bmWidth = (int) (resource.getWidth() * scale);
                            int bmHeight = (int) (resource.getHeight() * scale);
                            urlDrawable.setBounds(0, 0, bmWidth, bmHeight);
                            urlDrawable.setBitmap(resizeBitmap(resource, bmWidth, bmHeight));
                        } else {
                            urlDrawable.setBounds(0, 0, resource.getWidth(), resource.getHeight());
                            urlDrawable.setBitmap(resource);
                        }


                        mTextView.invalidate();
                        // Setting the same text again makes the TextView lay out its image spans
                        // again, so the placeholder's new bounds take effect. invalidate alone
                        // only redraws with the old size.
                        mTextView.setText(mTextView.getText());
                    }
                }
            });

            return urlDrawable;
        }
    }

    /**
     * Placeholder returned to Html.fromHtml. It draws nothing until setBitmap supplies the loaded
     * image.
     */
    private class UrlDrawable extends BitmapDrawable {
        private Bitmap bitmap;

        @Override
        public void draw(Canvas canvas) {
            super.draw(canvas);
            if (bitmap != null) {
                // Centres the bitmap horizontally at the top of the canvas. For example, an
                // 800-wide bitmap on a 1080-wide canvas is drawn at x = 140.
                int offset = canvas.getWidth() - bitmap.getWidth();
                canvas.drawBitmap(bitmap, offset / 2, 0, getPaint());
            }
        }

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }

    /**
     * Maps org_name in two steps, first to a code from 1 to 5 and then to a hex colour. Any name
     * that matches none of the five fixed labels falls to the default, which is the same colour as
     * code 1.
     */
    private String setBackGround(String org_name) {
        int i = -1;
        switch (org_name) {
            case "地市教育局":
                i = 1;
                break;
            case "区县教育局":
                i = 2;
                break;
            case "学校":
                i = 3;
                break;
            case "省教育局":
                i = 4;
                break;
            case "中心校":
                i = 5;
                break;
        }


        switch (i) {
            case 1:
                return "#FB9A32";
            case 2:
                return "#FF3B30";
            case 3:
                return "#1C9AF2";
            case 4:
                return "#1BBCFF";
            case 5:
                return "#10CAA7";
            default:
                return "#FB9A32";
        }
    }

    @Override
    public void onItemShare() {

    }
}
