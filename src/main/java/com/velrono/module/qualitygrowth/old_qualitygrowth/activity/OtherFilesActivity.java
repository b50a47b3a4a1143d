/*
 * Shows a remote attachment inside a WebView. onCreate sets the title from attach_name, configures
 * the WebView, shows a wait dialog and starts a background thread that downloads url into the data
 * field. The thread reports through handler: message 2 loads data as HTML and closes the dialog,
 * while message 1 shows a toast. Plain-text files are decoded with the "UNICODE" charset and
 * HTML-escaped inside a pre block before display.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.velrono.module.basic.old.BufferDialog;
import com.velrono.module.qualitygrowth.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class OtherFilesActivity extends Activity {

	private String url = "";
	private String data = "";
	private WebView webView_other_files;
	private BufferDialog dialog;
	private boolean isTxt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_other_files);
		findViewById(R.id.top_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		this.url = getIntent().getStringExtra("url");
		this.isTxt = getIntent().getBooleanExtra("isTxt", false);
		String attach_name = getIntent().getStringExtra("attach_name");
		if (!TextUtils.isEmpty(attach_name)) {
			((TextView) findViewById(R.id.top_text)).setText(attach_name);
		} else {
			((TextView) findViewById(R.id.top_text)).setText("综合素质评价");
		}
		webView_other_files = (WebView) findViewById(R.id.webView_other_files);
		webView_other_files.setWebViewClient(new WebViewClient() {
			// Links clicked in the page load in this same WebView.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				view.stopLoading();
				view.clearView();
				Message msg = handler.obtainMessage();
				msg.what = 1;
				handler.sendMessage(msg);
			}
		});
		WebSettings settings = webView_other_files.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setBuiltInZoomControls(true);
		settings.setDisplayZoomControls(false);

		dialog = new BufferDialog(this, "正在获取内容...");
		dialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				getDataFromUrl(OtherFilesActivity.this.url);
			}
		}).start();
	}

	/**
	 * Always returns an empty string; the result reaches the screen only through the data field
	 * and the handler message. Only a 3-second connect timeout is set, not a read timeout.
	 */
	public String getDataFromUrl(String urlStr) {
		HttpURLConnection conn = null;
		BufferedReader br = null;
		try {
			URL url = new URL(urlStr);
			conn = (HttpURLConnection) url.openConnection();
			// 设置连接超时，超时后抛出异常进入错误处理
			conn.setConnectTimeout(3000);

			conn.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 5.0; Windows NT; DigExt)");

			InputStream is = conn.getInputStream();
			InputStreamReader reader;
			if (isTxt) {
				reader = new InputStreamReader(is, "UNICODE");
			} else {
				reader = new InputStreamReader(is, StandardCharsets.UTF_8);
			}
			br = new BufferedReader(reader);
			String line = "";
			String content = "";
			// readLine drops line terminators, so each line gets "\n" added back.
			while ((line = br.readLine()) != null) {//循环读每行的数据，直到没有数据时，line为null
				content += line + "\n";
			}
			if (isTxt) {
				// Escaping makes characters such as < and & show literally, and pre keeps the line
				// breaks.
				data = "<pre>" + TextUtils.htmlEncode(content) + "</pre>";
			} else {
				data = content;
			}
			Message msg = handler.obtainMessage();
			msg.what = 2;
			handler.sendMessage(msg);
		} catch (Exception e) {
			// The dialog is closed here because message 1 only shows a toast and does not dismiss
			// it.
			dialog.dismiss();
			e.printStackTrace();
			Message msg = handler.obtainMessage();
			msg.what = 1;
			handler.sendMessage(msg);
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
		return "";
	}

	/**
	 * Created during construction on the main thread, so handleMessage runs there, where the
	 * WebView and the dialog may be touched.
	 */
	protected Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					Toast.makeText(OtherFilesActivity.this, "资源正在转码中", Toast.LENGTH_SHORT).show();
					break;
				case 2:
					// Loads the string with a null base URL as UTF-8 HTML.
					webView_other_files.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
					dialog.dismiss();
					break;
				default:
					break;
			}
		}
	};

}
