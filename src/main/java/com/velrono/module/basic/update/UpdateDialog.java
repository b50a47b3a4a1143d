/*
 * Presents an app update prompt as a DialogFragment that the user cannot cancel, and switches it
 * between a prompt state and a downloading state. The version name, the copy, the version code and
 * the update type arrive as fragment arguments read in onCreate, and onCreateView builds the title
 * and the skip button from the type. onAttach requires the hosting context to implement
 * UpdateListener. Clicks go to that listener, and the host reports back through downloadUI,
 * setProgress, downloadFailedUI and downloadCompletedUI. The downloading flag decides whether the
 * skip button cancels a download or dismisses the prompt.
 */
package com.velrono.module.basic.update;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.velrono.module.basic.R;
import com.velrono.module.basic.utils.StringUtils;

import me.jessyan.autosize.utils.ScreenUtils;

/**
 * 版本更新DialogFragment
 */
public class UpdateDialog extends DialogFragment {

    /** 更新类型：1 强制更新，2 推荐更新，3 选择更新 */
    private int mUpdateType;
    /** 是否正在下载中 */
    private boolean downloading = false;
    /** 上次下载进度 */
    private int downloadProgress = 0;
    /** 版本名 */
    private String mUpdateVersion;
    /** 文案 */
    private String mUpdateCopy;
    /** 版本代码，非提示代码 */
    private int mUpdateVersionCode;
    /** UI */
    private TextView mContent;
    private TextView mUpdate;
    private TextView mSkip;
    private UpdateProgressBar mProgress;
    private TextView mHint;
    private UpdateListener mListener;

