/*
 * Submits one daily record, uploading its local media first when needed. onRun calls up(), which
 * turns the media list into attachment entries. If no item is marked is_exist, the record JSON is
 * posted at once. Otherwise the marked files go to TransferUploadManager.batchUpload, and its
 * callbacks write each returned cloud URL and file id back into the entries before the post. Each
 * finished post, failed upload and cancel appends an AddRecordEvent to MyApplication.mRecordEvents
 * and re-posts that holder as a sticky EventBus event. After the post, or after a batch with a
 * failed file, gotoNextJob queues another job from MyApplication.mJobList.
 */
package com.velrono.module.basic.old.quality;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.velrono.module.basic.base.mvvm.BaseApplication;
import com.velrono.module.basic.http.HttpRequestHeadUtil;
import com.velrono.module.basic.old.AppRequestHeadUtil;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.DateUtil;
import com.velrono.module.basic.old.HttpConnection;
import com.velrono.module.basic.old.JsonUtil;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.URLConfig;
import com.velrono.module.basic.old.UpLogUtils;
import com.velrono.module.basic.utils.FileUtils;
import com.velrono.module.basic.utils.GsonUtils;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.basic.utils.cos.CosUploadEntity;
import com.velrono.module.basic.utils.cos.CosUploadListener;
import com.velrono.module.basic.utils.cos.TransferUploadManager;
import com.velrono.module.basic.utils.oss.OSSUploadEntity;
import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.hwangjr.rxbus.RxBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class AddRecordJob extends Job {

	/**
	 * params_ is the raw JSON text. obj is parsed from it, sent as the request body and given
	 * attachmentList. If the constructor's text does not parse, obj stays null.
	 */
	private String params_;
	private JSONObject obj;
	/**
	 * Rebuilt by every up() call and read only on the path where nothing needs uploading.
	 */
	private List<QualityRecordEnclosure> enclosureData;
	/**
	 * Goes into every event. It is replaced by the parsed server record only when a post succeeds.
	 */
	public QualityRecord qualityRecord;
	public int link_id = -1;

	/**
	 * Must be non-empty, because up() reads its last element. An empty list throws from onRun, and
	 * the retry rule turns that into a cancel.
	 */
	private List<QualityRecordMedia> mediaData;

	/**
	 * These three lists are static, so every AddRecordJob instance shares them, and each up() call
	 * clears them first.
	 */
	private static ArrayList<OSSUploadEntity> uploadMediaList = new ArrayList<>();
	private static ArrayList<QualityRecordEnclosure> enclosuresList = new ArrayList<>();
	/**
	 * Maps an upload index to an enclosuresList index. Example: media [A exists, B online, C
	 * exists] gives enclosures [A,B,C], uploads [A,C] and positions [0,2].
	 */
	private static ArrayList<Integer> uploadPositionList = new ArrayList<>();
	/**
	 * Indexes uploadPositionList: the position, in this job's upload list, of the file whose
	 * upload just succeeded.
	 */
	private int mIndex;
	/**
	 * Read only in uploadCompleted, so it affects only a job whose upload batch is still running.
	 */
	private boolean iscancle = false;
	private boolean isReload = false;
	/**
	 * Set by the first failed upload or by a subscribeNet error. It stops uploadCompleted from
	 * posting the record and is cleared only on a reload.
	 */
	public boolean isErro = false;


	public AddRecordJob(String params, List<QualityRecordMedia> mMediaList, int link_id) {
		// Priority 500. The job waits for network. The tag is the link id plus a fixed suffix, for
		// example 12 gives "12zhanghao".
		super(new Params(500).requireNetwork().addTags(link_id + "zhanghao"));
		params_ = params;
		try {
			// A parse failure is only printed.
			obj = new JSONObject(params_);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		mediaData = mMediaList;
		this.link_id = link_id;
	}

	/**
	 * Restarts nothing by itself. A restart happens only if setIscancle(true) is also called
	 * before the running batch completes. Otherwise the new data is used by the next up() call.
	 */
	public void resetData(String params, List<QualityRecordMedia> mMediaList) {
		params_ = params;
		try {
			obj = new JSONObject(params_);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		mediaData = mMediaList;
		isReload = true;
	}

	@Override
	public void onAdded() {

	}

	@Override
	public void onRun() throws Throwable {

		// up() returns once it has started the AsyncTask or the batch upload. The queue therefore
		// counts the job as finished before the server replies, and the result travels only
		// through events and gotoNextJob.
		up();

	}

	/**
	 * Sends obj on a background thread and handles the reply on the main thread.
	 */
	class AddRecordRequest extends AsyncTask<String, String, String> {

		public AddRecordRequest() {

		}

		@Override
		protected String doInBackground(String... params) {
			String response = "";
			HttpConnection connection = new HttpConnection();
			new CacheConfig(MyApplication.getContext());
			// Any exception, including a null obj, leaves the response empty, which onPostExecute
			// reports as a failure.
			try {
				response = connection.taskPost(MyApplication.getContext(), URLConfig.HOME_URL1,
						"synth/uploadDailyRecordApp.json",
						obj.toString(), CacheConfig.getUserId());
			} catch (Exception e) {
				e.printStackTrace();
			}
			return response;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (!TextUtils.isEmpty(result)) {
				int return_Code = JsonUtil.getReturnCode(result);
				// A non-zero code posts a failure and starts the next queued job.
				if (return_Code != 0) {
					MyApplication.mRecordEvents.recordEvents.add(new AddRecordEvent(false, link_id, qualityRecord));
					EventBus.getDefault().postSticky(MyApplication.mRecordEvents);
					gotoNextJob();
				} else {
					try {
						// On success the server's copy replaces qualityRecord before the event is
						// posted. A JSON error posts a failure and still advances the queue.
						JSONObject record = new JSONObject(result).getJSONObject("synth_dailyrecord");
						qualityRecord = GsonUtils.fromJson(record.toString(), QualityRecord.class);
						MyApplication.mRecordEvents.recordEvents.add(new AddRecordEvent(true, link_id, qualityRecord));
						EventBus.getDefault().postSticky(MyApplication.mRecordEvents);

					} catch (JSONException e) {
						e.printStackTrace();
						MyApplication.mRecordEvents.recordEvents.add(new AddRecordEvent(false, link_id, qualityRecord));
						EventBus.getDefault().postSticky(MyApplication.mRecordEvents);
					}
					gotoNextJob();
				}

			} else {
				MyApplication.mRecordEvents.recordEvents.add(new AddRecordEvent(false, link_id, qualityRecord));
				EventBus.getDefault().postSticky(MyApplication.mRecordEvents);
				gotoNextJob();
			}
		}
	}

	@Override
	protected void onCancel(int cancelReason, Throwable throwable) {
		// Reached whenever onRun throws, since no retry is allowed. It posts a failure but does
		// not call gotoNextJob.
		MyApplication.mRecordEvents.recordEvents.add(new AddRecordEvent(false, link_id, qualityRecord));
		EventBus.getDefault().postSticky(MyApplication.mRecordEvents);
		Log.e("addRecordJob", "任务取消:" + (throwable == null ? null : throwable.getMessage()));
	}

	@Override
	protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
		return RetryConstraint.CANCEL;
	}

	public void up() throws Throwable {
		OSSUploadEntity entity;

		enclosureData = new ArrayList<>();
		uploadMediaList.clear();
		enclosuresList.clear();
		uploadPositionList.clear();
		boolean isOnLine = true;
		// Works on a copy so that the removal below leaves mediaData intact.
		List<QualityRecordMedia> mList = new ArrayList<>(mediaData);

		// A trailing item of type 3 is left out of the attachments.
		if (mediaData.get(mediaData.size() - 1).type == 3) {
			mList.remove(mediaData.size() - 1);
		}
		for (int i = 0; i < mList.size(); i++) {
			QualityRecordEnclosure enclosure = new QualityRecordEnclosure();
			// Type 2 gets the video code; every other type gets the picture code.
			enclosure.bizCode = mList.get(i).type == 2 ? "SYNTH_DAILY:VIDEO" : "SYNTH_DAILY:PIC";
			// Prefers local_url and filename, and falls back to real_path and file_name when they
			// are empty.
			enclosure.local_url = StringUtils.isEmpty(mList.get(i).local_url) ? mList.get(i).real_path : mList.get(i).local_url;
			enclosure.filename = StringUtils.isEmpty(mList.get(i).filename) ? mList.get(i).file_name : mList.get(i).filename;
			enclosure.filetype = mList.get(i).filetype;
			enclosure.qcloud_url = mList.get(i).qcloud_url;
			enclosure.qcloud_fileid = mList.get(i).qcloud_fileid;
			enclosure.daily_record_file_id = mList.get(i).daily_record_file_id;
			enclosuresList.add(enclosure);

			// One item to upload is enough to send the whole record down the upload path.
			if (mList.get(i).is_exist) {
				isOnLine = false;
				entity = new OSSUploadEntity();
				entity.bizCode = mList.get(i).type == 2 ? "SYNTH_DAILY:VIDEO" : "SYNTH_DAILY:PIC";
				entity.filePath = StringUtils.isEmpty(mList.get(i).local_url) ? mList.get(i).real_path : mList.get(i).local_url;
				entity.fileName = StringUtils.isEmpty(mList.get(i).filename) ? mList.get(i).file_name : mList.get(i).filename;
				entity.fileFormat = mList.get(i).filetype;
				uploadMediaList.add(entity);
				uploadPositionList.add(i);
			}
		}

		// Here the entries are rebuilt from file_name and real_path directly, and the JSON carries
		// no bizCode.
		if (isOnLine) {
			for (QualityRecordMedia media : mList) {
				QualityRecordEnclosure enclosure = new QualityRecordEnclosure();
				enclosure.filename = media.file_name;
				enclosure.filetype = media.filetype;
				try {
					// A filesize that is missing or not numeric is printed and leaves the entry's
					// default.
					enclosure.filesize = Long.parseLong(media.filesize);
				} catch (Exception e) {
					e.printStackTrace();
				}
				enclosure.local_url = media.real_path;
				enclosure.qcloud_url = media.qcloud_url;
				enclosure.qcloud_fileid = media.qcloud_fileid;
				enclosure.daily_record_file_id = media.daily_record_file_id;
				enclosureData.add(enclosure);

			}
			// With no media, attachmentList is not added to obj.
			if (enclosureData.size() > 0) {
				JSONArray value = new JSONArray();
				for (QualityRecordEnclosure enclosure : enclosureData) {
					JSONObject enObj = new JSONObject();
					enObj.put("filename", enclosure.filename);
					enObj.put("filetype", enclosure.filetype);
					enObj.put("filesize", enclosure.filesize);
					enObj.put("local_url", enclosure.local_url);
					enObj.put("qcloud_url", enclosure.qcloud_url);
					enObj.put("qcloud_fileid", enclosure.qcloud_fileid);
					value.put(enObj);
				}
				obj.put("attachmentList", value);
			}
			new AddRecordRequest().execute();
		} else {
			// Copies the shared list before building the upload entities.
			ArrayList<OSSUploadEntity> entityList = (ArrayList<OSSUploadEntity>) uploadMediaList.clone();
			ArrayList<CosUploadEntity> uploads = new ArrayList<>();
			for (int i = 0; i < entityList.size(); i++) {
				CosUploadEntity mEntity = new CosUploadEntity();
				mEntity.setFileAbsolutePath(entityList.get(i).filePath);
				// Keeps the text after the last slash: "/a/b.jpg" gives "b.jpg", and a path
				// without a slash is kept whole.
				mEntity.setFileName(entityList.get(i).filePath.substring(entityList.get(i).filePath.lastIndexOf("/") + 1));
				mEntity.setBizCode(FileUtils.getFileMediaType(entityList.get(i).filePath));
				uploads.add(mEntity);
			}
			uploadMedia(uploads);
		}

	}

	private void uploadMedia(ArrayList<CosUploadEntity> uploadFileList) {

		TransferUploadManager.Companion.batchUpload(getApplicationContext(), MyApplication.getUserId_2(), uploadFileList, new CosUploadListener() {
			@Override
			public void authenticationFailed(String s) {
				LogUtils.d("@@@ authentication failed message = " + s);
			}

			@Override
			public void uploadProgress(String s) {
				LogUtils.d("@@@ upload file " + s);
			}

			@Override
			public void singleFileUploadSuccess(String fileId, String filePath) {
				// The manager uploads the files in order and drops each from its queue only after
				// this callback, so the count still queued tells which file succeeded, whatever
				// failed or was skipped before it.
				mIndex = uploadFileList.size() - TransferUploadManager.Companion.getLocalUploadFileList().size();
				// Example: for uploads [A,C] with positions [0,2], A's success sees 2 files still
				// queued, so mIndex is 0 and entry 0 is set. C's success sees 1 queued, so mIndex
				// is 1 and entry 2 is set. An index out of range leaves the entry unchanged.
				if (mIndex >= 0 && mIndex < uploadPositionList.size() && enclosuresList.size() > 0) {
					enclosuresList.get(uploadPositionList.get(mIndex)).qcloud_url = filePath;
					enclosuresList.get(uploadPositionList.get(mIndex)).qcloud_fileid = fileId;
				}

			}

			@Override
			public void singleFileUploadFail(String error, int code) {
				LogUtils.d("@@@ upload file fail message = " + error + "\ncode = " + code);
				// The failure goes out twice: as a bare event on RxBus and inside the EventBus
				// holder. isErro then keeps uploadCompleted from posting the record.
				RxBus.get().post(new AddRecordEvent(false, link_id, qualityRecord));
				MyApplication.mRecordEvents.recordEvents.add(new AddRecordEvent(false, link_id, qualityRecord));
				EventBus.getDefault().postSticky(MyApplication.mRecordEvents);
				isErro = true;


				// Records the file list, network type, request header, time and the cloud error
				// code and text. The URL is left empty.
				BLRLogBean mBLRLogBean = new BLRLogBean();
				mBLRLogBean.setBLRParameter(uploadFileList.toString()); //请求参数
				mBLRLogBean.setBLRUrl(""); //请求链接
				mBLRLogBean.setBLRNetStatus(AppRequestHeadUtil.getNetWorkTypeStirng(getApplicationContext())); //网络类型
				mBLRLogBean.setBLRHeader(HttpRequestHeadUtil.getHttpRequestHead(
						BaseApplication.getInstance().getBaseContext()));
				mBLRLogBean.setBLRDate(DateUtil.getDateString((new Date(System.currentTimeMillis())), "yyyy-MM-dd HH:mm"));

				BLRError mBLRError = new BLRError();
				mBLRError.setErrorCode(code); //云端返回的错误码
				mBLRError.setErrorDescription(error); //云端返回的报错描述
				mBLRLogBean.setBLRError(mBLRError);
				UpLogUtils.logInfo(mBLRLogBean);


			}

			@Override
			public void uploadCompleted() {
				LogUtils.d("@@@ upload file completed!");
				try {
					JSONArray value = new JSONArray();
					if (enclosuresList.size() > 0) {

						for (QualityRecordEnclosure enclosure : enclosuresList) {
							JSONObject enObj = new JSONObject();
							enObj.put("filename", enclosure.filename);
							enObj.put("filetype", enclosure.filetype);
							enObj.put("filesize", enclosure.filesize);
							enObj.put("local_url", enclosure.local_url);
							enObj.put("qcloud_url", enclosure.qcloud_url);
							enObj.put("qcloud_fileid", enclosure.qcloud_fileid);
							enObj.put("bizCode", enclosure.bizCode);
							value.put(enObj);
						}
					}
					// attachmentList is set even when empty. The JSON is built from enclosuresList
					// and includes bizCode. An exception here is only logged, and the branch below
					// still runs.
					obj.put("attachmentList", value);

				} catch (Exception e) {
					Log.e(this.getClass().getSimpleName(), e.getMessage());
				}
				// After a failed file the record is not posted; its failure was already sent, and
				// the next queued job starts. When cancelled without a reload, nothing is posted
				// and no event is sent. With a reload, state is reset and up() starts over.
				if (!iscancle && isErro) {
					gotoNextJob();
				} else if (!iscancle) {
					new AddRecordRequest().execute();
				} else {
					if (isReload) {
						try {
							iscancle = false;
							isReload = false;
							// Clears the per-run state before up() clears the shared lists and
							// starts again with the data from resetData.
							mIndex = 0;
							isErro = false;
							up();
						} catch (Throwable throwable) {
							throwable.printStackTrace();
						}
					}

				}

			}
		});
	}

	/**
	 * On error, posts one failure per job, guarded by isErro, and runs MUtils.endnet when the
	 * observable ends.
	 */
	public <T> Subscription subscribeNet(Observable<T> observable, Action1<T> success) {
		return observable.subscribe(success, e -> {
			e.printStackTrace();
			if (!isErro) {
				MyApplication.mRecordEvents.recordEvents.add(new AddRecordEvent(false, link_id, qualityRecord));
				EventBus.getDefault().postSticky(MyApplication.mRecordEvents);
				isErro = true;
			}
		}, MUtils::endnet);
	}

	public void setIscancle(boolean iscancle) {
		this.iscancle = iscancle;
	}

	/**
	 * Removes this job by its boxed link id even if it is absent, then enqueues the entry reached
	 * last in the map's iteration order. With an empty map nothing runs.
	 */
	private void gotoNextJob() {
		MyApplication.mJobList.remove(Integer.valueOf(link_id));
		if (MyApplication.mJobList.size() > 0) {
			AddRecordJob nextJob = null;
			for (Map.Entry<Integer, AddRecordJob> item : MyApplication.mJobList.entrySet()) {
				nextJob = item.getValue();
			}
			MyApplication.getJobManager().addJobInBackground(nextJob);
		}

	}

}
