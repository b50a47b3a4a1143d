/*
 * Collects static Android UI helpers. They cover an empty-state view inflated from
 * layout_list_no_data and attached beside a list; launching another app or falling back to a URL;
 * clipboard writes; the first non-loopback device address; and half- and full-width conversion,
 * which a normalising equals uses. Fixed tables map codes or names to labels, colours and
 * drawables, while setUploadRecordData parses a three-level JSON tree, flattens it and stores it
 * through CacheConfig. Only the constructor and isGradu are not static, and the class holds no
 * fields.
 */
package com.velrono.module.basic.old;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrono.module.basic.R;
import com.velrono.module.basic.old.xrecyclerview.XRecyclerView;
import com.velrono.module.basic.utils.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class BakHelper {
	public BakHelper() {

	}

	/**
	 * Ignores its argument and always returns false.
	 */
	public boolean isGradu(int teaching_period_id) {
		return false;
	}

	public static String formatGradeAndTerm(Context ctx, String grade_id,
			String term_id) {
		// The grade label comes from CommonTools under the FINAL_TASK_GRADE key, and the term
		// suffix picks 上 or 下.
		String grade_name = CommonTools.getConstantValueById(ctx, grade_id,
				CacheConfig.FINAL_TASK_GRADE);
		// Any term_id not ending in "101000" gets 下.
		boolean isUp = term_id.endsWith("101000");
		return grade_name + (isUp ? "上" : "下");
	}

	/**
	 * 获取学段名称
	 * */
	public static String getPublication_phase_name(Context ctx, String term_id) {
		return CommonTools.getConstantValueById(ctx, term_id + "",
				CacheConfig.FINAL_TASK_TEACHING_PEROID);
	}

	/**
	 * 重名重号情况
	 * 
	 * */
	public static String formatName(String name, String code) {
		// 若有重名的情况，显示自己的名字＋重号（eg：小明(1)）
		if (!MyTools.isNullOrAirForString(name)) {
			// Yields four shapes: name(code), name, *未填写(code) or *未填写.
			// MyTools.isNullOrAirForString decides what counts as missing.
			if (!MyTools.isNullOrAirForString(code)) {
				return name + "(" + code + ")";
			}
			return name;
		} else {
			if (!MyTools.isNullOrAirForString(code)) {
				return "*未填写(" + code + ")";
			}
			return "*未填写";
		}
	}

	/**
	 * 获取空view
	 * */
	public static View getEmptyView(View baseView, String remind) {
		// resid 0 keeps the layout's default image.
		return getEmptyView(baseView, remind, 0);
	}

	/**
	 * 获取空view
	 * */
	public static View getEmptyView(View baseView, String remind, int resid) {

		View emptyView = View.inflate(baseView.getContext(),
				R.layout.layout_list_no_data, null);
		TextView tv = (TextView) emptyView
				.findViewById(R.id.list_remind_text);
		ImageView iv = (ImageView) emptyView.findViewById(R.id.default_img);
		// A positive resid replaces the image and -1 hides it; 0 and other negatives keep the
		// layout's default.
		if (resid > 0) {
			iv.setImageResource(resid);
		} else if (-1 == resid) {
			iv.setVisibility(View.GONE);
		}
		tv.setText(remind);
		// For list-type views the empty view is added to baseView's parent at full size, so that
		// parent must be a ViewGroup. For any other view it is returned unattached.
		if (baseView instanceof AbsListView 
				|| baseView instanceof XRecyclerView) {
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			ViewGroup vg = (ViewGroup) baseView.getParent();
			vg.addView(emptyView, lp);
		}
		return emptyView;
	}

	/**
	 * 获取空view
	 * */
	public static View getEmptyView(View baseView, String remind, int resid, int top) {

		View emptyView = View.inflate(baseView.getContext(),
				R.layout.layout_list_no_data, null);
		TextView tv = (TextView) emptyView
				.findViewById(R.id.list_remind_text);
		ImageView iv = (ImageView) emptyView.findViewById(R.id.default_img);
		// The cast requires default_img to sit inside a LinearLayout in layout_list_no_data. top
		// is a margin in pixels, and unlike the three-argument version, -1 does not hide the
		// image.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv.getLayoutParams();
		params.setMargins(0, top, 0, 0);
		if (resid > 0) {
			iv.setImageResource(resid);
		}
		tv.setText(remind);
		if (baseView instanceof AbsListView
				|| baseView instanceof XRecyclerView) {
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			ViewGroup vg = (ViewGroup) baseView.getParent();
			vg.addView(emptyView, lp);
		}
		return emptyView;
	}

	/**
	 * 跳转到现有程序
	 * */
	public static boolean startOtherApp(Context context, String pkgName, String url) {
		// Returns whether the package is installed, not whether anything launched. An installed
		// app without a launch intent starts nothing yet returns true, and a missing app with an
		// empty url also starts nothing.
		boolean installed = isPkgInstalled(context, pkgName);
		if(installed) {
			Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkgName);
			if (intent != null) {
				context.startActivity(intent);
			}
		} else {
			if(!TextUtils.isEmpty(url)) {
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			}
		}
		return installed;
	}

	/**
	 * 判断应用是否安装
	 * */
	public static boolean isPkgInstalled(Context context, String pkgName) {
		PackageInfo packageInfo = null;
		try {
			// getPackageInfo throws NameNotFoundException for an unknown package; that is caught,
			// so the method returns false.
			packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return packageInfo != null;
	}

	/**
	 * 获取手机IP
	 * */
	public static String getPhoneIp() {
		try {
			// Walks interfaces and their addresses in enumeration order and returns the first
			// non-loopback address on an interface that is up, IPv4 or IPv6. Returns "" if none is
			// found or enumeration fails.
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
				 en.hasMoreElements();) {
				NetworkInterface nif = en.nextElement();
				if (!nif.isUp()) continue;

				//go though all ips
				for(Enumeration<InetAddress> ips = nif.getInetAddresses(); ips.hasMoreElements(); ){
					InetAddress ip = ips.nextElement();
					if(ip.isLoopbackAddress()) continue;

					String sAddr = ip.getHostAddress();

					//filter ipv4 of ipv6
					boolean isIPv4 = sAddr.indexOf(':') < 0;

					// IPv6 text always contains ':' and IPv4 text never does, which is what the
					// check above relies on.
					if (isIPv4) {
						return sAddr;
					}
					else {
						//delete suffix
						int delim = sAddr.indexOf('%');
						// Strips the scope suffix after '%' and upper-cases the hex digits.
						sAddr = delim<0 ? sAddr : sAddr.substring(0, delim);
						sAddr = sAddr.toUpperCase();
						return sAddr;
					}
				}
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 粘贴板
	 * */
	@SuppressWarnings("deprecation")
	public static void copy(CharSequence text, Context context) {
		ClipboardManager clipboard = (ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		// Uses the deprecated plain-text setter, which places this text on the clipboard.
		clipboard.setText(text);
	}

	/**
	 * 粘贴板
	 * */
	public static void copy(Context context, ClipData clipData) {
		ClipboardManager clipboard = (ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		// Sets the given ClipData as the clipboard's primary clip.
		clipboard.setPrimaryClip(clipData);
	}

	/**
	 * 半角转全角：空格转为全角空格，其余ASCII字符加上65248
	 * */
	public static String ToSBC(String inputString) {
		char[] c = inputString.toCharArray();
		for (int i = 0; i < c.length; i++) {
			// Space (32) becomes the ideographic space U+3000 (12288). Every other char below 127
			// is shifted by 65248 into the full-width block, so 'A' (65) becomes U+FF21 (65313).
			if (c[i] == 32) {
				c[i] = (char) 12288;
			} else if (c[i] < 127) {
				c[i] = (char) (c[i] + 65248);
			}
		}
		return new String(c);
	}

	/**
	 * 全角转半角：全角空格转为空格，0xFF01到0xFF5E的字符减去65248
	 * @param src
	 * @return
	 */
	public static String fullToHalf(String src) {
		char[] c = src.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == 12288) {
				c[i] = (char) 32;
				continue;
			}
			// The bounds are exclusive, covering U+FF01 to U+FF5E, which map back to '!' through
			// '~'. All other characters pass through unchanged.
			if (c[i] > 65280 && c[i] < 65375)
				c[i] = (char) (c[i] - 65248);
		}
		return new String(c);
	}

	/**
	 * 获取默认用户icon
	 * 
	 * */
	public static int getDefUserIcon(String user_category_item_id) {
		int type = -1;// -1:默认类型；0：老师类型；1：家长类型；3：学生类型
		// Only the three listed ids change the type; any other id keeps -1. A null id makes the
		// string switch throw.
		switch (user_category_item_id) {
		case "600004":
			type = 0;
			break;
		case "600005":
			type = 1;
			break;
		case "600003":
			type = 3;
			break;
		default:
			break;
		}

		// The default -1 and type 3 both end with the student icon.
		int resId = R.drawable.default_student_icon;
		switch (type) {
		case 0:
			resId = R.drawable.default_teacher_icon;
			break;
		case 1:
			resId = R.drawable.default_parent_icon;
			break;
		case 3:
			resId = R.drawable.default_student_icon;
			break;
		default:
			break;
		}

		return resId;
	}

    /**
	 * 判断两个字符串是否相等
	 * 
	 * @param a
	 *            str1
	 * @param b
	 *            str2
	 * @return are equal?
	 */
	public static boolean equals(String a, String b) {

        // 字符串全角转半角
        // 消除两边的空格
        // 全部统一换为小写字母
        a = a != null ? a.toLowerCase().trim() : "";
        // Lower-casing and trimming run before fullToHalf, so an ideographic space at either end
        // becomes an ordinary space that is no longer trimmed. Null is treated as "", so null
        // equals "".
        a = fullToHalf(a);

        b = b != null ? b.toLowerCase().trim() : "";
        b = fullToHalf(b);

        return a.equals(b);
	}

    /**
     * 根据教育局类型设置banner
     *
     * @param organizerType 教育局类型
     * @return 背景
     */
    public static Drawable setBackGround(Context ctx, String organizerType) {
        int type = -1;// 1,2,3,4,5
        // 地市教育局 gets type 1, which has no drawable case below, so it shares the yellow default
        // with unmatched names. A null organizerType makes the switch throw.
        switch (organizerType) {
            case "区县教育局":
                type = 2;
                break;
            case "地市教育局":
                type = 1;
                break;
            case "学校":
                type = 3;
                break;
            case "中心校":
                type = 5;
                break;
            case "省教育局":
                type = 4;
                break;
            default:
                break;
        }

        Drawable drawable;
        switch (type) {
            case 2:// 区县教育局
                drawable = ctx.getResources().getDrawable(
                        R.drawable.bg_rectangle_red);
                break;
            case 3:// 学校
                drawable = ctx.getResources().getDrawable(R.drawable.bg_rectangle_blue);
                break;
        case 4:// 省教育局
			drawable = ctx.getResources().getDrawable(
					R.drawable.bg_notification_org_type_provincial);
			break;
            case 5:// 中心校
                drawable = ctx.getResources().getDrawable(R.drawable.bg_rectangle_green);
                break;
            default:
                drawable = ctx.getResources().getDrawable(
                        R.drawable.bg_rectangle_yellow);
                break;
        }

        return drawable;
    }

    /**
     * 设置背景图片
     *
     * @param typeId 背景类型（列表图片背景）
     * @return 背景
     */
    @SuppressWarnings("deprecation")
    public static Drawable setBackGround(Context ctx, int typeId) {
        Drawable drawable;
        // The numbering differs from the String overload: here 1 is blue and 3 is red.
        switch (typeId) {
            case 1:// 地市教育局
                drawable = ctx.getResources().getDrawable(
                        R.drawable.bg_rectangle_blue);
                break;
            case 3:// 学校
                drawable = ctx.getResources().getDrawable(R.drawable.bg_rectangle_red);
                break;
            default:
                drawable = ctx.getResources().getDrawable(
                        R.drawable.bg_rectangle_yellow);
                break;
        }

        return drawable;
    }

    /**
     * 根据活动状态设置文字和颜色
     *
     * @param context 上下文
     * @param tv      控制文字的控件
     * @param status  状态码
     */
    public static void setTextViewByActivityStatus(Context context, TextView tv, int status) {
        String str = "";
        // Statuses 1 to 4 have their own text; anything else shows 未满足条件 in the content colour.
        switch (status) {
            case 1:
                tv.setTextColor(context.getResources().getColor(R.color.text_content));
                str = "即将开始";
                break;
            case 2:
                tv.setTextColor(context.getResources().getColor(R.color.auxiliary_green));
                str = "活动进行中";
                break;
            case 3:
                tv.setTextColor(context.getResources().getColor(R.color.text_content));
                str = "活动已完成";
                break;
            case 4:
                tv.setTextColor(context.getResources().getColor(R.color.remind));
                str = "活动已取消";
                break;
            default:
                tv.setTextColor(context.getResources().getColor(R.color.text_content));
                str = "未满足条件";
                break;
        }

        tv.setText(str);
    }

    /**
     * 设置课后记录上传数据
     *
     * */
    public static void setUploadRecordData(Context ctx, String listStr) {
        List<UpLoadRecordType> typeList = new ArrayList<UpLoadRecordType>();
        // The TypeToken captures the generic ArrayList<QualityType> type, so Gson builds
        // QualityType elements rather than untyped maps.
        Type listType = new TypeToken<ArrayList<QualityType>>() {
        }.getType();
        Gson gson = new Gson();
        List<QualityType> mData = gson.fromJson(listStr, listType);
        // Flattens big type, then synth_subtype_list, then type_explain_list, skipping null
        // sublists. Each leaf is stamped with its top-level constant_id and constant_value and a
        // local resource id before it is collected.
        for (QualityType bigType : mData) {
            if (bigType.synth_subtype_list != null) {
                for (QualityType middleType : bigType.synth_subtype_list) {// 小类型list
                    if (middleType.type_explain_list != null) {
                        for (UpLoadRecordType smallType : middleType.type_explain_list) {
                            smallType.setBig_id(bigType.constant_id);
                            smallType.setBig_name(bigType.constant_value);
                            smallType.setResid(UpLoadRecordType.getLocalResIdById(smallType.id));
                            typeList.add(smallType);
                        }
                    }
                }
            }
        }

        // The flattened list is serialised with GsonUtils and stored under "uploadRecordData"
        // through the static setter, called after CacheConfig.getInstance(ctx).
        CacheConfig.getInstance(ctx);
        CacheConfig.setMemberName("uploadRecordData",
                GsonUtils.toJson(typeList));
    }

    /**
     * 获取教育局名称
     * */
    public static String getOrganizerName(int organizer_type_category_item_id){
    	String org_name = "";
    	// The numbering differs from setBackGround(String): here 1 is 学校, and unknown ids give "".
    	switch(organizer_type_category_item_id){
		    case 1:
		    	org_name = "学校";
		    	break;
		    case 2:
		    	org_name = "地市教育局";
		    	break;
		    case 3:
		    	org_name = "区县教育局";
		        break;
		    default:
		
		        break;
    	}
    	return org_name;
    }

	/**
	 * 获取课后活动运营名字
	 * */
	public static String getRecordNameById(int recordId) {
		String name = "";
		// Ids 2 to 8 have their own names; 1 and every other value fall to 家务劳动.
		switch(recordId){
			case 2:
				name = "日常阅读";
				break;
			case 3:
				name = "收听新闻";
				break;
			case 4:
				name = "书法绘画";
				break;
			case 5:
				name = "身体锻炼";
				break;
			case 6:
				name = "舞蹈歌唱";
				break;
			case 7:
				name = "手工制作";
				break;
			case 8:
				name = "研学旅行";
				break;
			default:
				name = "家务劳动";
				break;
		}
		return name;
	}
}