    /**
     * 展示UI
     */
    @Override
    public void onStart() {
        super.onStart();
        // Window changes are applied here, once the dialog exists, and are skipped when there is
        // no dialog or no window.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            // 无标题背景透明
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            DisplayMetrics dm = new DisplayMetrics();
            if (getActivity() != null && getActivity().getWindowManager() != null){
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            }
            WindowManager.LayoutParams params = window.getAttributes();
            // 设置位置居中
            params.gravity = Gravity.CENTER;
            // 设置dialog的宽
            if (getContext() != null) {
                // The width is 77.5% of the screen width truncated to int, so 1080 pixels gives
                // 837. Without a context, the window wraps its content.
                params.width = (int) (ScreenUtils.getScreenSize(getContext())[0] * 0.775f);
            }else {
                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            // 设置dialog的高
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // 把属性设置给window
            window.setAttributes(params);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, every field keeps its default. Type 0 falls to the default branches
        // below, so the title keeps its layout text and the skip button keeps its layout
        // visibility, and version code 0 is what nextTime or skipVersion would receive.
        if (getArguments() != null) {
            mUpdateVersionCode = getArguments().getInt("update_version_code");
            mUpdateVersion = getArguments().getString("update_version");
            mUpdateCopy = getArguments().getString("update_copy");
            mUpdateType = getArguments().getInt("update_type");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_update_dialog, container, false);
        TextView title = view.findViewById(R.id.update_title);
        mContent = view.findViewById(R.id.update_content);
        mHint = view.findViewById(R.id.update_hint);
        mProgress = view.findViewById(R.id.update_progress);
        mUpdate = view.findViewById(R.id.update);
        mSkip = view.findViewById(R.id.skip);
        // Blank or whitespace-only copy is shown as empty text. The scrolling movement method lets
        // long copy scroll inside the TextView.
        mContent.setText(StringUtils.isTrimEmpty(mUpdateCopy) ? "" : mUpdateCopy);
        mContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        mUpdate.setText(getString(R.string.update_immediately));
        // When an Activity is attached, each type loads the same asset typeface for the title.
        // Type 1 hides the skip button so the user can only update, type 2 labels it for
        // postponing, and type 3 labels it for skipping this version.
        switch (mUpdateType) {
            case 1: {
                // 强制更新
                if (getActivity() != null && getActivity().getAssets() != null) {
                    Typeface fontFace = Typeface.createFromAsset(getActivity().getAssets(), "fonts/FZShuiYJW_Da.ttf");
                    // 应用字体
                    title.setTypeface(fontFace);
                }
                title.setText(String.format(getString(R.string.new_version_found_please_update_and_use), mUpdateVersion));
                mSkip.setVisibility(View.GONE);
                break;
            }
            case 2: {
                // 推荐更新
                if (getActivity() != null && getActivity().getAssets() != null) {
                    Typeface fontFace = Typeface.createFromAsset(getActivity().getAssets(), "fonts/FZShuiYJW_Da.ttf");
                    // 应用字体
                    title.setTypeface(fontFace);
                }
                title.setText(String.format(getString(R.string.new_version_found), mUpdateVersion));
                mSkip.setVisibility(View.VISIBLE);
                mSkip.setText(getString(R.string.talk_about_it_next_time));
                break;
            }
            case 3: {
                // 选择更新
                if (getActivity() != null && getActivity().getAssets() != null) {
                    Typeface fontFace = Typeface.createFromAsset(getActivity().getAssets(), "fonts/FZShuiYJW_Da.ttf");
                    // 应用字体
                    title.setTypeface(fontFace);
                }
                title.setText(String.format(getString(R.string.new_version_found), mUpdateVersion));
                mSkip.setVisibility(View.VISIBLE);
                mSkip.setText(getString(R.string.skip_this_version));
                break;
            }
            default:
                break;
        }

        // 立即更新
        mUpdate.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.updateNow();
            }
        });

        // 取消下载、跳过、下次再说
        mSkip.setOnClickListener(v -> {
            // For type 1 the skip button is visible only after downloadUI has shown it as cancel,
            // so a click here cancels the download.
            switch (mUpdateType) {
                case 1: {
                    // 强制更新
                    cancelDownloading(mUpdateType);
                    break;
                }
                case 2: {
                    // 推荐更新
                    if (downloading) {
                        cancelDownloading(mUpdateType);
                    } else {
                        if (mListener != null) {
                            // 下次再说
                            mListener.nextTime(mUpdateVersionCode);
                            dismiss();
                        }
                    }
                    break;
                }
                case 3: {
                    // 选择更新
                    if (downloading) {
                        cancelDownloading(mUpdateType);
                    } else {
                        if (mListener != null) {
                            // 跳过该版本
                            mListener.skipVersion(mUpdateVersionCode);
                            dismiss();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        });
        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // If the hosting context does not implement UpdateListener, the cast fails and a
            // ClassCastException carrying the context's description is rethrown, which aborts the
            // attach.
            mListener = (UpdateListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + "must implements UpdateListener");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Outside touches and the back key are both blocked, so the dialog closes only through
        // dismiss, either from the skip handler or from the host.
        if (getDialog() != null) {
            // 屏蔽点击外部消失
            getDialog().setCanceledOnTouchOutside(false);
            // 屏蔽返回按键
            setCancelable(false);
        }
    }

    /**
     * 取消下载
     */
    private void cancelDownloading(int mUpdateType) {
        // Restores the prompt state for the given type. It hides the progress bar and hint, shows
        // the copy again, puts the skip button back as onCreateView set it, re-enables the update
        // button and clears downloading, all before the listener is notified.
        if (getContext() != null) {
            mUpdate.setTextColor(ContextCompat.getColor(getContext(), R.color.main_color));
        }
        switch (mUpdateType) {
            case 1: {
                // 强制更新
                mProgress.setVisibility(View.GONE);
                mHint.setVisibility(View.GONE);
                mContent.setVisibility(View.VISIBLE);
                mSkip.setVisibility(View.GONE);
                break;
            }
            case 2: {
                // 推荐更新
                mProgress.setVisibility(View.GONE);
                mHint.setVisibility(View.GONE);
                mContent.setVisibility(View.VISIBLE);
                mSkip.setVisibility(View.VISIBLE);
                mSkip.setText(getString(R.string.talk_about_it_next_time));
                break;
            }
            case 3: {
                // 选择更新
                mProgress.setVisibility(View.GONE);
                mHint.setVisibility(View.GONE);
                mContent.setVisibility(View.VISIBLE);
                mSkip.setVisibility(View.VISIBLE);
                mSkip.setText(getString(R.string.skip_this_version));
                break;
            }
            default:
                break;
        }
        mUpdate.setClickable(true);
        downloading = false;
        // Both user cancels and downloadFailedUI reach this call, so the host's cancelDownload
        // runs on failures too.
        if (mListener != null) {
            mListener.cancelDownload();
        }

    }

    public interface UpdateListener {
        /**
         * 下次再说
         * @param versionCode 版本号
         */
        void nextTime(int versionCode);

        /**
         * 跳过该版本
         * @param versionCode 版本号
         */
        void skipVersion(int versionCode);

        /**
         * 立即更新
         */
        void updateNow();

        /**
         * 取消下载
         */
        void cancelDownload();
    }

    /**
     * 加载下载UI效果
     */
    public void downloadUI() {
        // Swaps the copy for the hint and progress bar, greys out and disables the update button,
        // and turns the skip button into a cancel button for every type, including type 1, where
        // it was hidden.
        mContent.setVisibility(View.GONE);
        mHint.setVisibility(View.VISIBLE);
        mProgress.setVisibility(View.VISIBLE);
        if (getContext() != null) {
            mUpdate.setTextColor(ContextCompat.getColor(getContext(), R.color.can_not_click_text_color));
        }
        mUpdate.setClickable(false);
        mSkip.setVisibility(View.VISIBLE);
        mSkip.setText("取消");
        downloading = true;
    }

    /**
     * 设置下载进度
     * @param progress 下载进度
     */
    public void setProgress(int progress) {
        // downloadProgress keeps the last reported value, so each call passes the previous value
        // alongside the new one; for example, reporting 30 and then 55 passes 55 with 30. After a
        // cancel, the bar and hint are hidden instead of updated.
        if (downloading) {
            // 开始动画
            mProgress.start((float)progress, 1, null, (float) downloadProgress, 100f);
            downloadProgress = progress;
        }else {
            mProgress.setVisibility(View.GONE);
            mHint.setVisibility(View.GONE);
        }
    }

    /**
     * 重置刻度
     */
    public void resetProgress() {
        // This passes zero for both values and leaves downloadProgress unchanged, so the next
        // setProgress still passes the last value reported before the reset.
        mProgress.start(0f, 1, null, 0f, 100f);
    }

    /**
     * 下载失败UI：同取消下载，恢复立即更新
     */
    public void downloadFailedUI() {
        // This runs only while the fragment is attached, because cancelDownloading reads string
        // resources through getString.
        if (getContext() != null) {
            cancelDownloading(mUpdateType);
        }
    }

    /**
     * 下载完成UI
     */
    public void downloadCompletedUI() {
        // Re-enables the update button but leaves downloading set, so the skip button keeps acting
        // as cancel and setProgress keeps updating the bar.
        if (getContext() != null) {
            mUpdate.setTextColor(ContextCompat.getColor(getContext(), R.color.main_color));
        }
        mUpdate.setClickable(true);
    }

}
